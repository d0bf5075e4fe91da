package api

/**
 * The filter engine, which turns the collected data into tick files: the SDK pushes its own
 * records (JSON, locations, tag packets) into the current file and reads the engine's clock.
 */
interface FilterEngineManager {
    val clockInMicros: Long

    fun allowClockJumps(allow: Boolean)
    suspend fun closeFile(): String
    fun flagTagSeriesBreak()
    suspend fun pushJSON(name: String, entity: String)
    suspend fun pushJSONListEntry(name: String, entry: String)
    suspend fun pushLocationAsJSON(location: String, isGPS: Boolean)
    suspend fun pushRawTagPacket(packet: ByteArray?, mac: String?)
    suspend fun pushRawTagStatus(blob: ByteArray?): Int
    fun pushServerTimestamp(micros: Long)
    fun setConfig(config: FilterEngineConfig)
    suspend fun retrieveTicksHistory(whichRingbuffer: Int, backSeconds: Int): String
    suspend fun updateTicksHistory(whichRingBuffer: Int): String
    fun servtimeMicros(): Long
    fun servtimeReady(): Boolean
    fun setListeners(listener: FilterEngineListener?)
    fun setRate(rate: Int)
    fun tagDisconnected()
}

/** The filter engine's configuration, as JSON. */
data class FilterEngineConfig(val configJson: String)

/** Callbacks of the filter engine. */
interface FilterEngineListener {
    fun isDuplicateEngine(): Boolean
    fun onTagImpact(ident: String?)
    fun onEngineEvent(eventCode: Int, eventData: Int)
    fun onPhoneImpact(mac: String?)
}
