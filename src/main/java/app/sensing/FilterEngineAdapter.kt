package app.sensing

import com.talvario.sdk.internal.engine.FilterEngineListenerImpl
import app.filterengine.FilterEngineConfig
import api.FilterEngineManager

/**
 * Adapts ServerClock to FilterEngineManager. Every member forwards to filterEngineInterface, with
 * no checks or conversion of its own.
 */
class FilterEngineAdapter(val filterEngineInterface: ServerClock): FilterEngineManager {
    override val clockMicros: Long
        get() = filterEngineInterface.getClockInMicros()
    override val isServtimeReady: Boolean
        get() = filterEngineInterface.servtimeReady()

    override suspend fun fetchString(i: Int):String {
        return filterEngineInterface.getSensorName(i)
    }

    /**
     * Only forwards bs to getPayloadSize and returns that result. Nothing here writes bs anywhere.
     */
    override suspend fun writeBytes(bs: ByteArray): Int {
        return filterEngineInterface.getPayloadSize(bs)
    }

    override fun onTagDisconnected() {
        filterEngineInterface.tagDisconnected()
    }

    override suspend fun storeEntry(s: String, s1: String) {
        filterEngineInterface.storeSession(s,s1)
    }

    override suspend fun readRange(i: Int, i1: Int): String {
        return filterEngineInterface.getSensorLabel(i,i1)
    }

    override suspend fun setFlag(s: String, z: Boolean) {
        filterEngineInterface.setSessionFlag(s, z)
    }

    /**
     * A null listener registers a null pair. A non-null listener is wrapped separately for each of
     * the two registerCallback arguments.
     */
    override fun setListener(impl: FilterEngineListenerImpl?) {
        when(impl){
            null-> filterEngineInterface.registerCallback(null, null)
            else -> filterEngineInterface.registerCallback(
                androidx.room.e_2(10, impl)
            , com.google.android.gms.internal.location.c_2(impl))
        }

    }

    /**
     * FilterEngineConfig fields are passed in order, first to seventh. The last argument is always
     * true, so callers cannot change it through this adapter.
     */
    override fun applyConfiguration(configuration: FilterEngineConfig) {
        filterEngineInterface.configure(
            configuration.first,
            configuration.second,
            configuration.third,
            configuration.fourth,
            configuration.fifth,
            configuration.sixth,
            configuration.seventh,
            true
        )
    }

    override suspend fun fetchRecord(): String {
        return filterEngineInterface.getDeviceId()
    }

    override suspend fun storeBytes(bs: ByteArray, s: String) {
        filterEngineInterface.storeRecord(bs,s)
    }

    override val servtimeMicros: Long
        get() = filterEngineInterface.servtimeMicros()

    override fun flagTagSeriesBreak() {
        filterEngineInterface.flagTagSeriesBreak()
    }

    override suspend fun storePair(s: String, s1: String) {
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
