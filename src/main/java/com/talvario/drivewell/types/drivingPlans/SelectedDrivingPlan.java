/*
 * Pairs a driving plan id with a start date string. The fields are package-private and set only
 * through the constructor, and Gson serializes the pair through SerializableToJSON.
 */
package com.talvario.drivewell.types.drivingPlans;

import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SelectedDrivingPlan implements SerializableToJSON {

    Integer driving_plan;
    String start_date;
    public static Type SERIALIZABLE_TYPE = new TypeToken<SelectedDrivingPlan>(){}.getType();
    public static Type RESULTSEGMENT_TYPE = new TypeToken<ResultSegment<SelectedDrivingPlan>>(){}.getType();

    /**
     * The int argument is autoboxed into the Integer field, so driving_plan is never null for
     * objects built here.
     */
    public SelectedDrivingPlan(int drivingPlan, String newStartDate) {
        this.driving_plan = drivingPlan;
        this.start_date = newStartDate;
    }

    @Override
    public Type getSerializableType() { return SERIALIZABLE_TYPE; }
    @Override
    public Type getResultSegmentType() {
        return RESULTSEGMENT_TYPE;
    }
    @Override
    public String toJSONString() {
        // Serializes with the runtime class rather than SERIALIZABLE_TYPE; the two are the same
        // unless the class is subclassed.
        return GsonHelper.getGson().toJson(this,this.getClass());
    }
}
