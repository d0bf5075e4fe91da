/*
 * Turns the authentication manager's state stream into user-id broadcasts. Null states are
 * dropped, each state becomes a short user id (0 when not logged in), repeats are suppressed, and
 * each new id goes through BroadcastSender. Collection runs until the scope passed to runIn is
 * cancelled.
 */
package com.talvario.sdk.internal.user

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class OneCmtAuthStateChangeNotifierImpl(
    private val authenticationManager: AuthenticationManager,
    private val broadcastSender: BroadcastSender
) : OneCmtAuthStateChangeNotifier {

    override fun runIn(scope: CoroutineScope) {
        // Example: LoggedIn with id 42, then two different non-logged-in states, sends 42 and then
        // 0 once, because both later states map to 0.
        authenticationManager.state
            .filterNotNull()
            .map {
                // Any state other than logged in is reported as user id 0
                when (it) {
                    is AuthenticationState.LoggedIn -> it.shortUserId
                    else -> 0L
                }
            }
            .distinctUntilChanged()
            .onEach { userId ->
                broadcastSender.sendAuthStateChanged(userId)
            }
            .launchIn(scope)
    }

}
