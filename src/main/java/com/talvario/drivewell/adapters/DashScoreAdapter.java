/*
 * Drives the dashboard speedometer card: the gauge needle rotation, the score text inside the
 * speedo, and the scored trips and distance values. The constructor finds the views, widens
 * container margins for large fonts, hides the trip and distance views when a resource flag asks,
 * and sets typefaces once. Four entry points take a UserSummary, a per-period Score, a cumulative
 * Score or a Team, and each ends in setGauge plus text for trips and distance. Null input to any
 * of them falls back to setEmptySpeedoCard. Resource booleans choose the gauge geometry, text
 * colors, team drawables and which trip counts appear.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.UserSummary;
import com.talvario.drivewell.types.groups.Score;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.Model;
import com.talvario.sdk.types.Team;
import com.talvario.sdk.types.TripMetrics;

// abstracts the setting of score views from parsing SDK data.
public class    DashScoreAdapter implements DashScoreAdapterIF {
    public static final String TAG = "DashScoreAdapter";
    protected final View mFragmentView;
    final Model mModel;
    public final DwApp mActivity;
    protected boolean showMiles;
    /**
     * Ratio of the configured density bucket to the physical horizontal dpi, computed once in the
     * constructor.
     */
    private double mDisplayDensity; //relative read of device
    /**
     * Read once in the constructor, so a later font change is seen only by a new adapter.
     */
    private double mFontScale; //font scale
    private final double NORMAL_SCALE = 1.0; //normal font size
    /**
     * Font scales above this trigger the accessibility layout on their own; scales between 1 and
     * this value do so only together with a density ratio above 1.
     */
    private final double FONT_LARGE = 1.15; //font scale above which accessibility changes are made
    protected TextView mSpeedoLabel;

    // widgets.
    public final ImageView mSpeedo;
    public final TextView mSpeedoScoreTextView; // The text in the speedo
    /**
     * Rotated by setGauge to point at the score, and hidden with GONE when there is no score.
     */
    protected ImageView mGauge;    // the gauge at the edge of the speedometer.

    // Containers adjusted when the font size is large
    private View mTripContainer;
    private View mDistanceContainer;

    protected final Context mContext;
    protected final TextView mScoredTripLabel;
    protected final TextView mScoredDistanceLabel;
    /**
     * With the showNonCarTrips flag in set(UserSummary), these two views hold trip counts; see
     * updateTripLabel and updateDistanceLabel.
     */
    public final TextView trips;
    public final TextView distance;
    private final boolean isAioiSpeedo;

    public DashScoreAdapter(DwApp activity, View fragmentView) {
        mContext = activity;
        mActivity = activity;
        mModel = activity.getModel();
        mFragmentView = fragmentView;
        mGauge = mFragmentView.findViewById(R.id.speedoGaugeImageView);
        mSpeedoScoreTextView = mFragmentView.findViewById(R.id.speedoScoreTextView);
        mSpeedoLabel = mFragmentView.findViewById(R.id.speedo_label);
        mSpeedo = mFragmentView.findViewById(R.id.speedoScoreImageView);
        // With TW scoring the label gets its own text and an explicit pixel size from a dimension
        // resource.
        if (activity.getModel().getAccountManager().isTwScoring()) {
            mSpeedoLabel.setText(R.string.dash_your_score_tw);
            mSpeedoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFragmentView.getResources().getDimension(R.dimen.dash_speedo_label_font_size));
        }
        showMiles = activity.isMilesPreferred();
        trips = mFragmentView.findViewById(R.id.scored_trips_value);
        distance = mFragmentView.findViewById(R.id.scored_distance_value);
        mScoredTripLabel = mFragmentView.findViewById(R.id.scored_trips_label);
        mScoredDistanceLabel = mFragmentView.findViewById(R.id.scored_distance_label);
        isAioiSpeedo = activity.getResources().getBoolean(R.bool.angleForGaugeAtSpeedoMiddle);

        // Containers adjusted when the font size is large
        mTripContainer = activity.findViewById(R.id.scored_trips_container);
        // Both containers are looked up through the activity's window, not fragmentView, so they
        // must already be in the activity's view hierarchy when the accessibility branch below
        // touches them.
        mDistanceContainer = activity.findViewById(R.id.scored_distance_container);
        mFontScale = activity.getResources().getConfiguration().fontScale;
        // densityDpi is an int and xdpi a float, so this is float division; for example densityDpi
        // 480 over xdpi 400 gives 1.2.
        mDisplayDensity = activity.getResources().getConfiguration().densityDpi / activity.getResources().getDisplayMetrics().xdpi;
        if (shouldAdjustAccessibility()) {
            adjustAccessibilitySettings();
        }
        // Hidden with INVISIBLE, so the views keep their place in the layout.
        if (activity.getResources().getBoolean(R.bool.hideSpeedometerScoreAndTrip)) {
            hideTripScoreViews();
        }
        textSetTypeface();
    }

    /**
     * Adjust trips and distance containers for accessibility issues.
     */
    private void adjustAccessibilitySettings() {
        // Layout params are edited in place only when they support margins; the new margins take
        // effect when the containers are next laid out.
        if (mDistanceContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) mDistanceContainer.getLayoutParams()).leftMargin = (int) mActivity.getResources().getDimension(R.dimen.margin_tiny);
        }
        if (mTripContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) mTripContainer.getLayoutParams()).rightMargin = (int) mActivity.getResources().getDimension(R.dimen.margin_tiny);
        }
    }

    private void hideTripScoreViews() {
        mScoredTripLabel.setVisibility(View.INVISIBLE);
        mScoredDistanceLabel.setVisibility(View.INVISIBLE);
        distance.setVisibility(View.INVISIBLE);
        trips.setVisibility(View.INVISIBLE);
    }

    //empty score alert
    private void setEmptySpeedoCard() {
        setGauge(0.0);
        trips.setText("0");
        distance.setText("0");

    }

    /**
     * Distance is rounded to whole km before any mile conversion; for example 12.6 km becomes 13,
     * and with showMiles that 13 goes to Utils.getAsRoundedMiles and the result is truncated to an
     * int.
     */
    private void setSpeedoCardMetrics(double overall, int tripCount, double distanceKM) {
        setGauge(overall);
        trips.setText(String.valueOf(tripCount));
        long distanceRounded = Math.round(distanceKM);
        if (showMiles) {
            int intMiles = (int) Utils.getAsRoundedMiles(distanceRounded);
            distance.setText(String.valueOf(intMiles));
            return;
        }
        distance.setText(String.valueOf(distanceRounded));
    }

    /**
     * Sets the typefaces of the labels and values.
     */
    private void textSetTypeface() {
        mSpeedoLabel.setTypeface(Typeface.SANS_SERIF);
        mScoredDistanceLabel.setTypeface(Typeface.SANS_SERIF);
        mScoredTripLabel.setTypeface(Typeface.SANS_SERIF);
        distance.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        trips.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    // for no score adjust speedometer text and gauge.
    public void adjustGaugeAndScoreText() {
        mSpeedoScoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dash_speedo_no_score_font_size));
        // GONE removes the gauge from layout; setGauge makes it VISIBLE again for the next
        // positive score.
        mGauge.setVisibility(View.GONE);
    }

    @Override
    public void set(UserSummary summary) {
        // Resets the speedo image, gauge drawable and score color first, replacing the team
        // drawable that setTeam may have set.
        mSpeedo.setImageResource(R.drawable.speedo);
        mGauge.setImageDrawable(mActivity.getDrawable(R.drawable.gauge));
        mSpeedoScoreTextView.setTextColor(mActivity.getColor(R.color.score_color));
        if (summary == null) {
            setEmptySpeedoCard();

        } else {
            setGauge(summary.score);
            // Without tripMetrics the trips and distance texts keep whatever they showed before.
            if (summary.tripMetrics != null) {
                // A resource flag decides which trip counts are shown
                boolean showNonCarTrips = mActivity.getResources().getBoolean(R.bool.showNonCarTripsOnDashboard);
                updateTripLabel(summary, showNonCarTrips);
                updateDistanceLabel(summary, showNonCarTrips);
            }
        }
    }

    /**
     * Unlike set(Score), this leaves the speedo image, gauge drawable and text color as they are
     * and reads the cumulative fields; a null field counts as 0, and an overall of 0 shows the
     * no-score text.
     */
    @Override
    public void setCumulative(Score score) {
        if (score == null) {
            setEmptySpeedoCard();
            return;
        }
        double overall = score.cumulativeOverall != null ? score.cumulativeOverall.doubleValue() : 0;
        int tripCount = score.cumulativeTrips != null ? score.cumulativeTrips.intValue() : 0;
        double distance = score.cumulativeKm != null ? score.cumulativeKm.doubleValue() : 0;
        setSpeedoCardMetrics(overall, tripCount, distance);
    }

    //use this for all visual changes for score label in speedo
    public void setGauge(double score) {
        // the gauge rotates clockwise with the score
        if (mActivity.getResources().getBoolean(R.bool.angleForGaugeAtSpeedoMiddle)) {
            // Linear mapping: a score of 0 maps to 0 degrees and 100 to 260, so 50 gives 130.
            mGauge.setRotation((float) (260.0 * score / 100.0));
        } else {
            // Step mapping: the score is cut into whole steps of 4 points, each turning the needle
            // about 9.04 degrees from a start of about -135.8. For example, 77 gives floor(19.25)
            // = 19 steps, about 171.8 degrees, ending near 36.0; 100 gives 25 steps, ending near
            // 90.2.
            double floorVal = Math.floor(0.25 * score);
            int clampedVal = Double.valueOf(floorVal).intValue();
            double rotationAngle = clampedVal * 9.04f;
            mGauge.setRotation((float) (-135.8000030517578 + rotationAngle));
        }
        // Zero and negative scores count as no score, both here and in the branch below.
        setScoreTextColor(score > 0.0);

        if (score > 0.0) {
            mGauge.setVisibility(View.VISIBLE);
            setSpeedoTextSize(score);
            // Padding is cleared only when top padding is set; padding on the other sides alone is
            // left as it is.
            if (mSpeedoScoreTextView.getPaddingTop() != 0)
                mSpeedoScoreTextView.setPadding(0, 0, 0, 0);
        } else {
            mSpeedoScoreTextView.setText(mContext.getString(R.string.dash_streak_body_no_score));
            // Keeps the current typeface family and adds bold.
            mSpeedoScoreTextView.setTypeface(mSpeedoScoreTextView.getTypeface(), Typeface.BOLD);
            adjustGaugeAndScoreText();
        }
    }


    public void setScoreTextColor(boolean hasScore) {
        // The resource flag makes the no-score text use the score color too; otherwise no score
        // uses the toolbar color.
        if (mActivity.getResources().getBoolean(R.bool.sameColorForScoredAndNoScoreText) || hasScore) {
            mSpeedoScoreTextView.setTextColor(mActivity.getColor(R.color.score_color));
        } else {
            mSpeedoScoreTextView.setTextColor(mActivity.getColor(R.color.tool_bar));
        }
    }


    /**
     * Sets the score text as well as its size: the score is rounded to a whole number, so 77.5
     * becomes 78, and the size comes from the small dimension when shouldAdjustAccessibility
     * holds.
     */
    public void setSpeedoTextSize(double score) {
        String scoreString = String.valueOf(Math.round(score));
        mSpeedoScoreTextView.setText(scoreString);
        mSpeedoScoreTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        if (shouldAdjustAccessibility()) {
            int textSize = (int) mContext.getResources().getDimension(R.dimen.dash_speedo_score_font_size_small);
            mSpeedoScoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            return;
        }
        int textSize = (int) mContext.getResources().getDimension(R.dimen.dash_speedo_score_font_size);
        mSpeedoScoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void setTeam(Team team) {
        // When the flag is set, the team gauge drawable and a team text color replace the
        // defaults.
        boolean teamColors = mActivity.getResources().getBoolean(R.bool.useDifferentSpeedometerColorsForTeam);
        if (teamColors) {
            mGauge.setImageDrawable(mActivity.getDrawable(R.drawable.gauge_team));
        }
        if (team == null) {
            setEmptySpeedoCard();
            if (teamColors) {
                mSpeedoScoreTextView.setTextColor(mActivity.getColor(R.color.group_switch_checked));
            }
        } else {
            // Rounded before setGauge, so the gauge and the text both use a whole number; for
            // example 76.6 becomes 77.
            double score = Math.round(team.score);
            setGauge(score);
            if (teamColors) {
                // Set after setGauge because setGauge's call to setScoreTextColor overwrites the
                // text color.
                mSpeedoScoreTextView.setTextColor(mActivity.getColor(R.color.group_switch_checked));
            }
            // Without tripMetrics the trips and distance texts are left as they were.
            TripMetrics m = team.tripMetrics;
            if (m != null) {
                String tripsString = String.valueOf(m.userScoreTrips);
                trips.setText(tripsString);

                // userScoreKm is rounded to whole km before any mile conversion; the return in the
                // miles branch keeps the km text from being written.
                int rounded = Math.round(team.tripMetrics.userScoreKm);
                if (showMiles) {
                    int intMiles = (int) Utils.getAsRoundedMiles(rounded);
                    String milesString = String.valueOf(intMiles);
                    distance.setText(milesString);
                    return;
                }

                String kmString = String.valueOf(rounded);
                distance.setText(kmString);
            }
        }
    }

    /**
     * True when the font is enlarged at all and the density ratio is above 1, or when the font
     * scale alone exceeds 1.15; for example, scale 1.1 with ratio 0.9 is false, with ratio 1.2 it
     * is true, and scale 1.3 is true at any ratio.
     */
    public boolean shouldAdjustAccessibility() {
        return ((mFontScale > 1 && mDisplayDensity > 1) ||
                mFontScale > FONT_LARGE);
    }

    public void updateDistanceLabel(UserSummary summary, boolean showNonCarTrips) {
        // With the flag set, the distance view shows the total trip count rather than a distance.
        if (showNonCarTrips) {
            String tripsString = String.valueOf(summary.tripMetrics.totalTrips);
            distance.setText(tripsString);
        } else {
            int rounded = Math.round(summary.tripMetrics.userScoreKm);
            if (showMiles) {
                int intMiles = (int) Utils.getAsRoundedMiles(rounded);
                String milesString = String.valueOf(intMiles);
                distance.setText(milesString);
            } else {
                String kmString = String.valueOf(rounded);
                distance.setText(kmString);
            }
        }
    }

    public void updateTripLabel(UserSummary summary, boolean showNonCarTrips) {
        // With the flag set, the trips view shows the car-free trip count; otherwise it shows the
        // scored trip count.
        if (showNonCarTrips) {
            String tripsString = String.valueOf(summary.tripMetrics.carfreeTrips);
            trips.setText(tripsString);
        } else {
            String tripsString = String.valueOf(summary.tripMetrics.userScoreTrips);
            trips.setText(tripsString);
        }
    }

    /**
     * Same flow as setCumulative, but it reads the per-period fields after resetting the speedo
     * image, gauge drawable and score color.
     */
    @Override
    public void set(Score score) {
        mSpeedo.setImageResource(R.drawable.speedo);
        mGauge.setImageDrawable(mActivity.getDrawable(R.drawable.gauge));
        mSpeedoScoreTextView.setTextColor(mActivity.getColor(R.color.score_color));
        if (score == null) {
            setEmptySpeedoCard();
            return;
        }
        double overall = score.overall != null ? score.overall.doubleValue() : 0;
        int tripCount = score.trips != null ? score.trips.intValue() : 0;
        double distance = score.km != null ? score.km.doubleValue() : 0;
        setSpeedoCardMetrics(overall, tripCount, distance);
    }
}
