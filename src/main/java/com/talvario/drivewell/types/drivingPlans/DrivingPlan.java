/*
 * Describes one driving plan with a handle, id, interval type, distance budget in kilometers and
 * an eligibility flag, all boxed so that missing JSON values stay null. The static type fields
 * give Gson a ready single-object type and a ResultSegment<DrivingPlan> type.
 */
package com.talvario.drivewell.types.drivingPlans;

import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DrivingPlan implements SerializableToJSON {

    public String handle;
    public Integer id;
    public String interval_type;
    public Float distance_budget_km;
    public Boolean eligible;

    public static Type SERIALIZABLE_TYPE = new TypeToken<DrivingPlan>(){}.getType();
    public static Type RESULTSEGMENT_TYPE = new TypeToken<ResultSegment<DrivingPlan>>(){}.getType();

    @Override
    public Type getSerializableType() { return SERIALIZABLE_TYPE; }
    @Override
    public Type getResultSegmentType() {
        return RESULTSEGMENT_TYPE;
    }
    @Override
    public String toJSONString() {
        return GsonHelper.getGson().toJson(this,this.getClass());
    }

}
