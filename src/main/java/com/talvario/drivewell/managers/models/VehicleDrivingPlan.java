/*
 * One vehicle's driving plan for a period as read from JSON: dates as strings, purchased and used
 * distances in kilometers, and trip counts. It reports its Gson types for result segments and
 * serializes itself through GsonHelper. Equality and hashing use only drivingPlanId, and the copy
 * constructor gives a field-by-field duplicate.
 */
package com.talvario.drivewell.managers.models;

import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.util.GsonHelper;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class VehicleDrivingPlan implements SerializableToJSON {
    @SerializedName("id")
    public long drivingPlanId;
    @SerializedName("short_vehicle_id")
    public long shortVehicleId;
    @SerializedName("start_date")
    public String startDate;
    @SerializedName("end_date")
    public String endDate;
    @SerializedName("created_date")
    public String createdDate;
    @SerializedName("last_modified_date")
    public String lastModifiedDate;

    @SerializedName("distance_km_used_period")
    private double distanceUsedPeriodKm;
    /**
     * A boxed Double, so a missing credit period stays null rather than 0, and isCreditPeriodNull
     * can tell the two apart.
     */
    @SerializedName("credit_period")
    public Double creditPeriod;
    @SerializedName("final_flag")
    public boolean finalFlag;
    @SerializedName("mileage_expiration_date")
    public String mileageExpirationDate;
    @SerializedName("distance_km_purchased")
    public double distanceKmPurchased;
    @SerializedName("distance_km_last_purchased")
    public double distanceKmLastPurchased;
    @SerializedName("distance_km_used")
    double distanceKmUsed;
    @SerializedName("distance_km_used_youth")
    public double distanceKmUsedYouth;
    @SerializedName("trip_count_youth_period")
    public double tripCountYouthPeriod;
    @SerializedName("trip_count_total_period")
    public double tripCountTotalPeriod;
    @SerializedName("_links")
    public Link links;

    public String getCreatedDate(){
        return createdDate;
    }

    public int getCreditPeriod() {
        // Null gives 0; otherwise intValue drops the fraction toward zero, so 2.9 gives 2 and -1.5
        // gives -1.
        return creditPeriod == null? 0 : creditPeriod.intValue();
    }

    public double getDistanceDriven(boolean isMiles){
        // Reads distanceUsedPeriodKm in both branches; miles come from converting that kilometer
        // value with Utils.getAsMiles.
        if (isMiles)
            return Utils.getAsMiles(this.distanceUsedPeriodKm);
        else
            return distanceUsedPeriodKm;
    }

    public long getDrivingPlanId() {
        return drivingPlanId;
    }

    public String getEndDate(){
        return endDate;
    }

    public String getLastModifiedDate(){
        return lastModifiedDate;
    }

    @Override
    public Type getResultSegmentType() {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson gets
        // ResultSegment<VehicleDrivingPlan> rather than a raw ResultSegment.
        return new TypeToken<ResultSegment<VehicleDrivingPlan>>() {
        }.getType();
    }

    @Override
    public Type getSerializableType() {
        return VehicleDrivingPlan.class;
    }

    @Override
    public String toJSONString() {
        return GsonHelper.getGson().toJson(this);
    }

    public long getShortVehicleId(){
        return shortVehicleId;
    }

    public String getStartDate(){
        return startDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof VehicleDrivingPlan)){
            return false;
        }
        // Compares only the plan id, so two snapshots of one plan with different distances compare
        // equal.
        return this.drivingPlanId == ((VehicleDrivingPlan) obj).drivingPlanId;
    }

    public boolean isCreditPeriodNull(){
        return creditPeriod == null;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same id.
        return Long.hashCode(this.drivingPlanId);
    }

    public static class Link {
        @SerializedName("detail")
        String linkDetails;

        /**
         * Gson can still create a Link through reflection, but other classes cannot.
         */
        private Link() {
        }
    }

    @Override
    public String toString() {
        return "DrivingPlanId: "+drivingPlanId + " startDate: "+startDate + " endDate: "+endDate + " distanceUsed: "+distanceUsedPeriodKm +
                " youthTripsCount: "+tripCountYouthPeriod + " tripCountTotalPeriod: "+tripCountTotalPeriod + " distanceYouthKmUsed: "+distanceKmUsedYouth;
    }

    /**
     * Declared explicitly because the copy constructor would otherwise remove the implicit
     * no-argument constructor that Gson and other callers use.
     */
    public VehicleDrivingPlan(){
    }

    public VehicleDrivingPlan(VehicleDrivingPlan plan){
        this.drivingPlanId = plan.drivingPlanId;
        this.shortVehicleId = plan.shortVehicleId;
        this.startDate = plan.startDate;
        this.endDate = plan.endDate;
        this.createdDate = plan.createdDate;
        this.lastModifiedDate = plan.lastModifiedDate;
        this.distanceUsedPeriodKm = plan.distanceUsedPeriodKm;
        this.creditPeriod = plan.creditPeriod;
        this.finalFlag = plan.finalFlag;
        this.mileageExpirationDate = plan.mileageExpirationDate;
        this.distanceKmPurchased = plan.distanceKmPurchased;
        this.distanceKmLastPurchased = plan.distanceKmLastPurchased;
        this.distanceKmUsed = plan.distanceKmUsed;
        this.distanceKmUsedYouth = plan.distanceKmUsedYouth;
        this.tripCountYouthPeriod = plan.tripCountYouthPeriod;
        this.tripCountTotalPeriod = plan.tripCountTotalPeriod;
        // The Link object is shared rather than copied; every other field is a primitive, a boxed
        // Double or a String.
        this.links = plan.links;
    }
}
