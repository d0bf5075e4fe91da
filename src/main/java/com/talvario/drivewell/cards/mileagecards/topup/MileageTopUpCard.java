package com.talvario.drivewell.cards.mileagecards.topup;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvario.drivewell.R;
import com.talvario.drivewell.cards.mileagecards.BaseMileageDashboardCard;
import com.talvario.drivewell.indicator.PageIndicator;
import com.talvario.drivewell.managers.DrivingPlansUtil;
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan;
import com.talvario.drivewell.managers.models.VehicleDrivingPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link BaseMileageDashboardCard} Class responsible for showing
 * user latest purchased Top Ups
 */
public class MileageTopUpCard extends BaseMileageDashboardCard {
    /**
     * One entry per vehicle: filterDrivingPlans adds it, or replaces the one the vehicle has.
     */
    private final List<UserDrivingMileagePlan> mUserDrivingPlanListTopUp = new ArrayList<>();
    private static final String TAG = "MileageTopUpCard";

    private MileageTopUpAdapter mMileageTopUpAdapter;

    /**
     * In case we have no data this would be view holding the
     * view related to No Data text and image
     */
    private ViewGroup mNoDataViewGroup;

    /**
     * Parent which holds the ViewPager along with PageIndicator
     */
    private View mViewPagerParent;

    /**
     * Constructor for the {@link MileageTopUpCard}
     */
    public MileageTopUpCard() {
        super(R.layout.card_mileage_top_up);
    }

    @Override
    public View createView() {
        // The base call must run first, because it inflates the view that getCardView and
        // mCardView read.
        super.createView();
        final View view = getCardView();

        TextView cardTitle = view.findViewById(R.id.card_no_data_title_top_up);
        Typeface typeface = cardTitle.getTypeface();
        cardTitle.setTypeface(typeface, Typeface.BOLD);

        // Find Views
        mNoDataViewGroup = mCardView.findViewById(R.id.no_data_view_group);
        mViewPagerParent = mCardView.findViewById(R.id.view_pager_parent);
        ViewPager mileageTopUpViewPager = mCardView.findViewById(R.id.content_top_up);
        PageIndicator pageIndicator = mCardView.findViewById(R.id.top_up_page_indicator);

        // Create ViewPager Adapter
        mMileageTopUpAdapter = new MileageTopUpAdapter(mActivity.isMilesPreferred());
        mileageTopUpViewPager.setAdapter(mMileageTopUpAdapter);
        pageIndicator.setViewPager(mileageTopUpViewPager);

        return view;
    }

    @Override
    public void filterDrivingPlans(UserDrivingMileagePlan userDrivingMileagePlans) {
        // The passed plan's list is changed in place: it is cleared and left with at most the one
        // current plan. If none is found it stays empty, and the adapter shows its empty view.
        List<VehicleDrivingPlan> userDrivingPlans = userDrivingMileagePlans.mDrivingPlansList;
        if (userDrivingPlans != null && !userDrivingPlans.isEmpty()) {
            VehicleDrivingPlan recentAutoTopUp =
                    DrivingPlansUtil.getCurrentDrivingPlan(userDrivingPlans, false);
            // Instead of sending all plans back we will only keep the most recent one
            userDrivingPlans.clear();
            if (recentAutoTopUp != null) {
                userDrivingPlans.add(recentAutoTopUp);
            }

            userDrivingMileagePlans.mDrivingPlansList = userDrivingPlans;
        }
        // The entry is added even with no plans, so its page still appears with the empty text.
        addOrReplace(mUserDrivingPlanListTopUp, userDrivingMileagePlans);
    }

    @Override
    public void toggleNoDataView(boolean showData) {
        // The no-data group and the pager are always shown opposite to each other.
        mNoDataViewGroup.setVisibility(showData ? View.GONE : View.VISIBLE);
        mViewPagerParent.setVisibility(showData ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updatePagerAdapter() {
        // The adapter ignores an empty list, so the pager keeps its previous pages.
        mMileageTopUpAdapter.updateTopUpView(mUserDrivingPlanListTopUp);
    }
}
