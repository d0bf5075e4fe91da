/*
 * Builds the UBI_MOVING ConfiguredState: its collectors, filtered through withAvailableSensors
 * with the SensorChecker, its processors, its flags and a nextState function. The engine calls
 * nextState for each incoming data item and gets either a transition or null. nextState dispatches
 * on the data type. Automotive activity, a fast location point and a geofence exit lead to
 * UbiWarmupState. Android Auto starts a drive directly, a state timeout falls back to
 * UbiGeofencingState, and low battery goes to UbiRequestingState. The constants below hold the
 * accuracy, speed and battery cut-offs those branches compare against.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.AccelerometerConfiguration
import app.sensing.ActivityRecognitionConfiguration
import app.sensing.BluetoothConfiguration
import app.sensing.FloatEncodingConfig
import app.sensing.ConfiguredState
import app.sensing.ClientEventConfiguration
import app.sensing.DefaultConfig
import app.sensing.RecordingStateTupleConfiguration
import app.sensing.PersistenceConfig
import app.sensing.DefaultSensorModule
import app.sensing.FilterEngineConfiguration
import app.sensing.GeofenceRequestConfig
import app.sensing.LocationConfiguration
import app.sensing.NormalizationConfig
import app.sensing.PabloConfiguration
import app.sensing.PhoneConfiguration
import app.sensing.PressureConfiguration
import app.sensing.QuaternionGameRotationConfiguration
import app.sensing.ScreenConfiguration
import app.sensing.SensorChecker
import app.sensing.CarModeConfiguration
import app.sensing.StartStopTupleConfiguration
import app.sensing.StateConfigParams
import app.sensing.StateTimeoutConfig
import app.sensing.StateTransition
import app.sensing.SignificantMotionConfiguration
import app.sensing.UbiGeofencingState
import app.sensing.UbiRequestingState
import app.sensing.UbiWarmupState
import app.sensing.UserActivityTransitionTupleConfiguration
import app.sensing.UserActivityTupleConfiguration
import app.sensing.WifiInfoTupleConfiguration
import app.sensing.WifiScanConfig
import app.sensing.StateDataConfiguration
import app.sensing.withAvailableSensors
import app.sensing.isAutomotive
import com.dratetec.mobilesdk.sensorengine.internal.DriveTransition.NO_CHANGE
import com.dratetec.mobilesdk.sensorengine.internal.DriveTransition.START_DRIVE
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AndroidAutoConnectedEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Battery
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData
import app.sensing.SensorLogger
import app.sensing.UbiDrivingTag

/**
 * Splits the two LocationData branches, and a value of exactly 50.0 counts as accurate because the
 * first branch uses <=.
 */
private const val ACCURACY_MIN_THRESHOLD_HA = 50.0F
/**
 * Compared with >=, so a speed of exactly this value already triggers warmup.
 */
private const val SPEED_THRESHOLD = 4.02336F
/**
 * The comparison with data.batteryLevel uses strict <, so a level of exactly 0.15 does not count as low.
 */
private const val BATTERY_MIN_THRESHOLD = 0.15F

/**
 * Holds only the SensorChecker, and each createMovingState call builds a new ConfiguredState from
 * the params it is given.
 */
internal class MovingStateFactory(private val sensorChecker: SensorChecker) {
    /**
     * The LocationConfiguration entry depends on pabloRequest.isLocationRequested, which picks one
     * of two fixed argument sets. The whole collector list then goes to withAvailableSensors
     * together with sensorChecker. The state is marked wakeful and foreground but not driving, and
     * nextState is bound as a function reference to the private method below.
     */
    fun createMovingState(params: StateConfigParams) = ConfiguredState(
        stateName = "UBI_MOVING",
        collectorConfigurations = withAvailableSensors(
            listOf(
                AccelerometerConfiguration(50.0),
                ActivityRecognitionConfiguration(false, 3),
                BluetoothConfiguration(),
                UserActivityTupleConfiguration(0),
                PhoneConfiguration(),
                ScreenConfiguration(),
                if (!params.pabloRequest.isLocationRequested) LocationConfiguration(0.0, 0, 0.0, 0.0, false, 1023)
                else LocationConfiguration(0.016667, 105, 0.1, 0.016667, false, 1000),
                GeofenceRequestConfig(),
                CarModeConfiguration(),
                QuaternionGameRotationConfiguration(50.0),
                WifiScanConfig(),
                StartStopTupleConfiguration(),
                SignificantMotionConfiguration(),
                PressureConfiguration(),
                UserActivityTransitionTupleConfiguration(0),
                WifiInfoTupleConfiguration(0),
                RecordingStateTupleConfiguration(),
                ClientEventConfiguration(),
                StateDataConfiguration()
            ), sensorChecker),
        processorConfigurations = setOf(
            StateTimeoutConfig(0.0F, false, false, true, 180L),
            NormalizationConfig(0),
            DefaultConfig(),
            PabloConfiguration(50.0, false, true, 3326),
            PersistenceConfig(),
            FloatEncodingConfig(),
            FilterEngineConfiguration(0, true),
            DefaultSensorModule()
        ),
        stateConfigParams = params,
        isDriving = false,
        isWakeful = true,
        isForeground = true,
        nextState = ::nextState
    )

    /**
     * Returns the transition triggered by the given data, or null to stay in this state.
     */
    private fun nextState(data: BaseData): StateTransition? = when(data) {
        is ActivityRecognitionData -> {
            // Only automotive activity leads anywhere, and any other ActivityRecognitionData
            // returns null so the state is kept.
            if (data.isAutomotive) {
                SensorLogger.debug(MovingStateFactory::class.java.simpleName,"Medium confidence activity received.", emptyMap(), null)
                StateTransition(UbiWarmupState, "Driving with Medium Confidence", NO_CHANGE)
            } else null
        }

        is AndroidAutoConnectedEvent -> {
            SensorLogger.debug(MovingStateFactory::class.java.simpleName,"Android auto connected.", emptyMap(), null)
            // Unlike the other branches, this one targets UbiDrivingTag with START_DRIVE rather
            // than NO_CHANGE, which skips warmup.
            StateTransition(UbiDrivingTag, "Android Auto Connected", START_DRIVE)
        }

        is LocationData -> {
            // Both speed branches return the same UbiWarmupState transition, so accuracy only
            // changes the log message. For example, speed 5.0 with accuracy 80.0 takes the second
            // branch, while speed 3.0 returns null at any accuracy.
            when {
                // Assume that driving takes place at a minimum speed threshold of 9 mph (4.02336 m/s).
                // If location speed is greater than that threshold, transition to Ubi Warmup state.
                data.horizontalAccuracy <= ACCURACY_MIN_THRESHOLD_HA && data.speed >= SPEED_THRESHOLD -> {
                    SensorLogger.debug(MovingStateFactory::class.java.simpleName,"Accurate speed threshold location point received.", emptyMap(), null)
                    StateTransition(UbiWarmupState, "Driving Speed Above Threshold", NO_CHANGE)
                }
                data.horizontalAccuracy > ACCURACY_MIN_THRESHOLD_HA && data.speed >= SPEED_THRESHOLD -> {
                    SensorLogger.debug(MovingStateFactory::class.java.simpleName,"Inaccurate speed threshold location point received.", emptyMap(), null)
                    StateTransition(UbiWarmupState, "Driving Speed Above Threshold", NO_CHANGE)
                }
                else -> null
            }
        }

        is GeofenceData -> {
            SensorLogger.debug(MovingStateFactory::class.java.simpleName,"Geofence broken.", emptyMap(), null)
            // Any GeofenceData leads to warmup, and its contents are not checked.
            StateTransition(UbiWarmupState, "Geofence Exit", NO_CHANGE)
        }

        is StateTimeoutData -> {
            SensorLogger.debug(MovingStateFactory::class.java.simpleName,"State timeout.", emptyMap(), null)
            // A timeout is the only case here that targets UbiGeofencingState.
            StateTransition(UbiGeofencingState, "Timeout", NO_CHANGE)
        }
        is Battery -> {
            // For example, batteryLevel 0.10 moves to UbiRequestingState, while 0.5 returns null
            // and the state stays UBI_MOVING.
            if (data.batteryLevel < BATTERY_MIN_THRESHOLD) {
                SensorLogger.debug(MovingStateFactory::class.java.simpleName,
                    "${data.javaClass.simpleName} point received. Battery is low.", emptyMap(), null)
                StateTransition(UbiRequestingState, "Battery Is Low", NO_CHANGE)
            } else null
        }
        else -> null
    }
}
