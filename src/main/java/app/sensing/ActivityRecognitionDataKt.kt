/*
 * Classifies an ActivityRecognitionData sample by its first prediction alone, each property with
 * its own type set and minimum confidence.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData

val ActivityRecognitionData.isOnFoot: Boolean
    get() = if (predictions.isNotEmpty()) {
        // Later predictions are never consulted, even if more confident; an empty list gives
        // false.
        predictions[0].run {
            confidence >= 80 && when (type) {
                "ON_FOOT", "WALKING", "RUNNING" -> true
                else -> false
            }
        }
    } else false

val ActivityRecognitionData.isAutomotive: Boolean
    get() = if (predictions.isNotEmpty()) {
        predictions[0].run {
            confidence >= 60 && when (type) {
                "AUTOMOTIVE" -> true
                else -> false
            }
        }
    } else false
