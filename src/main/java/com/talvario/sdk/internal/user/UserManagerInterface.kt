/*
 * Declares the user account operations: requesting and authenticating a PIN, preregistering and
 * registering a profile, setting and refreshing the session id, and deauthorizing. Results reach
 * RxJava observers; the generic overloads take reflection Types so a caller's own CoreProfile
 * subclass can be sent and read back.
 */
package com.talvario.sdk.internal.user

import com.talvario.sdk.security.SecretsProvider
import com.talvario.sdk.types.AuthPinRequest
import com.talvario.sdk.types.AuthPinResponse
import com.talvario.sdk.types.CoreProfile
import com.talvario.sdk.types.DeauthorizeDeviceResponse
import com.talvario.sdk.types.PreregisterResponse
import com.talvario.sdk.types.RefreshSessionResponse
import com.talvario.sdk.types.RegisterResponse
import com.talvario.sdk.types.RequestPinRequest
import com.talvario.sdk.types.RequestPinResponse
import io.reactivex.Observer
import java.lang.reflect.Type

/**
 * Login, registration and logout of the SDK's user. The Boolean calls return false, and call no
 * observer, when the user is already in the state the call would reach.
 */
interface UserManagerInterface {
    val secretsProvider: SecretsProvider
    val userID: Long
    val isAuthenticated: Boolean

    fun authenticatePin(request: AuthPinRequest, observer: Observer<AuthPinResponse<CoreProfile>>): Boolean

    fun deauthorize(observer: Observer<DeauthorizeDeviceResponse>): Boolean

    fun deauthorizeLocal()

    fun onNotAuthorizedResponse()

    fun preregister(profile: CoreProfile, observer: Observer<PreregisterResponse<CoreProfile>>): Boolean

    fun refreshSessionId(authCode: String, responseObserver: Observer<RefreshSessionResponse>)

    fun register(profile: CoreProfile, observer: Observer<RegisterResponse<CoreProfile>>): Boolean

    fun requestPin(request: RequestPinRequest, observer: Observer<RequestPinResponse>): Boolean

    fun setSessionId(unencryptedSessionId: String)

    fun setUserID(userSecret: String, userId: Long, sessionId: String)

    fun subscribe(observer: Observer<Long>)

    /**
     * responseType is the reflected type of AuthPinResponse<T>, needed because T is erased at run
     * time and could not otherwise tell a parser which profile subclass to build.
     */
    fun <T : CoreProfile> authenticatePin(request: AuthPinRequest, responseType: Type, observer: Observer<AuthPinResponse<T>>)

    /**
     * requestType and responseType do the same for the sent profile and for the returned
     * PreregisterResponse<T>.
     */
    fun <T : CoreProfile> preregister(requestType: Type, profile: T, responseType: Type, observer: Observer<PreregisterResponse<T>>)

    fun <T : CoreProfile> register(requestType: Type, profile: T, responseType: Type, observer: Observer<RegisterResponse<T>>)
}
