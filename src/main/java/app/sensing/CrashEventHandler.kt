package app.sensing

/** Takes the crashes Pablo detects: when (epoch seconds), where (NaN without a fix) and how hard (peak g). */
fun interface CrashEventHandler {
    fun onCrashDetected(timestamp: Double, latitude: Double, longitude: Double, peakAcceleration: Double)
}
