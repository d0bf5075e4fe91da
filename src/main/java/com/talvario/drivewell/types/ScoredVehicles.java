/*
 * Wraps a list of ScoredVehicle objects and implements SerializableToJSON the same way:
 * precomputed Types for the wrapper itself and for a ResultSegment page of wrappers, with
 * toJSONString serializing through the shared Gson instance.
 */
package com.talvario.drivewell.types;

import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ScoredVehicles implements SerializableToJSON {
    public ArrayList<ScoredVehicle> vehicles;

    public static Type SERIALIZABLE_TYPE = new TypeToken<ScoredVehicles>(){}.getType();;
    public static Type RESULTSEGMENT_TYPE = new TypeToken<ResultSegment<ScoredVehicles>>(){}.getType();;

    @Override
    public Type getSerializableType() { return SERIALIZABLE_TYPE; }

    @Override
    public Type getResultSegmentType() { return RESULTSEGMENT_TYPE; }

    @Override
    public String toJSONString() { return GsonHelper.getGson().toJson(this); }
}
