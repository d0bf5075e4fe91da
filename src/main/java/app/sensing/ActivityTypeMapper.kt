/*
 * Translates Play Services activity codes into DetectedActivityType values. Eight known codes map
 * one-to-one. Any other code is reported to the listener and then returns UNMATCHED, so callers
 * always get a value rather than an exception.
 */
package app.sensing

import com.google.android.gms.location.DetectedActivity
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DetectedActivityType

class ActivityTypeMapper(
  private val timeProvider: TimeProvider,
  private val unmatchedActivitiesTracker: ActivityTypeListener,
) {

  fun toActivityType(activityType: Int): DetectedActivityType = when (activityType) {
    DetectedActivity.IN_VEHICLE -> DetectedActivityType.IN_VEHICLE
    DetectedActivity.ON_BICYCLE -> DetectedActivityType.ON_BICYCLE
    DetectedActivity.ON_FOOT -> DetectedActivityType.ON_FOOT
    DetectedActivity.STILL -> DetectedActivityType.STILL
    DetectedActivity.UNKNOWN -> DetectedActivityType.UNKNOWN
    DetectedActivity.TILTING -> DetectedActivityType.TILTING
    DetectedActivity.WALKING -> DetectedActivityType.WALKING
    DetectedActivity.RUNNING -> DetectedActivityType.RUNNING
    else -> {
      // Reported on every call, so an unknown code that repeats is reported each time it is seen.
      unmatchedActivitiesTracker.onActivityType(activityType)
      DetectedActivityType.UNMATCHED
    }
  }
}
