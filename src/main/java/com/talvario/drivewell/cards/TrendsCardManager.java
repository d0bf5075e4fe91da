/*
 * Shows a dashboard card that plots the score trend for one configured handle. When the
 * dashboard's activity is created, the card draws its empty state and starts observing the cached
 * score history. Each history update calls either setupNonEmptyGraphUI or showEmptyGraph. Both of
 * these rely on the views looked up in createView and route taps through getClickListener. A
 * resource flag decides whether the tap listener goes on the navigation arrow or on the
 * transparent overlay. The configured handle is read from mobile config each time it is needed,
 * and it drives both the history filter and the empty-card title.
 */
package com.talvario.drivewell.cards;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.TrendsAdapter;
import com.talvario.drivewell.app.DashboardFragment;
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse;
import com.talvario.drivewell.types.ScoreHistory;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.TrendsUtils;
import com.talvario.drivewell.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class TrendsCardManager extends DashboardCardManager {
    public static final String TAG = "TrendsCardManager";
    protected ListView mOverallList;
    protected View mOverlay;
    protected LinearLayout mBlankGraph;
    protected TextView mNavigateIcon;

    public TrendsCardManager() {
        super(R.layout.trends_layout);
    }

    /**
     * Static bridges that forward to the private instance handlers, so callers outside the class
     * can trigger them for a given manager.
     */
    public static void openTrendsFragment(TrendsCardManager manager, View view) {
        manager.openTrendsFragment(view);
    }

    public static void showNoTrendsMessage(TrendsCardManager manager, View view) {
        manager.showNoTrendsMessage(view);
    }

    private void openTrendsFragment(View v) {
        mActivity.showFragment("TrendsFragment");
    }

    private void showNoTrendsMessage(View v) {
        mActivity.toast(TAG, mDashboard.getString(R.string.dash_no_trends), 0);
    }

    @Override
    public View createView() {
        super.createView();
        mOverallList = mCardView.findViewById(R.id.overall_trend);
        mOverlay = mCardView.findViewById(R.id.transparent_overlay);
        mBlankGraph = mCardView.findViewById(R.id.blank_graph);
        mNavigateIcon = mCardView.findViewById(R.id.navigate_arrow);
        mNavigateIcon.setVisibility(View.GONE);
        TextView title = mCardView.findViewById(R.id.card_title);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        return mCardView;
    }

    /**
     * Returns the open-trends listener when a graph is shown, or when the
     * enableTrendsNavigationForNoData flag allows opening the screen without data. Otherwise it
     * returns the listener that shows the no-trends toast. For example, showGraph false with the
     * flag true still opens the screen.
     */
    public View.OnClickListener getClickListener(boolean showGraph) {
        boolean isTrendsNavigationForNoDataEnabled = mActivity.getResources().getBoolean(R.bool.enableTrendsNavigationForNoData);
        if (showGraph || isTrendsNavigationForNoDataEnabled) {
            return this::openTrendsFragment;
        }
        return this::showNoTrendsMessage;
    }

    public void observeOnScoreHistoryData() {
        // The observer is tied to the dashboard's view lifecycle owner, so updates are delivered
        // only while that view lifecycle is active.
        DataCache.get().scoreHistory.observe(mDashboard.getViewLifecycleOwner(), scoreHistResponse -> {
            List<ScoreHistory> sc = scoreHistResponse.getScoreHistory();
            if( !sc.isEmpty()){
                List<ScoreHistory> scoreHistories =  new ArrayList<>();
                String handleName = getConfiguredHandleName();
                for (ScoreHistory history:sc) {
                    // Keeps only the first history whose handle name matches the configured one,
                    // ignoring case, and that has at least two data points. A matching history
                    // with a single point is skipped and the search continues with the next
                    // history. The list therefore holds zero or one entry.
                    if( history.handle.name().equalsIgnoreCase(handleName) &&
                            !(history.data == null || history.data.isEmpty() ||
                                    history.data.size() <=1)){
                        scoreHistories.add(history);
                        break;
                    }
                }
                Log.i("TrendsCardManager", "onScoreHistoryResponse empty="+scoreHistories.isEmpty()+" size="+scoreHistories.size());
                if( !scoreHistories.isEmpty()){
                    setupNonEmptyGraphUI(scoreHistories);
                }
                else{
                    showEmptyGraph();
                }
            }
            else{
                Log.i("TrendsCardManager", "onScoreHistoryResponse: isEmpty");
                showEmptyGraph();
            }
        });
    }

    @Override
    public View onActivityCreated(DashboardFragment dashboard, ViewGroup root) {
        View cardView = super.onActivityCreated(dashboard, root);
        observeOnScoreHistoryData();
        // The empty state is drawn right away, and a later history update with usable data
        // switches the card to the graph.
        showEmptyGraph();
        return cardView;
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();
    }

    public void setupNonEmptyGraphUI(List<ScoreHistory> scoreHistories) {
        mOverallList.setVisibility(View.VISIBLE);
        mBlankGraph.setVisibility(View.GONE);
        // The adapter gets a display interval of 91 when TrendsUtils enables 91-day trends, and 14
        // otherwise.
        int trendsAdapterDisplayInterval = TrendsUtils.Companion.show91DaysTrends(mActivity) ?
                91 :
                14;
        TrendsAdapter trendsAdapter = new TrendsAdapter(mActivity.getApplicationContext(),
                R.layout.trends_item,
                scoreHistories, true,  false, trendsAdapterDisplayInterval);
        mOverallList.setAdapter(trendsAdapter);
        View.OnClickListener navigateToTrendsListener = getClickListener(true);
        // With the arrow flag on, the arrow is shown and receives the listener; otherwise the
        // overlay does. The same choice is made in showEmptyGraph.
        if (mActivity.getResources().getBoolean(R.bool.isDashTrendsCardNavIconEnabled)) {
            mNavigateIcon.setVisibility(View.VISIBLE);
            mNavigateIcon.setOnClickListener(navigateToTrendsListener);
        }else {
            mOverlay.setOnClickListener(navigateToTrendsListener);
        }
    }

    /**
     * Does the reverse of setupNonEmptyGraphUI: it hides the list, shows the blank graph and the
     * empty-state text, sets a title for the configured handle and wires the no-data listener.
     * Because it sets every one of these views, it can follow a graph update safely.
     */
    public void showEmptyGraph() {
        TextView trendsTitle = mCardView.findViewById(R.id.blank_graph_trend_name);
        TextView emptyCard = mCardView.findViewById(R.id.dash_empty_trend_text);
        emptyCard.setVisibility(View.VISIBLE);
        mOverallList.setVisibility(View.GONE);
        mBlankGraph.setVisibility(View.VISIBLE);
        trendsTitle.setText(formatEmptyTrendsTitle());
        View.OnClickListener navigateToTrendsListener = getClickListener(false);
        if (mActivity.getResources().getBoolean(R.bool.isDashTrendsCardNavIconEnabled)) {
            mNavigateIcon.setVisibility(View.VISIBLE);
            mNavigateIcon.setOnClickListener(navigateToTrendsListener);
        }else {
            mOverlay.setOnClickListener(navigateToTrendsListener);
        }
    }

    /**
     * Maps the handle returned by Utils.getTrendsHandle to its localized trend title. OVERALL and
     * any unmatched handle keep the overall title assigned before the switch. The chosen name is
     * then inserted into the empty-card title pattern.
     */
    private String formatEmptyTrendsTitle() {
        String handle = getConfiguredHandleName();
        String name = mActivity.getResources().getString(R.string.trends_overall_title);

        switch (handle) {
            case "ACCELERATION":
                name = mActivity.getResources().getString(R.string.trends_acceleration_title);
                break;
            case "BRAKING":
                name = mActivity.getResources().getString(R.string.trends_braking_title);
                break;
            case "CORNERING":
                name = mActivity.getResources().getString(R.string.trends_cornering_title);
                break;
            case "SPEEDING":
                name = mActivity.getResources().getString(R.string.trends_speeding_title);
                break;
            case "DISTRACTION":
                name = mActivity.getResources().getString(R.string.trends_distraction_title);
                break;
            case "SMOOTHNESS":
                name = mActivity.getResources().getString(R.string.trends_smoothness_title);
                break;
            case "ROADS":
                name = mActivity.getResources().getString(R.string.trends_roads_title);
                break;
            case "DISTANCE":
                name = mActivity.getResources().getString(R.string.trends_distance_title);
                break;
            case "COVERAGE":
                name = mActivity.getResources().getString(R.string.trends_coverage_title);
                break;
            case "NIGHT":
                name = mActivity.getResources().getString(R.string.trends_night_title);
                break;
            case "TIME_OF_DAY":
                name = mActivity.getResources().getString(R.string.trends_time_of_day_title);
                break;
            case "OVERALL":
            default:
        }

        return String.format(mActivity.getString(R.string.dash_empty_trend_card_title), name);
    }

    /**
     * Reads the dashboard trends config value, defaulting to "overall", and passes it through
     * Utils.getTrendsHandle. The result is compared case-insensitively against the history handles
     * and matched exactly in formatEmptyTrendsTitle.
     */
    private String getConfiguredHandleName() {
        String rawConfiguredHandle = ConfigUtils.getConfigValue(mActivity.getResources().getString(R.string.mobile_config_key_dashboard_trends), "overall");
        return Utils.getTrendsHandle(rawConfiguredHandle);
    }
}
