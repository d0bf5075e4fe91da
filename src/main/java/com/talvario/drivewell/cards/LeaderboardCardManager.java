/*
 * Shows a dashboard card with up to three leaderboard categories laid out side by side, and opens
 * the full leaderboard screen on tap. On resume, when leaderboards are enabled, the card registers
 * an observer on the cached leaderboard manager, tied to the dashboard's view lifecycle.
 * loadLeaderboard fetches the leaderboard from the server and hands it to onLeaderboardLoaded,
 * which trims the categories and binds them to a horizontal RecyclerView. The nested layout
 * manager gives every item an equal share of the list width.
 */
package com.talvario.drivewell.cards;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.LeaderboardRecyclerAdapter;
import com.talvario.drivewell.app.CardChangeObserver;
import com.talvario.drivewell.app.registrationFields.MultiTargetClickListener;
import com.talvario.drivewell.managers.LeaderboardManager;
import com.talvario.drivewell.types.Leaderboard;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.CLog;
import com.talvario.sdk.OnNextObserver;
import com.talvario.sdk.PassThruRequester;

import java.util.List;

public class LeaderboardCardManager extends DashboardCardManager {
    public static String TAG = "LeaderboardCardManager";

    /**
     * Kept across resumes so the same observer can be removed before it is registered again.
     */
    private CardChangeObserver mLeaderboardObserver;

    public LeaderboardCardManager() {
        super(R.layout.leaderboards_layout);
    }

    public static void showLeaderboardFragment(final LeaderboardCardManager instance, View view) {
        instance.mActivity.showFragment("VariableLeaderboardFragment");
    }

    /**
     * Requests the leaderboard endpoint and passes a result to onLeaderboardLoaded; a failure is
     * only logged and leaves the card as it was.
     */
    public static void loadLeaderboard(final LeaderboardCardManager instance,
                                       final LeaderboardManager leaderboardManager) {
        PassThruRequester.get(instance.mActivity)
                .get("/mobile/v3/get_leaderboard",
                        Leaderboard.class,
                        new OnNextObserver<Leaderboard>() {
                            public void onError(Throwable throwable) {
                                CLog.e(TAG, throwable.toString());
                            }

                            public void onNext(Leaderboard leaderboard) {
                                instance.onLeaderboardLoaded(leaderboard);
                            }
                        }, true);
    }

    private void onLeaderboardLoaded(Leaderboard leaderboard) {
        List<Leaderboard.Category> cardCategories = leaderboard.categories;
        // The leaderboard_card_category_count resource caps the list, with -1 meaning no cap; the
        // adapter then takes at most three. With a cap of 5 and 7 categories, subList keeps 5 and
        // the adapter shows the first 3; with a cap of 2, only 2 are shown.
        int cardCategoryCount = getActivity().getResources().getInteger(R.integer.leaderboard_card_category_count);
        if (cardCategoryCount != -1) {
            cardCategories = leaderboard.categories.subList(0, Math.min(cardCategoryCount, leaderboard.categories.size()));
        }

        RecyclerView leaderboardList = mCardView.findViewById(R.id.dash_leaderboard_list);
        // A new layout manager and adapter are set on every load, replacing any earlier binding.
        leaderboardList.setLayoutManager(new LeaderboardCardLinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.HORIZONTAL));
        leaderboardList.setAdapter(new LeaderboardRecyclerAdapter(cardCategories.size() > 3 ? cardCategories.subList(0, 3) : cardCategories, mActivity.getApplicationContext()));
    }

    @Override
    public View createView() {
        super.createView();

        final View mTransparentOverlay = mCardView.findViewById(R.id.transparent_overlay);
        final TextView mNavigateArrow = mCardView.findViewById(R.id.navigate_arrow);
        // The arrow is hidden by default and shown only when isDashLeaderboardCardNavIconEnabled
        // is true. In that case only the arrow responds to taps; otherwise the transparent overlay
        // does.
        mNavigateArrow.setVisibility(View.GONE);

        final TextView mDashLeaderboardTitle = mCardView.findViewById(R.id.leaderboard_title);
        mDashLeaderboardTitle.setTypeface(mDashLeaderboardTitle.getTypeface(), Typeface.BOLD);

        final View.OnClickListener mOnClickListener = new MultiTargetClickListener(2, this);
        boolean isArrowNavigateEnabled = mActivity.getResources().getBoolean(R.bool.isDashLeaderboardCardNavIconEnabled);
        if (isArrowNavigateEnabled) {
            mNavigateArrow.setVisibility(View.VISIBLE);
            mNavigateArrow.setOnClickListener(mOnClickListener);
        } else
            mTransparentOverlay.setOnClickListener(mOnClickListener);

        return mCardView;
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();

        if (mActivity != null && ConfigUtils.shouldEnableLeaderboards(mActivity)) {
            // Removing the existing observer before observing again keeps repeated resumes from
            // stacking registrations; the first resume creates the observer instead.
            if (mLeaderboardObserver != null)
                DataCache.get().leaderboardManager.removeObserver(mLeaderboardObserver);
            else
                mLeaderboardObserver = new CardChangeObserver(1, this);
            DataCache.get().leaderboardManager.observe(mDashboard.getViewLifecycleOwner(), mLeaderboardObserver);
        }
    }

    /**
     * Horizontal, non-reversed layout manager that stretches its children so that together they
     * fill the list width.
     */
    public static class LeaderboardCardLinearLayoutManager extends LinearLayoutManager {
        public LeaderboardCardLinearLayoutManager(Context context, int direction) {
            super(context, direction, false);
        }

        /**
         * Each child's width is the list width divided by the item count, rounded; for 1000 px and
         * 3 items, each child gets 333 px. With no items the params are returned unchanged, which
         * avoids a division by zero.
         */
        private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams layoutParams) {
            if (getItemCount() != 0)
                layoutParams.width = (int) Math.round(getWidth() / (double) getItemCount());
            return layoutParams;
        }

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return spanLayoutSize(super.generateDefaultLayoutParams());
        }

        @Override
        public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
            return spanLayoutSize(super.generateLayoutParams(layoutParams));
        }

        @Override
        public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attr) {
            return spanLayoutSize(super.generateLayoutParams(context, attr));
        }

        /**
         * Reports every child as visible regardless of its actual bounds.
         */
        @Override
        public boolean isViewPartiallyVisible(View child, boolean completelyVisible, boolean acceptOnlyCompletelyVisible) {
            return true;
        }
    }

}
