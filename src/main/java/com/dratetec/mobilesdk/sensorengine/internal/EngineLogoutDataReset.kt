/*
 * Watches the user profile and, when it becomes null, logs a logout, calls configure on the
 * collection controller and sets the stored session trip count to zero. The profile flow is turned
 * into a logged-out flag and passed through distinctUntilChanged, so repeated nulls trigger the
 * reset only once. A filter then lets only true values reach the handler. run suspends for as long
 * as the profile flow keeps emitting, and the handler runs inside collection, so the next profile
 * value waits until the reset returns.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.content.SharedPreferences
import api.IdProvider
import api.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import app.sensing.CollectionController
import app.sensing.SensorLogger
import app.sensing.SuspendStop

/**
 * Uses a [CollectionController] to clear all data when the user logs out.
 *
 */
class EngineLogoutDataReset(
    private val idProvider: IdProvider,
    private val tickFileUploadFacade: CollectionController,
    private val sharedPreferences: SharedPreferences
) : SuspendStop {
    /**
     * Emits [true] when user is logged out.
     */
    private class LogoutStateFlow(
        private val upstream: Flow<UserProfile?>
    ) : Flow<Boolean> {
        /**
         * Each collect call subscribes to the upstream profile flow again, wrapping the caller's
         * collector in a fresh mapper.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(LogoutFlowMapper(collector))
        }

        private class LogoutFlowMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<UserProfile?> {
            override suspend fun emit(value: UserProfile?) {
                // A non-null profile still emits false, so distinctUntilChanged sees the login and
                // a later logout passes through again; for example, null, user, null resets twice.
                val isLogout = value == null
                downstream.emit(isLogout)
            }

        }
    }

    /**
     * Only emits when logged out.
     */
    private class LogoutFlowFilter(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // False values are dropped only after distinctUntilChanged has already recorded them,
            // which keeps a log-in between two logouts from being hidden.
            if (value) {
                downstream.emit(value)
            }
        }
    }

    override suspend fun run() {
        // If the first profile value is already null, the reset runs at once, because
        // distinctUntilChanged always passes the first value.
        LogoutStateFlow(idProvider.observeProfile())
            .distinctUntilChanged()
            .collect(
                LogoutFlowFilter(
                    downstream = object : FlowCollector<Boolean> {
                        override suspend fun emit(value: Boolean) {
                            SensorLogger.error(
                                this@EngineLogoutDataReset.javaClass.simpleName,
                                "Logout detected, clearing all data.",
                                emptyMap(),
                                null)
                            clearTripCount()
                        }
                    }
                ))
    }

    /**
     * configure is called before the counter write, so the trip count is reset only after
     * configure returns.
     */
    private suspend fun clearTripCount() {
        tickFileUploadFacade.configure()

        // Clear trip count
        synchronized(sharedPreferences) {
            // Holds the preferences' lock, as the trip counter's other writer does, so this write
            // does not interleave with it; apply persists asynchronously.
            sharedPreferences.edit()
                .putInt("session_trip_count", 0)
                .apply()
        }
    }
}
