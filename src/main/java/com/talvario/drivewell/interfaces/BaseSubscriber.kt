/*
 * Registers the subclass instance on the shared bus from BusProvider, with a per-instance flag so
 * that repeated register or unregister calls are only logged and never reach the bus twice.
 */
package com.talvario.drivewell.interfaces

import com.talvario.sdk.CLog
import com.talvario.sdk.bus.BusProvider

open class BaseSubscriber {

    private var isRegistered: Boolean = false

    fun register() {
        if (!isRegistered) {
            BusProvider.getInstance().register(this)
            // The flag is set only after the bus call returns, so if register throws, the flag
            // stays false.
            isRegistered = true

            CLog.i(TAG, "Subscriber registered successfully")

        } else {
            CLog.i(TAG, "Attempt to register Subscriber but it is already registered")
        }
    }

    fun unregister() {
        if (isRegistered) {
            BusProvider.getInstance().unregister(this)
            isRegistered = false

            CLog.i(TAG, "Subscriber unregistered successfully")
        } else {
            CLog.i(TAG, "Attempt to unregister Subscriber but it is not registered yet")
        }
    }

    companion object {
        private const val TAG = "BaseSubscriber"
    }

}
