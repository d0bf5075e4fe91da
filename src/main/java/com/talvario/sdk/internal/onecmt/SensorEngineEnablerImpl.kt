/*
 * Collects the authentication state in the given scope and switches the engine on or off to match.
 */
package com.talvario.sdk.internal.onecmt

import api.SensorEngine
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.sdk.CLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Runs the sensor engine only while a user is logged in.
 */
class SensorEngineEnablerImpl(
    private val auth: AuthenticationManager,
    private val engine: SensorEngine,
) : SensorEngineEnabler {
    override fun runIn(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // distinctUntilChanged makes setEnabled run once per change; the first value always
            // passes, so at start the engine is set to match the current state.
            auth.state
                .map { it is AuthenticationState.LoggedIn }
                .distinctUntilChanged()
                .collect { loggedIn ->
                    CLog.i(TAG, "sensor engine ${if (loggedIn) "enabled" else "disabled"}")
                    engine.setEnabled(loggedIn)
                }
        }
    }

    companion object {
        private const val TAG = "SensorEngineEnabler"
    }
}
