/*
 * Gates profile fetch and update behind authentication and sends both as pass-through requests to
 * the get and update profile endpoints. Each call wraps the caller's observer with a hook that
 * stores the returned profile through ProfileSetter, which may also change the active drive
 * detector. Whether the user and drive detection count as active comes from the trial-days and
 * start-recording calculators plus two configuration flags.
 */
package com.talvario.sdk.internal.profile

import io.reactivex.Observer
import com.talvario.sdk.CLog
import com.talvario.sdk.CoreProfileDataStore
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.internal.user.UserManagerInterface
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.types.CoreProfile
import com.talvario.sdk.util.hook
import java.lang.reflect.Type

/***
 * ProfileManager has responsibilities as following
 * 1. Profile pass through API. (/mobile/v3/get_profile, /mobile/v3/update_profile)
 * 2. Active drive detector management
 */

class ProfileManagerImpl(
    private val userManager: UserManagerInterface,
    private val coreProfileDataStore: CoreProfileDataStore,
    private val config: Configuration,
    private val passThruRequester: PassThruRequester,
    private val daysRemainingInTrialCalculator:  DaysRemainingInTrialCalculator,
    private val startRecordingDateCalculator:  StartRecordingDatePassedCalculator,
    private val profileSetter: ProfileSetter
) : ProfileManager {
    companion object {
        private const val profileRequestUrl = "/mobile/v3/get_profile"
        private const val profileUpdateUrl = "/mobile/v3/update_profile"
    }

    override fun getDaysRemainingInTrial(): Int {
        return daysRemainingInTrialCalculator.calculate()
    }

    /**
     * Returns false without sending anything when unauthenticated. A true result only means the
     * request was started; the profile itself arrives through the observer.
     */
    override fun getProfile(observer: Observer<CoreProfile>): Boolean {
        if (!userManager.isAuthenticated) {
            CLog.w("ProfileManager", "getProfile called when the user is not authenticated")
            return false
        }
        getProfile(CoreProfile::class.java, observer)
        return true
    }

    override fun getUserEmail(): String {
        return coreProfileDataStore.userEmail
    }

    override fun isAfterStartRecordingDate(): Boolean {
        return startRecordingDateCalculator.hasStartRecordingDatePassed()
    }

    /**
     * isUserActive is evaluated first, so both calculators run, and may log, even when a
     * configuration flag is off.
     */
    override fun isDriveDetectionActive(): Boolean {
        return isUserActive() &&
                config.isDriveDetectionAllowedByServer &&
                config.isDriveDetectionAllowedByClient
    }

    override fun isUserActive(): Boolean {
        // Since days are rounded up, any time left before expiry gives at least 1, so the user
        // turns inactive as soon as the expiration timestamp passes. With no timestamp, days is
        // Int.MAX_VALUE and only the start date decides.
        return getDaysRemainingInTrial() > 0 && isAfterStartRecordingDate()
    }

    override fun setProfile(profile: CoreProfile, observer: Observer<CoreProfile>): Boolean {
        if (!userManager.isAuthenticated) {
            CLog.w("ProfileManager", "setProfile called when the user is not authenticated")
            return false
        }
        setProfile(CoreProfile::class.java, profile, CoreProfile::class.java, observer)
        return true
    }

    /**
     * Unlike the Boolean overload, this performs no authentication check.
     */
    override fun <T : CoreProfile> getProfile(requestType: Type, observer: Observer<T>) {
        CLog.v("ProfileManager", "getProfile")
        passThruRequester.get(
            profileRequestUrl,
            null,
            null,
            null,
            requestType,
            observer.hook { profile ->
                profileSetter.set(profile = profile)
                // Runs after profileSetter.set and sets the returned profile's email from the
                // local store rather than from the response.
                profile.email = coreProfileDataStore.userEmail
            },
            null,
            false
        )
    }

    override fun <T : CoreProfile> setProfile(
        requestType: Type,
        profile: T,
        responseType: Type,
        observer: Observer<T>
    ) {
        passThruRequester.post(
            profileUpdateUrl,
            null,
            profile,
            requestType,
            null,
            null,
            responseType,
            observer.hook { returnProfile ->
                profileSetter.set(profile = returnProfile)
                // Stores the email of the profile that was sent, not of returnProfile, so the
                // local email follows the update request.
                coreProfileDataStore.setUserEmail(profile.email)
            },
            null
        )
    }
}
