/*
 * Holds a user's scoring data as read from JSON: trip and event figures, an overall score, and a
 * set of premium-score fields. Fields without @SerializedName are mapped by their own names.
 */
package com.talvario.drivewell.managers.models;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserScore {
    public int trips;

    public double accel;
    public double brake;
    public double turn;
    public double km;
    public double distraction;
    public double speeding;
    public String date;

    public double score;
    @SerializedName("registration_date")
    public String regDate;

    @SerializedName("user_id")
    public long shortUserId;
    @SerializedName("premium_score")
    public long premiumScore;
    @SerializedName("premium_score_discount")
    public double premScoreDiscount;
    @SerializedName("premium_score_distance_km")
    public double premScoreDistanceKm;
    @SerializedName("premium_score_end_date")
    public String premScoreEndDate;
    @SerializedName("premium_score_start_date")
    public String premScoreStartDate;
    @SerializedName("premium_score_jurisdiction")
    public String premScoreJurisdiction;
    @SerializedName("premium_score_trips")
    public int premScoreTrips;
    @SerializedName("premium_score_eligibility")
    public List<String> premScoreEligibility;
    @SerializedName("premium_score_model_version")
    public String premScoreModelVersion;
    @SerializedName("premium_score_model_name")
    public String premScoreModelName;
    @SerializedName("premium_score_lambda")
    public double premScoreLambda;

    public int getRoundedDiscount() {
        // Turns the fraction into a whole percentage. For example, 0.125 gives 12.5, which
        // Math.round makes 13 before the cast to int.
        return (int) Math.round(premScoreDiscount * 100);
    }

    @SuppressLint("DefaultLocale")
    @Override public String toString() {
        return String.format("{shortUserId='%d', premiumScore='%d', premScoreDiscount='%.1f', distance='%f', trips='%d'}",
                shortUserId,premiumScore,premScoreDiscount,km,trips);
    }
}
