/*
 * Builds the "UBI_WARMUP" configured state. It gathers provider requests, adding the accelerometer
 * only at high rate, and filters them by sensor availability. It then pairs them with a fixed
 * processor set and attaches nextState, which decides from each data point whether to leave
 * warmup.
 */
package com.dratetec.mobilesdk.sensorengine.internal


import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Battery
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData

import app.sensing.AccelerometerConfiguration
import app.sensing.ActivityRecognitionConfiguration
import app.sensing.ActivityRequest
import app.sensing.BluetoothConfiguration
import app.sensing.FloatEncodingConfig
import app.sensing.ConfiguredState
import app.sensing.ClientEventConfiguration
import app.sensing.DefaultConfig
import app.sensing.RecordingStateTupleConfiguration
import app.sensing.PersistenceConfig
import app.sensing.DefaultSensorModule
import app.sensing.FilterEngineConfiguration
import app.sensing.SensorChecker
import app.sensing.LocationConfiguration
import app.sensing.LocationTupleConfiguration
import app.sensing.SensorLogger
import app.sensing.MagnetometerConfiguration
import app.sensing.NormalizationConfig
import app.sensing.PabloConfiguration
import app.sensing.PhoneConfiguration
import app.sensing.PressureConfiguration
import app.sensing.QuaternionGameRotationConfiguration
import app.sensing.IdleTransitionConfig
import app.sensing.ScreenConfiguration
import app.sensing.StartStopTupleConfiguration
import app.sensing.StateConfigParams
import app.sensing.StateTimeoutConfig
import app.sensing.StateTransition
import app.sensing.UbiDrivingTag
import app.sensing.UbiRequestingState
import app.sensing.UserAccelerationConfiguration
import app.sensing.UserActivityTransitionTupleConfiguration
import app.sensing.UserActivityTupleConfiguration
import app.sensing.WifiInfoTupleConfiguration
import app.sensing.WifiScanConfig
import app.sensing.StateDataConfiguration
import app.sensing.withAvailableSensors
import config.isHighRate
import app.sensing.isOnFoot


class WarmupStateFactory(private val sensorChecker: SensorChecker) {

    fun buildWarmupState(params: StateConfigParams): ConfiguredState {
        // LinkedHashSet keeps insertion order, so the accelerometer request, when added, comes
        // first; a request equal to one already present is dropped.
        val providers = LinkedHashSet<ActivityRequest>()
        if (params.isHighRate()) {
            providers.add(AccelerometerConfiguration(50.0))
        }
        providers.addAll(
            arrayOf<ActivityRequest>(
                ActivityRecognitionConfiguration(false, 3),
                BluetoothConfiguration(0),
                ClientEventConfiguration(),
                LocationConfiguration(0.0, 0, 0.0, 0.0, false, 1023),
                MagnetometerConfiguration(0),
                PhoneConfiguration(true, 6),
                PressureConfiguration(50.0),
                QuaternionGameRotationConfiguration(9.0),
                ScreenConfiguration(true, 6),
                StateDataConfiguration(),
                UserAccelerationConfiguration(9.0),
                RecordingStateTupleConfiguration(),
                StartStopTupleConfiguration(0),
                LocationTupleConfiguration(0),
                UserActivityTransitionTupleConfiguration(0),
                UserActivityTupleConfiguration(0.016667),
                WifiInfoTupleConfiguration(0),
                WifiScanConfig(0)
            )
        )
        // Keeps only the providers whose sensors are available.
        val availableProviders = withAvailableSensors(providers, sensorChecker)
        // The processor set does not depend on the sensor check. Only PabloConfiguration and
        // IdleTransitionConfig vary with the rate: PabloConfiguration gets 50.0 at high rate and
        // 9.0 otherwise.
        val processors = setOf(
            StateTimeoutConfig(0.0f, false, false, false, 60L),
            DefaultSensorModule(),
            NormalizationConfig(0),
            PabloConfiguration(if (params.isHighRate()) 50.0 else 9.0, true, true, 3326),
            IdleTransitionConfig(params.isHighRate()),
            FloatEncodingConfig(),
            DefaultConfig(),
            PersistenceConfig(),
            FilterEngineConfiguration(0, true),
        )
        // ::nextState is a bound reference, so the returned state keeps this factory reachable for
        // as long as the state is held.
        return ConfiguredState(
            "UBI_WARMUP",
            availableProviders,
            processors,
            params,
            false,
            true,
            true,
            ::nextState,
        )
    }

    /**
     * Returns a transition, or null to stay in warmup. Branches are tried top to bottom and the
     * first match wins. Example: a Battery point at 0.10 is below 0.15 and leads to
     * UbiRequestingState with NO_CHANGE, while exactly 0.15 matches nothing and returns null.
     */
    private fun nextState(dataPoint: BaseData): StateTransition? {
        return when {
            dataPoint is Battery && dataPoint.batteryLevel < 0.15f -> {
                SensorLogger.info(
                    WarmupStateFactory::class.java.simpleName,
                    "${dataPoint.javaClass.simpleName} point received. Battery is low.",
                    emptyMap(),
                    null
                )
                StateTransition(
                    UbiRequestingState,
                    "Battery Is Low",
                    DriveTransition.NO_CHANGE
                )
            }
            // This test comes before the automotive test, so a recognition point for which
            // isOnFoot is true never starts a drive.
            dataPoint is ActivityRecognitionData && dataPoint.isOnFoot -> {
                SensorLogger.info(
                    WarmupStateFactory::class.java.simpleName,
                    "On foot activity received.",
                    emptyMap(),
                    null
                )
                StateTransition(
                    UbiRequestingState,
                    "On Foot",
                    DriveTransition.NO_CHANGE
                )
            }
            // Only the first prediction is checked. AUTOMOTIVE at confidence 85 starts a drive,
            // while 84 or an empty list falls through to the later branches.
            dataPoint is ActivityRecognitionData &&
                    dataPoint.predictions.isNotEmpty() &&
                    dataPoint.predictions[0].type == "AUTOMOTIVE" &&
                    dataPoint.predictions[0].confidence >= 85 -> {
                SensorLogger.info(
                    WarmupStateFactory::class.java.simpleName,
                    "High confidence driving activity received.",
                    emptyMap(),
                    null
                )
                StateTransition(
                    UbiDrivingTag,
                    "Driving with High Confidence",
                    DriveTransition.START_DRIVE
                )
            }
            // Both bounds are inclusive and must hold together. Speed 5.0 with accuracy 30.0
            // starts a drive, but the same speed with accuracy 60.0 does not.
            dataPoint is LocationData &&
                    dataPoint.horizontalAccuracy <= 50.0f &&
                    dataPoint.speed >= 4.02336f -> {
                SensorLogger.info(
                    WarmupStateFactory::class.java.simpleName,
                    "Accurate speed threshold location point received.",
                    emptyMap(),
                    null
                )
                StateTransition(
                    UbiDrivingTag,
                    "Driving Speed Above Threshold",
                    DriveTransition.START_DRIVE
                )
            }
            // Any StateTimeoutData point returns to UbiRequestingState without changing drive
            // status; its fields are not read.
            dataPoint is StateTimeoutData -> {
                SensorLogger.info(
                    WarmupStateFactory::class.java.simpleName,
                    "State timeout.",
                    emptyMap(),
                    null
                )
                StateTransition(
                    UbiRequestingState,
                    "Timeout",
                    DriveTransition.NO_CHANGE
                )
            }
            else -> null
        }
    }
}
