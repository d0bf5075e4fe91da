/*
 * Groups the sensing collectors into lazily built sets and routes configuration and state samples
 * to them. Some collectors arrive as instances and the rest as Providers, whose get() runs only
 * when a set's value is first read. primaryCollectors and secondaryCollectors split the
 * constructor arguments between them, and motionCollectors overlaps both, so one collector can
 * belong to several sets. emitState finds the state collector in primaryCollectors and sends a
 * StateData sample into its channel. applyConfig, a static helper, picks the configuration
 * matching a collector's type out of a mixed set and writes it to that collector's dataState.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.StartStopTupleCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData
import javax.inject.Provider

/**
 * The Provider<*> parameters are not resolved here, and nothing is fetched from them until one of
 * the lazy sets below is read.
 */
class CollectorFlows internal constructor(
    accelerometerCollector: AccelerometerCollector,
    activityRecognitionCollector: ActivityRecognitionCollector,
    androidAutoStatusCollector: CarModeFlowSource,
    audioStateCollector: AudioStateFlowSource,
    bluetoothCollector: BluetoothScanFlow,
    calibratedMagnetometerCollector: CalibratedMagnetometerCollector,
    clientEventCollector: BaseDataFlowSource,
    geofenceCollector: GeofenceManager,
    gravityCollector: GravityDataCollector,
    gyroscopeCollector: GyroscopeCollector,
    locationCollector: LocationFlowSource,
    locationTupleCollector: LocationEventFlow,
    magnetometerCollector: Provider<*>,
    phoneCollector: Provider<*>,
    pressureCollector: Provider<*>,
    quaternionGameRotationCollector: Provider<*>,
    quaternionRotationCollector: Provider<*>,
    screenCollector: Provider<*>,
    screenStateCollector: Provider<*>,
    significantMotionCollector: Provider<*>,
    startStopTupleCollector: Provider<*>,
    stateChangeCollector: Provider<*>,
    stateCollector: Provider<*>,
    telephoneTupleCollector: Provider<*>,
    userAccelerationCollector: Provider<*>,
    userActivityTransitionTupleCollector: Provider<*>,
    userActivityTupleCollector: Provider<*>,
    wifiInfoTupleCollector: Provider<*>,
    wifiScanListTupleCollector: Provider<*>,
) {

    /**
     * The set is built on the first read of value, and Kotlin's default lazy is synchronized, so
     * concurrent first reads build it only once. setOf keeps a single copy of equal elements, so
     * the set can hold fewer than its 19 arguments.
     */
    @JvmField
    val primaryCollectors = lazy {
        setOf(
            accelerometerCollector,
            activityRecognitionCollector,
            androidAutoStatusCollector,
            bluetoothCollector,
            calibratedMagnetometerCollector,
            clientEventCollector,
            geofenceCollector,
            gravityCollector,
            gyroscopeCollector,
            locationCollector,
            magnetometerCollector.get(),
            phoneCollector.get(),
            pressureCollector.get(),
            quaternionGameRotationCollector.get(),
            quaternionRotationCollector.get(),
            screenCollector.get(),
            significantMotionCollector.get(),
            stateCollector.get(),
            userAccelerationCollector.get(),
        )
    }

    /**
     * Holds the 10 collectors absent from primaryCollectors, so the two sets together take each of
     * the 29 constructor arguments exactly once.
     */
    @JvmField
    val secondaryCollectors = lazy {
        setOf(
            audioStateCollector,
            locationTupleCollector,
            screenStateCollector.get(),
            startStopTupleCollector.get(),
            stateChangeCollector.get(),
            telephoneTupleCollector.get(),
            userActivityTransitionTupleCollector.get(),
            userActivityTupleCollector.get(),
            wifiInfoTupleCollector.get(),
            wifiScanListTupleCollector.get(),
        )
    }

    /**
     * Nine collectors drawn from both other sets, including locationTupleCollector from
     * secondaryCollectors. Its providers are called again here, so whether these entries are the
     * same objects as in the other sets depends on how each Provider scopes its instances.
     */
    @JvmField
    val motionCollectors = lazy {
        setOf(
            quaternionGameRotationCollector.get(),
            quaternionRotationCollector.get(),
            userAccelerationCollector.get(),
            locationTupleCollector,
            accelerometerCollector,
            calibratedMagnetometerCollector,
            gravityCollector,
            gyroscopeCollector,
            pressureCollector.get()
        )
    }

    /**
     * This is a suspend function because the sample is sent from within it, so callers must run in
     * a coroutine. Reading primaryCollectors.value here also triggers the lazy build, with all its
     * provider calls, if no earlier read did.
     */
    suspend fun emitState(
        stateTransition: StateTransition
    ) {
        // Takes the first BaseDataChannelSource in the primary set's iteration order, and first()
        // throws NoSuchElementException if there is none. The battery signal strength and the
        // timestamp in the sample both come from this same collector.
        val stateCollector = primaryCollectors.value.filterIsInstance<BaseDataChannelSource>().first()
        // The geofence fields are zero-filled.
        stateCollector.sampleChannel.send(
            StateData(
                stateCollector.batteryInfo.signalStrength,
                0.0f,
                0.0,
                0.0,
                0.0f,
                stateTransition.transitionReason,
                stateTransition.newState.name,
                stateCollector.timeProvider.timestamp,
                0L
            )
        )
    }

    companion object {
        @JvmStatic
        fun applyConfig(collector: BaseCollector<*>, configs: Set<ActivityRequest?>) {
            // Branches are tested from top to bottom and only the first match runs, so a collector
            // that is an instance of more than one listed type gets the configuration of the
            // earliest branch. Every branch follows the same pattern: it keeps the configs of one
            // type and stores the first one, or null when none matches.
            when (collector) {
                is AccelerometerCollector -> {
                    // filterIsInstance with a nullable type also lets null elements through, so a
                    // null entry in configs can be the value stored. When several configs match,
                    // the set's iteration order decides which one wins.
                    collector.dataState.value = configs
                        .filterIsInstance<AccelerometerConfiguration?>()
                        .firstOrNull()
                }
                is ActivityRecognitionCollector -> {
                    collector.dataState.value = configs
                        .filterIsInstance<ActivityRecognitionConfiguration?>()
                        .firstOrNull()
                }
                is CarModeFlowSource -> {
                    collector.dataState.value = configs
                        .filterIsInstance<CarModeConfiguration?>()
                        .firstOrNull()
                }
                is BluetoothScanFlow -> {
                    collector.dataState.value = configs
                        .filterIsInstance<BluetoothConfiguration?>()
                        .firstOrNull()
                }
                is CalibratedMagnetometerCollector -> {
                    collector.dataState.value = configs
                        .filterIsInstance<CalibratedMagnetometerConfiguration?>()
                        .firstOrNull()
                }
                is BaseDataFlowSource -> {
                    // This branch matches the declared type of clientEventCollector, which
                    // receives the client-event configuration.
                    collector.dataState.value = configs
                        .filterIsInstance<ClientEventConfiguration?>()
                        .firstOrNull()
                }
                is GeofenceManager -> {
                    collector.dataState.value = configs
                        .filterIsInstance<GeofenceRequestConfig?>()
                        .firstOrNull()
                }
                is GravityDataCollector -> {
                    collector.dataState.value = configs
                        .filterIsInstance<GravityConfiguration?>()
                        .firstOrNull()
                }
                is GyroscopeCollector -> {
                    collector.dataState.value = configs
                        .filterIsInstance<GyroscopeConfiguration?>()
                        .firstOrNull()
                }
                is LocationFlowSource -> {
                    collector.dataState.value = configs
                        .filterIsInstance<LocationConfiguration?>()
                        .firstOrNull()
                }
                is MagnetometerCollector -> {
                    collector.dataState.value = configs
                        .filterIsInstance<MagnetometerConfiguration?>()
                        .firstOrNull()
                }
                is PhoneStateFlowSource -> {
                    collector.dataState.value = configs
                        .filterIsInstance<PhoneConfiguration?>()
                        .firstOrNull()
                }
                is PressureDataCollector -> {
                    collector.dataState.value = configs
                        .filterIsInstance<PressureConfiguration?>()
                        .firstOrNull()
                }
                is OrientationCollector -> {
                    collector.dataState.value = configs
                        .filterIsInstance<QuaternionGameRotationConfiguration?>()
                        .firstOrNull()
                }
                is QuaternionRotationCollector -> {
                    collector.dataState.value = configs
                        .filterIsInstance<QuaternionRotationConfiguration?>()
                        .firstOrNull()
                }
                is DisplayStateFlowProvider -> {
                    collector.dataState.value = configs
                        .filterIsInstance<ScreenConfiguration?>()
                        .firstOrNull()
                }
                is BatteryTriggerCollector -> {
                    collector.dataState.value = configs
                        .filterIsInstance<SignificantMotionConfiguration?>()
                        .firstOrNull()
                }
                is BaseDataChannelSource -> {
                    // This is the same type that emitState looks up, so the collector that
                    // emitState sends samples through gets its StateDataConfiguration here.
                    collector.dataState.value = configs
                        .filterIsInstance<StateDataConfiguration?>()
                        .firstOrNull()
                }
                is UserAccelerationCollector -> {
                    collector.dataState.value = configs
                        .filterIsInstance<UserAccelerationConfiguration?>()
                        .firstOrNull()
                }
                is TosCheckChangeListener -> {
                    collector.dataState.value = configs
                        .filterIsInstance<TelephoneTupleConfiguration?>()
                        .firstOrNull()
                }
                is ScreenStateCollector -> {
                    collector.dataState.value = configs
                        .filterIsInstance<UiTupleConfiguration?>()
                        .firstOrNull()
                }
                is AudioStateFlowSource -> {
                    collector.dataState.value = configs
                        .filterIsInstance<AudioStateConfiguration?>()
                        .firstOrNull()
                }
                is RecordingFlowSource -> {
                    collector.dataState.value = configs
                        .filterIsInstance<RecordingStateTupleConfiguration?>()
                        .firstOrNull()
                }
                is StartStopTupleCollector -> {
                    collector.dataState.value = configs
                        .filterIsInstance<StartStopTupleConfiguration?>()
                        .firstOrNull()
                }
                is LocationEventFlow -> {
                    collector.dataState.value = configs
                        .filterIsInstance<LocationTupleConfiguration?>()
                        .firstOrNull()
                }
                is ActivityRecognitionFlow -> {
                    collector.dataState.value = configs
                        .filterIsInstance<UserActivityTupleConfiguration?>()
                        .firstOrNull()
                }
                is ActivityUpdatesProvider -> {
                    collector.dataState.value = configs
                        .filterIsInstance<UserActivityTransitionTupleConfiguration?>()
                        .firstOrNull()
                }
                is WifiTupleFlow -> {
                    collector.dataState.value = configs
                        .filterIsInstance<WifiInfoTupleConfiguration?>()
                        .firstOrNull()
                }
                is NetworkSnapshot -> {
                    collector.dataState.value = configs
                        .filterIsInstance<WifiScanConfig?>()
                        .firstOrNull()
                }
                else -> {
                    // Any collector type without a branch above fails here, with its runtime class
                    // in the message, so each new collector type needs its own branch.
                    throw IllegalStateException("Unknown collector: ${collector.javaClass}")
                }
            }
        }
    }
}
