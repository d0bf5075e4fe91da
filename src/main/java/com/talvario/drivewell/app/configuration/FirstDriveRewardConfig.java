package com.talvario.drivewell.app.configuration;

import g7.b_2;

/**
 * dialogAction is compared against DISMISS, SHOW_REWARDS or SHOW_TRIP.
 */
public class FirstDriveRewardConfig {
    public static final String DISMISS = "dismiss";
    public static final String SHOW_REWARDS = "rewards";
    public static final String SHOW_TRIP = "trip";
    @b_2("action")
    public String dialogAction;
    @b_2("retry_expiration")
    public int retryExpirationMinutes;
}
