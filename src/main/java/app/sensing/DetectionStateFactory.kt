package app.sensing

import androidx.datastore.preferences.protobuf.b1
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
import common.HashCombiner
import dagger.internal.Preconditions

/**
 * Builds the ConfiguredState for each detection state. Each injected factory supplies its
 * sensorChecker and, where used, its currentConfigProvider and the state function that picks the
 * next state.
 */
class DetectionStateFactory(
  private val noLoCooldownFactory: SensorConfigHolder,
  private val noLoDrivingFactory: NoloDrivingFactory,
  private val noLoMovingFactory: NoloMovingFactory,
  private val noLoStillFactory: SensorCheckerHolder2,
  private val oneCmtDrivingFactory: UploadDependencies,
  private val hashCombiner: HashCombiner,
  private val pausedFactory: SensorCheckerHolder,
  private val ubiCooldownFactory: SensorConfigBundle,
  private val ubiDrivingFactory: SensorConfigHolder2,
  private val ubiGeofencingFactory: SensorCheckerWrapper,
  private val ubiMovingFactory: MovingStateFactory,
  private val ubiRequestingLocationFactory: SensorCheckerHolder3,
  private val ubiWarmupFactory: WarmupStateFactory,
  private val manualFactory: Preconditions,
) : PnMapper {

  /**
   * A fresh ConfiguredState is built on every call. The provider config used by the b1.d branches
   * is read at that moment, so a later config change reaches a state only when it is built again.
   */
  override fun createState(params: StateConfigParams): ConfiguredState {
    // The when has no else branch, so it must cover every state value. A new state without a
    // branch here fails to compile.
    return when (params.request.state) {
      // No collectors or processors, and incoming data is ignored. The state may move to still but
      // never to motion.
      ManualMode -> ConfiguredState(
        "MANUAL", emptySet(), emptySet(), params,
        write = true,
        canTransitionToMotion = false,
        canMoveToStill = true,
        StateFunction = IgnoreBaseDataLambda,
      )

      // Collectors are wrapped first with the factory's sensorChecker, then with the provider's
      // current config. The state times out after 320 minutes (5 h 20 min). The accelerometer and
      // downsampling both use 50.0.
      NoloCooldownKey -> ConfiguredState(
        "NOLO_COOLDOWN",
        collectors = b1.d(
          b1.f(
            HashCombiner.setOf(
              AccelerometerConfiguration(50.0),
              ActivityRecognitionConfiguration(),
              SensorDataError(),
              BluetoothConfiguration(),
              DefaultBase(),
              MagnetometerConfiguration(),
              PhoneConfiguration(runPermissionCheck = true),
              PressureConfiguration(),
              QuaternionGameRotationConfiguration(),
              ScreenConfiguration(runPermissionCheck = true),
              ZeroBasedEntity(),
              UserAccelerationConfiguration(),
              TelephoneTupleConfig(),
              PollIntervalConfig(),
              AudioStateConfiguration(),
              DefaultConfiguration(),
              StartStopTupleConfiguration(),
              UserActivityTransitionTupleConfiguration(),
              UserActivityTupleConfiguration(),
              WifiInfoTupleConfiguration(),
              WifiScanConfig(),
            ),
            noLoCooldownFactory.sensorChecker,
          ),
          noLoCooldownFactory.currentConfigProvider.current(),
        ),
        processors = HashCombiner.setOf(
          StateTimeoutConfig(0f, timeoutMinutes = 320L),
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(downsamplingHz = 50.0, shouldDownsample = true),
          IdleTransitionConfig(canTransitionIdle = true),
          ConfigurationHolder2(),
          DefaultConfig(),
          DefaultConfiguration2(),
          FilterEngineConfiguration(1, true),
        ),
        params = params,
        write = true,
        canTransitionToMotion = true,
        canMoveToStill = true,
        StateFunction = DataToStateTransition(noLoCooldownFactory),
      )

      // Same collector set and wrapping as NOLO_COOLDOWN. Only the driving timeout of 60 minutes
      // and the state function differ. Changing one list without the other makes the two states
      // collect different sensors.
      NoloDrivingState -> ConfiguredState(
        "NOLO_DRIVING",
        collectors = b1.d(
          b1.f(
            HashCombiner.setOf(
              AccelerometerConfiguration(50.0),
              ActivityRecognitionConfiguration(),
              SensorDataError(),
              BluetoothConfiguration(),
              DefaultBase(),
              MagnetometerConfiguration(),
              PhoneConfiguration(runPermissionCheck = true),
              PressureConfiguration(),
              QuaternionGameRotationConfiguration(),
              ScreenConfiguration(runPermissionCheck = true),
              ZeroBasedEntity(),
              UserAccelerationConfiguration(),
              TelephoneTupleConfig(),
              PollIntervalConfig(),
              AudioStateConfiguration(),
              DefaultConfiguration(),
              StartStopTupleConfiguration(),
              UserActivityTransitionTupleConfiguration(),
              UserActivityTupleConfiguration(),
              WifiInfoTupleConfiguration(),
              WifiScanConfig(),
            ),
            noLoDrivingFactory.sensorChecker,
          ),
          noLoDrivingFactory.currentConfigProvider.current(),
        ),
        processors = HashCombiner.setOf(
          StateTimeoutConfig(0f, isDriving = true, timeoutMinutes = 60L),
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(downsamplingHz = 50.0, shouldDownsample = true),
          IdleTransitionConfig(canTransitionIdle = true),
          ConfigurationHolder2(),
          DefaultConfig(),
          DefaultConfiguration2(),
          FilterEngineConfiguration(1, true),
        ),
        params = params,
        write = true,
        canTransitionToMotion = true,
        canMoveToStill = true,
        StateFunction = NoloDrivingStateFunction(noLoDrivingFactory),
      )

      // Only b1.f wraps the collectors, so no provider config is applied. Adds MotionConfiguration
      // and drops the magnetometer, telephony, audio and user acceleration collectors. User
      // activity runs at 0.016667 Hz, about once every 60 s. Times out after 180 minutes in
      // movement and writes nothing.
      NoloMovingState -> ConfiguredState(
        "NOLO_MOVING",
        collectors = b1.f(
          HashCombiner.setOf(
            AccelerometerConfiguration(50.0),
            ActivityRecognitionConfiguration(),
            SensorDataError(),
            BluetoothConfiguration(),
            DefaultBase(),
            PhoneConfiguration(runPermissionCheck = true),
            PressureConfiguration(),
            QuaternionGameRotationConfiguration(),
            ScreenConfiguration(runPermissionCheck = true),
            MotionConfiguration(),
            ZeroBasedEntity(),
            DefaultConfiguration(),
            StartStopTupleConfiguration(),
            UserActivityTransitionTupleConfiguration(),
            UserActivityTupleConfiguration(hertz = 0.016667),
            WifiInfoTupleConfiguration(),
            WifiScanConfig(),
          ),
          noLoMovingFactory.sensorChecker,
        ),
        processors = HashCombiner.setOf(
          StateTimeoutConfig(0f, isInMovement = true, timeoutMinutes = 180L),
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(downsamplingHz = 50.0, shouldDownsample = true),
          IdleTransitionConfig(canTransitionIdle = true),
          ConfigurationHolder2(),
          DefaultConfig(),
          DefaultConfiguration2(),
          FilterEngineConfiguration(0, true),
        ),
        params = params,
        write = false,
        canTransitionToMotion = true,
        canMoveToStill = true,
        StateFunction = NoloMovingStateFunction(noLoMovingFactory),
      )

      // There is no StateTimeoutConfig, so this state has no timeout. It never transitions to
      // motion directly and writes nothing.
      StillActivityType -> ConfiguredState(
        "NOLO_STILL",
        collectors = b1.f(
          HashCombiner.setOf(
            ActivityRecognitionConfiguration(isStationary = true),
            SensorDataError(),
            DefaultBase(),
            PhoneConfiguration(),
            ScreenConfiguration(),
            MotionConfiguration(),
            ZeroBasedEntity(),
            DefaultConfiguration(),
            StartStopTupleConfiguration(),
            WifiInfoTupleConfiguration(),
            WifiScanConfig(),
          ),
          noLoStillFactory.sensorChecker,
        ),
        processors = HashCombiner.setOf(
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(),
          IdleTransitionConfig(canTransitionIdle = true),
          ConfigurationHolder2(),
          DefaultConfig(),
          DefaultConfiguration2(),
          FilterEngineConfiguration(0, true),
        ),
        params = params,
        write = false,
        canTransitionToMotion = false,
        canMoveToStill = true,
        StateFunction = NextStateFunction(noLoStillFactory),
      )

      // Driving capture at 100 Hz for rotation and user acceleration, with a reduced processor
      // set. Both the motion and still transitions are disabled here.
      DrivingState -> {
        // Read once into a local so the wrapper gets exactly this value.
        val currentConfig = oneCmtDrivingFactory.currentConfigProvider.current()
        ConfiguredState(
          "ONE_CMT_DRIVING",
          collectors = b1.d(
            b1.f(
              HashCombiner.setOf(
                DrivingTupleConfig(),
                QuaternionGameRotationConfiguration(100.0),
                UserAccelerationConfiguration(100.0),
              ),
              oneCmtDrivingFactory.sensorChecker,
            ),
            currentConfig,
          ),
          processors = HashCombiner.setOf(
            FilterEngineConfiguration(1, false),
            DefaultSensorModule(),
            EmptyRecord(),
          ),
          params = params,
          write = true,
          canTransitionToMotion = false,
          canMoveToStill = false,
          StateFunction = NoOpBaseDataHandler,
        )
      }

      // Empty state with no collectors or processors. It writes nothing and allows neither
      // transition.
      NotDrivingState -> ConfiguredState(
        "ONE_CMT_NOT_DRIVING",
        emptySet(),
        emptySet(),
        params,
        write = false,
        canTransitionToMotion = false,
        canMoveToStill = false,
        StateFunction = NullBaseDataMapper,
      )

      // Keeps only the base, start/stop and wifi collectors. Downsampling and idle transitions are
      // off, there is no timeout, and no move to motion or still is allowed.
      PausedState -> ConfiguredState(
        "PAUSED",
        collectors = b1.f(
          HashCombiner.setOf(
            DefaultBase(),
            ZeroBasedEntity(),
            DefaultConfiguration(),
            StartStopTupleConfiguration(),
            WifiInfoTupleConfiguration(),
            WifiScanConfig(),
          ),
          pausedFactory.sensorChecker,
        ),
        processors = HashCombiner.setOf(
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(shouldDownsample = false),
          IdleTransitionConfig(canTransitionIdle = false),
          ConfigurationHolder2(),
          DefaultConfig(),
          DefaultConfiguration2(),
          FilterEngineConfiguration(0, true),
        ),
        params = params,
        write = false,
        canTransitionToMotion = false,
        canMoveToStill = false,
        StateFunction = NoOpBaseDataSink,
      )

      // Times out after 180 minutes. The high-frequency check decides three things together: the
      // accelerometer collector, the downsampling rate (50.0 or 9.0) and whether idle transitions
      // are allowed.
      UbiCooldownState -> ConfiguredState(
        "UBI_COOLDOWN",
        collectors = b1.d(
          b1.f(
            buildSet<ActivityRequest> {
              // Added before the fixed list. buildSet keeps one copy if an equal request is added
              // again.
              if (Preconditions.isHighFrequency(params)) {
                add(AccelerometerConfiguration(shortWindowSeconds = 50.0))
              }
              addAll(
                HashCombiner.setOf(
                  ActivityRecognitionConfiguration(),
                  BluetoothConfiguration(),
                  DefaultBase(),
                  LocationConfiguration(),
                  MagnetometerConfiguration(),
                  PhoneConfiguration(runPermissionCheck = true),
                  PressureConfiguration(),
                  QuaternionGameRotationConfiguration(),
                  ScreenConfiguration(runPermissionCheck = true),
                  ZeroBasedEntity(),
                  UserAccelerationConfiguration(),
                  TelephoneTupleConfig(),
                  PollIntervalConfig(),
                  AudioStateConfiguration(),
                  DefaultConfiguration(),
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
          ubiCooldownFactory.currentConfigProvider.current(),
        ),
        processors = HashCombiner.setOf(
          StateTimeoutConfig(0f, timeoutMinutes = 180L),
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(
            downsamplingHz = if (Preconditions.isHighFrequency(params)) 50.0 else 9.0,
            shouldDownsample = true,
            ubiMode = true,
          ),
          IdleTransitionConfig(canTransitionIdle = Preconditions.isHighFrequency(params)),
          ConfigurationHolder2(),
          DefaultConfig(),
          DefaultConfiguration2(),
          FilterEngineConfiguration(1, true)
        ),
        params = params,
        write = true,
        canTransitionToMotion = true,
        canMoveToStill = true,
        StateFunction = DriveStateMapper(ubiCooldownFactory),
      )

      // The stop timeout is enabled with 50f, and the overall timeout is 60 minutes. Rates differ
      // from UBI_COOLDOWN: pressure at 50 Hz, rotation and user acceleration at 9 Hz, and user
      // activity at 0.1 Hz, once every 10 s.
      UbiDrivingTag -> ConfiguredState(
        "UBI_DRIVING",
        collectors = b1.d(
          b1.f(
            buildSet<ActivityRequest> {
              // As in UBI_COOLDOWN, the accelerometer is collected only in high-frequency mode.
              if (Preconditions.isHighFrequency(params)) {
                add(AccelerometerConfiguration(shortWindowSeconds = 50.0))
              }
              addAll(
                arrayOf<ActivityRequest>(
                  ActivityRecognitionConfiguration(),
                  BluetoothConfiguration(),
                  DefaultBase(),
                  LocationConfiguration(),
                  MagnetometerConfiguration(),
                  PhoneConfiguration(runPermissionCheck = true),
                  PressureConfiguration(hertz = 50.0),
                  QuaternionGameRotationConfiguration(hertz = 9.0),
                  ScreenConfiguration(runPermissionCheck = true),
                  ZeroBasedEntity(),
                  UserAccelerationConfiguration(hertz = 9.0),
                  TelephoneTupleConfig(),
                  PollIntervalConfig(),
                  AudioStateConfiguration(),
                  DefaultConfiguration(),
                  StartStopTupleConfiguration(),
                  DrivingTupleConfig(),
                  UserActivityTransitionTupleConfiguration(),
                  UserActivityTupleConfiguration(hertz = 0.1),
                  WifiInfoTupleConfiguration(),
                  WifiScanConfig(),
                ),
              )
            },
            ubiDrivingFactory.sensorChecker,
          ),
          ubiDrivingFactory.currentConfigProvider.current(),
        ),
        processors = HashCombiner.setOf(
          StateTimeoutConfig(50f, isStopTimeoutEnabled = true, timeoutMinutes = 60L),
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(
            downsamplingHz = if (Preconditions.isHighFrequency(params)) 50.0 else 9.0,
            shouldDownsample = true,
            ubiMode = true,
          ),
          IdleTransitionConfig(canTransitionIdle = Preconditions.isHighFrequency(params)),
          ConfigurationHolder2(),
          DefaultConfig(),
          DefaultConfiguration2(),
          FilterEngineConfiguration(1, true),
        ),
        params = params,
        write = true,
        canTransitionToMotion = true,
        canMoveToStill = true,
        StateFunction = DrivingTransitions.UbiDrivingStateFunction(ubiDrivingFactory),
      )

      // Collects stationary activity recognition plus geofence and location requests. There is no
      // downsampling and UBI mode is off. No move to motion or still is allowed, and nothing is
      // written.
      UbiGeofencingState -> ConfiguredState(
        "UBI_GEOFENCING",
        collectors = b1.f(
          buildSet<ActivityRequest> {
            // MotionConfiguration is requested only in high-frequency mode. The same check gates
            // idle transitions.
            if (Preconditions.isHighFrequency(params)) {
              add(MotionConfiguration())
            }
            addAll(
              arrayOf<ActivityRequest>(
                ActivityRecognitionConfiguration(isStationary = true),
                SensorDataError(),
                DefaultBase(),
                GeofenceRequestConfig(),
                if (params.locationSettings.useDefaults) {
                  // Default location values apply when locationSettings.useDefaults is true.
                  // Otherwise the explicit values below replace them.
                  LocationConfiguration()
                } else {
                  LocationConfiguration(
                    backgroundIntervalSeconds = 0.016667,
                    distanceMeters = 105,
                    maxWaitTimeSeconds = 0.1,
                    sensitivityThreshold = 0.016667,
                  )
                },
                ScreenConfiguration(),
                ZeroBasedEntity(),
                DefaultConfiguration(),
                StartStopTupleConfiguration(),
                WifiInfoTupleConfiguration(),
                WifiScanConfig(),
              )
            )
          },
          ubiGeofencingFactory.sensorChecker,
        ),
        processors = HashCombiner.setOf(
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(shouldDownsample = false, ubiMode = false),
          IdleTransitionConfig(canTransitionIdle = Preconditions.isHighFrequency(params)),
          ConfigurationHolder2(),
          DefaultConfig(),
          DefaultConfiguration2(),
          FilterEngineConfiguration(0, true),
        ),
        params = params,
        write = false,
        canTransitionToMotion = false,
        canMoveToStill = false,
        StateFunction = GeofencingTransitions.GeofencingStateFunction(ubiGeofencingFactory),
      )

      // Built entirely by ubiMovingFactory from params. Nothing here adds collectors or
      // processors.
      UbiMovingState -> {
        ubiMovingFactory.createMovingState(params)
      }

      // High-accuracy location with stationary activity recognition. Unlike UBI_GEOFENCING, it may
      // move to motion or still. It writes nothing.
      UbiRequestingState -> ConfiguredState(
        "UBI_REQUESTING",
        collectors = b1.f(
          HashCombiner.setOf(
            ActivityRecognitionConfiguration(isStationary = true),
            DefaultBase(),
            LocationConfiguration(highAccuracy = true),
            ScreenConfiguration(),
            ZeroBasedEntity(),
            DefaultConfiguration(),
            StartStopTupleConfiguration(),
            WifiInfoTupleConfiguration(),
            WifiScanConfig(),
          ),
          ubiRequestingLocationFactory.sensorChecker,
        ),
        processors = HashCombiner.setOf(
          DefaultSensorModule(),
          NormalizationConfig(),
          PabloConfiguration(shouldDownsample = false, ubiMode = false),
          IdleTransitionConfig(canTransitionIdle = Preconditions.isHighFrequency(params)),
          ConfigurationHolder2(),
          DefaultConfig(),
          DefaultConfiguration2(),
          FilterEngineConfiguration(0, true),
        ),
        params = params,
        write = false,
        canTransitionToMotion = true,
        canMoveToStill = true,
        StateFunction = NextStateReference(ubiRequestingLocationFactory),
      )

      // Built entirely by ubiWarmupFactory from params.
      UbiWarmupState -> {
        ubiWarmupFactory.buildWarmupState(params)
      }
    }
  }
}
