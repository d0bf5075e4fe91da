/*
 * Builds one ViewPager page per vehicle's mileage plan. Each page shows the vehicle title and,
 * when the first plan's period contains the current time, that period's date range, rounded
 * distance driven and days remaining. The card hands in its list through updateNotifyDataSet,
 * which refills the adapter's own list and calls notifyDataSetChanged. Because getItemPosition
 * returns POSITION_NONE, every page is then destroyed and rebuilt by instantiateItem. Each page
 * view is itself the key object, which destroyItem removes and isViewFromObject matches by
 * identity.
 */
package com.talvario.drivewell.cards.mileagecards.credit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.talvario.drivewell.R;
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan;
import com.talvario.drivewell.managers.models.VehicleDrivingPlan;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MileageCreditViewPagerAdapter extends PagerAdapter
{
    private static final String TAG = "MileageCreditViewPagerAdapter";

    //////////////////////////////////////////////// Members ////////////////////////////////////////////////

    private final boolean mIsMilesPreferred;
    private final List<UserDrivingMileagePlan> mUserDrivingPlans;
    /**
     * Prints each end of the period as a short month name and a day without a leading zero.
     * getEarnedSavingsDate joins the two with " - ".
     */
    private final DateTimeFormatter mDateTimeFormatter = DateTimeFormat.forPattern("MMM d");

    //////////////////////////////////////////////// Public Methods ////////////////////////////////////////////////

    public MileageCreditViewPagerAdapter(final List<UserDrivingMileagePlan> userDrivingPlanList, final boolean isMilesPreferred) {
        // The adapter fills a list of its own, so later adds or clears on the caller's list don't
        // change the pages until updateNotifyDataSet is called. A null list, as the card passes at
        // creation, gives zero pages.
        mUserDrivingPlans = new ArrayList<>();
        mIsMilesPreferred = isMilesPreferred;
        if (userDrivingPlanList != null) {
            mUserDrivingPlans.addAll(userDrivingPlanList);
        }
    }

    //////////////////////////////////////////////// Private Methods ////////////////////////////////////////////////

    private String getEarnedSavingsDate(final DateTime startDate, final DateTime endDate) {
        return mDateTimeFormatter.print(startDate) + " - " + mDateTimeFormatter.print(endDate);
    }

    private ViewGroup attachView(ViewGroup container, ViewGroup itemView){
        container.addView(itemView);
        return itemView;
    }

    //////////////////////////////////////////////// PagerAdapter Methods ////////////////////////////////////////////////

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View)view);
    }

    @Override
    public int getCount() {
        return mUserDrivingPlans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Context context = container.getContext();
        // Inflated with attachToRoot false, so the container's layout params apply but the view is
        // added only once, by attachView.
        final ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_monthly_credit, container, false);
        final UserDrivingMileagePlan userDrivingPlan = mUserDrivingPlans.get(position);
        final List<VehicleDrivingPlan> drivingPlansList = userDrivingPlan.mDrivingPlansList;

        TextView textViewDrive = (TextView) itemView.findViewById(R.id.distance_drive);
        TextView titleTextView = (TextView) itemView.findViewById(R.id.item_credit_card_title);

        titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);

        // Only the km case changes the label; when miles are preferred, the layout's own text is
        // kept.
        if (!mIsMilesPreferred) {
            textViewDrive.setText(container.getContext().getResources().getString(R.string.km_driven));
        }

        titleTextView.setText(context.getString(R.string.mileage_pattern, userDrivingPlan.mVehicleName));

        // Only the first plan is read; the credit card trims each list to the current plan before
        // it reaches here.
        if (drivingPlansList != null  && !drivingPlansList.isEmpty()) {
            CLog.v(TAG, "driving plan list size in mileage credit adapter " + drivingPlansList.size());
            final VehicleDrivingPlan drivingPlan = drivingPlansList.get(0);
            final DateTime startDate = new DateTime(drivingPlan.startDate);
            final DateTime endDate = new DateTime(drivingPlan.endDate);

            final DateTimeComparator comparator = DateTimeComparator.getInstance();
            final DateTime currentDate = new DateTime();
            // Both ends are inclusive, compared to the millisecond: the details are filled only
            // while now is at or after the start and at or before the end. A plan whose end has
            // passed takes the else branch, and its page keeps the inflated defaults for the date,
            // distance and days views.
            if (comparator.compare(currentDate, startDate) >= 0 && comparator.compare(endDate, currentDate) >= 0) {
                final TextView earnedSavingsDates = (TextView) itemView.findViewById(R.id.earned_savings_dates);
                earnedSavingsDates.setText(getEarnedSavingsDate(startDate, endDate));

                TextView textViewMiles = (TextView) itemView.findViewById(R.id.distance_driven_value);
                textViewMiles.setTypeface(textViewMiles.getTypeface(), Typeface.BOLD);
                // Math.round gives a long that is cast to int for display, so 12.5 shows as 13 and
                // 12.4 shows as 12.
                textViewMiles.setText(String.valueOf((int) Math.round(drivingPlan.getDistanceDriven(mIsMilesPreferred))));

                TextView daysRemainingValue = (TextView) itemView.findViewById(R.id.days_remaining_value);
                daysRemainingValue.setTypeface(daysRemainingValue.getTypeface(), Typeface.BOLD);
                daysRemainingValue.setText(Utils.getDaysRemaining(new DateTime(), endDate));

                return attachView(container, itemView);
            } else {
                CLog.v(TAG, "Returning based on filtering of date in mileage credit adapter.");

                return attachView(container, itemView);
            }
        }

        CLog.v(TAG, "No data available to show in mileage credit adapter, drivingPlansList null or empty.");

        // Reached when the vehicle has no plans; the page still gets its title and distance label.
        return attachView(container, itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Matches by identity, since instantiateItem returns the page view itself as the key.
        return view == obj;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as gone on each notifyDataSetChanged, so the pager rebuilds them all
        // instead of keeping stale ones.
        return POSITION_NONE;
    }

    //////////////////////////////////////////////// Public Methods ////////////////////////////////////////////////

    public void updateNotifyDataSet(List<UserDrivingMileagePlan> userDrivingMileagePlanList) {

        // A null or empty list is only logged. The adapter keeps its previous pages, so this call
        // can never bring the count back to zero.
        if (userDrivingMileagePlanList != null && !userDrivingMileagePlanList.isEmpty()) {
            mUserDrivingPlans.clear();
            mUserDrivingPlans.addAll(userDrivingMileagePlanList);
            // The count is re-read here. Pages already built are recreated, since getItemPosition
            // returns POSITION_NONE.
            notifyDataSetChanged();
        } else {
            CLog.e(TAG, "Mileage Credit sent to adapter is null");
        }
    }
}
