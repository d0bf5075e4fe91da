/*
 * Registers itself as a page-change listener on one ViewPager. From the callbacks it keeps
 * currentPage and pageOffset, which onDraw turns into the filled dot's position. Each callback is
 * also passed on to an optional extra listener. All sizes come from radius: each dot is 2*radius
 * wide with a one-radius gap between dots, and the measured width and the drawn row both use that
 * formula.
 */
package com.talvario.drivewell.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of the bound ViewPager, with the current page's dot filled. With
 * snap set, the filled dot moves only once a page is selected; otherwise it follows the scroll.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pageStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Three density-independent pixels. At density 2, radius is 6px, dot centres sit 18px apart,
     * and the stroke is 2px wide.
     */
    private final float radius;

    private ViewPager viewPager;
    /**
     * An optional extra listener that receives every pager callback after the indicator has
     * updated itself.
     */
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    /**
     * The fraction, from 0 up to 1, that the pager has scrolled from currentPage toward the next
     * page.
     */
    private float pageOffset;
    private boolean snap;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        pageFill.setStyle(Paint.Style.FILL);
        pageFill.setColor(Color.DKGRAY);
        pageStroke.setStyle(Paint.Style.STROKE);
        pageStroke.setColor(Color.GRAY);
        pageStroke.setStrokeWidth(radius / 3);
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public boolean isSnap() {
        return snap;
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing, which avoids registering the listener twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Unregisters from the previous pager so it stops moving these dots.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            // Starts from the pager's current page, so the first draw is right before any callback
            // arrives.
            currentPage = viewPager.getCurrentItem();
        }
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // Binding comes first because setCurrentItem throws on an unbound pager. Passing a null
        // pager therefore throws here.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        // currentPage is set directly as well, so the redraw shows the new page without waiting
        // for the pager's callbacks.
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // This only redraws with the adapter's current count. It does not request a new measure,
        // so a different page count changes the view's size only at the next layout.
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for at least one dot is kept, so the view never measures zero wide. For 4 pages at
        // radius 6: 4*12 + 3*6 + 1 = 67px plus padding, and the +1 keeps the int cast from shaving
        // off the last pixel.
        int count = Math.max(getPageCount(), 1);
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float spacing = 3 * radius;
        // The centre of the first dot, with the row centred in the view. For width 100, 4 dots and
        // radius 6: (100 - 66)/2 + 6 = 23, so dots sit at 23, 41, 59 and 77.
        float left = (getWidth() - (count * 2 * radius + (count - 1) * radius)) / 2 + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, pageStroke);
        }
        // Without snap, page 1 with offset 0.5 gives position 1.5, and the fill is drawn at 23 +
        // 1.5*18 = 50, halfway between the second and third dots.
        float position = snap ? currentPage : currentPage + pageOffset;
        canvas.drawCircle(left + position * spacing, cy, radius, pageFill);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // In snap mode currentPage changes only in onPageSelected. The offset is still stored, but
        // onDraw ignores it.
        if (!snap) {
            currentPage = position;
        }
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // The offset is reset so a draw without snap does not add the previous scroll fraction to
        // the newly selected page.
        pageOffset = 0;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
