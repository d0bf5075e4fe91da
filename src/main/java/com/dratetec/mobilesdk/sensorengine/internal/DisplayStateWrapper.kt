/*
 * Turns user-present, screen-off and screen-on broadcasts into a running display status, where
 * each broadcast yields a new AndroidDisplayState holding the default display's current state and
 * whether the user is present. The fold starts from the display state read at construction, with
 * presence unknown. The result is shared eagerly in the given scope and replays the latest value
 * to new collectors.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Intent
import android.view.Display
import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.shareIn
import app.sensing.AndroidDisplayState
import app.sensing.CallbackFlowFactory
import app.sensing.DisplayStateSource
import app.sensing.StatusProbe

class DisplayStateWrapper(
    broadcastFlow: CallbackFlowFactory,
    private val windowManager: WindowManager?,
    scope: CoroutineScope
) : DisplayStateSource {
    /**
     * runningFold emits its initial value first, so collectors get a status before any broadcast
     * arrives.
     */
    override val state: Flow<StatusProbe> = broadcastFlow.flowOf(Intent.ACTION_USER_PRESENT, Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON)
        .runningFold(
            initial = AndroidDisplayState(
                state = getDisplayState(),
                userPresent = null
            )
        ) { initial, networkIntent: Intent ->
            val action = networkIntent.action ?: return@runningFold initial
            when(action) {
                Intent.ACTION_USER_PRESENT -> {
                    AndroidDisplayState(
                        state = getDisplayState(),
                        userPresent = true
                    )
                }
                Intent.ACTION_SCREEN_OFF -> {
                    AndroidDisplayState(
                        state = getDisplayState(),
                        userPresent = false
                    )
                }
                else -> {
                    // Screen on keeps the previous presence, so screen on after screen off stays
                    // false until the user is present.
                    AndroidDisplayState(
                        state = getDisplayState(),
                        userPresent = initial.userPresent
                    )
                }
            }
        }
        .shareIn(scope, SharingStarted.Eagerly, 1)

    @Suppress("DEPRECATION")
    fun getDisplayState():Int{
        // A missing window manager or display yields STATE_UNKNOWN.
        return windowManager?.defaultDisplay?.state ?: Display.STATE_UNKNOWN
    }
}
