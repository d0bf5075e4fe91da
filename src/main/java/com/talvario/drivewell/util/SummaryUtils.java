/*
 * Turns TripMetric aggregates into numbers, strings and labels for summary cards, choosing by
 * MetricType in each method. getMetricValue and getMetricValueChange pull raw numbers or
 * day-to-day differences from a TripMetric. formatMetricValue and getMetricDurationValue render
 * those numbers, and the label and sub-header methods pick localized resource strings. Every
 * distance branch consults isMilesPreferred, which rereads a shared preference on each call, so
 * units can change between calls. Duration metrics arrive as seconds and are shown through
 * getFormattedTime as hours and minutes.
 */
package com.talvario.drivewell.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.pojo.TripMetric;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.managers.MetricType;
import com.talvario.sdk.CLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SummaryUtils {
    /**
     * Used only as the log tag in isMilesPreferred.
     */
    private static final String TAG = "SummaryUtils";

    /**
     * Keeps only the types whose isEventCountMetric is true, in input order and with any
     * duplicates. An empty or all-duration list gives a configuration with an empty list. The
     * result is what getMetricValue passes to TripMetric.getTotalEventsCount for EVENTS.
     */
    public static EventConfiguration createEventConfiguration(List<MetricType> configuredMetrics) {
        ArrayList<MetricType> selectedEventMetrics = new ArrayList<>();
        for (MetricType metricType : configuredMetrics) {
            if (metricType.isEventCountMetric())
                selectedEventMetrics.add(metricType);
        }
        return new EventConfiguration(selectedEventMetrics);
    }

    /**
     * Any type without a case here returns "0". The resource format strings are applied with
     * String.format and no explicit locale, so the device default locale governs number rendering.
     */
    public static String formatMetricValue(Context context, MetricType metricType, double val, boolean isSummary) {
        String metricStr = "0";
        switch (metricType) {
            case BRAKE_ACCELERATION:
            case BRAKING:
            case CORNERING:
            case ACCELERATION:
            case SPEEDING:
            case PHONE_DISTRACTION:
            case PHONE_TAPPING:
            case PHONE_TAPPING_SCREEN_ON:
            case ALL_CALL:
            case HAND_HELD_CALL:
            case HANDS_FREE_CALL:
            case CONSOLIDATED_DISTRACTION:
            case DRIVE_TIME:
            case IDLE_TIME:
            case NIGHT_DRIVING:
                // The int cast truncates toward zero instead of rounding, so 3.99 becomes "3" and
                // 0.7 becomes "0".
                metricStr = String.valueOf((int)val);
                break;
            case DISTANCE_DRIVEN:
                // Summary cards show whole distance units, so 12.7 is cast to 12 and formatted
                // with the int format. Other views keep the fraction by passing a float to the
                // float format resource.
                if (isSummary)
                    metricStr = String.format(context.getString(R.string.daily_summary_card_int_format), (int) val);
                else
                    metricStr = String.format(context.getString(R.string.daily_summary_card_float_format), (float) val);
                break;
            case DRIVES:
            case EVENTS:
                metricStr = String.format(context.getString(R.string.daily_summary_card_int_format), (int) val);
                break;
            case SPEEDING_DURATION:
            case PHONE_MOTION_DURATION:
            case PHONE_TAPPING_SCREEN_ON_DURATION:
            case PHONE_TAPPING_DURATION:
            case ALL_CALL_DURATION:
            case HAND_HELD_CALL_DURATION:
            case HANDS_FREE_CALL_DURATION:
            case CONSOLIDATED_DISTRACTION_DURATION:
                // These eight types hold seconds, and they are the same set that
                // isDurationMetricType reports as durations.
                metricStr = getFormattedTime(val);
                break;
        }
        return metricStr;
    }

    /**
     * Divides seconds by 60 and rounds to whole minutes before splitting into hours and minutes.
     * For example, 5430 s is 90.5 min, which Math.round makes 91, giving "1h 31m".
     */
    public static String getFormattedTime(double seconds) {
        double minutes = seconds / 60;

        // Round to whole minutes before splitting so the minute part never shows 60
        long totalMinutes = Math.round(minutes);

        // Integer division and remainder split the rounded total. For example, 125 minutes becomes
        // "2h 5m", and 3599 s rounds to 60 minutes and gives "1h 0m" instead of "0h 60m".
        return String.format(Locale.getDefault(), "%dh %dm", totalMinutes / 60, totalMinutes % 60);
    }

    /**
     * Returns the label set for the customized daily summary. A null context or type, or a type
     * without a case (such as any *_DURATION type), yields the empty string.
     */
    public static String getCustomizedDailyMetricLabel(Context context, MetricType metricType) {
        String label = "";
        if (context == null || metricType == null) return label;
        switch (metricType) {
            case EVENTS:
                label = context.getString(R.string.config_daily_summary_total);
                break;
            case BRAKE_ACCELERATION:
                label = context.getString(R.string.summary_card_weekly_brake_accel_label);
                break;
            case BRAKING:
                label = context.getString(R.string.summary_braking_title);
                break;
            case CORNERING:
                label = context.getString(R.string.summary_cornering_title);
                break;
            case ACCELERATION:
                label = context.getString(R.string.summary_acceleration_title);
                break;
            case SPEEDING:
                label = context.getString(R.string.summary_speeding_title);
                break;
            case PHONE_DISTRACTION:
                label = context.getString(R.string.summary_distraction_title);
                break;
            case PHONE_TAPPING_SCREEN_ON:
                label = context.getString(R.string.summary_card_screen_on_tapping_label);
                break;
            case ALL_CALL:
                label = context.getString(R.string.config_daily_summary_phone_call);
                break;
            case HAND_HELD_CALL:
                label = context.getString(R.string.config_daily_summary_handheld_call);
                break;
            case HANDS_FREE_CALL:
                label = context.getString(R.string.config_daily_summary_handsfree_call);
                break;
            case PHONE_TAPPING:;
                label = context.getString(R.string.config_daily_summary_phone_tapping);
                break;
            case CONSOLIDATED_DISTRACTION:
                label = context.getString(R.string.config_daily_summary_consolidated_distraction);
                break;
            case DRIVE_TIME:
                label = context.getString(R.string.config_daily_summary_driving_time);
                break;
            case DRIVES:
                label = context.getString(R.string.config_daily_summary_drives);
                break;
            case IDLE_TIME:
                label = context.getString(R.string.summary_card_weekly_idle_time_label);
                break;
            case NIGHT_DRIVING:
                label = context.getString(R.string.config_daily_summary_night_time_driving);
                break;
            case DISTANCE_DRIVEN:
                // isMetric holds the result of isMilesPreferred, so true selects the miles string
                // and false selects kilometres. As the last case, this one needs no break.
                boolean isMetric = SummaryUtils.isMilesPreferred();
                label = isMetric ? context.getString(R.string.scoreBreakdownKeyDistanceMiles) : context.getString(R.string.scoreBreakdownKeyDistanceKms);
        }
        return label;
    }

    /**
     * Returns the default daily labels. These differ from getCustomizedDailyMetricLabel for
     * several types, such as EVENTS, ALL_CALL, PHONE_TAPPING, DRIVE_TIME, DRIVES, IDLE_TIME,
     * NIGHT_DRIVING and BRAKE_ACCELERATION. Null arguments or unhandled types give "".
     */
    public static String getDailyMetricLabel(Context context, MetricType metricType) {
        String label = "";
        if (context == null || metricType == null) return label;
        switch (metricType) {
            case EVENTS:
                label = context.getString(R.string.summary_card_events_label);
                break;
            case BRAKE_ACCELERATION:
                label = context.getString(R.string.hard_brake_accel);
                break;
            case BRAKING:
                label = context.getString(R.string.summary_braking_title);
                break;
            case CORNERING:
                label = context.getString(R.string.summary_cornering_title);
                break;
            case ACCELERATION:
                label = context.getString(R.string.summary_acceleration_title);
                break;
            case SPEEDING:
                label = context.getString(R.string.summary_speeding_title);
                break;
            case PHONE_DISTRACTION:
                label = context.getString(R.string.summary_distraction_title);
                break;
            case PHONE_TAPPING_SCREEN_ON:
                label = context.getString(R.string.summary_card_screen_on_tapping_label);
                break;
            case ALL_CALL:
                label = context.getString(R.string.summary_card_calls_label);
                break;
            case HAND_HELD_CALL:
                label = context.getString(R.string.config_daily_summary_handheld_call);
                break;
            case HANDS_FREE_CALL:
                label = context.getString(R.string.config_daily_summary_handsfree_call);
                break;
            case PHONE_TAPPING:
                label = context.getString(R.string.summary_card_tapping_label);
                break;
            case CONSOLIDATED_DISTRACTION:
                label = context.getString(R.string.config_daily_summary_consolidated_distraction);
                break;
            case DRIVE_TIME:
                label = context.getString(R.string.summary_card_duration_label);
                break;
            case DRIVES:
                label = context.getString(R.string.summary_card_trips_label);
                break;
            case IDLE_TIME:
                label = context.getString(R.string.idle_time);
                break;
            case NIGHT_DRIVING:
                label = context.getString(R.string.night_time_driving);
                break;
            case DISTANCE_DRIVEN:
                // As in the customized labels, a true miles preference picks the miles label.
                boolean isMetric = SummaryUtils.isMilesPreferred();
                label = isMetric ? context.getString(R.string.summary_card_distance_label_miles) : context.getString(R.string.summary_card_distance_label_kms);
        }
        return label;
    }

    /**
     * Only seven types get weekly-specific wording, and every other type falls back to
     * getDailyMetricLabel. For example, CORNERING has the same label weekly and daily. The null
     * check comes first, so the fallback never sees null.
     */
    public static String getWeeklyMetricLabel(Context context, MetricType metricType) {
        String label = "";
        if (context == null || metricType == null) return label;
        switch (metricType) {
            case BRAKE_ACCELERATION:
                label = context.getString(R.string.summary_card_weekly_brake_accel_label);
                break;
            case ACCELERATION:
                label = context.getString(R.string.summary_card_weekly_accel_label);
                break;
            case BRAKING:
                label = context.getString(R.string.summary_card_weekly_brake_label);
                break;
            case DRIVE_TIME:
                label = context.getString(R.string.summary_card_weekly_drive_time);
                break;
            case IDLE_TIME:
                label = context.getString(R.string.summary_card_weekly_idle_time_label);
                break;
            case NIGHT_DRIVING:
                label = context.getString(R.string.summary_card_weekly_night_driving_label);
                break;
            case DISTANCE_DRIVEN:
                boolean isMetric = SummaryUtils.isMilesPreferred();
                label = isMetric ? context.getString(R.string.summary_card_weekly_distance_miles_label) : context.getString(R.string.summary_card_weekly_distance_km_label);
                break;
            default:
                // A type that the daily method also does not handle still ends up as "".
                label = SummaryUtils.getDailyMetricLabel(context, metricType);
                break;
        }
        return label;
    }

    /**
     * Every type starts with the events sub-header and only three override it. There is no null
     * guard: switching on a null enum throws NullPointerException, and a null context fails on the
     * first line.
     */
    public static String getMetricSubHeader(Context context, MetricType metricType) {
        String subHeader = context.getString(R.string.metric_sub_header_events);
        switch (metricType) {
            case NIGHT_DRIVING:
                subHeader = context.getString(R.string.metric_sub_header_minutes);
                break;
            case IDLE_TIME:
                subHeader = context.getString(R.string.metric_sub_header_percent);
                break;
            case DISTANCE_DRIVEN:
                boolean isMetric = SummaryUtils.isMilesPreferred();
                // A true miles preference picks the mileage sub-header, otherwise kilometres.
                subHeader = isMetric ? context.getString(R.string.metric_sub_header_mileage) : context.getString(R.string.metric_sub_header_km);
                break;
        }
        return subHeader;
    }

    /**
     * Returns the raw number behind a card. Every case returns 0 when metric is null.
     * eventConfiguration is read only for EVENTS, so callers may pass null for any other type.
     */
    public static double getMetricValue(MetricType metricType, TripMetric metric, EventConfiguration eventConfiguration) {
        switch (metricType) {
            case EVENTS:
                return metric != null ? metric.getTotalEventsCount(eventConfiguration) : 0;
            case BRAKE_ACCELERATION:
                // BRAKE_ACCELERATION has no getter of its own and is the sum computed by
                // totalAccelBrakeEventCount.
                return metric != null ? totalAccelBrakeEventCount(metric) : 0;
            case BRAKING:
                return metric != null ? metric.getBrakeEventsCount() : 0;
            case CORNERING:
                return metric != null ? metric.getTurnEventsCount() : 0;
            case ACCELERATION:
                return metric != null ? metric.getAccelerationEventsCount() : 0;
            case SPEEDING:
                return metric != null ? metric.getSpeedingEventsCount() : 0;
            case PHONE_DISTRACTION:
                return metric != null ? metric.getPhoneMotionEventsCount() : 0;
            case PHONE_TAPPING:
                return metric != null ? metric.getTappingEventsCount() : 0;
            case PHONE_TAPPING_SCREEN_ON:
                return metric != null? metric.getScreenOnTappingEventsCount() : 0;
            case ALL_CALL:
                return metric != null ? metric.getTotalPhoneCallEventsCount() : 0;
            case HAND_HELD_CALL:
                return metric != null ? metric.getHandheldCallEventsCount() : 0;
            case HANDS_FREE_CALL:
                return metric != null ? metric.getHandsFreeCallEventsCount() : 0;
            case CONSOLIDATED_DISTRACTION:
                return metric != null ? metric.getConsolidatedDistractionEventsCount() : 0;
            case DRIVE_TIME:
                return metric != null ? metric.getTotalTimeRoundedMinutes() : 0;
            case IDLE_TIME:
                return metric != null ? metric.getIdleTimeAsRoundedPercent() : 0;
            case NIGHT_DRIVING:
                return metric != null ? metric.getTotalNightDrivingMinutesRounded() : 0;
            case DRIVES:
                return metric != null ? metric.getTotalTripsCount() : 0;
            case DISTANCE_DRIVEN: {
                boolean useMiles = SummaryUtils.isMilesPreferred();
                // The nested conditional groups as metric != null ? (useMiles ? miles : km) : 0.
                // Miles keep one decimal place while kilometres come from the km-rounded getter.
                return metric != null ? useMiles ? metric.getTotalDistanceMilesRoundedToOneDecimal() : metric.getTotalDistanceKmRounded() : 0;
            }
            case SPEEDING_DURATION:
                // The duration cases return seconds, not minutes, and formatMetricValue converts
                // them through getFormattedTime.
                return metric != null ? metric.getTotalSpeedingSeconds() : 0;
            case PHONE_MOTION_DURATION:
                return metric != null ? metric.getTotalPhoneMotionSeconds() : 0;
            case PHONE_TAPPING_SCREEN_ON_DURATION:
                return metric != null? metric.getTotalScreenOnTappingSeconds() : 0;
            case PHONE_TAPPING_DURATION:
                return metric != null ? metric.getTotalTappingSeconds() : 0;
            case ALL_CALL_DURATION:
                return metric != null ? metric.getTotalPhoneCallSeconds() : 0;
            case HAND_HELD_CALL_DURATION:
                return metric != null ? metric.getTotalHandheldCallSeconds() : 0;
            case HANDS_FREE_CALL_DURATION:
                return metric != null ? metric.getTotalHandsFreeCallSeconds() : 0;
            case CONSOLIDATED_DISTRACTION_DURATION:
                return metric != null ? metric.getConsolidatedDistractionSeconds() : 0;
        }
        // Reached for any type without a case above.
        return 0;
    }

    /**
     * Returns thisDay minus otherDayToCompare, so 5 brakes today against 8 gives -3. A null
     * thisDay counts as zero, but otherDayToCompare is dereferenced in every case and must not be
     * null. Types without a case, including all duration types and several call and tapping types,
     * give 0.
     */
    public static int getMetricValueChange(MetricType metricType, TripMetric thisDay, TripMetric otherDayToCompare) {
        switch (metricType) {
            case EVENTS:
                // EVENTS here calls getTotalEventsCount with no EventConfiguration, unlike
                // getMetricValue.
                return (thisDay != null ? thisDay.getTotalEventsCount() : 0) - otherDayToCompare.getTotalEventsCount();
            case BRAKE_ACCELERATION:
                return (thisDay != null ? totalAccelBrakeEventCount(thisDay) : 0) - totalAccelBrakeEventCount(otherDayToCompare);
            case BRAKING:
                return (thisDay != null ? thisDay.getBrakeEventsCount() : 0)  - otherDayToCompare.getBrakeEventsCount();
            case CORNERING:
                return (thisDay != null ? thisDay.getTurnEventsCount() : 0) - otherDayToCompare.getTurnEventsCount();
            case ACCELERATION:
                return (thisDay != null ? thisDay.getAccelerationEventsCount() : 0) - otherDayToCompare.getAccelerationEventsCount();
            case SPEEDING:
                return (thisDay != null ? thisDay.getSpeedingEventsCount() : 0) - otherDayToCompare.getSpeedingEventsCount();
            case PHONE_DISTRACTION:
                return (thisDay != null ? thisDay.getPhoneMotionEventsCount() : 0) - otherDayToCompare.getPhoneMotionEventsCount();
            case PHONE_TAPPING:
                return (thisDay != null ? thisDay.getTappingEventsCount() : 0) - otherDayToCompare.getTappingEventsCount();
            case NIGHT_DRIVING:
                return (thisDay != null ? thisDay.getTotalNightDrivingMinutesRounded() : 0) - otherDayToCompare.getTotalNightDrivingMinutesRounded();
            case DRIVE_TIME:
                return (thisDay != null ? thisDay.getTotalTimeRoundedMinutes() : 0) - otherDayToCompare.getTotalTimeRoundedMinutes();
            case IDLE_TIME:
                return (thisDay != null ? thisDay.getIdleTimeAsRoundedPercent() : 0) - otherDayToCompare.getIdleTimeAsRoundedPercent();
            case HAND_HELD_CALL:
                return (thisDay != null ? thisDay.getHandheldCallEventsCount() : 0) - otherDayToCompare.getHandheldCallEventsCount();
            case DRIVES:
                return (thisDay != null ? thisDay.getTotalTripsCount() : 0) - otherDayToCompare.getTotalTripsCount();
            case DISTANCE_DRIVEN: {
                boolean useMiles = SummaryUtils.isMilesPreferred();
                // The preference is read once into useMiles so both sides of the subtraction use
                // the same unit. Miles use the whole-number rounded getter here rather than the
                // one-decimal getter used in getMetricValue.
                return (thisDay != null ? useMiles ? thisDay.getTotalDistanceMilesRounded() : thisDay.getTotalDistanceKmRounded() : 0) - (useMiles ? otherDayToCompare.getTotalDistanceMilesRounded() : otherDayToCompare.getTotalDistanceKmRounded());
            }
        }
        return 0;
    }

    /**
     * True only for the eight *_DURATION types, and false for everything else. A null type throws
     * NullPointerException at the switch.
     */
    public static boolean isDurationMetricType(MetricType metricType) {
        boolean isDuration = false;
        switch (metricType) {
            case SPEEDING_DURATION:
            case PHONE_MOTION_DURATION:
            case PHONE_TAPPING_SCREEN_ON_DURATION:
            case PHONE_TAPPING_DURATION:
            case ALL_CALL_DURATION:
            case HAND_HELD_CALL_DURATION:
            case HANDS_FREE_CALL_DURATION:
            case CONSOLIDATED_DISTRACTION_DURATION:
                isDuration = true;
                break;
        }
        return isDuration;
    }

    /**
     * Reads "show_miles_preference" from AppPrefs on every call, defaulting to false. Any
     * exception while getting or reading the preferences is logged and also yields false, so
     * distance values and labels fall back to kilometres.
     */
    public static boolean isMilesPreferred() {
        boolean isMiles = false;
        try {
            SharedPreferences appPrefs = AppPrefs.get();
            isMiles = appPrefs.getBoolean("show_miles_preference", false);
        } catch (Exception e) {
            CLog.e(TAG, "Unable to determine unit preference", e);
        }
        return isMiles;
    }

    /**
     * Callers check metric for null before calling. The result is the acceleration count plus the
     * braking count, so 2 plus 3 gives 5.
     */
    private static int totalAccelBrakeEventCount(TripMetric metric) {
        return metric.getAccelerationEventsCount() + metric.getBrakeEventsCount();
    }

    /**
     * Maps event-count types, not the *_DURATION types, to their accumulated seconds, so SPEEDING
     * shows total speeding time. A null metric or any other type gives getFormattedTime(0.0),
     * which is "0h 0m".
     */
    public static String getMetricDurationValue(MetricType metricType, TripMetric metric) {
        if (metric == null) {
            return SummaryUtils.getFormattedTime(0.0);
        }

        switch (metricType) {
            case SPEEDING:
                // Each case reads the seconds getter that matches the event type and formats it
                // the same way, for example 150 seconds gives "0h 3m" after rounding 2.5 minutes.
                return SummaryUtils.getFormattedTime(metric.getTotalSpeedingSeconds());
            case PHONE_DISTRACTION:
                return SummaryUtils.getFormattedTime(metric.getTotalPhoneMotionSeconds());
            case PHONE_TAPPING_SCREEN_ON:
                return SummaryUtils.getFormattedTime(metric.getTotalScreenOnTappingSeconds());
            case PHONE_TAPPING:
                return SummaryUtils.getFormattedTime(metric.getTotalTappingSeconds());
            case ALL_CALL:
                return SummaryUtils.getFormattedTime(metric.getTotalPhoneCallSeconds());
            case HAND_HELD_CALL:
                return SummaryUtils.getFormattedTime(metric.getTotalHandheldCallSeconds());
            case HANDS_FREE_CALL:
                return SummaryUtils.getFormattedTime(metric.getTotalHandsFreeCallSeconds());
            case CONSOLIDATED_DISTRACTION:
                return SummaryUtils.getFormattedTime(metric.getConsolidatedDistractionSeconds());
            default:
                return SummaryUtils.getFormattedTime(0.0);
        }
    }
}
