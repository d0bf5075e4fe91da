/*
 * Supplies the current user profile and install id to sensing code. The profile is cached in a
 * StateFlow that starts collecting at once, while the install id is fetched by blocking the
 * calling thread.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import api.IdProvider
import api.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import app.sensing.SensorLogger
import app.sensing.ProviderSource

internal class SessionProviderImpl(
    private val idProvider: IdProvider,
    scope: CoroutineScope
) : ProviderSource {

    /**
     * With eager sharing and a null initial value, getRecord returns null until the first profile
     * is observed.
     */
    private val session: StateFlow<UserProfile?> =
        idProvider.observeProfile().stateIn(scope, SharingStarted.Eagerly, null)

    override fun getRecord(): UserProfile? {
        return session.value
    }

    override fun getName(): String = try {
        runBlocking {
            idProvider.installId()
        }
    } catch (e: InterruptedException) {
        SensorLogger.warning(
            SessionProviderImpl::class.java.simpleName,
            "Getting installId was interrupted",
            emptyMap(), e
        )
        ""
    }
}
