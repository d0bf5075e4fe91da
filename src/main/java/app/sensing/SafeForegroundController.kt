/*
 * Wraps another ForegroundServiceController and gates foreground starts. The wrapped controller
 * starts only when noImmediate is set or a start is allowed; otherwise two triggers are armed
 * instead. Stopping or resetting also stops both triggers.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance

class SafeForegroundController(
    private val buildMaster: BuildMaster,
    engineState: SensorEngineState,
    private val powerChecker: Counted,
    private val instantActivityTransition: ForegroundStartTrigger,
    private val instantGeofence: ForegroundStartTrigger,
    private val unsafeServiceManager: ForegroundServiceController
) : ForegroundServiceController {
    private val engineState: SensorEngineState = engineState
    private val TAG = SafeForegroundController::class.java.simpleName
    override fun stopForeground() {
        SensorLogger.info(TAG, "Safe stop foreground", emptyMap(), null)
        unsafeServiceManager.stopForeground()
        reset()
    }

    override fun reset() {
        SensorLogger.info(TAG, "Safe cancel pending foreground start", emptyMap(), null)
        unsafeServiceManager.reset()
        instantActivityTransition.stop()
        instantGeofence.stop()
    }

    override fun startForeground(noImmediate: Boolean) {
        // A start is allowed below Android 12 (S), when the process importance is FOREGROUND or
        // FOREGROUND_SERVICE, or when powerChecker counts exactly 1. For example, on API 31 in the
        // background with a count of 0 and noImmediate false, only the triggers start.
        val safeToStart =
            !buildMaster.isAtLeastS || engineState.getAppState() in allowedAppStates || powerChecker.count() == 1
        SensorLogger.info(TAG, "Safe start foreground immediate=$noImmediate safeToStart=$safeToStart", emptyMap(), null)
        if (noImmediate || safeToStart) {
            unsafeServiceManager.startForeground(false)
        } else {
            instantActivityTransition.start()
            instantGeofence.start()
        }
    }

    private companion object {
        val allowedAppStates = arrayOf(
            ProcessImportance.FOREGROUND,
            ProcessImportance.FOREGROUND_SERVICE
        )
    }
}
