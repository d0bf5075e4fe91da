/*
 * Implements SensorEngine by building the component graph once and then handing out managers taken
 * from the tracking repository. init registers the logger and SDK versions, builds the engine
 * configuration and stores a new SensorEngineGraph in Preconditions. It then logs the mode and
 * last process exit, starts the repository on GlobalScope and registers the recorder. Every
 * exposed manager, and setEnabled, checks initialization first, so init must run before any of
 * them is used.
 */
package com.dratetec.mobilesdk.sensorengine.tminternal

import android.content.Context
import okhttp3.OkHttpClient
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.sensing.EngineConfiguration
import app.sensing.EngineConfigurationFactory
import app.sensing.EventRegistry
import app.sensing.SensorLogger
import app.sensing.TrackingRepository
import app.sensing.SensorEngineGraph
import api.CrashManager
import api.FilterEngineManager
import api.SensorEngineHardBrakeDetector
import api.IdProvider
import api.ManualStateManager
import api.NetworkErrorExtractor
import api.PermissionsManager
import api.RecordingManager
import api.RecordingMode
import api.RecordingStateSource
import api.SdkConfiguration
import api.SdkVersions
import api.SensorEngine
import api.SensorEngineConfiguration
import api.SensorEngineLogger
import api.SensorPlayback
import api.TickFileUploadManager
import injection.Preconditions

class SensorEngineImpl : SensorEngine {

    /**
     * Assigned only inside init. Whether it is initialized is the flag that makes init run once
     * and that ensureInitialized checks.
     */
    private lateinit var engine: TrackingRepository
    private val engineConfigurationFactory = EngineConfigurationFactory()

    /**
     * Reading any of these lazy properties before init throws through ensureInitialized, and a
     * later read retries. After a successful read the manager is cached and returned without the
     * check.
     */
    override val crashManager: CrashManager
            by lazy {
                ensureInitialized()
                engine.getCrashManager()
            }

    override val permissionsManager: PermissionsManager
            by lazy {
                ensureInitialized()
                engine.getPermissionsManager()
            }

    override val recordingManager: RecordingManager
            by lazy {
                ensureInitialized()
                engine.getRecordingManager()
            }

    override val sensorPlayback: SensorPlayback
            by lazy {
                ensureInitialized()
                engine.getSensorPlayback()
            }

    override val sensorRecorder: RecordingStateSource
            by lazy {
                ensureInitialized()
                engine.getRecordingStateSource()
            }

    override val filterEngineManager: FilterEngineManager
            by lazy {
                ensureInitialized()
                engine.getFilterEngineManager()
            }

    override val tickFileUploadManager: TickFileUploadManager
            by lazy {
                ensureInitialized()
                engine.getTickFileUploadManager()
            }

    override val hardBrakeDetector: SensorEngineHardBrakeDetector
            by lazy {
                ensureInitialized()
                engine.getHardBrakeDetector()
            }

    override val manualStateManager: ManualStateManager
            by lazy {
                ensureInitialized()
                engine.getManualStateManager()
            }

    private fun createInternalEngineConfiguration(
        context: Context,
        sensorEngineConfiguration: SensorEngineConfiguration
    ): EngineConfiguration {
        return engineConfigurationFactory.create(context, sensorEngineConfiguration)
    }

    private fun ensureInitialized() {
        // The double negation reduces to "engine is initialized". Otherwise check throws an
        // IllegalStateException with this message.
        check(!(!::engine.isInitialized)) { "The Orbitrax Sensor Engine has not been initialized!" }
    }

    private fun getPretty(recordingMode: RecordingMode): String {
        return when (recordingMode) {
            // Produces the label for the sensor_engine_mode log attribute. For example, OneCmt
            // with startStateMachine true gives "Velaris(runStateMachine=true)".
            RecordingMode.RecordingModeDual -> "Orbitrax"
            is RecordingMode.RecordingModeOneCmt -> "Velaris(runStateMachine=${recordingMode.startStateMachine})"
        }
    }

    private fun initLogger(sensorEngineLogger: SensorEngineLogger){
        SensorLogger.addLogger(sensorEngineLogger)
    }

    private fun initSdkVersions(sdkVersions: SdkVersions) {
        // Registers three fixed name and version pairs with the caller's SdkVersions, which init
        // then passes into the graph.
        sdkVersions.registerSdk(
            "sensor_engine",
            "4.1.1"
        )
        sdkVersions.registerSdk(
            "pablo",
            "3.2.0"
        )
        sdkVersions.registerSdk(
            "filter_engine",
            "1.3.3078"
        )
    }

    private fun logSdkInitialization(sensorEngineConfiguration: SensorEngineConfiguration){
        val message = "Sensor Engine initialized"
        // The map is mutable because the exit attributes are added only when getConfig returns a
        // record. With null, the log carries only sensor_engine_mode.
        val attributes = mutableMapOf(
            "sensor_engine_mode" to getPretty(sensorEngineConfiguration.recordingMode)
        )

        val lastExitReason = Preconditions.sensorEngineComponent.processExitDetail.get().getConfig()
        lastExitReason?.let {
            attributes["last_process_exit_reason"] = it.reason
            attributes["last_process_exit_description"] = it.description
            attributes["last_process_exit_timestamp"] = it.timestamp.toString()
        }
        SensorLogger.info("SensorEngineImpl", message, attributes, null)
    }

    override fun init(
        context: Context,
        httpClient: OkHttpClient,
        idProvider: IdProvider,
        logger: SensorEngineLogger,
        sensorEngineConfiguration: SensorEngineConfiguration,
        networkErrorExtractor: NetworkErrorExtractor,
        sdkVersions: SdkVersions,
        sdkConfiguration: SdkConfiguration
    ) {
        // Once engine is set, a second call does nothing, and all its arguments, including a
        // different logger or configuration, are ignored.
        if (!::engine.isInitialized) {
            // The caller's logger is added before anything below logs, so the initialization
            // message is sent to it as well.
            initLogger(logger)
            initSdkVersions(sdkVersions)
            val engineConfiguration =createInternalEngineConfiguration(context, sensorEngineConfiguration)

            // Must be assigned before logSdkInitialization and before engine is read, since both
            // read from Preconditions.sensorEngineComponent, as do the wakeup receivers. The graph
            // gets the application context rather than the caller's Context.
            Preconditions.sensorEngineComponent = SensorEngineGraph(
                context.applicationContext,
                httpClient,
                idProvider,
                engineConfiguration,
                networkErrorExtractor,
                sdkConfiguration,
                sdkVersions,
            )
            logSdkInitialization(sensorEngineConfiguration)


            // engine is assigned only after the graph is built. If anything above throws, engine
            // stays uninitialized and the next init call runs every step again.
            engine = Preconditions.sensorEngineComponent.trackingRepository.get()
            // init returns without waiting for start to finish.
            GlobalScope.launch {
                engine.start()
            }

            val recorder = Preconditions.sensorEngineComponent.recorder.get()
            EventRegistry.addRecorder(recorder)
        }
    }

    /**
     * Throws IllegalStateException when called before init. Otherwise it suspends until the
     * repository has applied the flag.
     */
    override suspend fun setEnabled(enabled: Boolean) {
        ensureInitialized()
        engine.setEnabled(enabled)
    }
}
