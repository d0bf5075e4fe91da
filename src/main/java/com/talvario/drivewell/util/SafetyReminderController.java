package com.talvario.drivewell.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.configuration.SafetyReminderConfig;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalTime;

/**
 * Holds one lazily created instance, made on the first getInstance call.
 */
public class SafetyReminderController {
    private static SafetyReminderController instance;

    public static SafetyReminderController getInstance() {
        if (instance == null) {
            instance = new SafetyReminderController();
        }
        return instance;
    }

    /**
     * Builds the defaults from app resources, then overlays the remote JSON config on them. Empty,
     * unparseable or null JSON falls back to the resource defaults, so the result is never null.
     */
    public SafetyReminderConfig getSafetyReminderConfig(Context context) {
        boolean shouldShowSafetyReminderScreenDefault = context.getResources().getBoolean(R.bool.shouldShowSafetyReminderScreen);
        int safetyReminderScreenDisplayFrequencyDefault = context.getResources().getInteger(R.integer.safetyReminderScreenDisplayFrequency);
        String safetyReminderWindowStartTimeLocal = context.getResources().getString(R.string.safetyReminderWindowStartTimeLocal);
        String safetyReminderWindowEndTimeLocal = context.getResources().getString(R.string.safetyReminderWindowEndTimeLocal);
        SafetyReminderConfig safetyReminderDefaults = new SafetyReminderConfig(shouldShowSafetyReminderScreenDefault, safetyReminderScreenDisplayFrequencyDefault, safetyReminderWindowStartTimeLocal, safetyReminderWindowEndTimeLocal);
        String safetyReminderJsonConfig = ConfigUtils.getConfigValue(context.getString(R.string.mobile_config_safety_reminder), "");
        SafetyReminderConfig safetyReminderConfig = null;
        try {
            safetyReminderConfig = new Gson().fromJson(safetyReminderJsonConfig,
                    new TypeToken<SafetyReminderConfig>() {
                    }.getType());
        } catch (Exception e) {
            CLog.e("Unable to deserialize safety reminder config: %s", safetyReminderJsonConfig, e);
        }
        // Fields absent from the remote JSON are filled from the resource defaults.
        if (safetyReminderConfig != null) safetyReminderConfig.setDefaultsForMissingConfigs(safetyReminderDefaults);
        else safetyReminderConfig = safetyReminderDefaults;
        return safetyReminderConfig;
    }

    public static final String SAFETY_REMINDER_SP_PREFIX = "SAFETY_REMINDER_SHOWN_";

    // Mark safety reminder as shown for current user and date
    public void setSafetyReminderLastShown(DwApp app) {
        DateTime currentDateTime = new DateTime();
        // Stored per user ID as the DateTime ISO string, which shouldShowSafetyReminder parses
        // back with new DateTime(String).
        app.getSharedPreferences().edit().putString(SAFETY_REMINDER_SP_PREFIX + UserManager.get(app).getUserID(), currentDateTime.toString()).apply();
    }

    // Method to determine if we should show the reminder based on the last shown timestamp
    public boolean shouldShowSafetyReminder(DwApp app) {
        SharedPreferences sharedPreferences = app.getSharedPreferences();
        SafetyReminderConfig safetyReminderConfig = getSafetyReminderConfig(app);
        String lastReminderDateTimeString = sharedPreferences.getString(SAFETY_REMINDER_SP_PREFIX + UserManager.get(app).getUserID(), "");
        DateTime currentDateTime = new DateTime();

        // Determine if using frequency-based logic
        boolean usingFrequencyBasedLogic = safetyReminderConfig.enabled && safetyReminderConfig.minDaysForNextReminder > 0;
        // A disabled reminder, or a frequency of zero or less, means the reminder is never shown. It
        // is not "always shown".
        boolean shouldShow = usingFrequencyBasedLogic;

        // If using frequency-based logic and a last reminder date is stored, compare dates
        if (usingFrequencyBasedLogic && !lastReminderDateTimeString.isEmpty()) {
            DateTime lastShownDate = new DateTime(lastReminderDateTimeString);

            // Calculate the number of days between the last shown date and now
            int daysSinceLastShown = Days.daysBetween(
                    lastShownDate.toLocalDate(),
                    currentDateTime.toLocalDate()
            ).getDays();

            // Only show the screen if the configured frequency has been met or exceeded
            shouldShow = daysSinceLastShown >= safetyReminderConfig.minDaysForNextReminder;
        }

        if (shouldShow) {
            // Get the start and end times from the config
            LocalTime startTime = LocalTime.parse(safetyReminderConfig.windowStartTimeLocal);
            LocalTime endTime = LocalTime.parse(safetyReminderConfig.windowEndTimeLocal);

            // Get the current time
            LocalTime currentTime = LocalTime.now(); // ex. 08:30:00

            // Check if the current time is within the allowed window
            shouldShow = currentTime.isAfter(startTime) && currentTime.isBefore(endTime);
        }

        return shouldShow;
    }
}
