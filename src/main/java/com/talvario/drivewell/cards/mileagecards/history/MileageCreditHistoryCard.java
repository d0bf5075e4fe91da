/*
 * Shows one pager page per vehicle with a bar history of its past mileage periods, and titles the
 * card with the vehicle on the selected page. createView must run first: it reads the bar cap,
 * loads MileageConfig and builds the adapter, and filterDrivingPlans and updatePagerAdapter both
 * depend on these. filterDrivingPlans trims each vehicle's plans and adds or replaces its entry in
 * the card's list. updatePagerAdapter pushes that list into the adapter and resets the title and
 * indicator. The page change listener keeps the title in step with swipes.
 */
package com.talvario.drivewell.cards.mileagecards.history;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.configuration.MileageConfig;
import com.talvario.drivewell.cards.mileagecards.BaseMileageDashboardCard;
import com.talvario.drivewell.indicator.CirclePageIndicator;
import com.talvario.drivewell.managers.DrivingPlansUtil;
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan;
import com.talvario.drivewell.managers.models.VehicleDrivingPlan;
import com.talvario.drivewell.util.ConfigUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Card for displaying the mileage history of each vehicle in a pager.
 *
 */

public class MileageCreditHistoryCard extends BaseMileageDashboardCard
{
    //////////////////////////////////////////////// Constants ////////////////////////////////////////////////

    private static final String TAG = "MileageCreditHistoryCard";

    //////////////////////////////////////////////// Members ////////////////////////////////////////////////

    private final List<UserDrivingMileagePlan> mUserDrivingPlanListHistory;

    private CirclePageIndicator indicator;
    private MileageHistoryPagerAdapter mMileageHistoryAdapter;
    private TextView cardTitle;
    private TextView mNoPlansTextView; // View for when Plans are absent
    private MileageConfig mMileageConfig;
    private ViewPager mViewPager;

    // Set the maximum number of bar elements to display
    private int maxNumberOfBars;

    //////////////////////////////////////////////// Public Methods ////////////////////////////////////////////////

    public MileageCreditHistoryCard() {
        super(R.layout.card_mileage_history);
        mUserDrivingPlanListHistory = new ArrayList<>();
    }

    //////////////////////////////////////////////// Private Methods ////////////////////////////////////////////////

    private void setCardTitle(String vehicleName) {
        cardTitle.setText(mActivity.getResources().getString(R.string.mileage_history_title, vehicleName));
    }

    //////////////////////////////////////////////// BaseMileageDashboardCard Methods ////////////////////////////////////////////////

    @Override
    public View createView() {
        super.createView();

        maxNumberOfBars = ConfigUtils.getConfigValue(
                mActivity.getString(R.string.mobile_config_key_number_of_bars_in_historyCard),
                mActivity.getResources().getInteger(R.integer.max_mileage_history_bars));

        mMileageConfig = MileageConfig.getMileageConfig(mActivity);

        cardTitle = mCardView.findViewById(R.id.history_card_title);
        mNoPlansTextView = mCardView.findViewById(R.id.no_driving_plans_card);
        cardTitle.setTypeface(cardTitle.getTypeface(), Typeface.BOLD);
        mViewPager = (ViewPager) mCardView.findViewById(R.id.content_history);
        indicator = (CirclePageIndicator) mCardView.findViewById(R.id.page_indicator);

        mMileageHistoryAdapter = new MileageHistoryPagerAdapter(mActivity.isMilesPreferred(), mMileageConfig);
        mViewPager.setAdapter(mMileageHistoryAdapter);

        indicator.setViewPager(mViewPager);
        // pageChangeListener is set by a field initializer, so it already exists when createView
        // runs.
        mViewPager.addOnPageChangeListener(pageChangeListener);

        return mCardView;
    }

    @Override
    public void filterDrivingPlans(UserDrivingMileagePlan userDrivingMileagePlan) {

        // Filter out the plans first, component build for mileage history
        final List<VehicleDrivingPlan> drivingPlansList = userDrivingMileagePlan.mDrivingPlansList;
        // Null or empty lists are left as they are; any other list is swapped for a new list on
        // the plan.
        if (drivingPlansList != null && !drivingPlansList.isEmpty()) {

            ArrayList<VehicleDrivingPlan> newDrivingPlanList = new ArrayList<>();

            // The flag is true when the config leaves the current period out of history. The list
            // is tested again after the call; if it is then empty, the plan gets an empty new
            // list, which the adapter shows as its no-plans text.
            DrivingPlansUtil.filterDrivingPlansHistory(drivingPlansList, !mMileageConfig.includeCurrentPeriodInHistory);
            if (!drivingPlansList.isEmpty()) {
                int numberOfBars = 0;
                for (int i = 0 ; i < drivingPlansList.size(); i++) {
                    newDrivingPlanList.add(drivingPlansList.get(i));
                    numberOfBars++;
                    // Keeps the first maxNumberOfBars entries; with 8 plans and a cap of 6,
                    // entries 0 to 5 are copied. The check comes after the add, so a cap of 0 or
                    // below still keeps one entry.
                    if (numberOfBars >= maxNumberOfBars) break;
                }
                // Reverses the kept entries, so the first entry in the filtered list is drawn
                // last. With entries 0 to 5, the bars run from 5 down to 0.
                if (newDrivingPlanList.size() > 1) Collections.reverse(newDrivingPlanList);
            }

            userDrivingMileagePlan.mDrivingPlansList = newDrivingPlanList;
        }

        // Each call adds the vehicle's page entry, or replaces the one it already has.
        addOrReplace(mUserDrivingPlanListHistory, userDrivingMileagePlan);
    }

    @Override
    public void toggleNoDataView(boolean visible) {
        // Runs through runOnUiThread, so the view changes happen on the UI thread whichever thread
        // calls this.
        mActivity.runOnUiThread(() -> {
            // The true branch doesn't undo the stock title set by the false branch. A vehicle
            // title comes back only from updatePagerAdapter or a page change.
            if (visible) {
                mNoPlansTextView.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
            } else {
                // The false branch hides the pager and swaps in the stock
                // title.
                mNoPlansTextView.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
                cardTitle.setText(mActivity.getString(R.string.mileage_history_stock_title));
            }
        });
    }

    @Override
    public void updatePagerAdapter() {
        mMileageHistoryAdapter.showHistory(mUserDrivingPlanListHistory);
        // The title follows the pager's current item. getCardTitle gives an empty name when that
        // position is past the list.
        setCardTitle(mMileageHistoryAdapter.getCardTitle(mViewPager.getCurrentItem()));
        // The indicator shows only when there are two or more vehicles.
        indicator.setVisibility(mUserDrivingPlanListHistory.size() > 1 ? View.VISIBLE : View.GONE);
    }

    //////////////////////////////////////////////// ViewPager.OnPageChangeListener ////////////////////////////////////////////////

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Runs on each page selection and swaps in that vehicle's name.
            setCardTitle(mMileageHistoryAdapter.getCardTitle(i));
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
}
