/*
 * Maps a requested transition to a ConfiguredState, which bundles a name, the collector requests
 * to run, the processor configurations to apply, three flags (driving, wakeful, foreground) and
 * the function that picks the next state from incoming data. map switches on
 * params.transition.newState. Most branches build the state inline from fixed sets, while the
 * UbiMovingState and UbiWarmupState branches hand params to their factories. Recording-style
 * branches pass their collector set through withAvailableSensors with that state's sensorChecker,
 * then through withRecordingConfiguration with the factory's current configuration. Several Ubi
 * branches read params.isHighRate() to add sensors or to change the Pablo rate and the
 * idle-transition flag.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.DataToStateTransition
import com.dratetec.mobilesdk.sensorengine.internal.DriveStateMapper
import com.dratetec.mobilesdk.sensorengine.internal.DrivingTransitions
import com.dratetec.mobilesdk.sensorengine.internal.GeofencingTransitions
import com.dratetec.mobilesdk.sensorengine.internal.IgnoreBaseDataLambda
import com.dratetec.mobilesdk.sensorengine.internal.MovingStateFactory
import com.dratetec.mobilesdk.sensorengine.internal.NextStateFunction
import com.dratetec.mobilesdk.sensorengine.internal.NextStateReference
import com.dratetec.mobilesdk.sensorengine.internal.NoOpBaseDataSink
import com.dratetec.mobilesdk.sensorengine.internal.NoOpBaseDataHandler
import com.dratetec.mobilesdk.sensorengine.internal.NoloDrivingStateFunction
import com.dratetec.mobilesdk.sensorengine.internal.NoloMovingStateFunction
import com.dratetec.mobilesdk.sensorengine.internal.NullBaseDataMapper
import com.dratetec.mobilesdk.sensorengine.internal.WarmupStateFactory
import config.isHighRate

/**
 * Most of these dependencies supply the sensorChecker that filters one state's collector requests,
 * and recording states also read currentConfigProvider.configuration from theirs. Several are
 * passed on to the state's next-state function as well. Go by each parameter's declared type, not
 * its name, when deciding which members it offers.
 */
internal class DetectionStateFactory(
  private val noLoCooldownFactory: SensorConfigHolder,
  private val noLoDrivingFactory: NoloDrivingFactory,
  private val noLoMovingFactory: NoloMovingFactory,
  private val noLoStillFactory: NoloStillFactory,
  private val oneCmtDrivingFactory: UploadDependencies,
  private val oneCmtNotDrivingFactory: OneCmtNotDrivingFactory,
  private val pausedFactory: SensorCheckerHolder,
  private val ubiCooldownFactory: SensorConfigBundle,
  private val ubiDrivingFactory: UbiDrivingFactory,
  private val ubiGeofencingFactory: SensorCheckerWrapper,
  private val ubiMovingFactory: MovingStateFactory,
  private val ubiRequestingLocationFactory: UbiRequestingLocationFactory,
  private val ubiWarmupFactory: WarmupStateFactory,
  private val manualFactory: ManualFactory,
) : ConfiguredStateMapper {

  /**
   * Only newState selects the branch. The whole params object is stored in or passed on to each
   * built state, and here it is otherwise read only through isHighRate() and
   * pabloRequest.isLocationRequested. A newState without a branch throws IllegalStateException
   * naming that state, so adding a state value needs a branch here or transitions to it fail at
   * runtime.
   */
  override fun map(params: StateConfigParams): ConfiguredState {
    // Every state value has a branch; a state without one is an error.
    return when (params.transition.newState) {
      // Runs no collectors or processors, yet is flagged as driving and foreground but not
      // wakeful.
      ManualMode -> ConfiguredState(
        "MANUAL", emptySet(), emptySet(), params,
        isDriving = true,
        isWakeful = false,
        isForeground = true,
        nextState = IgnoreBaseDataLambda,
      )

      // Uses exactly the same collector list and processor set as NOLO_DRIVING, apart from
      // StateTimeoutConfig: here it has no isDriving argument and a 320-minute timeout instead of
      // 60. DataToStateTransition picks the next state and receives the same holder that supplied
      // the sensor checker and configuration.
      NoloCooldownKey -> ConfiguredState(
        "NOLO_COOLDOWN",
        collectorConfigurations = withRecordingConfiguration(
          withAvailableSensors(
            setOf(
              AccelerometerConfiguration(50.0),
              ActivityRecognitionConfiguration(),
              CarModeConfiguration(),
              BluetoothConfiguration(),
              ClientEventConfiguration(),
              MagnetometerConfiguration(),
              PhoneConfiguration(true, 2),
              PressureConfiguration(),
              QuaternionGameRotationConfiguration(),
              ScreenConfiguration(true, 2),
              StateDataConfiguration(),
              UserAccelerationConfiguration(),
              TelephoneTupleConfiguration(),
              UiTupleConfiguration(),
              AudioStateConfiguration(),
              RecordingStateTupleConfiguration(),
              StartStopTupleConfiguration(),
              UserActivityTransitionTupleConfiguration(),
              UserActivityTupleConfiguration(),
              WifiInfoTupleConfiguration(),
              WifiScanConfig(),
            ),
            noLoCooldownFactory.sensorChecker,
          ),
          noLoCooldownFactory.currentConfigProvider.configuration,
        ),
        processorConfigurations = setOf(
          StateTimeoutConfig(0f, timeoutMinutes = 320L),
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(50.0, false, false, 2046),
          IdleTransitionConfig(canTransitionIdle = true),
          FloatEncodingConfig(),
          DefaultConfig(),
          PersistenceConfig(),
          FilterEngineConfiguration(1, true),
        ),
        stateConfigParams = params,
        isDriving = true,
        isWakeful = true,
        isForeground = true,
        nextState = DataToStateTransition(noLoCooldownFactory),
      )

      // StateTimeoutConfig sets isDriving = true with a 60-minute timeout. Because this state and
      // NOLO_COOLDOWN differ only in that timeout, a change to one collector or processor list
      // usually needs to be mirrored in the other.
      NoloDrivingState -> ConfiguredState(
        "NOLO_DRIVING",
        collectorConfigurations = withRecordingConfiguration(
          withAvailableSensors(
            setOf(
              AccelerometerConfiguration(50.0),
              ActivityRecognitionConfiguration(),
              CarModeConfiguration(),
              BluetoothConfiguration(),
              ClientEventConfiguration(),
              MagnetometerConfiguration(),
              PhoneConfiguration(true, 2),
              PressureConfiguration(),
              QuaternionGameRotationConfiguration(),
              ScreenConfiguration(true, 2),
              StateDataConfiguration(),
              UserAccelerationConfiguration(),
              TelephoneTupleConfiguration(),
              UiTupleConfiguration(),
              AudioStateConfiguration(),
              RecordingStateTupleConfiguration(),
              StartStopTupleConfiguration(),
              UserActivityTransitionTupleConfiguration(),
              UserActivityTupleConfiguration(),
              WifiInfoTupleConfiguration(),
              WifiScanConfig(),
            ),
            noLoDrivingFactory.sensorChecker,
          ),
          noLoDrivingFactory.currentConfigProvider.configuration,
        ),
        processorConfigurations = setOf(
          StateTimeoutConfig(0f, isDriving = true, timeoutMinutes = 60L),
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(50.0, false, false, 2046),
          IdleTransitionConfig(canTransitionIdle = true),
          FloatEncodingConfig(),
          DefaultConfig(),
          PersistenceConfig(),
          FilterEngineConfiguration(1, true),
        ),
        stateConfigParams = params,
        isDriving = true,
        isWakeful = true,
        isForeground = true,
        nextState = NoloDrivingStateFunction(noLoDrivingFactory),
      )

      // Unlike the two NOLO recording states, this set is not passed through
      // withRecordingConfiguration. It drops the magnetometer, user acceleration, telephone, UI
      // and audio-state requests, adds MotionConfiguration, and gives
      // UserActivityTupleConfiguration the argument 0.016667 instead of its default. The filter
      // engine gets 0 instead of 1, and the timeout is 180 minutes with isInMovement set.
      NoloMovingState -> ConfiguredState(
        "NOLO_MOVING",
        collectorConfigurations = withAvailableSensors(
          setOf(
            AccelerometerConfiguration(50.0),
            ActivityRecognitionConfiguration(),
            CarModeConfiguration(),
            BluetoothConfiguration(),
            ClientEventConfiguration(),
            PhoneConfiguration(true, 2),
            PressureConfiguration(),
            QuaternionGameRotationConfiguration(),
            ScreenConfiguration(true, 2),
            MotionConfiguration(),
            StateDataConfiguration(),
            RecordingStateTupleConfiguration(),
            StartStopTupleConfiguration(),
            UserActivityTransitionTupleConfiguration(),
            UserActivityTupleConfiguration(0.016667),
            WifiInfoTupleConfiguration(),
            WifiScanConfig(),
          ),
          noLoMovingFactory.sensorChecker,
        ),
        processorConfigurations = setOf(
          StateTimeoutConfig(0f, isInMovement = true, timeoutMinutes = 180L),
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(50.0, false, false, 2046),
          IdleTransitionConfig(canTransitionIdle = true),
          FloatEncodingConfig(),
          DefaultConfig(),
          PersistenceConfig(),
          FilterEngineConfiguration(0, true),
        ),
        stateConfigParams = params,
        isDriving = false,
        isWakeful = true,
        isForeground = true,
        nextState = NoloMovingStateFunction(noLoMovingFactory),
      )

      // The lightest NOLO state. It has no accelerometer, asks for activity recognition with
      // (true, 1), uses default Phone and Screen requests and a default PabloConfiguration, and
      // has no StateTimeoutConfig in its processor set. It is the only NOLO state that is not
      // wakeful.
      StillActivityType -> ConfiguredState(
        "NOLO_STILL",
        collectorConfigurations = withAvailableSensors(
          setOf(
            ActivityRecognitionConfiguration(true, 1),
            CarModeConfiguration(),
            ClientEventConfiguration(),
            PhoneConfiguration(),
            ScreenConfiguration(),
            MotionConfiguration(),
            StateDataConfiguration(),
            RecordingStateTupleConfiguration(),
            StartStopTupleConfiguration(),
            WifiInfoTupleConfiguration(),
            WifiScanConfig(),
          ),
          noLoStillFactory.sensorChecker,
        ),
        processorConfigurations = setOf(
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(),
          IdleTransitionConfig(canTransitionIdle = true),
          FloatEncodingConfig(),
          DefaultConfig(),
          PersistenceConfig(),
          FilterEngineConfiguration(0, true),
        ),
        stateConfigParams = params,
        isDriving = false,
        isWakeful = false,
        isForeground = true,
        nextState = NextStateFunction(noLoStillFactory),
      )

      // Records only three streams: driving tuples, plus rotation and user acceleration at 100.0.
      // Unlike the other recording states it has no NormalizationConfig, FloatEncodingConfig or
      // PersistenceConfig, only the filter engine with (1, false), the sensor module and
      // EmptyRecord. It is driving but neither wakeful nor foreground.
      DrivingState -> {
        // Read once into a local; this snapshot is what withRecordingConfiguration receives below.
        val currentConfig = oneCmtDrivingFactory.currentConfigProvider.configuration
        ConfiguredState(
          "ONE_CMT_DRIVING",
          collectorConfigurations = withRecordingConfiguration(
            withAvailableSensors(
              setOf(
                DrivingTupleConfig(),
                QuaternionGameRotationConfiguration(100.0),
                UserAccelerationConfiguration(100.0),
              ),
              oneCmtDrivingFactory.sensorChecker,
            ),
            currentConfig,
          ),
          processorConfigurations = setOf(
            FilterEngineConfiguration(1, false),
            DefaultSensorModule(),
            EmptyRecord(),
          ),
          stateConfigParams = params,
          isDriving = true,
          isWakeful = false,
          isForeground = false,
          nextState = NoOpBaseDataHandler,
        )
      }

      // Like MANUAL it runs no collectors or processors, but all three flags are false here.
      NotDrivingState -> ConfiguredState(
        "ONE_CMT_NOT_DRIVING",
        emptySet(),
        emptySet(),
        params,
        isDriving = false,
        isWakeful = false,
        isForeground = false,
        nextState = NullBaseDataMapper,
      )

      // Keeps six collectors: client events, state data, recording state, start/stop, Wi-Fi info
      // and Wi-Fi scan. It shares PabloConfiguration(0.0, false, false, 1023) with UBI_GEOFENCING
      // and UBI_REQUESTING, and it is the only inline branch whose canTransitionIdle is hard-coded
      // to false.
      PausedState -> ConfiguredState(
        "PAUSED",
        collectorConfigurations = withAvailableSensors(
          setOf(
            ClientEventConfiguration(),
            StateDataConfiguration(),
            RecordingStateTupleConfiguration(),
            StartStopTupleConfiguration(),
            WifiInfoTupleConfiguration(),
            WifiScanConfig(),
          ),
          pausedFactory.sensorChecker,
        ),
        processorConfigurations = setOf(
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(0.0, false, false, 1023),
          IdleTransitionConfig(canTransitionIdle = false),
          FloatEncodingConfig(),
          DefaultConfig(),
          PersistenceConfig(),
          FilterEngineConfiguration(0, true),
        ),
        stateConfigParams = params,
        isDriving = false,
        isWakeful = false,
        isForeground = false,
        nextState = NoOpBaseDataSink,
      )

      // Compared with the NOLO recording lists, CarMode is dropped and LocationConfiguration and
      // DrivingTupleConfig are added. The accelerometer depends on isHighRate(). The timeout is
      // 180 minutes. A new DriveStateMapper is created each time map builds this state, and its
      // nextState method becomes the next-state function.
      UbiCooldownState -> ConfiguredState(
        "UBI_COOLDOWN",
        collectorConfigurations = withRecordingConfiguration(
          withAvailableSensors(
            buildSet<ActivityRequest> {
              // Worked example: with isHighRate() true the set gains
              // AccelerometerConfiguration(50.0), Pablo below gets 50.0 and canTransitionIdle is
              // true. With it false there is no accelerometer, Pablo gets 9.0 and
              // canTransitionIdle is false.
              if (params.isHighRate()) {
                add(AccelerometerConfiguration(50.0))
              }
              addAll(
                setOf(
                  ActivityRecognitionConfiguration(),
                  BluetoothConfiguration(),
                  ClientEventConfiguration(),
                  LocationConfiguration(),
                  MagnetometerConfiguration(),
                  PhoneConfiguration(true, 2),
                  PressureConfiguration(),
                  QuaternionGameRotationConfiguration(),
                  ScreenConfiguration(true, 2),
                  StateDataConfiguration(),
                  UserAccelerationConfiguration(),
                  TelephoneTupleConfiguration(),
                  UiTupleConfiguration(),
                  AudioStateConfiguration(),
                  RecordingStateTupleConfiguration(),
                  StartStopTupleConfiguration(),
                  DrivingTupleConfig(),
                  UserActivityTransitionTupleConfiguration(),
                  UserActivityTupleConfiguration(),
                  WifiInfoTupleConfiguration(),
                  WifiScanConfig(),
                ),
              )
            },
            ubiCooldownFactory.sensorChecker,
          ),
          ubiCooldownFactory.currentConfigProvider.configuration,
        ),
        processorConfigurations = setOf(
          StateTimeoutConfig(0f, timeoutMinutes = 180L),
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(if (params.isHighRate()) 50.0 else 9.0, true, true, 1278),
          IdleTransitionConfig(canTransitionIdle = params.isHighRate()),
          FloatEncodingConfig(),
          DefaultConfig(),
          PersistenceConfig(),
          FilterEngineConfiguration(1, true)
        ),
        stateConfigParams = params,
        isDriving = true,
        isWakeful = true,
        isForeground = true,
        nextState = DriveStateMapper()::nextState,
      )

      // Same collectors as UBI_COOLDOWN but with explicit arguments: pressure 50.0, rotation and
      // user acceleration 9.0, and user activity tuples 0.1. StateTimeoutConfig takes 50f as its
      // first argument, sets isStopTimeoutEnabled and uses a 60-minute timeout.
      // DrivingTransitions.UbiDrivingStateFunction, built over ubiDrivingFactory, picks the next
      // state.
      UbiDrivingTag -> ConfiguredState(
        "UBI_DRIVING",
        collectorConfigurations = withRecordingConfiguration(
          withAvailableSensors(
            buildSet<ActivityRequest> {
              // Same isHighRate() rule as UBI_COOLDOWN: the accelerometer and a Pablo value of
              // 50.0 only at high rate, otherwise no accelerometer and 9.0.
              if (params.isHighRate()) {
                add(AccelerometerConfiguration(50.0))
              }
              addAll(
                arrayOf<ActivityRequest>(
                  ActivityRecognitionConfiguration(),
                  BluetoothConfiguration(),
                  ClientEventConfiguration(),
                  LocationConfiguration(),
                  MagnetometerConfiguration(),
                  PhoneConfiguration(true, 2),
                  PressureConfiguration(50.0),
                  QuaternionGameRotationConfiguration(9.0),
                  ScreenConfiguration(true, 2),
                  StateDataConfiguration(),
                  UserAccelerationConfiguration(9.0),
                  TelephoneTupleConfiguration(),
                  UiTupleConfiguration(),
                  AudioStateConfiguration(),
                  RecordingStateTupleConfiguration(),
                  StartStopTupleConfiguration(),
                  DrivingTupleConfig(),
                  UserActivityTransitionTupleConfiguration(),
                  UserActivityTupleConfiguration(0.1),
                  WifiInfoTupleConfiguration(),
                  WifiScanConfig(),
                ),
              )
            },
            ubiDrivingFactory.sensorChecker,
          ),
          ubiDrivingFactory.currentConfigProvider.configuration,
        ),
        processorConfigurations = setOf(
          StateTimeoutConfig(50f, isStopTimeoutEnabled = true, timeoutMinutes = 60L),
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(if (params.isHighRate()) 50.0 else 9.0, true, true, 1278),
          IdleTransitionConfig(canTransitionIdle = params.isHighRate()),
          FloatEncodingConfig(),
          DefaultConfig(),
          PersistenceConfig(),
          FilterEngineConfiguration(1, true),
        ),
        stateConfigParams = params,
        isDriving = true,
        isWakeful = true,
        isForeground = true,
        nextState = DrivingTransitions.UbiDrivingStateFunction(ubiDrivingFactory),
      )

      // Not a recording state, so the set goes only through withAvailableSensors. At high rate
      // MotionConfiguration is added, and canTransitionIdle follows isHighRate(). A
      // LocationConfiguration is always present, but its arguments depend on pabloRequest. The
      // state is neither driving, wakeful nor foreground.
      UbiGeofencingState -> ConfiguredState(
        "UBI_GEOFENCING",
        collectorConfigurations = withAvailableSensors(
          buildSet<ActivityRequest> {
            if (params.isHighRate()) {
              add(MotionConfiguration())
            }
            addAll(
              arrayOf<ActivityRequest>(
                ActivityRecognitionConfiguration(true, 1),
                CarModeConfiguration(),
                ClientEventConfiguration(),
                GeofenceRequestConfig(),
                if (params.pabloRequest.isLocationRequested) {
                  // Default location request, used when pabloRequest.isLocationRequested is true.
                  LocationConfiguration()
                } else {
                  // Otherwise a location request with explicit non-default arguments.
                  LocationConfiguration(0.016667, 105, 0.1, 0.016667, false, 1000)
                },
                ScreenConfiguration(),
                StateDataConfiguration(),
                RecordingStateTupleConfiguration(),
                StartStopTupleConfiguration(),
                WifiInfoTupleConfiguration(),
                WifiScanConfig(),
              )
            )
          },
          ubiGeofencingFactory.sensorChecker,
        ),
        processorConfigurations = setOf(
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(0.0, false, false, 1023),
          IdleTransitionConfig(canTransitionIdle = params.isHighRate()),
          FloatEncodingConfig(),
          DefaultConfig(),
          PersistenceConfig(),
          FilterEngineConfiguration(0, true),
        ),
        stateConfigParams = params,
        isDriving = false,
        isWakeful = false,
        isForeground = false,
        nextState = GeofencingTransitions.GeofencingStateFunction(ubiGeofencingFactory),
      )

      // Collectors, processors and flags for this state are defined entirely by ubiMovingFactory
      // from params, not here.
      UbiMovingState -> {
        ubiMovingFactory.createMovingState(params)
      }

      // A wakeful, foreground, non-driving state with the default LocationConfiguration and
      // activity recognition set to (true, 1). It is not passed through
      // withRecordingConfiguration, and, as in the other inline Ubi states, canTransitionIdle
      // follows isHighRate().
      UbiRequestingState -> ConfiguredState(
        "UBI_REQUESTING",
        collectorConfigurations = withAvailableSensors(
          setOf(
            ActivityRecognitionConfiguration(true, 1),
            ClientEventConfiguration(),
            LocationConfiguration(),
            ScreenConfiguration(),
            StateDataConfiguration(),
            RecordingStateTupleConfiguration(),
            StartStopTupleConfiguration(),
            WifiInfoTupleConfiguration(),
            WifiScanConfig(),
          ),
          ubiRequestingLocationFactory.sensorChecker,
        ),
        processorConfigurations = setOf(
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(0.0, false, false, 1023),
          IdleTransitionConfig(canTransitionIdle = params.isHighRate()),
          FloatEncodingConfig(),
          DefaultConfig(),
          PersistenceConfig(),
          FilterEngineConfiguration(0, true),
        ),
        stateConfigParams = params,
        isDriving = false,
        isWakeful = true,
        isForeground = true,
        nextState = NextStateReference(ubiRequestingLocationFactory),
      )

      // Delegated in the same way as UBI_MOVING, with ubiWarmupFactory building the whole state
      // from params.
      UbiWarmupState -> {
        ubiWarmupFactory.buildWarmupState(params)
      }

      else -> throw IllegalStateException("No configuration for state ${params.transition.newState}")
    }
  }
}
