package com.talvario.sdk.internal.engine

import com.talvario.FilterEngine.DuplicateListener
import com.talvario.FilterEngine.EngineEventListener

/**
 * The filter engine as the SDK uses it: it writes the trip's tick files from what is pushed to it,
 * and keeps the clock that server time sets.
 */
interface FilterEngineInterface {
    fun allowClockJumps(allow: Boolean)

    /** Closes the current tick file and returns its name. */
    fun closeFile(): String

    fun flagTagSeriesBreak()

    fun getClockInMicros(): Long

    fun pushJSON(name: String, entity: String)

    fun pushJSONListEntry(name: String, entry: String)

    fun pushLocationAsJSON(location: String, isGPS: Boolean)

    fun pushRawTagPacket(packet: ByteArray?, mac: String?)

    fun pushRawTagStatus(blob: ByteArray?): Int

    fun pushServerTimestamp(micros: Long)

    fun reconfigureFilterEngineIfNecessary(deviceSupportsBackgroundLocation: Boolean)

    fun retrieveTicksHistory(whichRingbuffer: Int, backSeconds: Int): String

    fun servtimeMicros(): Long

    fun servtimeReady(): Boolean

    fun setListeners(duplicateListener: DuplicateListener?, eventListener: EngineEventListener?)

    fun setRate(rate: Int)

    fun tagDisconnected()

    fun updateTicksHistory(whichRingBuffer: Int): String
}
