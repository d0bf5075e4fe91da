/*
 * Turns ModeConfigParams into a ConfiguredMode by choosing a mode name, whether wakeup is used and
 * a flow of state transitions. Standby is checked first, then requestedMode picks the branch.
 * Under Active, noLoState and gpsState decide between NOLO and two UBI starting states. PAUSE,
 * MANUAL and STANDBY emit one StateTransition and complete, and ONE_CMT passes the store's
 * observeItems flow straight through. NOLO and UBI emit an initial state and then continue with
 * observeItems, and they are the only modes with usesWakeup true.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ConfiguredMode
import app.sensing.StateTransitionStore
import app.sensing.ManualMode
import app.sensing.ModeConfigParams
import app.sensing.NoloMovingState
import app.sensing.PausedState
import app.sensing.StateTransition
import app.sensing.Transformer
import app.sensing.UbiRequestingState
import app.sensing.UbiWarmupState
import com.dratetec.mobilesdk.sensorengine.internal.DriveTransition.NO_CHANGE
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion

class ModeStateMapper(
    val stateChanger: StateTransitionStore
) :
    Transformer {
    /**
     * The when over requestedMode has no else, so these four UploadOutcome branches must cover
     * every value it can take.
     */
    override fun transform(modeConfigParams: ModeConfigParams): ConfiguredMode =
        // 1. Standby
        if (modeConfigParams.isInStandby) {
            // Standby overrides requestedMode, so isInStandby true gives STANDBY with PausedState
            // even when requestedMode is Active.
            ConfiguredMode(
                name = "STANDBY",
                modeConfigParams = modeConfigParams,
                stateTransition = flowOf(StateTransition(PausedState, "Initial State", NO_CHANGE)),
                usesWakeup = false,
            )
        } else when (modeConfigParams.requestedMode) {
            // 2. One CMT
            UploadOutcome.Failed -> ConfiguredMode(
                name = "ONE_CMT",
                modeConfigParams = modeConfigParams,
                stateTransition = stateChanger.observeItems(),
                usesWakeup = false
            )
            // 3. NoLo or UBI
            UploadOutcome.Active -> {
                // noLoState destructures into two booleans, and NOLO is chosen only when both are
                // true and the permission is anything other than LOCATION_AUTHORIZED_ALWAYS.
                val (shouldTrigger, isDriving) = modeConfigParams.noLoState
                if (shouldTrigger && isDriving) {
                    // These whens are expressions with no else branch, so a new LocationPermissionState value
                    // will not compile until it is mapped here.
                    when (modeConfigParams.gpsState) {
                        LocationPermissionState.LOCATION_DISABLED_FOR_SYSTEM -> noLoChangeWithIncorrectPermissions(modeConfigParams)
                        // Always-authorized gives UbiWarmupState in both branches, so noLoState
                        // only matters without that permission.
                        LocationPermissionState.LOCATION_AUTHORIZED_ALWAYS -> ubiInitialStateChange(modeConfigParams)
                        LocationPermissionState.LOCATION_PERMISSION_DENIED -> noLoChangeWithIncorrectPermissions(modeConfigParams)
                        LocationPermissionState.LOCATION_AUTHORIZED_WHEN_IN_USE -> noLoChangeWithIncorrectPermissions(modeConfigParams)
                    }
                } else {
                    // For example, shouldTrigger true with isDriving false and
                    // LOCATION_AUTHORIZED_WHEN_IN_USE lands here, giving UBI starting in
                    // UbiRequestingState rather than NOLO.
                    when (modeConfigParams.gpsState) {
                        LocationPermissionState.LOCATION_DISABLED_FOR_SYSTEM -> ubiRequestingState(modeConfigParams)
                        LocationPermissionState.LOCATION_AUTHORIZED_ALWAYS -> ubiInitialStateChange(modeConfigParams)
                        LocationPermissionState.LOCATION_PERMISSION_DENIED -> ubiRequestingState(modeConfigParams)
                        LocationPermissionState.LOCATION_AUTHORIZED_WHEN_IN_USE -> ubiRequestingState(modeConfigParams)
                    }
                }
            }
            // 4. Pause
            UploadOutcome.Idle -> ConfiguredMode(
                name = "PAUSE",
                modeConfigParams = modeConfigParams,
                stateTransition = flowOf(StateTransition(PausedState, "Initial State", NO_CHANGE)),
                usesWakeup = false
            )
            // 5. Manual Mode
            UploadOutcome.Pending -> ConfiguredMode(
                name = "MANUAL",
                modeConfigParams = modeConfigParams,
                stateTransition = flowOf(StateTransition(ManualMode, "Initial State", NO_CHANGE)),
                usesWakeup = false
            )
        }

    /**
     * NoLo mode, used when NoLo is requested but the GPS state is not granted.
     */
    private fun noLoChangeWithIncorrectPermissions(modeConfigParams: ModeConfigParams) =
        ConfiguredMode(
            name = "NOLO",
            modeConfigParams = modeConfigParams,
            usesWakeup = true,
            stateTransition = flowOf(
                StateTransition(
                    NoloMovingState,
                    "Initial State",
                    NO_CHANGE
                )
            ).onCompletion {
                // onCompletion runs after the single initial transition, so collectors see
                // NoloMovingState first and then every item from observeItems, and the flow ends
                // only when observeItems does.
                emitAll(stateChanger.observeItems())
            }
        )

    /**
     * Gives UBI mode starting in UbiRequestingState. It is used under Active when NOLO is not
     * selected and the permission is not LOCATION_AUTHORIZED_ALWAYS.
     */
    private fun ubiRequestingState(modeConfigParams: ModeConfigParams) =
        ConfiguredMode(
            name = "UBI",
            modeConfigParams = modeConfigParams,
            usesWakeup = true,
            stateTransition = flowOf(
                StateTransition(
                    UbiRequestingState,
                    "Initial State",
                    NO_CHANGE
                )
            ).onCompletion {
                emitAll(stateChanger.observeItems())
            }
        )

    /**
     * Gives UBI mode starting in UbiWarmupState, chosen under Active whenever gpsState is
     * LOCATION_AUTHORIZED_ALWAYS, whatever noLoState holds.
     */
    private fun ubiInitialStateChange(modeConfigParams: ModeConfigParams) =
        ConfiguredMode(
            name = "UBI",
            modeConfigParams = modeConfigParams,
            usesWakeup = true,
            stateTransition = flowOf(StateTransition(UbiWarmupState, "Initial State", NO_CHANGE)).onCompletion {
                emitAll(stateChanger.observeItems())
            },
        )
}
