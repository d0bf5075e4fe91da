package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

/**
 * Implementations expose a settable timestamp; the unprocessed timestamp is the one the collector
 * reported, before the pipeline rescales it.
 */
interface UnprocessedTimestampData {
    var timestamp: Long

    val unprocessedTimestamp: Long
        get() = timestamp

    fun setUnprocessedTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }
}
