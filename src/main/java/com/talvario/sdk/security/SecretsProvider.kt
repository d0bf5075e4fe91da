package com.talvario.sdk.security

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The logged-in user's secrets as the SDK's requests need them: the session id of the
 * X-Cmt-Session-id header and the user id. Both come from the core's login.
 */
class SecretsProvider(
    private val authManager: AuthenticationManager,
    private val scope: CoroutineScope,
) {
    private val loggedIn: AuthenticationState.LoggedIn?
        get() = authManager.state.value as? AuthenticationState.LoggedIn

    /** The session id, or null while nobody is logged in. */
    val sessionId: String?
        get() = loggedIn?.let { SessionIdExtractor.sessionIdOf(it) }

    /** The user's numeric id, or 0 while nobody is logged in. */
    val userID: Long
        get() = loggedIn?.shortUserId ?: 0L

    /** Sends the current user id and each change of it (0 on logout) to the observer. */
    fun subscribe(observer: Observer<Long>) {
        val job: Job = scope.launch(start = CoroutineStart.LAZY) {
            authManager.state
                .map { (it as? AuthenticationState.LoggedIn)?.shortUserId ?: 0L }
                .distinctUntilChanged()
                .collect { observer.onNext(it) }
        }
        observer.onSubscribe(object : Disposable {
            override fun dispose() {
                job.cancel()
            }

            override fun isDisposed(): Boolean = job.isCancelled
        })
        job.start()
    }
}
