/*
 * Holds reward program settings: score-threshold reward levels, units, program start and end
 * strings, the reward interval, a minimum distance and allowed amounts. setDefaults fills each
 * still-null field from another RewardSettings and keeps values already set. RewardLevels pairs a
 * score threshold with the reward amount granted at it.
 */
package com.talvario.drivewell.types;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardSettings {

    @SerializedName ("reward_levels")
    public List<RewardLevels> rewardLevels;

    @SerializedName ("reward_units")
    public String rewardUnits;

    @SerializedName ( "program_start_date_time")
    public String programStartDateTime;

    @SerializedName ( "program_end_date_time")
    public String programEndDateTime;

    /**
     * Nullable so setDefaults can tell an unset interval from zero.
     */
    @SerializedName ( "reward_interval_days")
    public Integer rewardIntervalDays;

    @SerializedName ( "minimum_distance_km")
    public Integer minimumDistanceKM;

    @SerializedName ( "allowed_reward_amounts")
    public String[] allowedRewardAmounts;

    /**
     * The two int parameters are boxed, so instances built here always have a non-null interval
     * and distance; only instances created some other way can leave them null for setDefaults to
     * fill.
     */
    public RewardSettings(List<RewardLevels> rewardLevels, String rewardUnits, String programStartDateTime,
                          String programEndDateTime, int rewardIntervalDays, int minimumDistanceKM, String[] allowedRewardAmounts) {
        this.rewardLevels = rewardLevels;
        this.rewardUnits = rewardUnits;
        this.programStartDateTime = programStartDateTime;
        this.programEndDateTime = programEndDateTime;
        this.rewardIntervalDays = rewardIntervalDays;
        this.minimumDistanceKM = minimumDistanceKM;
        this.allowedRewardAmounts = allowedRewardAmounts;

    }

    /**
     * rewardSettings must be non-null if any field is null; lists and arrays are taken by
     * reference, not copied.
     */
    public void setDefaults(RewardSettings rewardSettings) {

        if (rewardLevels == null) {
            rewardLevels = rewardSettings.rewardLevels;
        }

        if (rewardUnits == null) {
            rewardUnits = rewardSettings.rewardUnits;
        }

        if (programStartDateTime == null) {
            programStartDateTime = rewardSettings.programStartDateTime;
        }

        if (programEndDateTime == null) {
            programEndDateTime = rewardSettings.programEndDateTime;
        }

        if (rewardIntervalDays == null) {
            rewardIntervalDays = rewardSettings.rewardIntervalDays;
        }

        if (minimumDistanceKM == null) {
            minimumDistanceKM = rewardSettings.minimumDistanceKM;
        }

        if (allowedRewardAmounts == null) {
            allowedRewardAmounts = rewardSettings.allowedRewardAmounts;
        }
    }

    @Override
    public String toString() {
        // Lists every field except allowedRewardAmounts; rewardLevels prints through
        // RewardLevels.toString.
        return "RewardSettings{" +
                "rewardLevels=" + rewardLevels +
                ", rewardUnits='" + rewardUnits + '\'' +
                ", programStartDateTime=" + programStartDateTime +
                ", programEndDateTime=" + programEndDateTime +
                ", rewardIntervalDays=" + rewardIntervalDays +
                ", minimumDistanceKM=" + minimumDistanceKM +
                '}';
    }

    /**
     * Both values are final and fixed at construction. Example: a level of 80.0 with amount 5.0
     * prints RewardLevels{scoreThreshold=80.0, rewardAmount=5.0}.
     */
    public static class RewardLevels {
        @SerializedName ("score_threshold")
        public final float scoreThreshold;

        @SerializedName ("reward_amount")
        public final float rewardAmount;

        public RewardLevels(float scoreThreshold, float rewardAmount) {
            this.scoreThreshold = scoreThreshold;
            this.rewardAmount = rewardAmount;
        }

        @Override
        public String toString() {
            return "RewardLevels{" +
                    "scoreThreshold=" + scoreThreshold +
                    ", rewardAmount=" + rewardAmount +
                    '}';
        }
    }

}
