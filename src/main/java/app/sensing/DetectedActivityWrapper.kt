/*
 * Presents a DetectedActivity as an IndexedRange, with its confidence as the start and its
 * activity type as the end.
 */
package app.sensing

import com.google.android.gms.location.DetectedActivity

class DetectedActivityWrapper(
    private val detectedActivity: DetectedActivity
) : IndexedRange {

    override fun getEnd(): Int {
        return detectedActivity.type
    }

    override fun getStart(): Int {
        return detectedActivity.confidence
    }
}
