@file:JvmName("ServiceWhileLoggedIn")

package com.talvario.sdk.internal.service

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Keeps the recording service running while a user is logged in: started (through the launcher,
 * which copes with Android's limits) on login, stopped on logout, with any start still pending dropped.
 */
fun runServiceWhileLoggedIn(
    scope: CoroutineScope,
    authenticationManager: AuthenticationManager,
    launcher: ForegroundServiceLauncher,
    serviceStarter: ServiceStarter,
    serviceIntentFactory: ServiceIntentFactory,
) {
    launcher.runRetriesIn(scope)
    scope.launch {
        var wasLoggedIn = false
        authenticationManager.state
            .map { it is AuthenticationState.LoggedIn }
            .distinctUntilChanged()
            .collect { loggedIn ->
                if (loggedIn) {
                    launcher.startForegroundService(serviceIntentFactory.createServiceIntent())
                } else if (wasLoggedIn) {
                    launcher.cancelPendingStart()
                    serviceStarter.stopService()
                }
                wasLoggedIn = loggedIn
            }
    }
}
