/*
 * A Gson-mapped container holding a count and trip metrics grouped into daily, weekly and monthly
 * maps keyed by date. The getters return the maps as they are held, and a map absent from the JSON
 * stays null.
 */
package com.talvario.drivewell.api.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

public class UserTripMetric {

    @SerializedName( "count")
    public int count;

    @SerializedName( "daily")
    private Map<Date, TripMetric> mDailySummaryMap;

    @SerializedName( "weekly")
    private Map<Date, TripMetric> mWeeklySummaryMap;

    @SerializedName( "monthly")
    private Map<Date, TripMetric> mMonthlySummaryMap;

    public Map<Date, TripMetric> getDailySummaryMap(){
        return mDailySummaryMap;
    }

    public Map<Date, TripMetric> getMonthlySummaryMap(){
        return mMonthlySummaryMap;
    }

    public Map<Date, TripMetric> getWeeklySummaryMap(){
        return mWeeklySummaryMap;
    }
}
