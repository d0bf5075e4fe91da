/*
 * Maps one processed trip from the server's JSON through Gson field names. It passes between
 * components as a parcel holding that same JSON, so parceling and server parsing share one
 * mapping. Identity rests on driveId alone.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talvario.sdk.util.GsonHelper;


/**
 * One trip of the trip list with its scores, as the server processed it (the JSON of
 * /api/v1/drives/{id}/). It travels between screens as a parcel holding its JSON.
 */
public class ProcessedTripSummary extends TripSummary implements Parcelable {
    @SerializedName("id")
    public String driveId;
    @SerializedName("trip_state")
    public TripState tripState;
    @SerializedName("tag_only")
    public boolean tagOnly;
    @SerializedName("tag_mac_address")
    public String tagMacAddress;
    /**
     * The no-argument constructor runs field initializers, so -1 remains when the JSON omits the
     * score.
     */
    public float score = -1f;
    @SerializedName("passenger_score")
    public float passengerScore = -1f;
    @SerializedName("star_rating")
    public float starRating;
    @SerializedName("passenger_star_rating")
    public float passengerStarRating;
    @SerializedName("star_rating_accel")
    public float starRatingAccel;
    @SerializedName("star_rating_brake")
    public float starRatingBrake;
    @SerializedName("star_rating_turn")
    public float starRatingTurn;
    @SerializedName("star_rating_speeding")
    public float starRatingSpeeding;
    @SerializedName("star_rating_phone_motion")
    public float starRatingPhoneMotion;
    @SerializedName("star_rating_night")
    public float starRatingNight;
    @SerializedName("star_rating_roads")
    public float starRatingRoads;
    @SerializedName("star_rating_smoothness")
    public float starRatingSmoothness;
    @SerializedName("distance_mapmatched_km")
    public float distanceMapmatchedKm;
    @SerializedName("stop_reason")
    public DriveStartStopMethod stopReason;
    @SerializedName("classification_label")
    public UserTransportationMode classificationLabel;
    @SerializedName("transportation_mode")
    public UserTransportationMode userTransportationMode;
    @SerializedName("vehicle_id")
    public String vehicleId;
    /** The vehicle of the trip, from the user's vehicles. */
    public transient Vehicle vehicle;
    /** Whole days from the trip's end to now. */
    public transient int daysAgo;

    public ProcessedTripSummary() {
    }

    /** Milliseconds from start to end, or null while either is unknown. */
    public Long getDurationMillis() {
        // Both ends and their timestamps must be present; a trip missing any of them yields null,
        // not 0.
        if (start == null || end == null || start.ts == null || end.ts == null) {
            return null;
        }
        // For example, a start at 10:00:00 and an end at 10:25:00 give 1,500,000 ms.
        return end.ts.getTime() - start.ts.getTime();
    }

    /**
     * Equality uses driveId alone, so two copies of one trip are equal even when their scores or
     * states differ. Two summaries without an id also count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProcessedTripSummary)) return false;
        ProcessedTripSummary that = (ProcessedTripSummary) o;
        return driveId != null ? driveId.equals(that.driveId) : that.driveId == null;
    }

    @Override
    public int hashCode() {
        return driveId != null ? driveId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ProcessedTripSummary{driveId=" + driveId + ", tripState=" + tripState + ", start=" + start + ", end=" + end + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the whole object as one JSON string through the shared Gson. Under Gson's default
     * exclusions, the transient vehicle and daysAgo are not written and come back as null and 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonHelper.getGson().toJson(this, ProcessedTripSummary.class));
    }

    public static final Creator<ProcessedTripSummary> CREATOR = new Creator<ProcessedTripSummary>() {
        @Override
        public ProcessedTripSummary createFromParcel(Parcel in) {
            // Reads back the single string that writeToParcel wrote; any extra write there needs a
            // matching read here.
            return GsonHelper.getGson().fromJson(in.readString(), ProcessedTripSummary.class);
        }

        @Override
        public ProcessedTripSummary[] newArray(int size) {
            return new ProcessedTripSummary[size];
        }
    };
}
