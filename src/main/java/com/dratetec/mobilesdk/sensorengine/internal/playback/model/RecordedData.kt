package com.dratetec.mobilesdk.sensorengine.internal.playback.model

/** One line of a recording file: the time (the time provider's count) and what was recorded. */
data class RecordedData(
    val timestamp: Long,
    val recording: Payload,
)

/** The first line of a recording file: the count and the timestamp when the recording started. */
data class RecordingHeader(
    val startCount: Long,
    val startTimestamp: Long,
)
