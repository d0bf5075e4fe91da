/*
 * Gson-mapped settings for the first-drive reward dialog: the JSON fields action and
 * retry_expiration fill dialogAction and retryExpirationMinutes, and the constants name action
 * values.
 */
package com.talvario.drivewell.app.configuration;

import com.google.gson.annotations.SerializedName;

public class FirstDriveRewardConfig {
    public static final String DISMISS = "dismiss";
    public static final String SHOW_REWARDS = "rewards";
    public static final String SHOW_TRIP = "trip";
    @SerializedName("action")
    public String dialogAction;
    @SerializedName("retry_expiration")
    public int retryExpirationMinutes;
}
