/*
 * Builds each vehicle's history page: an average label, one bar per plan with its savings, period
 * and rounded distance, and a dashed average line. Bar heights, bar widths and the line's position
 * depend on measured sizes. So instantiateItem only creates the views and registers one-shot
 * global layout listeners. After the container is laid out, makeGraphBarsDynamic splits the width
 * among the bars and calculateChart scales their heights and places the line. showHistory replaces
 * the page data, and POSITION_NONE makes every page rebuild.
 */
package com.talvario.drivewell.cards.mileagecards.history;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.configuration.MileageConfig;
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan;
import com.talvario.drivewell.managers.models.VehicleDrivingPlan;
import com.talvario.sdk.CLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class MileageHistoryPagerAdapter extends PagerAdapter
{
    private static final String TAG = "MileageHistoryAdapter";

    //////////////////////////////////////////////// Members ////////////////////////////////////////////////

    private List<UserDrivingMileagePlan> mUserDrivingPlans;
    private boolean mShouldUseMiles;
    private SimpleDateFormat dateFormatter;
    private MileageConfig mileageConfig;

    //////////////////////////////////////////////// Public Methods ////////////////////////////////////////////////

    public MileageHistoryPagerAdapter(final boolean shouldUseMiles, final MileageConfig mileageConfig) {
        mUserDrivingPlans = new ArrayList<>();
        mShouldUseMiles = shouldUseMiles;
        // The M/d pattern prints month and day as numbers without leading zeros, in the device's
        // default locale.
        dateFormatter = new SimpleDateFormat("M/d", Locale.getDefault());
        this.mileageConfig = mileageConfig;
    }

    //////////////////////////////////////////////// Helper Methods ////////////////////////////////////////////////

    private double calculateAverageDistance(final List<VehicleDrivingPlan> drivingPlans) {
        // Only the quotient is rounded: 10.4, 20.4 and 30.4 give 61.2 / 3 = 20.4, which rounds to
        // 20. An empty list returns 0.0 without dividing.
        double average = 0.0;

        // Sum the distances driven
        for (VehicleDrivingPlan vehicleDrivingPlan : drivingPlans) {
            average += vehicleDrivingPlan.getDistanceDriven(mShouldUseMiles);
        }

        // Return the average, rounded for any floating point values
        return !drivingPlans.isEmpty() ? Math.round(average / drivingPlans.size()) : average;
    }

    private double calculateMaxDistance(final List<VehicleDrivingPlan> drivingPlans) {

        // An empty list gives 0.0, which calculateChart turns into a zero multiplier.
        if (drivingPlans.isEmpty()) return 0.0;

        // Distances are rounded before comparing, as the bar heights are, so the tallest bar fills
        // the chart exactly. For example, 12.6, 30.2 and 29.7 become 13, 30 and 30, giving a max
        // of 30.
        double maxValue = Math.round(drivingPlans.get(0).getDistanceDriven(mShouldUseMiles));

        if (drivingPlans.size() > 1) {
            double currentValue;
            for (int i = 1; i < drivingPlans.size(); i++) {
                currentValue = Math.round(drivingPlans.get(i).getDistanceDriven(mShouldUseMiles));
                if (currentValue > maxValue) {
                    maxValue = currentValue;
                }
            }
        }

        return maxValue;
    }

    /**
     * With fewer than 4 plans the label is one line, start-end. From 4 plans on, the end date
     * moves to a second line after the hyphen.
     */
    private String getDatePeriod(String startDate, String endDate, int listSize){
        String firstDate, secondDate;

        // Each string is parsed by Joda's DateTime and then turned into a java.util.Date for
        // SimpleDateFormat.
        firstDate = dateFormatter.format((new DateTime(startDate).toDate()));
        secondDate = dateFormatter.format((new DateTime(endDate).toDate()));

        //The "-\n" is close to the hardLimit of 4 baubles, this should enable them to fit
        return listSize < 4 ? (firstDate + "-" + secondDate) : (firstDate + "-\n" + secondDate);
    }

    /**
     * Reads parent.getHeight(), so it is only useful after parent has been laid out. Child j of
     * parent is paired with plan j, so parent must hold exactly one bar per plan, in plan order.
     */
    public void calculateChart(ViewGroup parent, double maxDistance, double averageDistance, List<VehicleDrivingPlan> drivingPlans, LinearLayout mileageHistoryAverageContainer, int otherChildElementsTotalHeight) {

        // Pixels per unit of distance, over the height left after the fixed elements. A 296 px
        // container with 56 px of fixed elements and a max of 120 gives 240 / 120 = 2, so a 45 bar
        // gets 90 px. A max of 0 gives 0, which flattens the bars and avoids a division by zero.
        double multiplier = maxDistance == 0 ?
                0 : (parent.getHeight() - otherChildElementsTotalHeight) / maxDistance;

        ImageView averageDashLine;
        final Context context = parent.getContext();

        // Calculate the heights of each element based on the maximum value found
        for (int j = 0; j < parent.getChildCount(); j++) {

            // Extract the count view from the item
            View item = parent.getChildAt(j);

            // Calculate the height based on the maximum value found
            double height = Math.round(drivingPlans.get(j).getDistanceDriven(mShouldUseMiles)) * multiplier;

            // Only the count view's height is set from the distance.
            final View countView = item.findViewById(R.id.my_trips_count);
            final LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) countView.getLayoutParams();

            // Set the new height
            params.height = (int) height;
            countView.setLayoutParams(params);
        }

        // The line element's height less its stroke thickness, which is taken off the Y offset
        // below.
        double dashLineElementActualHeight = context.getResources()
                .getDimensionPixelSize(R.dimen.height_average_dash_line)
                - context.getResources()
                .getDimensionPixelSize(R.dimen.average_dash_line_thickness);

        // Y offset from the top of the container. With the numbers above, an average of 60 gives
        // 296 - (120 + 56) = 120, less the dash adjustment.
        double calculatedAverage = parent.getHeight() - ((averageDistance * multiplier) +
                otherChildElementsTotalHeight) - dashLineElementActualHeight;

        double smallerElementHeight = context.getResources().getDimensionPixelSize(R.dimen
                .height_bar_smaller_element);

        averageDashLine = (ImageView) mileageHistoryAverageContainer.findViewById(R.id.average_dash_line);

        // Re-add the dash line at the position matching the average height
        mileageHistoryAverageContainer.removeView(averageDashLine);

        //if the space of the average number < the height of the bar_smaller_element
        if ((averageDistance * multiplier) < smallerElementHeight) {
            // When the average's pixel height is below one smaller element (say 40 px against 48
            // px), the line is appended after the other children and the container moves up by one
            // more smaller-element height. Otherwise the line is inserted at index 1.
            mileageHistoryAverageContainer.addView(averageDashLine);
            calculatedAverage -= smallerElementHeight;
        } else {
            mileageHistoryAverageContainer.addView(averageDashLine, 1);
        }

        // setY places the container relative to its parent's top, over the position layout gave
        // it.
        mileageHistoryAverageContainer.setY((float) calculatedAverage);
    }

    //////////////////////////////////////////////// PagerAdapter Methods ////////////////////////////////////////////////

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View)view);
    }

    public String getCardTitle(int position) {
        // Returns an empty name for a position past the list, such as item 0 when no vehicle has
        // been added.
        return mUserDrivingPlans.size() > position ? mUserDrivingPlans.get(position).mVehicleName : "";
    }

    @Override
    public int getCount() {
        return mUserDrivingPlans.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so notifyDataSetChanged rebuilds all pages and registers
        // their layout listeners again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position ) {
        // Set the bucket layout
        final Context context = container.getContext();
        // Inflated with attachToRoot false; the page is added to container only at the end of each
        // branch.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_mileage_history, container, false);
        final UserDrivingMileagePlan userDrivingPlan = mUserDrivingPlans.get(position);
        final LinearLayout itemsContainer = view.findViewById(R.id.mileage_content_container);
        final TextView averageView = (TextView) view.findViewById(R.id.average_value);
        final TextView noPlansText = (TextView) view.findViewById(R.id.no_driving_plans_text_view);
        final TextView earnedSavingsText = (TextView) view.findViewById(R.id.earned_savings_text);
        final List<VehicleDrivingPlan> drivingPlansList = userDrivingPlan.mDrivingPlansList;

        // A null or empty list gives a page with only the no-plans text, with no bars and no
        // listeners.
        if (drivingPlansList != null && !drivingPlansList.isEmpty()) {
            noPlansText.setVisibility(View.GONE);

            // Set the average text value
            final double average = calculateAverageDistance(userDrivingPlan.mDrivingPlansList);

            if (mShouldUseMiles) {
                averageView.setText(context.getString(R.string.miles_pattern, (int)average));
            } else {
                averageView.setText(context.getString(R.string.km_pattern, (int)average));
            }

            CLog.v(TAG, "Driving plans list size " + userDrivingPlan.mDrivingPlansList.size());

            // Create the bars
            for (int i = 0; i < userDrivingPlan.mDrivingPlansList.size(); i++) {
                // Inflating with itemsContainer as root gives the bar LinearLayout params.
                // makeGraphBarsDynamic casts and keeps these before the bar is added.
                final View item = LayoutInflater.from(context).inflate(R.layout.item_info_bucket, itemsContainer, false);
                final VehicleDrivingPlan drivingPlan = userDrivingPlan.mDrivingPlansList.get(i);

                final TextView savings = (TextView) item.findViewById(R.id.savings);
                savings.setTypeface(savings.getTypeface(), Typeface.BOLD);
                // A plan with no credit period shows the no-credit text instead of the savings
                // pattern.
                savings.setText(drivingPlan.isCreditPeriodNull() ?
                        context.getResources().getString(R.string.mileage_no_credit_display_text)
                        : context.getResources().getString(R.string.savings_pattern, drivingPlan.getCreditPeriod()));

                //In verification mode, savings are hidden
                if(mileageConfig.isVerificationMode()){
                    // INVISIBLE keeps the space, so the bar layout doesn't shift. The shared
                    // earned-savings label is hidden once per bar, with the same result each time.
                    savings.setVisibility(View.INVISIBLE);
                    earnedSavingsText.setVisibility(View.INVISIBLE);
                }


                ((TextView) item.findViewById(R.id.period)).setText(getDatePeriod(drivingPlan.startDate, drivingPlan.endDate, userDrivingPlan.mDrivingPlansList.size()));

                TextView distanceTextView = (TextView) item.findViewById(R.id.distance);
                distanceTextView.setTypeface(distanceTextView.getTypeface(), Typeface.BOLD);
                double distanceDriven = drivingPlan.getDistanceDriven(mShouldUseMiles);
                distanceTextView.setText(String.valueOf((int) Math.round(distanceDriven)));

                // Registers one layout listener per bar, and each listener sizes only its own bar.
                makeGraphBarsDynamic(item, itemsContainer, userDrivingPlan);

                itemsContainer.addView(item);
            }

            //Now that the bars have been created, we need to set the average position keeping into account the bar with highest value
            final LinearLayout mileageHistoryAverageContainer = (LinearLayout) view.findViewById(R.id.average_container);

            final double maxDistance = calculateMaxDistance(userDrivingPlan.mDrivingPlansList);

            // Height of the fixed parts of a bar: one small element plus two smaller ones, e.g. 24
            // + 2 × 16 = 56 px. calculateChart subtracts this before scaling.
            int otherChildElementsTotalHeight = context.getResources().getDimensionPixelSize(R.dimen
                    .height_bar_small_element)
                    + (context.getResources().getDimensionPixelSize(R.dimen
                    .height_bar_smaller_element) * 2);

            itemsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // Removed first, so the chart is computed once per page instead of on every
                    // later layout pass.
                    itemsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    //This is set dynamically, so we will use the parent's height to calculate
                    // rather than a fixed request in the xml
                    calculateChart(itemsContainer,
                            maxDistance,
                            average,
                            userDrivingPlan.mDrivingPlansList,
                            mileageHistoryAverageContainer,
                            otherChildElementsTotalHeight);
                }
            });

            container.addView(view);

            return view;

        } else {
            CLog.v(TAG, "no driving plans for current vehicle in mileage history adapter");
            noPlansText.setVisibility(View.VISIBLE);
            container.addView(view);

            return view;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public void makeGraphBarsDynamic(View item, LinearLayout parentViewGroup, UserDrivingMileagePlan userDrivingPlan){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();

        parentViewGroup.getViewTreeObserver().addOnGlobalLayoutListener((new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                parentViewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Width to share is the container's measured width less its own end margin. With
                // 600 px, a 24 px margin and 4 plans, each bar gets 144 px.
                int startEnd2 =((ViewGroup.MarginLayoutParams)
                        parentViewGroup.getLayoutParams()).getMarginEnd();
                float width = parentViewGroup.getMeasuredWidth()-
                        startEnd2;
                // The int cast drops the remainder; 576 / 5 gives 115, leaving 1 px unused.
                params.width = (int)(width / userDrivingPlan.mDrivingPlansList.size());
                item.requestLayout();
            }
        }));
    }

    //////////////////////////////////////////////// Public Methods ////////////////////////////////////////////////

    public void showHistory( List<UserDrivingMileagePlan> userDrivingMileagePlanList) {

        // If the list is null or empty return
        if ( userDrivingMileagePlanList != null && !userDrivingMileagePlanList.isEmpty()) {
            mUserDrivingPlans.clear();
            mUserDrivingPlans.addAll(userDrivingMileagePlanList);
            notifyDataSetChanged();
        } else {
            // Null or empty input keeps the previous pages, so this method can't empty the
            // adapter.
            CLog.e(TAG, "Mileage history sent to adapter is null");
        }
    }
}
