package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.util.GsonHelper;

import java.util.TimeZone;

/**
 * One trip of the trip list with its scores, as the server processed it. It travels between
 * screens as a parcel holding its JSON.
 */
public class ProcessedTripSummary implements Parcelable {
    public String driveId;
    public DateTimePosition start;
    public DateTimePosition end;
    public TimeZone tz;
    public TripState tripState;
    public boolean tagOnly;
    public String tagMacAddress;
    public float score = -1f;
    public float passengerScore = -1f;
    public float starRating;
    public float passengerStarRating;
    public float starRatingAccel;
    public float starRatingBrake;
    public float starRatingTurn;
    public float starRatingSpeeding;
    public float starRatingPhoneMotion;
    public float starRatingNight;
    public float starRatingRoads;
    public float starRatingSmoothness;
    public float distanceMapmatchedKm;
    public DriveStartStopMethod stopReason;
    public UserTransportationMode classificationLabel;
    public UserTransportationMode userTransportationMode;

    public ProcessedTripSummary() {
    }

    /** Milliseconds from start to end, or null while either is unknown. */
    public Long getDurationMillis() {
        if (start == null || end == null || start.ts == null || end.ts == null) {
            return null;
        }
        return end.ts.getTime() - start.ts.getTime();
    }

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonHelper.getGson().toJson(this, ProcessedTripSummary.class));
    }

    public static final Creator<ProcessedTripSummary> CREATOR = new Creator<ProcessedTripSummary>() {
        @Override
        public ProcessedTripSummary createFromParcel(Parcel in) {
            return GsonHelper.getGson().fromJson(in.readString(), ProcessedTripSummary.class);
        }

        @Override
        public ProcessedTripSummary[] newArray(int size) {
            return new ProcessedTripSummary[size];
        }
    };
}
