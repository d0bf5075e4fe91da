package app.sensing

import app.filterengine.FilterEngineConfig
import api.FilterEngineListener
import api.FilterEngineManager
import com.talvario.FilterEngine.DuplicateListener
import com.talvario.FilterEngine.EngineEventListener

/**
 * Adapts ServerClock to FilterEngineManager. Every member forwards to filterEngineInterface, with
 * no checks or conversion of its own.
 */
class FilterEngineAdapter(val filterEngineInterface: ServerClock): FilterEngineManager {
    override val clockInMicros: Long
        get() = filterEngineInterface.getClockInMicros()
    override fun servtimeReady(): Boolean = filterEngineInterface.servtimeReady()

    override suspend fun updateTicksHistory(i: Int):String {
        return filterEngineInterface.getSensorName(i) as String
    }

    /**
     * Only forwards bs to getPayloadSize and returns that result. Nothing here writes bs anywhere.
     */
    override suspend fun pushRawTagStatus(bs: ByteArray?): Int {
        return filterEngineInterface.getPayloadSize(bs) as Int
    }

    override fun tagDisconnected() {
        filterEngineInterface.tagDisconnected()
    }

    override suspend fun pushJSONListEntry(s: String, s1: String) {
        filterEngineInterface.storeSession(s,s1)
    }

    override suspend fun retrieveTicksHistory(i: Int, i1: Int): String {
        return filterEngineInterface.getSensorLabel(i,i1) as String
    }

    override suspend fun pushLocationAsJSON(s: String, z: Boolean) {
        filterEngineInterface.setSessionFlag(s, z)
    }

    /**
     * A null listener registers a null pair. A non-null listener is wrapped separately for each of
     * the two registerCallback arguments.
     */
    override fun setListeners(impl: FilterEngineListener?) {
        when(impl){
            null-> filterEngineInterface.registerCallback(null, null)
            else -> filterEngineInterface.registerCallback(
                DuplicateListener { impl.isDuplicateEngine() }
            , object : EngineEventListener {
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
        applyConfiguration(FilterEngineConfig(true, true, false, config.configJson, -1))
    }

    /**
     * FilterEngineConfig fields are passed in order, first to seventh. The last argument is always
     * true, so callers cannot change it through this adapter.
     */
    fun applyConfiguration(configuration: FilterEngineConfig) {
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
        return filterEngineInterface.getDeviceId() as String
    }

    override suspend fun pushRawTagPacket(bs: ByteArray?, s: String?) {
        filterEngineInterface.storeRecord(bs,s)
    }

    override fun servtimeMicros(): Long = filterEngineInterface.servtimeMicros()

    override fun flagTagSeriesBreak() {
        filterEngineInterface.flagTagSeriesBreak()
    }

    override suspend fun pushJSON(s: String, s1: String) {
        filterEngineInterface.storeValue(s,s1)
    }

    override fun setRate(i: Int) {
        filterEngineInterface.setRate(i)
    }

    override fun pushServerTimestamp(l: Long) {
        filterEngineInterface.pushServerTimestamp(l)
    }

    override fun allowClockJumps(z: Boolean) {
        filterEngineInterface.allowClockJumps(z)
    }

}
