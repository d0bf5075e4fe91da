/*
 * Collects every condition that currently keeps drive recording from running. It checks
 * authentication first, then the profile's trial and start dates, the server and user switches in
 * the configuration, and device state: airplane mode, background restriction, standby, battery and
 * Bluetooth. Only the authentication check stops early, so several reasons can come back together.
 */
package com.talvario.sdk;

import android.content.Context;
import android.provider.Settings;

import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.TagUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Why the recording service does not record now.
 */
public final class ServiceUtils {
    private ServiceUtils() {
    }

    /**
     * The reasons, most important first; empty when recording may run. The trial or policy dates
     * and the server's and user's switches are checked with the profile the SDK keeps.
     */
    public static List<NonStartReasons> getNonStartReasons(Context context) {
        List<NonStartReasons> reasons = new ArrayList<>();
        // Sdk.core() and the profile are read only after this passes, so an uninitialized or
        // signed-out SDK yields NOAUTH alone.
        if (!Sdk.isInitialized() || !UserManager.get(context).isAuthenticated()) {
            reasons.add(NonStartReasons.NOAUTH);
            return reasons;
        }
        SdkComponentImpl sdk = Sdk.core();
        // Zero days left already counts as expired: 0 <= 0 adds the reason.
        if (sdk.getProfileManager().getDaysRemainingInTrial() <= 0) {
            reasons.add(NonStartReasons.USER_AFTER_EXPIRED_DATE);
        }
        if (!sdk.getProfileManager().isAfterStartRecordingDate()) {
            reasons.add(NonStartReasons.USER_BEFORE_START_RECORDING_DATE);
        }
        Configuration config = sdk.getConfiguration();
        if (!config.isDriveDetectionAllowedByServer()) {
            reasons.add(NonStartReasons.REMOTE_DRIVE_DETECTOR_DISABLED);
        }
        if (!config.isDriveDetectionAllowedByClient()) {
            reasons.add(NonStartReasons.USER_DRIVE_DETECTION_DISABLED);
        }
        // A missing setting reads as 0, meaning airplane mode is off.
        if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            reasons.add(NonStartReasons.AIRPLANE_MODE);
        }
        if (BatteryOptimizationUtils.isBackgroundRestricted(context)) {
            reasons.add(NonStartReasons.BACKGROUND_RESTRICTED);
        }
        if (ServiceManager.isInStandby(context)) {
            reasons.add(NonStartReasons.STANDBY_ENABLED);
        }
        if (!BatteryMonitor.get(context).isBatteryOkToRecordDrive()) {
            reasons.add(NonStartReasons.LOW_BATTERY);
        }
        DriveDetectorType detector = config.getActiveDriveDetector();
        // Only the two tag-based detectors need Bluetooth; with any other detector, BT_DISABLED
        // never appears.
        if ((detector == DriveDetectorType.TAG || detector == DriveDetectorType.EXTERNAL_WITH_TAG) && !TagUtils.isBtEnabled(context)) {
            reasons.add(NonStartReasons.BT_DISABLED);
        }
        return reasons;
    }
}
