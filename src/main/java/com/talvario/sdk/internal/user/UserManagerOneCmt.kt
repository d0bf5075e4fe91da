/*
 * Implements the SDK's user account operations on top of an AuthenticationManager state flow and a
 * pass-through HTTP requester. The public authenticatePin and requestPin run as coroutines in the
 * global scope: they call authManager and hand their result or error to an RxJava Observer through
 * observe and the error converter. Deauthorize, preregister, register and the generic
 * authenticatePin overload instead post to endpoints under URI_BASE and hook the response to
 * activate the session and store the profile. The public request methods first check authState and
 * return false when the call does not fit it. Every local logout goes through deauthorizeLocal.
 */
package com.talvario.sdk.internal.user

import io.reactivex.Observer
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier
import com.talvario.mobilesdk.core.api.generic.error.NotAuthenticatedError
import com.talvario.mobilesdk.core.internal.AuthUserProfile
import com.talvario.mobilesdk.core.internal.AuthUserProfileManager
import com.talvario.mobilesdk.core.internal.SessionActivator
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.internal.di.GlobalScope
import com.talvario.sdk.internal.profile.ProfileSetter
import com.talvario.sdk.internal.types.DateDeserializer
import com.talvario.sdk.internal.util.currentValue
import com.talvario.sdk.security.SecretsProvider
import com.talvario.sdk.security.SessionIdExtractor
import com.talvario.sdk.types.AppServerResponseObserver
import com.talvario.sdk.types.AuthPinRequest
import com.talvario.sdk.types.AuthPinResponse
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.types.CoreProfile
import com.talvario.sdk.types.DeauthorizeDeviceRequest
import com.talvario.sdk.types.DeauthorizeDeviceResponse
import com.talvario.sdk.types.NetworkException
import com.talvario.sdk.types.PreregisterResponse
import com.talvario.sdk.types.RefreshSessionResponse
import com.talvario.sdk.types.RegisterResponse
import com.talvario.sdk.types.RequestPinRequest
import com.talvario.sdk.types.RequestPinResponse
import com.talvario.sdk.util.Dispatchers
import com.talvario.sdk.util.OneCmtErrorConverter
import com.talvario.sdk.util.defaultPolicy
import com.talvario.sdk.util.hook
import com.talvario.sdk.util.initToSuccess
import com.talvario.sdk.util.observe
import com.talvario.sdk.util.withErrorConverter
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

internal class UserManagerOneCmt(
    private val authManager: AuthenticationManager,
    internal val sessionActivator: SessionActivator,
    private val authUserProfileManager: AuthUserProfileManager,
    override val secretsProvider: SecretsProvider,
    @GlobalScope private val scope: CoroutineScope,
    private val dispatchers: Dispatchers,
    private val passThruRequester: PassThruRequester,
    private val config: Configuration,
    private val errorConverter: OneCmtErrorConverter,
    private val profileSetter: ProfileSetter,
) : UserManagerInterface {

    /**
     * Delegated property: each read yields what currentValue, bound to the global scope, reports
     * for authManager.state, and isAuthenticated is computed from it.
     */
    private val authState by authManager.state.currentValue(scope)

    /**
     * Picks the first non-null field in the order email, accountId, zaId, mobile, and zaId also
     * maps to AccountId. A request with both accountId and mobile therefore yields AccountId. With
     * all four null, error throws IllegalStateException.
     */
    private val RequestPinRequest.identifier: UserIdentifier
        get() = when {
            email != null -> UserIdentifier.Email(email)
            accountId != null -> UserIdentifier.AccountId(accountId)
            zaId != null -> UserIdentifier.AccountId(zaId)
            mobile != null -> UserIdentifier.PhoneNumber(mobile)
            else -> error("Invalid RequestPinRequest")
        }

    /**
     * Same precedence as the RequestPinRequest rule, so both steps resolve identical field sets to
     * the same identifier.
     */
    private val AuthPinRequest.identifier: UserIdentifier
        get() = when {
            email != null -> UserIdentifier.Email(email)
            accountId != null -> UserIdentifier.AccountId(accountId)
            zaId != null -> UserIdentifier.AccountId(zaId)
            mobile != null -> UserIdentifier.PhoneNumber(mobile)
            else -> error("Invalid AuthPinRequest")
        }

    //region Public UserManager methods

    override fun authenticatePin(request: AuthPinRequest, observer: Observer<AuthPinResponse<CoreProfile>>): Boolean {
        if (isAuthenticated) {
            CLog.w(TAG, "authenticatePin called when the user is already authenticated")
            return false
        }

        // Resolved before observe starts, so a request with no identifier throws to the caller
        // instead of reaching the observer.
        val identifier = request.identifier
        scope.observe(observer.withErrorConverter(errorConverter), dispatchers, defaultPolicy()) {
            // Collection of profileFlow starts before login is called, so it is already running
            // while the login proceeds; it completes with the first profile the flow emits.
            val authUserProfile = async { authUserProfileManager.profileFlow().first() }
            authManager.login(identifier, request.authCode)
            // Suspends until the state flow yields a LoggedIn state, whose user id and session id
            // fill the response.
            val loggedIn = authManager.state.filterIsInstance<AuthenticationState.LoggedIn>().first()
            val profile = authUserProfile.await().toCoreProfile()
            profileSetter.set(profile)
            // The block's last value is the result that observe passes on to the observer.
            AuthPinResponse(loggedIn.userId, SessionIdExtractor.sessionIdOf(loggedIn), false, profile).apply { initToSuccess() }
        }
        // True only means the work was started; success or failure arrives later through the
        // observer.
        return true
    }

    override fun deauthorize(observer: Observer<DeauthorizeDeviceResponse>): Boolean {
        if (!isAuthenticated) {
            CLog.w(TAG, "deauthorize called when user already not authenticated")
            return false
        }

        // Sends this device's id to deauthorize_device; the local logout happens only on a server
        // response or a client error.
        passThruRequester.post(
            "$URI_BASE/deauthorize_device", null,
            DeauthorizeDeviceRequest(config.deviceID), DeauthorizeDeviceRequest::class.java, null, null, DeauthorizeDeviceResponse::class.java,
            object : AppServerResponseObserver<DeauthorizeDeviceResponse>(observer) {
                override fun onError(ex: Throwable) {
                    // A 401 or 404 clears the local login and is then forwarded. A 503 or any
                    // non-network exception is only logged, so the user stays logged in locally.
                    if (ex is NetworkException) {
                        val httpResponseCode = ex.httpCode
                        CLog.w(TAG, "deauthorize returned httpCode $httpResponseCode")
                        // Client errors also clear the local authorization
                        if (httpResponseCode in 400..499) {
                            deauthorizeLocal()
                        }
                    } else {
                        CLog.w(TAG, "deauthorize exception ${ex.message}");
                    }
                    // Always forwarded, so the caller's observer sees the error even when the
                    // local login was cleared.
                    super.onError(ex)
                }

                override fun onNext(response: DeauthorizeDeviceResponse) {
                    CLog.i(TAG, "User deauthorized with server")
                    // Local logout runs before the response reaches the caller's observer.
                    deauthorizeLocal()
                    super.onNext(response)
                }
            }, null)
        return true
    }

    override fun deauthorizeLocal() {
        // Blocks the calling thread until logout completes. This includes the response callbacks
        // above and onNotAuthorizedResponse.
        runBlocking {
            authManager.logout()
        }
    }

    /**
     * Comes from secretsProvider, not from the authentication state.
     */
    override val userID: Long
        get() = secretsProvider.userID

    override val isAuthenticated: Boolean
        get() = authState is AuthenticationState.LoggedIn

    override fun onNotAuthorizedResponse() {
        CLog.w(TAG, "Received NOT_AUTHORIZED response from server. Deauthorizing user")
        // Only clears the local login; the server is not contacted.
        deauthorizeLocal()
    }

    override fun preregister(profile: CoreProfile, observer: Observer<PreregisterResponse<CoreProfile>>): Boolean {
        if (isAuthenticated) {
            CLog.w(TAG, "preregister called when the user is already authenticated");
            return false
        }

        // The anonymous TypeToken subclass keeps the full generic type, so Gson can read the
        // nested profile as CoreProfile; a plain Class would lose the type argument.
        val responseType = object : com.google.gson.reflect.TypeToken<PreregisterResponse<CoreProfile>>() {}.type
        preregister(CoreProfile::class.java, profile, responseType, AppServerResponseObserver(observer))
        return true
    }

    override fun refreshSessionId(authCode: String, responseObserver: Observer<RefreshSessionResponse>) {
        throw NullPointerException()
    }

    override fun register(profile: CoreProfile, observer: Observer<RegisterResponse<CoreProfile>>): Boolean {
        if (isAuthenticated) {
            CLog.w(TAG, "register called when the user is already authenticated");
            return false
        }
        val responseType = object : com.google.gson.reflect.TypeToken<RegisterResponse<CoreProfile>>() {}.type
        register(CoreProfile::class.java, profile, responseType, AppServerResponseObserver(observer))
        return true
    }

    override fun requestPin(request: RequestPinRequest, observer: Observer<RequestPinResponse>): Boolean {
        if (isAuthenticated) {
            CLog.w(TAG, "requestPin called when the user is already authenticated")
            return false
        }

        val identifier = request.identifier
        scope.observe(observer.withErrorConverter(errorConverter), dispatchers, defaultPolicy()) {
            // also runs requestPin before the block returns. If requestPin throws, the observer
            // gets the error instead of this pre-built success response.
            RequestPinResponse::class.java.newInstance().apply { initToSuccess() }.also {
                authManager.requestPin(identifier)
            }
        }
        return true
    }

    override fun setSessionId(unencryptedSessionId: String) {
        throwDeprecated()
    }

    override fun setUserID(userSecret: String, userId: Long, sessionId: String) {
        throwDeprecated()
    }

    /**
     * Passes the observer straight to secretsProvider, which then feeds it user id values.
     */
    override fun subscribe(observer: Observer<Long>) {
        secretsProvider.subscribe(observer)
    }

    //endregion

    //region Internal UserManager methods

    override fun <T : CoreProfile> authenticatePin(request: AuthPinRequest, responseType: Type, observer: Observer<AuthPinResponse<T>>) {
        CLog.v(TAG, "authenticatePin $request")

        // The block given to hook receives the parsed response. The session is activated with its
        // ids, and the profile is stored after activation.
        passThruRequester.post("$URI_BASE/login_step2", null, request, AuthPinRequest::class.java, null, null, responseType,
            observer.hook {
                runBlocking {
                    // requireNotNull throws IllegalArgumentException when sessionId, userID or
                    // profile is missing, so a partial response never activates a session.
                    // runBlocking holds the callback's thread until activation and profile storage
                    // finish.
                    sessionActivator.activate(
                        sessionId = requireNotNull(it.sessionId),
                        authUserId = requireNotNull(it.userID),
                        regUserId = requireNotNull(it.profile).shortUserId,
                        features = emptyMap()
                    )
                    profileSetter.set(it.profile)
                }
            }, null)
    }

    override fun <T : CoreProfile> preregister(requestType: Type, profile: T, responseType: Type, observer: Observer<PreregisterResponse<T>>) {
        // Preregistration activates no session; a profile is stored only when the response
        // contains one.
        passThruRequester.post("$URI_BASE/preregister", null, profile, requestType, null, null, responseType,
            observer.hook { response ->
                response.profile?.let { profile ->
                    profileSetter.set(profile)
                }
            }, null)
    }

    override fun <T : CoreProfile> register(requestType: Type, profile: T, responseType: Type, observer: Observer<RegisterResponse<T>>) {
        // Handles the response like login_step2: the session is activated from sessionId, userID
        // and the profile's shortUserId, then the profile is stored.
        passThruRequester.post("$URI_BASE/register", null, profile, requestType, null, null, responseType,
            observer.hook {
                runBlocking {
                    sessionActivator.activate(
                        sessionId = requireNotNull(it.sessionId),
                        authUserId = requireNotNull(it.userID),
                        regUserId = requireNotNull(it.profile).shortUserId,
                        features = emptyMap()
                    )
                    profileSetter.set(it.profile)
                }
            }, null)
    }

    //endregion

    //region Private helpers

    private fun AuthUserProfile.toCoreProfile(): CoreProfile {
        // Aliased because inside apply, this refers to the new CoreProfile.
        val authUserProfile = this
        return CoreProfile().apply {
            accountId = authUserProfile.accountId
            email = authUserProfile.email
            firstName = authUserProfile.firstName
            // A null registration date stays null; otherwise DateDeserializer parses it.
            registrationDate = authUserProfile.registrationDate?.let { registrationDate ->
                DateDeserializer.deserialize(registrationDate)
            }
            shortUserId = authUserProfile.shortUserId
            tagUser = authUserProfile.tagUser
        }
    }

    /**
     * Declared to return Nothing because it always throws, so callers need no return value after
     * it.
     */
    private fun throwDeprecated(): Nothing {
        throw IllegalStateException("Deprecated, should not be used")
    }

    private suspend fun loggedIn(state: AuthenticationState): AuthenticationState.LoggedIn {
        // Passes a LoggedIn state through unchanged and throws NotAuthenticatedError for any other
        // state.
        return when (state) {
            is AuthenticationState.LoggedIn -> state
            else -> throw NotAuthenticatedError()
        }
    }

    private suspend fun loggedIn(manager: AuthenticationManager): AuthenticationState.LoggedIn {
        // Uses only the first value of the state flow, then applies the same LoggedIn check.
        val state = manager.state.first()
        return loggedIn(state)
    }

    //endregion

    companion object {
        private const val TAG = "UserManager"
        /**
         * Prefix for every endpoint path here, giving for example /mobile/v3/register.
         */
        private const val URI_BASE = "/mobile/v3"
    }
}
