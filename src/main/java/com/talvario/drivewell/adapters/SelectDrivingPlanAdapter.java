/*
 * Lists driving plans in a RecyclerView. Each row shows a title resolved through marketing
 * materials, with the plan handle as fallback, and the plan's distance budget per month and per
 * year in km or miles. Tapping a row's select button reports that row's current adapter position
 * to the listener given to the constructor.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.types.drivingPlans.DrivingPlan;

import java.util.List;
import java.util.Locale;

public class SelectDrivingPlanAdapter extends RecyclerView.Adapter<SelectDrivingPlanAdapter.DrivingPlanViewHolder> {

    private List<DrivingPlan> mPlans;
    private LayoutInflater mInflater;
    private SelectDrivingPlanAdapter.OnDrivingPlanSelectedListener mListener;
    /**
     * Static, so it is shared by every adapter instance; each constructor call sets the units that
     * all instances use when binding.
     */
    private static boolean isMilesPrefered;
    private MarketingMaterialsManager mMarketing;

    public interface OnDrivingPlanSelectedListener {
        public void onDrivingPlanSelected(int position);
    }

    public SelectDrivingPlanAdapter(Context context, MarketingMaterialsManager marketing, List<DrivingPlan> drivingPlans, SelectDrivingPlanAdapter.OnDrivingPlanSelectedListener listener, boolean isMiles) {
        this.mPlans = drivingPlans;
        this.mInflater = LayoutInflater.from(context);
        this.mListener = listener;
        SelectDrivingPlanAdapter.isMilesPrefered = isMiles;
        this.mMarketing = marketing;
    }

    @Override
    public SelectDrivingPlanAdapter.DrivingPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_driving_plan, parent, false);
        return new SelectDrivingPlanAdapter.DrivingPlanViewHolder(view);
    }

    /**
     * Returns the list held by the adapter, the same reference that was passed to the constructor.
     */
    public List<DrivingPlan> getDrivinglans() {
        return mPlans;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectDrivingPlanAdapter.DrivingPlanViewHolder holder, int position) {
        // The click listener is set on every bind because holders are recycled across positions.
        holder.setSelectButtonClickListener(mListener);

        holder.bind(mPlans.get(position));
    }

    @Override
    public int getItemCount() {
        return mPlans.size();
    }


    public class DrivingPlanViewHolder extends RecyclerView.ViewHolder {

        private TextView mPlanTitle, mMilesYear, mMilesMonth, mDescription, mValueYear, mPlanFetures;
        private Button mButtonSelect;

        public DrivingPlanViewHolder(View itemView) {
            super(itemView);

            mPlanTitle = itemView.findViewById(R.id.plan_title);
            mMilesMonth = itemView.findViewById(R.id.miles_month);
            mMilesYear = itemView.findViewById(R.id.miles_year);
            mDescription = itemView.findViewById(R.id.description);
            mButtonSelect = itemView.findViewById(R.id.button_select);
            mValueYear = itemView.findViewById(R.id.value_year);
            mPlanFetures = itemView.findViewById(R.id.plan_features);
        }

        /**
         * Converts the km budget to miles when miles are preferred, and derives the yearly figure
         * as twelve times the monthly one, rounding each separately; for example 1000 km gives
         * 621.371 mi, shown as 621 per month and 7456 per year.
         */
        public void bind(DrivingPlan drivingPlan) {
            float miles = drivingPlan.distance_budget_km;
            String milesName = itemView.getContext().getString(R.string.km);
            if (isMilesPrefered) {
                milesName = itemView.getContext().getString(R.string.miles);
                miles = (miles * 0.621371F);
            }

            mMilesMonth.setTypeface(null, Typeface.BOLD);
            mPlanTitle.setTypeface(null, Typeface.BOLD);
            mPlanFetures.setTypeface(null, Typeface.BOLD);

            mPlanTitle.setText(drivingPlan.handle);
            // The month and year resource strings take the unit name as their format argument.
            mMilesMonth.setText(Math.round(miles) + " " + String.format(Locale.getDefault(), itemView.getContext().getString(R.string.month), milesName));
            mValueYear.setText(String.format(Locale.getDefault(), itemView.getContext().getString(R.string.year), milesName));
            mMilesYear.setText(String.valueOf(Math.round(miles * 12)));

            mPlanTitle.setText(getPlanTitle(drivingPlan));
        }

        /**
         * Uses the marketing text for the plan handle when one exists and is non-empty, otherwise
         * the handle itself.
         */
        private String getPlanTitle(DrivingPlan drivingPlan) {
            MarketingMaterial material = mMarketing.resolve(drivingPlan.handle);
            return material != null && !TextUtils.isEmpty(material.getText()) ? material.getText() : drivingPlan.handle;
        }

        static void onSelectButtonClicked(DrivingPlanViewHolder holder, OnDrivingPlanSelectedListener listener, View v) {
            holder.handleSelectButtonClick(listener, v);
        }

        /**
         * Reads the position at click time rather than bind time, so it follows moves;
         * RecyclerView returns NO_POSITION while the holder has no position, for example during
         * removal.
         */
        private void handleSelectButtonClick(OnDrivingPlanSelectedListener listener, View v) {
            listener.onDrivingPlanSelected(getAdapterPosition());
        }

        public void setSelectButtonClickListener(OnDrivingPlanSelectedListener listener) {
            mButtonSelect.setOnClickListener(v -> handleSelectButtonClick(listener, v));
        }

    }
}
