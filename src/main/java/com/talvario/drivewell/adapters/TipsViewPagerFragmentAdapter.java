/*
 * Pages through driving tips, one TipsTutorialFragment per tip in DrivingTips. getItem builds each
 * page from three parallel resource arrays. The top title is picked by page position, while the
 * icon and main title are picked by the tip type's getPos. UpdateTips swaps in a new DrivingTips
 * and notifies the pager. getItemPosition returns POSITION_NONE so that existing pages are rebuilt
 * with the new data.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvario.drivewell.R;
import com.talvario.drivewell.indicator.TipsTutorialFragment;
import com.talvario.drivewell.types.DrivingTip;
import com.talvario.drivewell.types.DrivingTips;
import com.talvario.sdk.CLog;

public class TipsViewPagerFragmentAdapter extends FragmentStatePagerAdapter {

    DrivingTips drivingTips;
    Context context;

    public TipsViewPagerFragmentAdapter(FragmentManager fm, DrivingTips tips) {
        super(fm);
        drivingTips = tips;
    }

    /**
     * Log tag used when a page beyond the tip list is requested.
     */
    public static String TAG = TipsViewPagerFragmentAdapter.class.getSimpleName();

    /**
     * Replaces the whole tip set, and the page count follows drivingTips.size().
     */
    public void UpdateTips(DrivingTips tips) {
        this.drivingTips = tips;
        notifyDataSetChanged();
    }
    // Default dummy data, for testing
    protected static final String[] CONTENT = new String[] { "This", "Is", "A", "Test", };
    /**
     * Index 0 is the no-tips entry and indices 1 to 10 are real tips, eleven in all. The top-title
     * formula in getItem depends on this layout.
     */
    protected static final int[] TOP_TITLE_RES_ID = new int[] { R.string.top_title_no_tips,
            R.string.top_title_tip_1, R.string.top_title_tip_2,
            R.string.top_title_tip_3, R.string.top_title_tip_4,
            R.string.top_title_tip_5, R.string.top_title_tip_6,
            R.string.top_title_tip_7, R.string.top_title_tip_8,
            R.string.top_title_tip_9, R.string.top_title_tip_10, };

    /**
     * Indexed by the tip type's getPos, so every type's position must fall within these eleven
     * entries.
     */
    protected static final int[] MAIN_TITLE_RES_ID = new int[] { R.string.main_title_no_tips,
            R.string.main_title_tip_1, R.string.main_title_tip_2,
            R.string.main_title_tip_3, R.string.main_title_tip_4,
            R.string.main_title_tip_5, R.string.main_title_tip_6,
            R.string.main_title_tip_7, R.string.main_title_tip_8,
            R.string.main_title_tip_9, R.string.main_title_tip_10, };

    /**
     * Indexed like MAIN_TITLE_RES_ID, and positions 6 through 10 share the same night image.
     */
    protected static final int[] ICON_RES_ID = new int[] { R.drawable.tip_image_notips,
            R.drawable.tip_image_phone_use, R.drawable.tip_image_braking,
            R.drawable.tip_image_cornering, R.drawable.tip_image_accel,
            R.drawable.tip_image_speeding, R.drawable.tip_image_night,
            R.drawable.tip_image_night, R.drawable.tip_image_night,
            R.drawable.tip_image_night, R.drawable.tip_image_night, };

    protected int mCount = TOP_TITLE_RES_ID.length;


    @Override
    public int getCount() {
        return drivingTips.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the tip list logs a message and returns null.
        if (position < getCount()) {
            DrivingTip.DrivingTipType tipType = drivingTips.tips.get(position).getTipType();
            String tipText = drivingTips.tips.get(position).tipText;

            // The top title is chosen by page position, shifted past the no-tips slot, so page 0
            // uses tip_1. Past 10 tips the top titles wrap around to tip_1 again.
            int topTitlePos = position % (TOP_TITLE_RES_ID.length - 1) + 1;

            // No tips: use the "no tips" title
            if (tipType == DrivingTip.DrivingTipType.NONE) {
                topTitlePos = 0;
            }

            // For example, position 12 gives 12 % 10 + 1 = 3, so the top title is tip_3, while the
            // icon and main title come from the tip type. A NONE tip always gets top title 0.
            return TipsTutorialFragment.newInstance(
                    TOP_TITLE_RES_ID[topTitlePos],                             // Tip Title
                    ICON_RES_ID[tipType.getPos()],                             // Tip Icon
                    MAIN_TITLE_RES_ID[tipType.getPos()],                       // Tip Main Title
                    tipText);                                                  // Tip Text
        } else {
            CLog.d(TAG, "server did not send that many tips.");
            return null;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles cycle through the four CONTENT entries, so position 5 uses index 5 % 4 = 1.
        return CONTENT[position % CONTENT.length];
    }

    public void setCount(int count) {
        // Only counts from 1 to 10 are stored and redrawn, and any other value is ignored.
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }
}
