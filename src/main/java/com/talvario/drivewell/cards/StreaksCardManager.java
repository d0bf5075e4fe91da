/*
 * Shows a dashboard card listing the user's streaks. On each dashboard resume it either requests
 * streak data from the app server through PassThroughManager, or, for the scoring mode that has no
 * streaks, passes null straight to onStreaksResponse. onStreaksResponse hides the card when there
 * is nothing to show. Otherwise it narrows the streaks to at most three configured handles, binds
 * them to a vertical RecyclerView and wires a tap listener that either opens the streaks screen or
 * shows a toast. createView must run before any response arrives, because onStreaksResponse uses
 * the card view and the navigation arrow looked up there.
 */
package com.talvario.drivewell.cards;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.PassThroughManager;
import com.talvario.drivewell.features.streaks.data.model.Streaks;
import com.talvario.drivewell.features.streaks.ui.common.StreaksUtils;
import com.talvario.drivewell.features.streaks.ui.details.StreaksRecyclerAdapter;
import com.talvario.drivewell.types.v2.GetStreaksResponse;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;

import io.reactivex.disposables.Disposable;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class StreaksCardManager extends DashboardCardManager {
    public static String TAG = StreaksCardManager.class.getSimpleName();
    private TextView mNavigateIcon;
    protected RecyclerView mRecyclerView;

    public StreaksCardManager() {
        super(R.layout.streaks_layout);
    }

    /**
     * Only onNext does work, passing each response to onStreaksResponse. Subscription, error and
     * completion events have empty bodies, so a failed request leaves the card's visibility as it
     * was.
     */
    private Observer<GetStreaksResponse> getStreaksResponseHandler() {
        return new Observer<GetStreaksResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetStreaksResponse streaksResponse) {
                onStreaksResponse(streaksResponse);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Takes a View only so it can serve as a View.OnClickListener through a method reference. It
     * is chosen when no shown streak has a best run with trips.
     */
    private void showNoStreaksMessage(View v) {
        mActivity.toast(TAG, mDashboard.getString(R.string.dash_no_streaks), 0);
    }

    /**
     * Static entry that forwards to the private instance method, so code outside the class can
     * open the streaks screen for a given manager.
     */
    public static void openStreaksFragment(StreaksCardManager manager, View view) {
        manager.openStreaksFragment(view);
    }

    private void openStreaksFragment(View v) {
        mActivity.showFragment("StreaksFragment");
    }

    @Override
    public View createView() {

        // The arrow stays hidden until a non-empty response checks the resource flag that enables
        // it. The title is made bold while keeping its current typeface family.
        super.createView();
        mNavigateIcon = mCardView.findViewById(R.id.navigate_arrow);
        mNavigateIcon.setVisibility(View.GONE);
        TextView title = mCardView.findViewById(R.id.card_title);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        return mCardView;
    }

    public boolean isTwScoringUser() {
        return mModel.getAccountManager().isTwScoring();
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();

        // streaks are not shown for this scoring mode
        if (!isTwScoringUser()) {

            // A new handler is built on every resume, so each resume sends a fresh request and its
            // response re-renders the card.
            PassThroughManager.get().requestAppServerData(PassThroughManager.EndpointSpec.STREAKS, getStreaksResponseHandler());

        } else {
            // hack up fake event so dashboard reflects removal of streaks
            onStreaksResponse(null);
        }
    }


    /**
     * The card is hidden for a null response, for the excluded scoring mode, or for a null or
     * empty streak list. The scoring mode is checked here as well, so a server response is also
     * ignored in that mode.
     */
    public void onStreaksResponse(GetStreaksResponse streaksResponse) {
        if (streaksResponse == null || isTwScoringUser() || streaksResponse.streaks == null || streaksResponse.streaks.size() <= 0) {

            CLog.v(TAG, "No streaks");
            mCardView.setVisibility(View.GONE);
            return;
        }
        mCardView.setVisibility(View.VISIBLE);

        ArrayList<Streaks.Streak> streaksData = (ArrayList<Streaks.Streak>) streaksResponse.streaks;
        View transparentOverlay = mCardView.findViewById(R.id.transparent_overlay);
        // show at most the first 3 configured streaks on the dashboard
        List<String> desiredHandlesList = ConfigUtils.getConfiguredStreaks(mActivity);
        // subList returns a view over the first three handles: configured handles A, B, C, D, E
        // become [A, B, C].
        if (desiredHandlesList.size() > 3) {
            desiredHandlesList = desiredHandlesList.subList(0, 3);
        }
        // keep only the configured streaks, in the configured order
        ArrayList<Streaks.Streak> filterStreaks = StreaksUtils.INSTANCE.filterAndOrderStreaks(desiredHandlesList, streaksResponse.streaks);

        // Streak data exists if any shown streak has a best run with at least one trip. For
        // example, best trip counts of 0, 0 and 2 enable navigation, while all zeros or null bests
        // make a tap show the no-streaks toast.
        boolean hasAnyStreakValue = false;
        for (Streaks.Streak streak : filterStreaks) {
            if (streak.getBest() != null && streak.getBest().getTripCount() > 0) {
                hasAnyStreakValue = true;
                break;
            }
        }

        // The layout manager and adapter are replaced on every response. Nested scrolling is
        // turned off so the list does not scroll separately inside the dashboard.
        mRecyclerView = mCardView.findViewById(R.id.streaks_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);


        StreaksItemDecorator dividerItemDecoration =
                new StreaksItemDecorator(mRecyclerView.getContext(),
                        linearLayoutManager.getOrientation()
                );
        dividerItemDecoration.setMDivider(
                ContextCompat.getDrawable(
                        mActivity.getApplicationContext(),
                        R.drawable.horizontal_divider));
        // The same RecyclerView is set up again on each response, and every decoration added would
        // draw another divider, so the divider is added only once.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }

        // The third argument is true when the showDetailedStreaksOnDashboard resource is false.
        // The last argument passes the user's miles preference.
        StreaksRecyclerAdapter streaksRecyclerAdapter = new StreaksRecyclerAdapter(filterStreaks, mActivity.getApplicationContext(), mActivity.getResources().getBoolean(R.bool.showDetailedStreaksOnDashboard) == false, mActivity.isMilesPreferred());
        mRecyclerView.setAdapter(streaksRecyclerAdapter);
        View.OnClickListener navigateToStreaksListener =
                hasAnyStreakValue ? this::openStreaksFragment
                        : this::showNoStreaksMessage;


        // If the arrow is enabled it becomes visible and takes the listener; if not, the
        // transparent overlay takes it. In both cases the listener is attached only when
        // isEnableOpenStreaks is true.
        boolean shouldNavigateToStreaksFrag = mActivity.getResources().getBoolean(R.bool.isEnableOpenStreaks);
        boolean isDashNavArrowEnabled = mActivity.getResources().getBoolean(R.bool.isDashStreaksCardNavIconEnabled);

        if (isDashNavArrowEnabled) {
            mNavigateIcon.setVisibility(View.VISIBLE);
            if (shouldNavigateToStreaksFrag) {
                mNavigateIcon.setOnClickListener(navigateToStreaksListener);
            }
        } else {
            if (shouldNavigateToStreaksFrag) {
                transparentOverlay.setOnClickListener(navigateToStreaksListener);
            }
        }


    }


}
