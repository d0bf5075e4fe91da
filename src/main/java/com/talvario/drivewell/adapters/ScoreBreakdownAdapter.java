/*
 * Fills a trip's score breakdown card. fillViews chooses a row set by scoring mode and passes each
 * star rating to fillView, which shows it on a low, medium or high rating bar; for the -1 sentinel
 * that scoreValue returns for direct-value metrics, fillView instead shows text from
 * getValueForMetricByKeyResId. updateWithDriveDetails writes idle, night and handheld-call values
 * into rows looked up by type name in the inherited viewsByType map. The effective transportation
 * label, computed once in the constructor, zeroes distraction figures for DRIVER_NO_DISTRACTION
 * and replaces ratings with an empty low bar for non-driving labels.
 */
package com.talvario.drivewell.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.pojo.DriveDetailsNew;
import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.drivewell.app.AppModelActivity;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.managers.SummaryManager;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.types.MapEventType;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.UserTransportationMode;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ScoreBreakdownAdapter extends BaseScoreBreakdownAdapter {

    protected final Model mModel;
    protected final ProcessedTripSummary mTrip;
    protected SummaryManager mSummaryManager;
    /**
     * Read once at construction; fillViews checks it before the other modes and then uses the
     * three-row layout.
     */
    final boolean mIsTwScoring;
    /**
     * Effective label for the trip, cached at construction, so every fill and update uses the
     * label as it was when the adapter was built.
     */
    UserTransportationMode mLabel;

    public ScoreBreakdownAdapter(AppModelActivity context, ProcessedTripSummary trip, SummaryManager summaryManager) {
        super(context);
        mModel = context.getModel();
        mTrip = trip;
        mIsTwScoring = mModel.getAccountManager().isTwScoring();
        // Inherited flag that decides whether the distance row shows km or mi.
        showMiles = context.isMilesPreferred();
        mSummaryManager = summaryManager;
        mLabel = mModel.getTripManager().getEffectiveLabel(mTrip);
    }

    /**
     * Splits a second count into whole minutes and leftover seconds, treating null as 0, and fills
     * both into the localized duration format; for example 125 gives 2 and 5.
     */
    private String formatDurationValue(Integer value) {

        int durationInSeconds = value != null ? value.intValue() : 0;
        long minutes = TimeUnit.SECONDS.toMinutes(durationInSeconds);
        long seconds = durationInSeconds % 60;

        String format = getMContext().getString(R.string.distraction_duration_format);

        String formattedTripDistraction = String.format(Locale.getDefault(),
                format,
                minutes,
                seconds);

        return formattedTripDistraction;
    }


    /**
     * Formats a count with the default locale's digits; a null count, as from a map with no entry
     * for an event type, prints as 0.
     */
    private String formatIntegerValue(Integer value) {
        int intValue = value != null ? value.intValue() : 0;
        int valuesByScenarioId = intValue;
        String formattedNumber = String.format(Locale.getDefault(), "%d" , valuesByScenarioId);
        return formattedNumber;
    }

    /**
     * Picks one of three duration strings: under a minute, whole minutes below an hour, or hours
     * plus leftover minutes. For example 3,725,000 ms is 3725 s, giving 1 hour and (3725 % 3600) /
     * 60 = 2 minutes. Returns an empty string when there is no context.
     */
    private String formatTimeValue(long durationMillis) {
        if (getMContext() == null) {
            return "";
        }

        final long durationSeconds = durationMillis / 1000;
        if (durationSeconds < 60) {
            return getMContext().getString(R.string.tripListDurationLessThanOneMinute);
        } else if (durationSeconds < TimeUnit.HOURS.toSeconds(1)) {
            // just minutes
            return String.format(getMContext().getString(R.string.tripListDurationMinutes),
                    durationSeconds / TimeUnit.MINUTES.toSeconds(1));
        } else {
            return String.format(getMContext().getString(R.string.tripListDurationHours),
                    durationSeconds / TimeUnit.HOURS.toSeconds(1),
                    (durationSeconds % TimeUnit.HOURS.toSeconds(1)) / TimeUnit.MINUTES.toSeconds(1));
        }
    }


    /**
     * Total duration for one event type as computed by the summary manager; it is only reached
     * after the null check on mSummaryManager in getValueForMetricByKeyResId.
     */
    private int getDurationFor(MapEventType type) {
        return mSummaryManager.calculateTripEventDurationsForEventType(mTrip.driveId, type);
    }

    /**
     * Switching on R.string ids needs them to be compile-time constants, and the lint warning
     * about that is suppressed. Unknown keys give an empty string, which fillView treats as
     * leaving the existing text in place.
     */
    @SuppressLint("NonConstantResourceId")
    private String getValueForMetricByKeyResId(@StringRes int keyResId) {
        if (mSummaryManager == null) {
            CLog.w("ScoreBreakdownAdapter", "getValueForMetricByKeyResId with null mSummaryManager; aborting lookup");
            return "";
        }

        // Event counts are recomputed on every call, so each direct-value row triggers a fresh
        // count; a type with no entry yields null, which is formatted as 0.
        Map<MapEventType, Integer> valuesByScenarioId = mSummaryManager.calculateTripEventsCount(mTrip.driveId);
        switch (keyResId) {
            case R.string.scoreBreakdownKeyEventsBraking:
                return formatIntegerValue(valuesByScenarioId.get(MapEventType.HARD_BRAKE));
            case R.string.scoreBreakdownKeyEventsAcceleration:
                return formatIntegerValue(valuesByScenarioId.get(MapEventType.HARD_ACCEL));
            case R.string.scoreBreakdownKeyEventsCornering:
                return formatIntegerValue(valuesByScenarioId.get(MapEventType.HARD_TURN));
            case R.string.scoreBreakdownKeyEventsSpeeding:
                return formatIntegerValue(valuesByScenarioId.get(MapEventType.SPEEDING));

            case R.string.scoreBreakdownKeyDistanceKms:
            case R.string.scoreBreakdownKeyDistanceMiles:
                // Both distance keys share one branch, so the units follow showMiles rather than
                // the key; for example 10 km shows as 6.2 mi.
                float distance = showMiles ? mTrip.distanceMapmatchedKm * 0.621371F : mTrip.distanceMapmatchedKm;
                String units = showMiles ? "mi" : "km";
                return String.format(Locale.getDefault(), "%.1f %s", distance, units);

            case R.string.scoreBreakdownKeyTimeDriving:
                return formatTimeValue(mTrip.getDurationMillis());

            case R.string.scoreBreakdownKeyEventsPhoneMotion:
                // A trip labelled as a driver without distraction reports zero phone counts and
                // durations instead of the recorded events.
                if (mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                    return formatIntegerValue(0);
                }
                return formatIntegerValue(valuesByScenarioId.get(MapEventType.PHONE_MOVED));
            case R.string.scoreBreakdownKeyEventsPhoneHandheldCall:
                // Handheld-call keys have no event-count or duration source here and show a dash.
                return "-";
            case R.string.scoreBreakdownKeyEventsPhoneTapping:
                if (mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                    return formatIntegerValue(0);
                }
                return formatIntegerValue(valuesByScenarioId.get(MapEventType.TAPPING));

            case R.string.scoreBreakdownKeyTimePhoneMotion:
                if (mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                    return formatDurationValue(0);
                }
                return formatDurationValue(getDurationFor(MapEventType.PHONE_MOVED));
            case R.string.scoreBreakdownKeyTimePhoneHandheldCall:
                return "-";
            case R.string.scoreBreakdownKeyTimePhoneTapping:
                if (mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                    return formatDurationValue(0);
                }
                return formatDurationValue(getDurationFor(MapEventType.TAPPING));

            case R.string.scoreBreakdownKeyTimeSpeeding:
                return formatDurationValue(getDurationFor(MapEventType.SPEEDING));
            case R.string.scoreBreakdownKeyTimeIdle:
                // Idle and nighttime values are not derived from event counts and show a dash
                // here.
                return "-";
            case R.string.scoreBreakdownKeyTimeNighttime:
                return "-";
        }

        return "";
    }

    /**
     * Returns the value text view inside the row registered for a metric type, or null when no row
     * exists for that type.
     */
    private TextView getValueTextViewForType(String type) {
        ConstraintLayout header = (ConstraintLayout) viewsByType.get(type);
        if (header == null) {
            return null;
        }

        return header.findViewById(R.id.scoreBreakdownValueTextView);
    }


    /**
     * Chooses what a row shows from the label and the value: a non-driving label shows an empty
     * low bar, a negative or NaN value shows direct text, and otherwise the value's band picks
     * which of the three rating bars is visible.
     */
    @Override
    public void fillView(View view, @StringRes int key, float value) {

        TextView tv = view.findViewById(R.id.scoreBreakdownRatingKey);
        tv.setText(getMContext().getString(key));

        RatingBar rbs3 = view.findViewById(R.id.scoreBreakdownValueRatingBar);
        RatingBar rbs1 = view.findViewById(R.id.scoreBreakdownValueRatingBarLow);
        RatingBar rbs2 = view.findViewById(R.id.scoreBreakdownValueRatingBarMedium);
        TextView valueTextView = view.findViewById(R.id.scoreBreakdownValueTextView);


        if (Utils.isTransportationLabelNonDriving(mLabel)) {
            rbs1.setRating(0);
            valueTextView.setVisibility(View.INVISIBLE);
            rbs3.setVisibility(View.INVISIBLE);
            rbs2.setVisibility(View.INVISIBLE);
            rbs1.setVisibility(View.VISIBLE);
        } else {
            // Written as a negated comparison so that NaN also takes the direct-value path.
            if (!(value >= 0)) {
                // value is -1 to indicate it's not a rating, it's a direct value
                valueTextView.setVisibility(View.VISIBLE);
                final String valueForMetricByKeyResId = getValueForMetricByKeyResId(key);
                // An empty result keeps whatever text the view already has.
                if (!valueForMetricByKeyResId.isEmpty()) {
                    valueTextView.setText(valueForMetricByKeyResId);
                }
                rbs3.setVisibility(View.INVISIBLE);
            } else {
                // Bands are inclusive at their upper bound: a value equal to RATING_LOW uses the
                // low bar, one equal to RATING_MEDIUM uses the medium bar, and anything above uses
                // the default bar.
                if (value <= DwApp.RATING_LOW) {
                    rbs1.setRating(value);
                    valueTextView.setVisibility(View.INVISIBLE);
                    rbs3.setVisibility(View.INVISIBLE);
                    rbs2.setVisibility(View.INVISIBLE);
                    rbs1.setVisibility(View.VISIBLE);
                } else if (value <= DwApp.RATING_MEDIUM) {
                    rbs2.setRating(value);
                    valueTextView.setVisibility(View.INVISIBLE);
                    rbs3.setVisibility(View.INVISIBLE);
                    rbs1.setVisibility(View.INVISIBLE);
                    rbs2.setVisibility(View.VISIBLE);
                } else {
                    rbs3.setRating(value);
                    valueTextView.setVisibility(View.INVISIBLE);
                    rbs2.setVisibility(View.INVISIBLE);
                    rbs1.setVisibility(View.INVISIBLE);
                    rbs3.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fills the rows for the active scoring mode, hides the rows that mode does not use, and
     * stores the mean of the filled ratings in the inherited averageScore. The phone motion rating
     * counts as 0 for DRIVER_NO_DISTRACTION trips, which also lowers the average.
     */
    public void fillViews(View view) {
        float mPhoneMotionAverageScore = mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION ? 0 : mTrip.starRatingPhoneMotion;
        if (mIsTwScoring) {
            fillView(view.findViewById(R.id.scoreBreakdown1), R.string.scoreBreakdownKeyNight, mTrip.starRatingNight);
            fillView(view.findViewById(R.id.scoreBreakdown2), R.string.scoreBreakdownKeySmoothness, mTrip.starRatingSmoothness);
            fillView(view.findViewById(R.id.scoreBreakdown3), R.string.scoreBreakdownKeyRoads, mTrip.starRatingRoads);

            view.findViewById(R.id.scoreBreakdown4).setVisibility(View.GONE);
            view.findViewById(R.id.scoreBreakdown5).setVisibility(View.GONE);

            // Dividing by a double literal keeps the fraction; for example ratings 4, 5 and 4 give
            // 13 / 3, about 4.33.
            averageScore = (mTrip.starRatingNight + mTrip.starRatingSmoothness + mTrip.starRatingRoads) / 3.;
        } else if (getMContext().getResources().getBoolean(R.bool.isOctoScoringEnabled)) {
            fillView(view.findViewById(R.id.scoreBreakdown1), R.string.scoreBreakdownKeySmoothness, mTrip.starRatingSmoothness);
            fillView(view.findViewById(R.id.scoreBreakdown2), R.string.scoreBreakdownKeyRoads, mTrip.starRatingRoads);
            fillView(view.findViewById(R.id.scoreBreakdown3), R.string.scoreBreakdownKeyNight, mTrip.starRatingNight);
            fillView(view.findViewById(R.id.scoreBreakdown4), R.string.scoreBreakdownKeyPhoneMotion, mPhoneMotionAverageScore);

            // Octo scoring uses only the first four rows, and the four-way average matches them.
            view.findViewById(R.id.scoreBreakdown5).setVisibility(View.GONE);

            averageScore = (mTrip.starRatingSmoothness + mTrip.starRatingRoads + mTrip.starRatingNight + mPhoneMotionAverageScore) / 4.;
        } else {
            fillView(view.findViewById(R.id.scoreBreakdown1), R.string.scoreBreakdownKeyBreaking, mTrip.starRatingBrake);
            fillView(view.findViewById(R.id.scoreBreakdown2), R.string.scoreBreakdownKeyAccel, mTrip.starRatingAccel);
            fillView(view.findViewById(R.id.scoreBreakdown3), R.string.scoreBreakdownKeyCornering, mTrip.starRatingTurn);
            fillView(view.findViewById(R.id.scoreBreakdown4), R.string.scoreBreakdownKeySpeeding, mTrip.starRatingSpeeding);
            // Premium distraction events change only the fifth row's label; the row still shows
            // the phone motion rating.
            if (!isPremiumDistractionEventsEnabled) {
                fillView(view.findViewById(R.id.scoreBreakdown5), R.string.scoreBreakdownKeyPhoneMotion, mPhoneMotionAverageScore);
            } else {
                fillView(view.findViewById(R.id.scoreBreakdown5), R.string.scoreBreakdownKeyDistraction, mPhoneMotionAverageScore);
            }

            // Five-way mean; for example ratings 5, 4, 4, 3 and 0 give 16 / 5 = 3.2.
            averageScore = (mTrip.starRatingBrake + mTrip.starRatingAccel + mTrip.starRatingTurn + mTrip.starRatingSpeeding + mPhoneMotionAverageScore) / 5.;
        }
    }

    /**
     * Maps a metric type name to what fillView expects: -1 for metrics shown as direct text, a
     * star rating for the rating metrics, and 0 for any other name. Because it switches on a
     * String, a null type throws NullPointerException.
     */
    @Override
    public float scoreValue(final String type) {
        switch (type) {
            case "driving_time":
            case "idle_time":
            case "nighttime_driving_time":
            case "distance_driven":
            case "acceleration_events":
            case "braking_events":
            case "cornering_events":
            case "speeding_events":
            case "phone_motion_time":
            case "phone_motion_events":
            case "phone_tapping_time":
            case "phone_tapping_events":
            case "phone_handheld_call_time":
            case "phone_handheld_call_events":
            case "speeding_time":
                return -1f;
            case "braking":
                return mTrip.starRatingBrake;
            case "acceleration":
                return mTrip.starRatingAccel;
            case "cornering":
                return mTrip.starRatingTurn;
            case "speeding":
                return mTrip.starRatingSpeeding;
            case "phoneMotion":
                // Zeroed for DRIVER_NO_DISTRACTION, matching the phone motion row in fillViews.
                return mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION ? 0 : mTrip.starRatingPhoneMotion;
            default:
                return 0;
        }
    }


    /**
     * Writes idle, nighttime and handheld-call values into rows already registered in viewsByType,
     * skipping rows that do not exist. Nothing happens without a context, details or drive data,
     * and missing idle or night seconds count as 0.
     */
    public void updateWithDriveDetails(View root, @Nullable DriveDetailsNew details) {
        if (root.getContext() == null || details == null || details.driveV1 == null) {
            return;
        }

        // idle driving time
        int idleTimeSec = details.driveV1.idleSeconds != null ? details.driveV1.idleSeconds : 0;
        TextView idleTimeTextView = getValueTextViewForType("idle_time");
        if (idleTimeTextView != null) {
            // format as mm:ss
            idleTimeTextView.setText(formatDurationValue(idleTimeSec));
        }

        // night driving time
        long nightDrivingTimeSec = details.driveV1.nightDrivingSeconds != null ? details.driveV1.nightDrivingSeconds : 0;
        // Rounds to the nearest minute: 90 s gives 1.5 and shows 2 min, while 89 s gives about
        // 1.48 and shows 1 min.
        TextView nightDriveView = getValueTextViewForType("nighttime_driving_time");
        if (nightDriveView != null) {
            // format as rounded min
            long minutes = Math.round(nightDrivingTimeSec / 60f);
            nightDriveView.setText(String.format(Locale.getDefault(), "%d min", minutes));
        }

        // events
        List<EventV1> events = details.eventsList;

        // handheld phone call events are recognised by their sub type
        final String handheldMatchStr = "handheld";

        // Counts matching events and sums their durations; a null list or a null sub type
        // contributes nothing to either total.
        int handheldEventCount = 0;
        int handheldEventsTotalDurationSeconds = 0;

        if (events != null) {
            for (EventV1 event : events) {
                if (event.subType != null && event.subType.equalsIgnoreCase(handheldMatchStr)) {
                    handheldEventCount++;
                    handheldEventsTotalDurationSeconds += event.durationSec;
                }
            }
        }

        // Both handheld rows show 0 for DRIVER_NO_DISTRACTION trips, like the other distraction
        // metrics.
        TextView handheldEventsTextView = getValueTextViewForType("phone_handheld_call_events");
        if (handheldEventsTextView != null) {
            handheldEventsTextView.setText(formatIntegerValue(mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION
                    ? 0 : handheldEventCount));
        }

        TextView handheldDurationTextView = getValueTextViewForType("phone_handheld_call_time");
        if (handheldDurationTextView != null) {
            handheldDurationTextView.setText(formatDurationValue(mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION
                    ? 0 : handheldEventsTotalDurationSeconds));
        }
    }
}
