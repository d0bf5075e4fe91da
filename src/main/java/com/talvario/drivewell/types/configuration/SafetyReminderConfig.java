/*
 * Carries safety reminder settings: an on/off flag, a minimum day gap between reminders, and a
 * local time window held as strings. Each field is boxed so that an absent value stays null and
 * can be filled from defaults. It does not extend ConfigurableContainer.
 */
package com.talvario.drivewell.types.configuration;

import com.google.gson.annotations.SerializedName;

public class SafetyReminderConfig {

    @SerializedName("enabled")
    public Boolean enabled;

    @SerializedName("min_days_for_next_reminder")
    public Integer minDaysForNextReminder;

    @SerializedName("window_start_time_local")
    public String windowStartTimeLocal;

    @SerializedName("window_end_time_local")
    public String windowEndTimeLocal;

    public SafetyReminderConfig(Boolean enabled, Integer minDaysForNextReminder, String windowStartTimeLocal, String windowEndTimeLocal) {
        this.enabled = enabled;
        this.minDaysForNextReminder = minDaysForNextReminder;
        this.windowStartTimeLocal = windowStartTimeLocal;
        this.windowEndTimeLocal = windowEndTimeLocal;
    }

    /**
     * Fills only the fields that are still null, copying them from the given defaults, which must
     * be non-null. Example: if enabled is true, minDaysForNextReminder is null and the default has
     * 7, the result keeps true and takes 7.
     */
    public void setDefaultsForMissingConfigs(SafetyReminderConfig defaultSafetyReminderConfig) {
        if (enabled==null) {
            enabled = defaultSafetyReminderConfig.enabled;
        }
        if (minDaysForNextReminder == null) {
            minDaysForNextReminder = defaultSafetyReminderConfig.minDaysForNextReminder;
        }
        if (windowStartTimeLocal == null) {
            windowStartTimeLocal = defaultSafetyReminderConfig.windowStartTimeLocal;
        }
        if (windowEndTimeLocal == null) {
            windowEndTimeLocal = defaultSafetyReminderConfig.windowEndTimeLocal;
        }
    }
}
