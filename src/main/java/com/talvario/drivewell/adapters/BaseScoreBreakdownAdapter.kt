/*
 * Builds a trip score breakdown inside a container view from groups of score keys, leaving each
 * value to subclasses through scoreValue and each row's rendering through fillView.
 * fetchConfiguredScores parses the groups from a JSON config value. fillCustomViews then clears
 * the breakdown layout, normalises each key, places dividers between groups, inflates one detail
 * row per known key and keeps a running average. scoreTitle reads showMiles and the
 * premium-distraction flag to choose wording, and shouldHideInteractiveView reads averageScore.
 * Before any fill, averageScore is 0.0, so call fillCustomViews first.
 */
package com.talvario.drivewell.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringDef
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.util.ConfigUtils
import com.google.gson.GsonBuilder
import androidx.collection.ArrayMap

abstract class BaseScoreBreakdownAdapter(
  var mContext: Context
) {

  /**
   * Running mean of the counted row values, rewritten after each group by fillCustomViews.
   */
  @JvmField
  protected var averageScore = 0.0

  /**
   * Holds the detail row for each resolved key; a repeated key keeps only its latest row. A roads
   * explainer row is stored even when it is not added.
   */
  @JvmField
  protected var viewsByType: MutableMap<String, View> = ArrayMap<String, View>()

  /**
   * Chooses the miles or kilometres title for SCORE_DISTANCE, and it is read while rows are
   * titled. Set it before fillCustomViews.
   */
  @JvmField
  protected var showMiles = false

  /**
   * Read from config once, at construction, and used to choose the phone-distraction score title.
   */
  @JvmField
  protected var isPremiumDistractionEventsEnabled = ConfigUtils.isPremiumDistractionEventsDisplayEnabled(mContext)

  /**
   * Returns the value for a normalised key. It is also called for unknown and overall keys, whose
   * results are ignored.
   */
  abstract fun scoreValue(type: String): Float

  abstract fun fillView(view: View, titleId: Int, value: Float)

  @Retention(AnnotationRetention.SOURCE)
  @StringDef(
    SCORE_UNKNOWN,
    SCORE_SPEEDING,
    SCORE_ACCELERATION,
    SCORE_BRAKING,
    SCORE_CORNERING,
    SCORE_PHONE_DISTRACTION,
    SCORE_DISTANCE,
    SCORE_OVERALL,
    EVENTS_SPEEDING,
    EVENTS_BRAKING,
    EVENTS_ACCELERATION,
    EVENTS_CORNERING,
    EVENTS_PHONE_DISTRACTION,
    EVENTS_PHONE_TAPPING,
    EVENTS_PHONE_HANDHELD_CALL,
    TIME_SPEEDING,
    TIME_PHONE_DISTRACTION,
    TIME_PHONE_TAPPING,
    TIME_PHONE_HANDHELD_CALL,
    TIME_DRIVING,
    TIME_NIGHTTIME_DRIVING,
    TIME_IDLE,
    ROADS_EXPLAINER
  )
  /**
   * A source-only lint marker that limits strings to the listed keys, SCORE_UNKNOWN included.
   */
  annotation class ScoreDef

  /**
   * ROADS_EXPLAINER and unknown keys fall through to the unknown title. fillCustomViews never asks
   * for a title for either, since it skips unknown keys and renders the explainer through
   * fillRoadsExplainerView.
   */
  private fun scoreTitle(t: String): Int = when (t) {
    SCORE_SPEEDING -> R.string.scoreBreakdownKeySpeeding
    SCORE_ACCELERATION -> R.string.scoreBreakdownKeyAccel
    SCORE_BRAKING -> R.string.scoreBreakdownKeyBreaking
    SCORE_CORNERING -> R.string.scoreBreakdownKeyCornering
    SCORE_DISTANCE -> if (showMiles) {
      R.string.scoreBreakdownKeyDistanceMiles
    } else {
      R.string.scoreBreakdownKeyDistanceKms
    }

    SCORE_PHONE_DISTRACTION -> if (isPremiumDistractionEventsEnabled) {
      R.string.scoreBreakdownKeyDistraction
    } else {
      R.string.scoreBreakdownKeyPhoneMotion
    }

    SCORE_OVERALL -> R.string.mapTripScore

    EVENTS_SPEEDING -> R.string.scoreBreakdownKeyEventsSpeeding
    EVENTS_ACCELERATION -> R.string.scoreBreakdownKeyEventsAcceleration
    EVENTS_BRAKING -> R.string.scoreBreakdownKeyEventsBraking
    EVENTS_CORNERING -> R.string.scoreBreakdownKeyEventsCornering
    EVENTS_PHONE_DISTRACTION -> R.string.scoreBreakdownKeyEventsPhoneMotion
    EVENTS_PHONE_TAPPING -> R.string.scoreBreakdownKeyEventsPhoneTapping
    EVENTS_PHONE_HANDHELD_CALL -> R.string.scoreBreakdownKeyEventsPhoneHandheldCall

    TIME_SPEEDING -> R.string.scoreBreakdownKeyTimeSpeeding
    TIME_PHONE_DISTRACTION -> R.string.scoreBreakdownKeyTimePhoneMotion
    TIME_PHONE_TAPPING -> R.string.scoreBreakdownKeyTimePhoneTapping
    TIME_PHONE_HANDHELD_CALL -> R.string.scoreBreakdownKeyTimePhoneHandheldCall
    TIME_DRIVING -> R.string.scoreBreakdownKeyTimeDriving
    TIME_NIGHTTIME_DRIVING -> R.string.scoreBreakdownKeyTimeNighttime
    TIME_IDLE -> R.string.scoreBreakdownKeyTimeIdle

    else -> R.string.scoreBreakdownKeyUnknown
  }

  // Known keys map to themselves; anything else (including null) is SCORE_UNKNOWN
  @ScoreDef
  private fun scoreTypeFromString(type: String?): String = when (type) {
    SCORE_SPEEDING,
    EVENTS_SPEEDING,
    TIME_SPEEDING,
    EVENTS_CORNERING,
    TIME_NIGHTTIME_DRIVING,
    EVENTS_PHONE_HANDHELD_CALL,
    SCORE_CORNERING,
    TIME_PHONE_DISTRACTION,
    SCORE_PHONE_DISTRACTION,
    SCORE_OVERALL,
    EVENTS_PHONE_DISTRACTION,
    EVENTS_BRAKING,
    TIME_DRIVING,
    SCORE_ACCELERATION,
    ROADS_EXPLAINER,
    TIME_PHONE_HANDHELD_CALL,
    SCORE_BRAKING,
    EVENTS_ACCELERATION,
    EVENTS_PHONE_TAPPING,
    SCORE_DISTANCE,
    TIME_IDLE,
    TIME_PHONE_TAPPING -> type!!

    else -> SCORE_UNKNOWN
  }

  /**
   * Shows or hides the overall score and its divider together. fillCustomViews hides both first
   * and shows them again only if some group holds the overall key.
   */
  private fun showOverallScore(v: View, visible: Boolean) {
    v.findViewById<View>(R.id.trip_score).visibility = if (visible) View.VISIBLE else View.GONE
    v.findViewById<View>(R.id.vw_divider).visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun fetchConfiguredScores(): List<List<String>> {
    // A missing config value gives an empty string. A null parse result or any exception gives an
    // empty list, so callers get no groups instead of an error.
    val configuredScoresJsonAsText = ConfigUtils.getConfigValue(mContext.getString(R.string.mobile_config_key_trip_footer), "")
    return try {
      (GsonBuilder()
        .create()
        .fromJson<Any?>(configuredScoresJsonAsText, FetchConfiguredScoresCollectionType().type)
        as List<List<String>>?) ?: ArrayList<List<String>>()
    } catch (e: Exception) {
      ArrayList<List<String>>()
    }
  }

  fun fillCustomViews(scoreContainer: View, scoreSections: List<List<String>>) {
    var score = 0.0
    var prev: String? = null
    var count: Int = 0

    showOverallScore(scoreContainer, false)
    val breakdown = scoreContainer.findViewById<LinearLayout>(R.id.scoreBreakdown)
    breakdown.removeAllViews()

    scoreSections.forEachIndexed { index, group ->
      val overallLayout = (group.size == 1 && "overall" == scoreTypeFromString(group[0]))

      val divider = LayoutInflater.from(scoreContainer.context).inflate(R.layout.score_breakdown_divider, breakdown, false)
      // No divider goes before the first group or before an overall-only group, and none goes
      // after a group whose last key was overall, because prev still holds the previous group's
      // last key.
      if (index > 0 && !overallLayout && prev != null && prev != SCORE_OVERALL) {
        breakdown.addView(divider)
      }
      // count grows by the whole group and then drops by one for each unknown or overall key. A
      // roads explainer stays counted even when it is not shown.
      count += group.size
      group.forEach { scoreType ->
        val type = scoreTypeFromString(scoreType)
        prev = type
        val value = scoreValue(type)
        when (type) {
          SCORE_UNKNOWN -> {
            count--
            return@forEach
          }

          SCORE_OVERALL -> {
            count--
            showOverallScore(scoreContainer, true)
            return@forEach
          }
        }
        score += value
        val detail = LayoutInflater.from(scoreContainer.context).inflate(R.layout.score_breakdown_detail, breakdown, false)
        viewsByType[type] = detail
        if (type == ROADS_EXPLAINER) {
          val text = MarketingMaterialsManager.get(mContext).resolve("ROADS_EXPLAINER")?.text
          if (text != null) {
            breakdown.addView(detail)
            fillRoadsExplainerView(detail, text)
          } else {
            // With no explainer text, this group's divider is removed and no explainer row is
            // added.
            breakdown.removeView(divider)
          }
        } else {
          breakdown.addView(detail)
          fillView(detail, scoreTitle(type), value)
        }
      }
      // The average is recomputed after every group from the running totals, so the last group
      // leaves the overall mean. Example: groups [speeding, braking], [overall], [idle_time] with
      // values 4, 5 and 3 give 9/2 = 4.5, then 9/2 again, then 12/3 = 4.0, and no divider precedes
      // idle_time.
      averageScore = score / count
    }
  }

  /**
   * Fills a roads explainer row: it puts the text in the key label, allows two lines and hides the
   * rating icon. Null text leaves the row untouched.
   */
  fun fillRoadsExplainerView(view: View, text: String?) {
    if (text != null) {
      val values = view.findViewById<TextView>(R.id.scoreBreakdownRatingKey)
      values.text = text
      values.setMaxLines(2)
      val icon = view.findViewById<FrameLayout>(R.id.tripScoreRating)
      icon.visibility = View.GONE
    }
  }

  // Only hides a five-star view without events when the overall average is not five as well
  fun shouldHideInteractiveView(stars: Float, eventCount: Int): Boolean {
    // The config switch is checked first; when it is off, nothing is hidden whatever the stars.
    var isHideScore: Boolean = ConfigUtils.shouldHideInteractiveView(mContext)

    if (!isHideScore) {
      return false
    }
    return (stars == 5f) && (averageScore != 5.0) && (eventCount == 0)
  }

  /**
   * Keys matched against the configured group strings. scoreTypeFromString accepts exactly these
   * and maps any other string to SCORE_UNKNOWN.
   */
  companion object {
    const val SCORE_SPEEDING = "speeding"
    const val SCORE_ACCELERATION = "acceleration"
    const val SCORE_BRAKING = "braking"
    const val SCORE_CORNERING = "cornering"
    const val SCORE_PHONE_DISTRACTION = "phoneMotion"
    const val SCORE_DISTANCE = "distance_driven"
    const val SCORE_OVERALL = "overall"
    const val SCORE_UNKNOWN = "unknown"

    const val EVENTS_SPEEDING = "speeding_events"
    const val EVENTS_BRAKING = "braking_events"
    const val EVENTS_ACCELERATION = "acceleration_events"
    const val EVENTS_CORNERING = "cornering_events"
    const val EVENTS_PHONE_DISTRACTION = "phone_motion_events"
    const val EVENTS_PHONE_TAPPING = "phone_tapping_events"
    const val EVENTS_PHONE_HANDHELD_CALL = "phone_handheld_call_events"

    const val TIME_SPEEDING = "speeding_time"
    const val TIME_PHONE_DISTRACTION = "phone_motion_time"
    const val TIME_PHONE_TAPPING = "phone_tapping_time"
    const val TIME_PHONE_HANDHELD_CALL = "phone_handheld_call_time"
    const val TIME_DRIVING = "driving_time"
    const val TIME_NIGHTTIME_DRIVING = "nighttime_driving_time"
    const val TIME_IDLE = "idle_time"

    const val ROADS_EXPLAINER = "roads_explainer"
  }
}
