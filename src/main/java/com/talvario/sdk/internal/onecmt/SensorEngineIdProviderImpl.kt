/*
 * Maps the authentication state to a profile made of the short user id as text plus the device id,
 * or null when no one is logged in.
 */
package com.talvario.sdk.internal.onecmt

import api.IdProvider
import api.UserProfile
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Who the sensor engine records for: the logged-in user (null after logout), and this
 * installation's id.
 */
class SensorEngineIdProviderImpl(
    private val auth: AuthenticationManager,
    private val appInfo: AppInfoManager,
) : IdProvider {
    /**
     * Repeated nulls after logout are dropped; repeated profiles are dropped only when UserProfile
     * compares them as equal.
     */
    override fun observeProfile(): Flow<UserProfile?> =
        auth.state
            .map { state -> (state as? AuthenticationState.LoggedIn)?.let { UserProfile(it.shortUserId.toString(), appInfo.deviceId()) } }
            .distinctUntilChanged()

    /**
     * Reads the device id again on each call.
     */
    override suspend fun installId(): String = appInfo.deviceId()
}
