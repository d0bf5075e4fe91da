/*
 * Holds a user's distance driven in kilometers over a start-to-end date span, with Gson type
 * tokens for single-object and ResultSegment use. user_id and id are package-private, so code
 * outside this package cannot read them directly.
 */
package com.talvario.drivewell.types.drivingPlans;

import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;

public class UserDrivingStats implements SerializableToJSON{
    public Float distance_km;
    Integer user_id;
    public Date end_date;
    public Date start_date;
    Integer id;

    public static Type SERIALIZABLE_TYPE = new TypeToken<UserDrivingStats>(){}.getType();
    public static Type RESULTSEGMENT_TYPE = new TypeToken<ResultSegment<UserDrivingStats>>(){}.getType();

    @Override
    public Type getSerializableType() {
        return SERIALIZABLE_TYPE;
    }

    @Override
    public Type getResultSegmentType() {
        return RESULTSEGMENT_TYPE;
    }

    @Override
    public String toJSONString() {
        return GsonHelper.getGson().toJson(this,this.getClass());
    }
}
