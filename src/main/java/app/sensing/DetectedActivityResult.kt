package app.sensing

import com.google.android.gms.location.ActivityRecognitionResult

/**
 * Result wrapper used to expose a list of detected activities with metadata.
 */
class DetectedActivityResult(private val src: ActivityRecognitionResult) : PeriodInfo {

    /**
     * The cast holds because map builds an ArrayList. Wrappers are created once, at construction.
     */
    val activities: ArrayList<DetectedActivityWrapper> = src.probableActivities.map { DetectedActivityWrapper(it) } as ArrayList<DetectedActivityWrapper>

    override fun getStartTime(): Long {
        return src.time
    }

    override fun getPeriods(): List<IndexedRange> {
        // Returns the same list each call.
        return activities
    }
}
