package com.talvario.sdk

import android.content.Context
import com.talvario.mobilesdk.core.internal.SessionActivator
import com.talvario.sdk.internal.profile.ProfileManager
import com.talvario.sdk.internal.profile.ProfileSetter
import com.talvario.sdk.internal.user.UserManagerInterface
import com.talvario.sdk.security.SecretsProvider
import com.talvario.sdk.types.AuthPinRequest
import com.talvario.sdk.types.AuthPinResponse
import com.talvario.sdk.types.CoreProfile
import com.talvario.sdk.types.DeauthorizeDeviceResponse
import com.talvario.sdk.types.LoginRegisterResponse
import com.talvario.sdk.types.PreregisterResponse
import com.talvario.sdk.types.RegisterResponse
import com.talvario.sdk.types.RequestPinRequest
import com.talvario.sdk.types.RequestPinResponse
import io.reactivex.Observer
import java.lang.reflect.Type
import kotlinx.coroutines.runBlocking

/**
 * The app's door to the user's account: login by PIN, registration, logout, the profile and the
 * trial. Get it with [UserManager.get] once the SDK is built.
 */
class UserManager internal constructor(
    private val userManager: UserManagerInterface,
    private val profileManager: ProfileManager,
    private val profileSetter: ProfileSetter,
    private val sessionActivator: SessionActivator,
) {
    val secretsProvider: SecretsProvider
        get() = userManager.secretsProvider

    /** The logged-in user's id, 0 while nobody is logged in. */
    val userID: Long
        get() = userManager.userID

    val isAuthenticated: Boolean
        get() = userManager.isAuthenticated

    val userEmail: String
        get() = profileManager.userEmail

    /** Whole days left before the trial or policy ends; Int.MAX_VALUE when it never ends. */
    val daysRemainingInTrial: Int
        get() = profileManager.daysRemainingInTrial

    /** Recording is allowed: the trial has days left and the recording start date has passed. */
    val isUserActive: Boolean
        get() = profileManager.isUserActive

    fun requestPin(request: RequestPinRequest, observer: Observer<RequestPinResponse>): Boolean =
        userManager.requestPin(request, observer)

    fun <T : CoreProfile> authenticatePin(request: AuthPinRequest, responseType: Type, observer: Observer<AuthPinResponse<T>>) =
        userManager.authenticatePin(request, responseType, observer)

    fun <T : CoreProfile> preregister(requestType: Type, profile: T, responseType: Type, observer: Observer<PreregisterResponse<T>>) =
        userManager.preregister(requestType, profile, responseType, observer)

    fun <T : CoreProfile> register(requestType: Type, profile: T, responseType: Type, observer: Observer<RegisterResponse<T>>) =
        userManager.register(requestType, profile, responseType, observer)

    fun deauthorize(observer: Observer<DeauthorizeDeviceResponse>): Boolean = userManager.deauthorize(observer)

    fun <T : CoreProfile> getProfile(responseType: Type, observer: Observer<T>) =
        profileManager.getProfile(responseType, observer)

    fun <T : CoreProfile> setProfile(requestType: Type, profile: T, responseType: Type, observer: Observer<T>) =
        profileManager.setProfile(requestType, profile, responseType, observer)

    /**
     * Takes the session and profile of an answer that logged the user in (activation); blocks until
     * the session is active.
     */
    fun set(response: LoginRegisterResponse<*>) {
        val profile = requireNotNull(response.profile) { "login answer without profile" }
        runBlocking {
            sessionActivator.activate(
                sessionId = requireNotNull(response.sessionId) { "login answer without session" },
                authUserId = response.userID ?: profile.shortUserId.toString(),
                regUserId = profile.shortUserId,
                features = emptyMap(),
            )
        }
        profileSetter.set(profile)
    }

    fun changeDriveDetectorIfNecessary(tagUser: Boolean?) = profileSetter.changeDriveDetectorIfNecessary(tagUser)

    /** The server refused the session: log the user out here. */
    fun onNotAuthorizedResponse() = userManager.onNotAuthorizedResponse()

    fun subscribe(observer: Observer<Long>) = userManager.subscribe(observer)

    companion object {
        @JvmStatic
        fun get(@Suppress("UNUSED_PARAMETER") context: Context): UserManager = Sdk.core().getPublicUserManager()
    }
}
