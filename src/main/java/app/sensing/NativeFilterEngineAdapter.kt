/*
 * Adapts the engine to ServerClock one call at a time, with no state beyond the engine reference
 * and no checks, so every result and exception is the engine's own. The ServerClock names do not
 * match the engine calls they reach: getDeviceId returns what closeFile returns, getSensorName and
 * getSensorLabel go to the ticks history, and storeValue and setSessionFlag push JSON.
 */
package app.sensing

import com.talvario.FilterEngine.DuplicateListener
import com.talvario.FilterEngine.EngineEventListener
import com.talvario.FilterEngine.FilterEngine
import com.talvario.FilterEngine.FilterEngineIF

/**
 * Forwards ServerClock calls to a FilterEngine held through the FilterEngineIF type. Arguments are
 * passed on unchanged.
 */
class NativeFilterEngineAdapter(
    filterEngine: FilterEngine
) : ServerClock {
    /**
     * Typed as the interface rather than FilterEngine, so only FilterEngineIF's members are
     * reachable from here.
     */
    val filterEngine: FilterEngineIF = filterEngine

    /**
     * Every call to getDeviceId is a call to closeFile on the engine, and its string is returned
     * as is.
     */
    override suspend fun getDeviceId(): String = filterEngine.closeFile()

    override fun allowClockJumps(allow: Boolean) = filterEngine.allowClockJumps(allow)

    override suspend fun storeRecord(data: ByteArray, tag: String) =
        filterEngine.pushRawTagPacket(data, tag)

    /**
     * getSensorName goes to updateTicksHistory, while getSensorLabel goes to retrieveTicksHistory;
     * both return the engine's string unchanged.
     */
    override suspend fun getSensorName(tickType: Int): String =
        filterEngine.updateTicksHistory(tickType)

    /**
     * Returns the engine's status value for the payload; no size is computed here.
     */
    override suspend fun getPayloadSize(payload: ByteArray): Int =
        filterEngine.pushRawTagStatus(payload)

    override suspend fun storeValue(mac: String, rssi: String) {
        filterEngine.pushJSON(mac, rssi)
    }

    override suspend fun storeSession(json: String, scanId: String) {
        filterEngine.pushJSONListEntry(json, scanId)
    }

    override fun flagTagSeriesBreak() = filterEngine.flagTagSeriesBreak()

    override suspend fun getSensorLabel(tickType: Int, limit: Int): String =
        filterEngine.retrieveTicksHistory(tickType, limit)

    /**
     * No readiness check is made here before reading the clock.
     */
    override fun getClockInMicros(): Long = filterEngine.getClockInMicros()

    override suspend fun setSessionFlag(flagName: String, flagValue: Boolean) {
        filterEngine.pushLocationAsJSON(flagName, flagValue)
    }

    /**
     * Only type, streamId and checkpoints reach pushEvent.
     */
    override suspend fun recordSample(type: Int, streamId: Long, checkpoints: FloatArray) {
        filterEngine.pushEvent(type, streamId, checkpoints)
    }

    override suspend fun updateSession(json: String, scanId: String) {
        filterEngine.pushJSONCompensatingLag(json, scanId)
    }

    /**
     * Both listeners are nullable and go to setListeners together in one call.
     */
    override fun registerCallback(callback: DuplicateListener?, batteryState: EngineEventListener?) {
        filterEngine.setListeners(callback, batteryState)
    }

    override fun configure(
        isAndro8: Boolean,
        toolEnabled: Boolean,
        debugEnabled: Boolean,
        fusionActive: Boolean,
        offloadingActive: Boolean,
        mac: String,
        socketType: Int,
        flushJobEnabled: Boolean
    ) {
        // configureOneCmt takes its eight values by position. Reordering parameters here would
        // silently swap the flags.
        filterEngine.configureOneCmt(
            isAndro8,
            toolEnabled,
            debugEnabled,
            fusionActive,
            offloadingActive,
            mac,
            socketType,
            flushJobEnabled
        )
    }

    /**
     * Always true, without asking the engine. By contrast, servtimeReady does query the engine.
     */
    override fun isSynced(): Boolean {
        return true
    }

    /**
     * The adapter caches nothing, so servtimeMicros and servtimeReady below always ask the engine
     * afresh.
     */
    override fun pushServerTimestamp(ts: Long) {
        filterEngine.pushServerTimestamp(ts)
    }

    override fun servtimeMicros(): Long = filterEngine.servtimeMicros()

    override fun servtimeReady(): Boolean = filterEngine.servtimeReady()

    /**
     * The rate goes to the engine as given; no range check happens here.
     */
    override fun setRate(rateHz: Int) {
        filterEngine.setRate(rateHz)
    }

    override fun tagDisconnected() {
        filterEngine.tagDisconnected()
    }
}
