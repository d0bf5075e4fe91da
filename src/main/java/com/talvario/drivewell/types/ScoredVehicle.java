/*
 * Holds one vehicle's score, distance, trip count and identifiers, with field names in snake case
 * so they match their JSON keys without annotations. The static Type constants are built once and
 * give Gson the concrete types for a single vehicle and for a ResultSegment page of vehicles.
 */
package com.talvario.drivewell.types;

import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;

public class ScoredVehicle implements SerializableToJSON {
    public Float score;
    public Float distance;
    public Date score_date;
    public String vehicle_id;
    public Integer short_vehicle_id;
    public Integer trips;

    public static Type SERIALIZABLE_TYPE = new TypeToken<ScoredVehicle>(){}.getType();
    public static Type RESULTSEGMENT_TYPE = new TypeToken<ResultSegment<ScoredVehicle>>(){}.getType();

   @Override
   public Type getSerializableType() {
       return SERIALIZABLE_TYPE;
   }

   @Override
   public Type getResultSegmentType() {
       return RESULTSEGMENT_TYPE;
   }

   @Override
   public String toJSONString() { return GsonHelper.getGson().toJson(this); }
}
