/*
 * Implements FilterEngineInterface by delegating each call to a FilterEngineManager. Many calls
 * are wrapped in runBlocking, so they hold the calling thread until the manager returns; the rest
 * are called directly. The only state kept is the last config applied successfully, so
 * reconfigureFilterEngineIfNecessary sends a config to the manager only when the factory produces
 * one unequal to it. setListeners merges two listeners into one FilterEngineListenerImpl, and
 * setRate is routed by a feature flag either to the manager or to ManualStateManager.
 */
package com.talvario.sdk.internal.engine

import com.talvario.FilterEngine.DuplicateListener
import com.talvario.FilterEngine.EngineEventListener
import com.talvario.sdk.CLog
import com.talvario.sdk.FeConfigFactory
import com.talvario.sdk.internal.featureflags.FeatureFlags
import com.talvario.sdk.internal.types.FilterEngineException
import com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState
import kotlinx.coroutines.runBlocking
import api.FilterEngineConfig
import api.FilterEngineManager
import api.ManualStateManager

/**
 * [FilterEngineInterface] implementation that forwards filterengine calls to [FilterEngineManager].
 */
internal class FilterEngineOneCmt(
    private val sensorEngineFilterEngineManager: FilterEngineManager,
    private val feConfigFactory: FeConfigFactory,
    private val featureFlags: FeatureFlags,
    private val manualStateManager: ManualStateManager,
) : FilterEngineInterface {
    /**
     * Stays null until the first successful setConfig, so the first reconfigure call always
     * applies the factory's non-null config.
     */
    private var currentConfig: FilterEngineConfig? = null

    private companion object {
        const val TAG = "FilterEngineOneCmt"
    }

    public override fun allowClockJumps(allow: Boolean) {
        sensorEngineFilterEngineManager.allowClockJumps(allow)
    }

    public override fun closeFile(): String {
        // Blocks the calling thread until the manager produces the returned string.
        return runBlocking {
            sensorEngineFilterEngineManager.closeFile()
        }
    }

    public override fun flagTagSeriesBreak() {
        sensorEngineFilterEngineManager.flagTagSeriesBreak()
    }

    /**
     * Read as a property of the manager; FeTimeLoggerImpl divides this value by 1000 for its
     * periodic log.
     */
    public override fun getClockInMicros(): Long {
        return sensorEngineFilterEngineManager.clockInMicros
    }

    public override fun pushJSON(name: String, entity: String) {
        // The push methods below block the caller until the manager call finishes, and any value
        // it produces is discarded.
        runBlocking {
            sensorEngineFilterEngineManager.pushJSON(name, entity)
        }
    }

    public override fun pushJSONListEntry(name: String, entry: String) {
        runBlocking {
            sensorEngineFilterEngineManager.pushJSONListEntry(name, entry)
        }
    }

    public override fun pushLocationAsJSON(location: String, isGPS: Boolean) {
        runBlocking {
            sensorEngineFilterEngineManager.pushLocationAsJSON(location, isGPS)
        }
    }

    public override fun pushRawTagPacket(packet: ByteArray?, mac: String?) {
        runBlocking {
            sensorEngineFilterEngineManager.pushRawTagPacket(packet, mac)
        }
    }

    public override fun pushRawTagStatus(blob: ByteArray?): Int {
        // Unlike the other push calls, the manager's Int result is passed back to the caller.
        return runBlocking {
            sensorEngineFilterEngineManager.pushRawTagStatus(blob)
        }
    }

    public override fun pushServerTimestamp(micros: Long) {
        sensorEngineFilterEngineManager.pushServerTimestamp(micros)
    }

    /**
     * Update the Filterengine config if necessary.  A new config is created by the config factory.
     * If the resulting config is different from the current filterengine config, then we will
     * reset the current filterengine config.
     */
    override fun reconfigureFilterEngineIfNecessary(deviceSupportsBackgroundLocation: Boolean) {
        val newConfig: FilterEngineConfig = feConfigFactory.create(deviceSupportsBackgroundLocation)
        // The check relies on FilterEngineConfig equality, and an unchanged config only produces a
        // log line with no call to the manager.
        if (newConfig != currentConfig) {
            try {
                sensorEngineFilterEngineManager.setConfig(newConfig)
                CLog.i(
                    TAG,
                    "FilterEngine config has changed so FilterEngine reconfigured. Old config: [$currentConfig] New config: [$newConfig]"
                )
                // Set only after setConfig returns, so a failed setConfig keeps the old value, and
                // the next call tries again if the factory yields the same new config.
                currentConfig = newConfig
            } catch (e: Exception) {
                CLog.e(
                    TAG,
                    "FilterEngine config failed so current configuration kept. Exception: ${e.message}"
                )
                // Callers get a FilterEngineException whatever the manager threw, after the
                // failure has been logged.
                throw FilterEngineException(e)
            }
        } else {
            CLog.i(
                TAG,
                "FilterEngine config has not changed so current configuration kept"
            )
        }
    }

    public override fun retrieveTicksHistory(whichRingbuffer: Int, backSeconds: Int): String {
        // Blocks until the manager returns the history for the given ring buffer, looking back
        // backSeconds seconds.
        return runBlocking {
            sensorEngineFilterEngineManager.retrieveTicksHistory(whichRingbuffer, backSeconds)
        }
    }

    public override fun servtimeMicros(): Long {
        return sensorEngineFilterEngineManager.servtimeMicros()
    }

    public override fun servtimeReady(): Boolean {
        return sensorEngineFilterEngineManager.servtimeReady()
    }

    public override fun setListeners(
        duplicateListener: DuplicateListener?,
        eventListener: EngineEventListener?
    ) {
        // The adapter needs both listeners, so if either is null the manager receives null rather
        // than an adapter with one side missing.
        val listener =
            if (duplicateListener != null && eventListener != null) FilterEngineListenerImpl(
                duplicateListener,
                eventListener
            ) else null
        sensorEngineFilterEngineManager.setListeners(listener)
    }

    public override fun setRate(rate: Int) {
        // With the flag on, the rate never reaches the manager and only zero versus non-zero
        // matters, so rates of 5 and -1 both set DRIVING.
        if (featureFlags.dataCollectionOneCmt) {
            // A rate of 0 is treated as manually setting the state to not driving.
            val newState: DrivingState =
                if (rate == 0) DrivingState.NOT_DRIVING else DrivingState.DRIVING
            manualStateManager.setDrivingState(newState)
        } else {
            // With the flag off, the raw rate is passed through unchanged and the manual state is
            // left untouched.
            sensorEngineFilterEngineManager.setRate(rate)
        }
    }

    public override fun tagDisconnected() {
        sensorEngineFilterEngineManager.tagDisconnected()
    }

    public override fun updateTicksHistory(whichRingBuffer: Int): String {
        // Like retrieveTicksHistory, this blocks the caller until the manager returns the string
        // for the given ring buffer.
        return runBlocking {
            sensorEngineFilterEngineManager.updateTicksHistory(whichRingBuffer)
        }
    }
}
