/*
 * Holds driving totals for the date it carries: trips, time, distance, idle and night seconds,
 * per-kind event counts and seconds, and two scores, filled from JSON by Gson through the
 * serialized names. updateMetrics adds another instance's numbers field by field into this one, so
 * a running total can start from a no-argument instance, whose numbers are all zero. The remaining
 * getters derive values from the raw totals: rounded minutes, miles, percentages of total driving
 * time, and event counts filtered by an EventConfiguration.
 */
package com.talvario.drivewell.api.pojo;

import com.talvario.drivewell.util.EventConfiguration;
import com.talvario.drivewell.util.Utils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TripMetric implements Cloneable {
    /**
     * Set to the current time by the no-argument constructor and returned by getDateForEvents.
     * updateMetrics never changes it, so an accumulator keeps its own date.
     */
    @SerializedName("date")
    private Date mDate;

    @SerializedName("total_trips")
    private int mTotalTripsCount;

    @SerializedName("total_time_sec")
    private double mTotalTimeSeconds;

    @SerializedName("total_distance_km")
    private double mTotalDistanceKm;

    @SerializedName("total_nightdriving_sec")
    private double mTotalNightDrivingSeconds;

    @SerializedName("total_idle_sec")
    private double mTotalIdleSeconds;

    @SerializedName("count_accel_events")
    private int mAccelEventsCount;

    @SerializedName("count_brake_events")
    private int mBrakeEventsCount;

    @SerializedName("count_turn_events")
    private int mTurnEventsCount;

    @SerializedName("count_phone_motion_events")
    private int mPhoneMotionEventsCount;

    @SerializedName("total_speeding_sec")
    private double mTotalSpeedingSeconds;

    @SerializedName("total_phone_motion_sec")
    private double mTotalPhoneMotionSeconds;

    @SerializedName("count_speeding_events")
    private int mSpeedingEventsCount;

    @SerializedName("count_tapping_events")
    private int mTappingEventsCount;

    @SerializedName("count_phonecall_handheld_events")
    private int mHandheldCallEventsCount;

    @SerializedName("total_tapping_sec")
    private double mTotalTappingSeconds;

    @SerializedName("total_phonecall_handheld_sec")
    private double mTotalHandheldCallSeconds;

    @SerializedName("count_phonecall_handsfree_events")
    private int mHandsFreeCallEventsCount;

    @SerializedName("total_phonecall_handsfree_sec")
    private double mTotalHandsFreeCallSeconds;

    @SerializedName("count_tapping_screen_on_events")
    private int mScreenOnTappingEventsCount;

    @SerializedName("total_tapping_screen_on_sec")
    private double mTotalScreenOnTappingSeconds;

    /**
     * Both scores are added up by updateMetrics, so after aggregation they hold sums of the merged
     * scores, not averages.
     */
    @SerializedName("total_score")
    private int mTotalScore;

    @SerializedName("driver_score")
    private int mDriverScore;

    /**
     * Gson uses this constructor when present and then overwrites the fields found in the JSON, so
     * a field missing from the JSON stays zero and a missing date stays the creation time.
     */
    public TripMetric() {
        mDate = new Date();
    }

    /**
     * Takes every field in declaration order. The Date is stored by reference.
     */
    public TripMetric( Date date, int totalTripsCount, double totalTimeSeconds,
                       double totalDistanceKm, double totalNightDrivingSeconds, double totalIdleSeconds,
                       int accelEventsCount, int brakeEventsCount, int turnEventsCount, int phoneMotionEventsCount,
                       double totalSpeedingSeconds, double totalPhoneMotionSeconds, int speedingEventsCount,
                       int tappingEventsCount, int handheldCallEventsCount, double totalTappingSeconds, double totalHandheldCallSeconds,
                       int handsFreeCallEventsCount, double totalHandsFreeCallSeconds, int screenOnTappingEventsCount,
                       double totalScreenOnTappingSeconds, int totalScore, int driverScore) {

        mDate = date;

        mTotalTripsCount = totalTripsCount;
        mTotalTimeSeconds = totalTimeSeconds;
        mTotalDistanceKm = totalDistanceKm;

        mTotalNightDrivingSeconds = totalNightDrivingSeconds;
        mTotalIdleSeconds = totalIdleSeconds;

        mAccelEventsCount = accelEventsCount;
        mBrakeEventsCount = brakeEventsCount;
        mTurnEventsCount = turnEventsCount;
        mPhoneMotionEventsCount = phoneMotionEventsCount;

        mTotalSpeedingSeconds = totalSpeedingSeconds;
        mTotalPhoneMotionSeconds = totalPhoneMotionSeconds;
        mSpeedingEventsCount = speedingEventsCount;

        mTappingEventsCount = tappingEventsCount;
        mHandheldCallEventsCount = handheldCallEventsCount;

        mTotalTappingSeconds = totalTappingSeconds;
        mTotalHandheldCallSeconds = totalHandheldCallSeconds;

        mHandsFreeCallEventsCount = handsFreeCallEventsCount;
        mTotalHandsFreeCallSeconds = totalHandsFreeCallSeconds;

        mScreenOnTappingEventsCount = screenOnTappingEventsCount;
        mTotalScreenOnTappingSeconds = totalScreenOnTappingSeconds;

        mTotalScore = totalScore;
        mDriverScore = driverScore;
    }

    /**
     * Returns the unrounded percentage, e.g. 90 idle seconds of 600 total gives 15.0. The zero
     * check returns 0 instead of NaN (0/0) or Infinity.
     */
    private double getIdleTimeAsPercent() {
        if (mTotalTimeSeconds == 0) {
            return 0;
        }

        return (mTotalIdleSeconds / mTotalTimeSeconds * 100.0);
    }

    /**
     * super.clone copies every field value, so the clone shares the same Date object with this
     * instance.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // The fallback builds the copy through the full constructor with the same values, so
            // the Date is shared here as well.
            return new TripMetric( mDate, mTotalTripsCount, mTotalTimeSeconds,
                    mTotalDistanceKm, mTotalNightDrivingSeconds, mTotalIdleSeconds,
                    mAccelEventsCount, mBrakeEventsCount, mTurnEventsCount, mPhoneMotionEventsCount,
                    mTotalSpeedingSeconds, mTotalPhoneMotionSeconds, mSpeedingEventsCount,
                    mTappingEventsCount, mHandheldCallEventsCount, mTotalTappingSeconds, mTotalHandheldCallSeconds,
                    mHandsFreeCallEventsCount, mTotalHandsFreeCallSeconds, mScreenOnTappingEventsCount,
                    mTotalScreenOnTappingSeconds, mTotalScore, mDriverScore);
        }
    }

    public int getAccelerationEventsCount() {
        return mAccelEventsCount;
    }

    public int getBrakeEventsCount() {
        return mBrakeEventsCount;
    }

    /**
     * Adds only phone motion and screen-on tapping. Plain tapping and phone calls are not part of
     * this sum.
     */
    public int getConsolidatedDistractionEventsCount() {
        return mPhoneMotionEventsCount + mScreenOnTappingEventsCount;
    }

    public double getConsolidatedDistractionSeconds() {
        return mTotalPhoneMotionSeconds + mTotalScreenOnTappingSeconds;
    }

    public Date getDateForEvents() {
        return mDate;
    }

    /**
     * Each distraction kind enabled in the configuration is added on its own, so enabling both
     * tapping and screen-on tapping adds both counts. For example, 2 hands-free calls and 3 taps
     * with only those two kinds enabled gives 5. eventConfigs is dereferenced without a null
     * check.
     */
    public int getDistractionCountFromEvents(EventConfiguration eventConfigs) {
        int distractionCount = 0;

        if (eventConfigs.hasHandsFreeCallsConfigured()) {
            distractionCount += mHandsFreeCallEventsCount;
        }

        if (eventConfigs.hasHandheldCallsConfigured()) {
            distractionCount += mHandheldCallEventsCount;
        }

        if (eventConfigs.hasTappingConfigured()) {
            distractionCount += mTappingEventsCount;
        }

        if (eventConfigs.hasScreenOnTappingConfigured()) {
            distractionCount += mScreenOnTappingEventsCount;
        }

        if (eventConfigs.hasPhoneMotionConfigured()) {
            distractionCount += mPhoneMotionEventsCount;
        }

        return distractionCount;
    }

    public int getDriverScore() {
        return mDriverScore;
    }

    public int getHandheldCallEventsCount() {
        return mHandheldCallEventsCount;
    }

    /**
     * Math.ceil rounds any fraction up, e.g. 30 s of 1000 s gives 3.0 and 3, but 31 s gives 3.1
     * and 4. A zero total time returns 0 instead of dividing by zero.
     */
    public int getHandheldCallsAsPercent() {
        if (mTotalTimeSeconds == 0) {
            return 0;
        }

        int percent = (int) Math.ceil((mTotalHandheldCallSeconds / mTotalTimeSeconds) * 100.0);
        return percent;
    }

    public int getHandsFreeCallEventsCount() {
        return mHandsFreeCallEventsCount;
    }

    /**
     * The division is done in double and Math.round rounds halves up, e.g. 90 s gives 1.5 and 2
     * minutes.
     */
    public int getIdleSecondsRoundedMinutes() {
        return (int)Math.round(mTotalIdleSeconds / 60);
    }

    public int getIdleTimeAsRoundedPercent() {
        return (int)Math.round(getIdleTimeAsPercent());
    }

    public int getPhoneMotionEventsCount() {
        return mPhoneMotionEventsCount;
    }

    /**
     * Uses the same ceil rounding and zero guard as getHandheldCallsAsPercent, applied to
     * screen-on tapping seconds.
     */
    public int getScreenOnTappingAsPercent() {
        if (mTotalTimeSeconds == 0) {
            return 0;
        }

        int percent = (int) Math.ceil((mTotalScreenOnTappingSeconds / mTotalTimeSeconds) * 100.0);
        return percent;
    }

    public int getScreenOnTappingEventsCount() {
        return mScreenOnTappingEventsCount;
    }

    /**
     * Sums screen-on tapping and phone motion seconds before dividing, so the result is rounded up
     * once, not once per term.
     */
    public int getScreenOnTappingPhoneMotionPercentage() {
        if (mTotalTimeSeconds == 0) {
            return 0;
        }

        int percent = (int)Math.ceil(((mTotalScreenOnTappingSeconds + mTotalPhoneMotionSeconds)/ mTotalTimeSeconds) * 100.0);
        return percent;
    }

    public int getSpeedingEventsCount() {
        return mSpeedingEventsCount;
    }

    /**
     * Uses plain tapping seconds, not screen-on tapping seconds, with the same ceil rounding and
     * zero guard.
     */
    public int getTappingAsPercent() {
        if (mTotalTimeSeconds == 0) {
            return 0;
        }

        int percent = (int) Math.ceil((mTotalTappingSeconds / mTotalTimeSeconds) * 100.0);
        return percent;
    }

    public int getTappingEventsCount() {
        return mTappingEventsCount;
    }

    public double getTotalDistanceKm() {
        return mTotalDistanceKm;
    }

    public int getTotalDistanceKmRounded() {
        return (int)Math.round(mTotalDistanceKm);
    }

    /**
     * Converts with 0.621371 miles per km, e.g. 10 km gives 6.21371 miles.
     */
    public double getTotalDistanceMiles() {
        return mTotalDistanceKm * .621371;
    }

    /**
     * Rounds the converted value, e.g. 10 km gives 6.21371 miles and then 6.
     */
    public int getTotalDistanceMilesRounded() {
        return (int)Math.round(mTotalDistanceKm * .621371);
    }

    /**
     * Passes the unrounded mile value to Utils.roundToOneDecimal.
     */
    public double getTotalDistanceMilesRoundedToOneDecimal() {
        return Utils.roundToOneDecimal(getTotalDistanceMiles());
    }

    /**
     * Adds the handheld-call percentage and getTappingAsPercent (plain tapping), then caps the sum
     * at 100, e.g. 40 + 70 gives 110, which becomes 100. Each term is rounded up separately, so
     * the sum can be up to 2 above the combined exact share.
     */
    public int getTotalDistractionAsPercentage() {
        int handhelCallsAsPercent = getHandheldCallsAsPercent();
        int screenOnTappingAsPercent = getTappingAsPercent();

        int totalPercentage = screenOnTappingAsPercent + handhelCallsAsPercent;
        return Math.min(totalPercentage, 100);
    }

    /**
     * Counts tapping, both call kinds and phone motion. Screen-on tapping is not included, unlike
     * in getConsolidatedDistractionEventsCount.
     */
    public int getTotalDistractionEventsCount() {
        return mTappingEventsCount + mHandheldCallEventsCount + mHandsFreeCallEventsCount + mPhoneMotionEventsCount;
    }

    /**
     * Passing null selects the unfiltered branch of getTotalEventsCount.
     */
    public int getTotalEventsCount() {
        return getTotalEventsCount(null);
    }

    public double getTotalHandheldCallSeconds() {
        return mTotalHandheldCallSeconds;
    }

    public double getTotalHandsFreeCallSeconds() {
        return mTotalHandsFreeCallSeconds;
    }

    public double getTotalIdleSeconds() {
        return mTotalIdleSeconds;
    }

    /**
     * Rounds the same way as getIdleSecondsRoundedMinutes, e.g. 150 s gives 2.5 and 3 minutes.
     */
    public int getTotalNightDrivingMinutesRounded() {
        return (int)Math.round(mTotalNightDrivingSeconds / 60);
    }

    public double getTotalNightDrivingSeconds() {
        return mTotalNightDrivingSeconds;
    }

    public int getTotalPhoneCallEventsCount() {
        return mHandsFreeCallEventsCount + mHandheldCallEventsCount;
    }

    public double getTotalPhoneCallSeconds() {
        return mTotalHandsFreeCallSeconds + mTotalHandheldCallSeconds;
    }

    public double getTotalPhoneMotionSeconds() {
        return mTotalPhoneMotionSeconds;
    }

    public int getTotalScore() {
        return mTotalScore;
    }

    public double getTotalScreenOnTappingSeconds() {
        return mTotalScreenOnTappingSeconds;
    }

    public double getTotalSpeedingSeconds() {
        return mTotalSpeedingSeconds;
    }

    public double getTotalTappingSeconds() {
        return mTotalTappingSeconds;
    }

    /**
     * Divides by 60.0 and rounds halves up, e.g. 150 s gives 3 minutes.
     */
    public int getTotalTimeRoundedMinutes() {
        return (int)Math.round(mTotalTimeSeconds / 60.0);
    }

    public double getTotalTimeSeconds() {
        return mTotalTimeSeconds;
    }

    public int getTotalTripsCount() {
        return mTotalTripsCount;
    }

    public int getTurnEventsCount() {
        return mTurnEventsCount;
    }

    /**
     * metric must be non-null. Each count and total is added into this instance, while mDate is
     * left as it is. int counts wrap silently on overflow, as Java int addition does.
     */
    public void updateMetrics(TripMetric metric) {
        mTotalTripsCount = mTotalTripsCount + metric.getTotalTripsCount();
        mTotalTimeSeconds = mTotalTimeSeconds + metric.getTotalTimeSeconds();
        mTotalDistanceKm = mTotalDistanceKm + metric.getTotalDistanceKm();
        mTotalNightDrivingSeconds = mTotalNightDrivingSeconds + metric.getTotalNightDrivingSeconds();
        mTotalIdleSeconds = mTotalIdleSeconds + metric.getTotalIdleSeconds();

        mAccelEventsCount = mAccelEventsCount + metric.getAccelerationEventsCount();
        mBrakeEventsCount = mBrakeEventsCount + metric.getBrakeEventsCount();
        mTurnEventsCount = mTurnEventsCount + metric.getTurnEventsCount();

        mPhoneMotionEventsCount = mPhoneMotionEventsCount + metric.getPhoneMotionEventsCount();
        mTotalSpeedingSeconds = mTotalSpeedingSeconds + metric.getTotalSpeedingSeconds();
        mTotalPhoneMotionSeconds = mTotalPhoneMotionSeconds + metric.getTotalPhoneMotionSeconds();
        mSpeedingEventsCount = mSpeedingEventsCount + metric.getSpeedingEventsCount();
        mTappingEventsCount = mTappingEventsCount + metric.getTappingEventsCount();
        mHandheldCallEventsCount = mHandheldCallEventsCount + metric.getHandheldCallEventsCount();

        mTotalTappingSeconds = mTotalTappingSeconds + metric.getTotalTappingSeconds();
        mTotalHandheldCallSeconds = mTotalHandheldCallSeconds + metric.getTotalHandheldCallSeconds();
        mHandsFreeCallEventsCount = mHandsFreeCallEventsCount + metric.getHandsFreeCallEventsCount();
        mTotalHandsFreeCallSeconds = mTotalHandsFreeCallSeconds + metric.getTotalHandsFreeCallSeconds();
        mScreenOnTappingEventsCount = mScreenOnTappingEventsCount + metric.getScreenOnTappingEventsCount();
        mTotalScreenOnTappingSeconds = mTotalScreenOnTappingSeconds + metric.getTotalScreenOnTappingSeconds();

        mTotalScore = mTotalScore + metric.getTotalScore();
        mDriverScore = mDriverScore + metric.getDriverScore();
    }
  /**
   * With null, the result is the sum of eight raw counts, leaving out screen-on tapping. With a
   * configuration, each enabled switch adds its counts, and switches overlap unless a check
   * excludes them. For example, with 2 accelerations and 3 brakes and both the
   * acceleration/braking combo and acceleration switches on, the result is 2 + 3 + 2 = 7.
   */
  public int getTotalEventsCount(EventConfiguration eventConfigs) {
        if (eventConfigs == null) {
            return mAccelEventsCount + mBrakeEventsCount + mTurnEventsCount + mPhoneMotionEventsCount
                    + mSpeedingEventsCount + mTappingEventsCount + mHandheldCallEventsCount + mHandsFreeCallEventsCount;
        }

      int eventsCount = 0;
      if (eventConfigs.hasAccelBrakingComboConfigured()) {
          eventsCount += mAccelEventsCount + mBrakeEventsCount;
      }

      if (eventConfigs.hasAccelConfigured()) {
          eventsCount += mAccelEventsCount;
      }

      if (eventConfigs.hasBrakingConfigured()) {
          eventsCount += mBrakeEventsCount;
      }

      if (eventConfigs.hasTurnConfigured()) {
          eventsCount += mTurnEventsCount;
      }

      if (eventConfigs.hasPhoneMotionConfigured()) {
          eventsCount += mPhoneMotionEventsCount;
      }

      if (eventConfigs.hasSpeedingConfigured()) {
          eventsCount += mSpeedingEventsCount;
      }

      if (eventConfigs.hasTappingConfigured()) {
          eventsCount += mTappingEventsCount;
      }

      // Screen-on tapping is counted only when plain tapping is off.
      if (eventConfigs.hasScreenOnTappingConfigured() && !eventConfigs.hasTappingConfigured()) {
          eventsCount += mScreenOnTappingEventsCount;
      }

      // The separate call switches count only when the phone-calls switch is off, because that
      // switch adds both call kinds itself.
      if (eventConfigs.hasHandheldCallsConfigured() && !eventConfigs.hasPhoneCallsConfigured()) {
          eventsCount += mHandheldCallEventsCount;
      }

      if (eventConfigs.hasHandsFreeCallsConfigured() && !eventConfigs.hasPhoneCallsConfigured()) {
          eventsCount += mHandsFreeCallEventsCount;
      }

      if (eventConfigs.hasPhoneCallsConfigured()) {
          eventsCount += mHandheldCallEventsCount + mHandsFreeCallEventsCount;
      }

      // Adds phone motion and screen-on tapping again on top of their own switches when those are
      // also enabled.
      if (eventConfigs.hasConsolidatedDistractionConfigured()) {
          eventsCount += getConsolidatedDistractionEventsCount();
      }

      return eventsCount;
    }

}
