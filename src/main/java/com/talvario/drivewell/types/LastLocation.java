/*
 * Holds a user id, timestamps and numeric fields as boxed types, so JSON keys that are absent stay
 * null. Serializes itself through the Gson instance from GsonHelper, with only userId and
 * lastUpdateTs mapped to renamed keys.
 */
package com.talvario.drivewell.types;

import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class LastLocation implements SerializableToJSON {
	@SerializedName("user_id")
	public Integer userId;
	@SerializedName("last_update_ts")
	public String lastUpdateTs;
	public String ts;
	public Float lat;
	public Float lon;
	public Float alt;
	public Float acc;
	public Float b;
	public Float sp;

	@Override
	public String toJSONString() {
		return GsonHelper.getGson().toJson(this, getSerializableType());
	}

	@Override
	public Type getSerializableType() {
		return LastLocation.class;
	}

	/**
	 * The anonymous TypeToken subclass keeps the generic argument, so Gson can handle
	 * ResultSegment<LastLocation> despite type erasure.
	 */
	@Override
	public Type getResultSegmentType() {
		return new TypeToken<ResultSegment<LastLocation>>() {
		}.getType();
	}
}
