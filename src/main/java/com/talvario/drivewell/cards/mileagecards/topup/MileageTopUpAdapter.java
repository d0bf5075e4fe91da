/*
 * Builds one pager page per vehicle mileage plan, showing the last top-up distance, the distance
 * remaining and the days until the plan expires. updateTopUpView replaces the adapter's own list
 * and calls notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, the pager then
 * destroys and re-creates every page. instantiateItem inflates a page, sets its title, and either
 * shows the empty view or fills in the values through handleViewsWithData, which reads only the
 * first driving plan. Distances are converted to miles when the flag given at construction is set,
 * and one bold typeface is cached and shared by all pages.
 */
package com.talvario.drivewell.cards.mileagecards.topup;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talvario.drivewell.R;
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan;
import com.talvario.drivewell.managers.models.VehicleDrivingPlan;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * {@link PagerAdapter} adapter for the  MileageTopUp cards
 */
public class MileageTopUpAdapter extends PagerAdapter {
    private static final String TAG = "MileageTopUpAdapter";
    /**
     * Holds the adapter's own entries, separate from the list passed to updateTopUpView. It
     * changes only through that method, so a caller's later edits to its list do not reach the
     * pager.
     */
    private final List<UserDrivingMileagePlan> mUserDrivingPlanList = new ArrayList<>();
    /**
     * Fixed at construction, so a change of unit preference needs a new adapter.
     */
    private final boolean mIsMilesPreferred;

    private static final String FONT_FAMILY_NAME = "sf_pro_text_bold";

    /**
     * Loaded lazily by getTypeFace on first use and then reused for every value field on every
     * page.
     */
    private Typeface mCurrentCardTypeFace;

    public MileageTopUpAdapter(boolean isMilesPreferred) {
        mIsMilesPreferred = isMilesPreferred;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The object is the inflated page that instantiateItem returned, so it can be removed as a
        // View.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mUserDrivingPlanList.size();
    }

    /**
     * Falls back to the bare vehicle name when there is no context to resolve the title pattern.
     */
    public String getCardTitle(Context context, String vehicleName) {
        if (context != null) {
            return context.getString(R.string.top_up_title_pattern, vehicleName);
        } else {
            return vehicleName;
        }
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_mileage_topup, container, false);
        UserDrivingMileagePlan userDrivingMileagePlan = mUserDrivingPlanList.get(position);

        View emptyView = view.findViewById(R.id.item_empty_text_view);

        TextView cardTitle = view.findViewById(R.id.mileage_top_up_card_title);
        Typeface typeface = cardTitle.getTypeface();
        cardTitle.setTypeface(typeface, Typeface.BOLD);

        // A page without a plan or a vehicle name gets the generic monthly stock title instead.
        if (userDrivingMileagePlan != null && !TextUtils.isEmpty(userDrivingMileagePlan.mVehicleName)) {
            cardTitle.setText(getCardTitle(context, userDrivingMileagePlan.mVehicleName));
        } else {
            cardTitle.setText(context.getString(R.string.monthly_mileage_stock_title));
        }

        // A missing plan, a null driving-plan list or an empty one all show the empty view. The
        // page must still be added to the container and returned, or the pager would have no view
        // to match in isViewFromObject.
        if (userDrivingMileagePlan == null
                || userDrivingMileagePlan.mDrivingPlansList == null
                || userDrivingMileagePlan.mDrivingPlansList.isEmpty()) {

            emptyView.setVisibility(View.VISIBLE);
            container.addView(view);
            return view;

        }

        // hide the empty view when there is data to show
        emptyView.setVisibility(View.GONE);

        // This point is reached only with a non-empty driving-plan list, which handleViewsWithData
        // relies on when it reads index 0.
        handleViewsWithData(context, view, userDrivingMileagePlan);

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity check: each key object is the page View itself.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are rebuilt on every data change so they never show stale content.
        return POSITION_NONE;
    }

    /**
     * Update this adapter
     */
    public void updateTopUpView(List<UserDrivingMileagePlan> userDrivingMileagePlanList) {
        // A null or empty list leaves the previous pages unchanged and only logs.
        if (userDrivingMileagePlanList != null && !userDrivingMileagePlanList.isEmpty()) {
            mUserDrivingPlanList.clear();
            mUserDrivingPlanList.addAll(userDrivingMileagePlanList);
            notifyDataSetChanged();
        } else {
            CLog.i(TAG, " Unable to update TopUp View Pager");
        }
    }

    private void handleViewsWithData(Context context, View containerView, UserDrivingMileagePlan userDrivingMileagePlan) {
        // Only the first plan is shown. MileageTopUpCard.filterDrivingPlans trims each entry's
        // list to its single most recent plan.
        VehicleDrivingPlan drivingPlan = userDrivingMileagePlan.mDrivingPlansList.get(0);

        // Last Top Up Value
        TextView lastTopUp = containerView.findViewById(R.id.last_top_up_value);
        lastTopUp.setTypeface(getTypeFace(context));
        lastTopUp.setText(String.valueOf(getLastTopUpValue(drivingPlan)));

        // Distance Remaining
        TextView distanceRemaining = containerView.findViewById(R.id.distance_remaining_value);
        distanceRemaining.setTypeface(getTypeFace(context));
        distanceRemaining.setText(String.valueOf(getDistanceRemaining(drivingPlan)));

        // Days Remaining
        TextView daysRemaining = containerView.findViewById(R.id.days_remaining_value);
        daysRemaining.setTypeface(getTypeFace(context));
        daysRemaining.setText(String.valueOf(calculateDaysRemaining(drivingPlan.mileageExpirationDate)));

        // Distance Label based on user preference
        TextView distanceRemainingLabel = containerView.findViewById(R.id.distance_remaining_label);
        if (mIsMilesPreferred) {
            distanceRemainingLabel.setText(context.getString(R.string.miles_remaining));
        } else {
            distanceRemainingLabel.setText(context.getString(R.string.km_remaining));
        }
    }

    private int getLastTopUpValue(VehicleDrivingPlan drivingPlan) {
        double distancePurchase = drivingPlan.distanceKmLastPurchased;
        // Math.round returns a long, and the cast narrows it to int for display.
        return (int) (mIsMilesPreferred ? Math.round(Utils.getAsMiles(distancePurchase)) : Math.round(distancePurchase));
    }

    private int getDistanceRemaining(VehicleDrivingPlan drivingPlan) {
        double userTotalDistance = drivingPlan.distanceKmPurchased;
        double youthUserUsed = drivingPlan.distanceKmUsedYouth;
        // Remaining is purchased minus used, for example 100 km purchased and 130 km used gives
        // -30, which is clamped to 0 below.
        double userRemainingDistance = userTotalDistance - youthUserUsed;
        int distanceRemainingInt = (int) (mIsMilesPreferred ? Math.round(Utils.getAsMiles(userRemainingDistance)) : Math.round(userRemainingDistance));
        if (distanceRemainingInt < 0) {
            distanceRemainingInt = 0;
        }
        return distanceRemainingInt;
    }

    /**
     * Negative day counts clamp to 0 and non-negative ones get one added. For example, an expiry
     * 36 hours ahead gives one whole day from daysBetween and is shown as 2.
     */
    private int calculateDaysRemaining(String mileageExpirationDate) {
        DateTime now = new DateTime();
        DateTime dtExpDate = new DateTime(mileageExpirationDate);

        Days days = Days.daysBetween(now, dtExpDate);
        int daysRemaining = days.getDays();
        if (daysRemaining < 0) {
            daysRemaining = 0;
        } else {
            daysRemaining = daysRemaining + 1;
        }
        return daysRemaining;
    }

    private Typeface getTypeFace(Context context) {
        if (mCurrentCardTypeFace == null) {
            // On API 26 and later the font resource is loaded directly. Older versions create a
            // bold typeface from the family name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mCurrentCardTypeFace = context.getResources().getFont(R.font.sf_pro_text_bold);
            } else {
                mCurrentCardTypeFace = Typeface.create(FONT_FAMILY_NAME, Typeface.BOLD);
            }
        }
        return mCurrentCardTypeFace;
    }
}
