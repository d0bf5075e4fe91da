package com.talvario.drivewell.app;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The tab screen's pager: a tab press jumps straight to its page instead of sliding across the
 * pages in between. Swiping still slides.
 */
public class NoSwipeOnTabPressViewPager extends ViewPager {

    public NoSwipeOnTabPressViewPager(Context context) {
        super(context);
    }

    public NoSwipeOnTabPressViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
