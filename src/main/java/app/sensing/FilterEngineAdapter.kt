/*
 * Implements FilterEngineManager by forwarding each call to one method of the wrapped ServerClock,
 * often under a different name. Values returned from there are cast to String or Int. setListeners
 * bridges a FilterEngineListener into the engine's DuplicateListener and EngineEventListener
 * callbacks. setConfig wraps the caller's JSON in a FilterEngineConfig with fixed flags before
 * configure is called. The adapter keeps no state besides the wrapped object.
 */
package app.sensing

import app.filterengine.FilterEngineConfig
import api.FilterEngineListener
import api.FilterEngineManager
import com.talvario.FilterEngine.DuplicateListener
import com.talvario.FilterEngine.EngineEventListener

class FilterEngineAdapter(val filterEngineInterface: ServerClock): FilterEngineManager {
    override val clockInMicros: Long
        get() = filterEngineInterface.getClockInMicros()
    override fun servtimeReady(): Boolean = filterEngineInterface.servtimeReady()

    override suspend fun updateTicksHistory(whichRingBuffer: Int):String {
        // The ring buffer index goes to getSensorName. The cast throws if the result is null or
        // not a String.
        return filterEngineInterface.getSensorName(whichRingBuffer) as String
    }

    /**
     * Only forwards blob to getPayloadSize and returns that result. Nothing here writes blob anywhere.
     */
    override suspend fun pushRawTagStatus(blob: ByteArray?): Int {
        return filterEngineInterface.getPayloadSize(blob) as Int
    }

    override fun tagDisconnected() {
        filterEngineInterface.tagDisconnected()
    }

    override suspend fun pushJSONListEntry(name: String, entry: String) {
        filterEngineInterface.storeSession(name,entry)
    }

    override suspend fun retrieveTicksHistory(whichRingbuffer: Int, backSeconds: Int): String {
        // Both arguments pass through in order. The same String cast applies as in
        // updateTicksHistory.
        return filterEngineInterface.getSensorLabel(whichRingbuffer,backSeconds) as String
    }

    override suspend fun pushLocationAsJSON(location: String, isGPS: Boolean) {
        filterEngineInterface.setSessionFlag(location, isGPS)
    }

    override fun setListeners(impl: FilterEngineListener?) {
        when(impl){
            // A null listener clears both engine callbacks.
            null-> filterEngineInterface.registerCallback(null, null)
            else -> filterEngineInterface.registerCallback(
                DuplicateListener { impl.isDuplicateEngine() }
            , object : EngineEventListener {
                // Each callback forwards to the impl given in this call, passing the engine's
                // arguments through unchanged.
                override fun onTagImpactEvent(ident: String?) = impl.onTagImpact(ident)
                override fun onEngineEvent(eventCode: Int, eventData: Int) = impl.onEngineEvent(eventCode, eventData)
                override fun onPhoneImpactEvent(mac: String?) = impl.onPhoneImpact(mac)
            })
        }

    }

    /**
     * The SDK's configuration JSON goes in with the session builders' settings (FilterConfigFactory).
     */
    override fun setConfig(config: api.FilterEngineConfig) {
        // Only the JSON comes from the caller. The three booleans and the -1 are fixed for every
        // call.
        applyConfiguration(FilterEngineConfig(true, true, false, config.configJson, -1))
    }

    fun applyConfiguration(configuration: FilterEngineConfig) {
        // Passes the seven config fields in this order, followed by a final argument that is
        // always true.
        filterEngineInterface.configure(
            configuration.batteryOptimization,
            configuration.debug,
            configuration.realtimeMode,
            configuration.location,
            configuration.ambientLight,
            configuration.configJSON,
            configuration.filterManagerID,
            true
        )
    }

    override suspend fun closeFile(): String {
        // Returns the device id from the wrapped object, cast to String.
        return filterEngineInterface.getDeviceId() as String
    }

    override suspend fun pushRawTagPacket(packet: ByteArray?, mac: String?) {
        // Packet and MAC are passed through as given, nulls included.
        filterEngineInterface.storeRecord(packet,mac)
    }

    override fun servtimeMicros(): Long = filterEngineInterface.servtimeMicros()

    override fun flagTagSeriesBreak() {
        filterEngineInterface.flagTagSeriesBreak()
    }

    override suspend fun pushJSON(name: String, entity: String) {
        filterEngineInterface.storeValue(name,entity)
    }

    override fun setRate(rate: Int) {
        filterEngineInterface.setRate(rate)
    }

    override fun pushServerTimestamp(micros: Long) {
        filterEngineInterface.pushServerTimestamp(micros)
    }

    override fun allowClockJumps(allow: Boolean) {
        filterEngineInterface.allowClockJumps(allow)
    }

}
