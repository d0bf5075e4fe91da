/*
 * Adds the session id header to each request and retries when the server rejects a session that
 * another request has already replaced. intercept makes up to five attempts. Each attempt reads
 * the token from SessionManager, sends the request and, on an unauthorized ServerError, compares
 * the session id it sent with the current one.
 */
package com.talvario.mobilesdk.core.internal.network.common.interceptor

import com.talvario.mobilesdk.core.api.generic.error.NotAuthenticatedError
import com.talvario.mobilesdk.core.api.generic.error.ServerError
import com.talvario.mobilesdk.core.internal.session.SessionManager
import com.talvario.mobilesdk.core.internal.SessionToken
import kotlinx.coroutines.runBlocking
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that adds the session header and retries when the session token
 * was changed by another request in the meantime.
 *
 * @param sessionProvider provider for [SessionManager].
 * @see ServerErrorInterceptor
 * @see CommonHeadersInterceptor
 */
internal class AuthHeadersInterceptor(
    private val sessionProvider: Provider<SessionManager>,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        for (attempt in 1..MAX_ATTEMPTS) {
            // A null result means retry. On attempt 5, allowRetry is false, so attempt either
            // returns a response or throws. The loop therefore never reaches the error call below.
            return attempt(chain, attempt < MAX_ATTEMPTS) ?: continue
        }
        error("Unexpected: last retry should succeed or throw")
    }

    /**
     * runBlocking blocks the calling OkHttp thread. A null token throws NotAuthenticatedError
     * before any request is sent.
     */
    private fun requireToken(session: SessionManager): SessionToken =
        runBlocking { session.token() } ?: throw NotAuthenticatedError()

    /**
     * Only error code 10 counts as unauthorized. An error with no details yields false.
     */
    private fun ServerError.isUnauthorized(): Boolean =
        details?.let { it.errorCode == 10 } ?: false

    private fun attempt(chain: Interceptor.Chain, allowRetry: Boolean): Response? {
        val session = sessionProvider.get()
        val token = requireToken(session)
        val request = chain.request()
            .newBuilder()
            .header("X-Cmt-Session-id", token.sessionId)
            .build()
        return try {
            chain.proceed(request)
        } catch (e: ServerError) {
            if (e.isUnauthorized()) {
                // The token is read again here. If the id has changed, another request refreshed
                // the session, and null triggers a retry. If the id is the same, or this is the
                // last attempt, the session is invalidated and the error is rethrown.
                val interrupted = !allowRetry || token.sessionId == requireToken(session).sessionId
                if (!interrupted) {
                    return null
                }
                runBlocking { session.invalidate() }
            }
            throw e
        }
    }

    companion object {
        private const val MAX_ATTEMPTS = 5
    }
}
