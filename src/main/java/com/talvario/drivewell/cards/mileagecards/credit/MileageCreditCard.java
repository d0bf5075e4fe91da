package com.talvario.drivewell.cards.mileagecards.credit;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvario.drivewell.R;
import com.talvario.drivewell.cards.mileagecards.BaseMileageDashboardCard;
import com.talvario.drivewell.indicator.CirclePageIndicator;
import com.talvario.drivewell.managers.DrivingPlansUtil;
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan;
import com.talvario.drivewell.managers.models.VehicleDrivingPlan;
import com.talvario.sdk.CLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles presenting a card with a {@link ViewPager}.
 *
 */

public class MileageCreditCard extends BaseMileageDashboardCard
{
    //////////////////////////////////////////////// Constants ////////////////////////////////////////////////

    private static final String TAG = "MonthlyCreditCardManager";

    //////////////////////////////////////////////// Members ////////////////////////////////////////////////

    // User driving plan list
    private final List<UserDrivingMileagePlan> mUserDrivingPlanListCredit;

    private MileageCreditViewPagerAdapter mMileagePagerAdapter;
    private CirclePageIndicator indicator;
    private View noDataView; // view for when no driving plan is present
    private View mPagerViewGroup;

    //////////////////////////////////////////////// Public Methods ////////////////////////////////////////////////

    public MileageCreditCard() {
        super(R.layout.card_monthly_credit);
        mUserDrivingPlanListCredit = new ArrayList<>();
    }

    //////////////////////////////////////////////// Card Methods ////////////////////////////////////////////////

    @Override
    public View createView() {
        super.createView();

        // Set title card
        final TextView cardTitle = (TextView) mCardView.findViewById(R.id.monthly_credit_card_title);
        cardTitle.setTypeface(cardTitle.getTypeface(), Typeface.BOLD);

        // Get view for when no data exists for user
        noDataView = mCardView.findViewById(R.id.no_data_view_group_credit);
        mPagerViewGroup = mCardView.findViewById(R.id.credit_card_view_pager_group);

        indicator = (CirclePageIndicator) mCardView.findViewById(R.id.page_indicator);
        final ViewPager mViewPager = (ViewPager) mCardView.findViewById(R.id.mileage_credit_content);

        // The adapter starts empty, and pages appear only once updatePagerAdapter hands it the
        // collected plans. The units are fixed here from the activity's preference and stay fixed
        // for this adapter.
        mMileagePagerAdapter = new MileageCreditViewPagerAdapter(null, mActivity.isMilesPreferred());
        mViewPager.setAdapter(mMileagePagerAdapter);

        indicator.setViewPager(mViewPager);

        return mCardView;
    }

    //////////////////////////////////////////////// BaseMileageDashboardCard Methods ////////////////////////////////////////////////

    @Override
    public void filterDrivingPlans(UserDrivingMileagePlan userDrivingMileagePlan) {
        // Return UserDrivingMileagePlan with list of current monthly credit and no history if not null or empty
        final List<VehicleDrivingPlan> drivingPlansList = userDrivingMileagePlan.mDrivingPlansList;
        // Keeps only the current plan for the vehicle. The list object is changed in place, so the
        // caller's plan sees the same trimmed list. Every call, even with a null or empty list,
        // adds the vehicle's page entry or replaces the one it already has.
        if (drivingPlansList != null && !drivingPlansList.isEmpty()) {
            // The current plan is read before clearing, because clear() empties the very list it
            // is chosen from.
            final VehicleDrivingPlan currentDrivingPlan = DrivingPlansUtil.getCurrentDrivingPlan(userDrivingMileagePlan.mDrivingPlansList, true);
            drivingPlansList.clear();
            // With no current plan the vehicle keeps an empty list, and the adapter shows its page
            // without values.
            if (currentDrivingPlan != null) drivingPlansList.add(currentDrivingPlan);
            userDrivingMileagePlan.mDrivingPlansList = drivingPlansList;
        }

        // Add to list, or replace the vehicle's entry
        addOrReplace(mUserDrivingPlanListCredit, userDrivingMileagePlan);
        CLog.i(TAG, "Number of User Driving Plans Credit in the List: " + mUserDrivingPlanListCredit.size());
    }

    /**
     * A true argument shows the pager and hides the no-data group. False does the reverse.
     */
    @Override
    public void toggleNoDataView(boolean visible) {
        if (visible) {
            noDataView.setVisibility(View.GONE);
            mPagerViewGroup.setVisibility(View.VISIBLE);
        } else {
            mPagerViewGroup.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updatePagerAdapter() {
        // The adapter ignores an empty list, so with no plans the pages from the previous update
        // stay.
        mMileagePagerAdapter.updateNotifyDataSet(mUserDrivingPlanListCredit);
        // The dots are shown only when there is more than one vehicle page.
        indicator.setVisibility(mUserDrivingPlanListCredit.size() > 1 ? View.VISIBLE : View.GONE);
    }
}
