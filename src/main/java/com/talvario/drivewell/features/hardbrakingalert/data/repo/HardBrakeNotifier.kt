/*
 * Treats the notifier as a hard-brake event listener and keeps one instance, built on first
 * request from analytics, stored settings and the app.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.repo

import android.content.Context
import com.talvario.drivewell.features.hardbrakingalert.data.local.HardBrakeDataStoreManager
import com.talvario.sdk.AppAnalyticsManager
import com.talvario.sdk.hardbrake.HardBrakeEventListener

interface HardBrakeNotifier : HardBrakeEventListener {


    companion object {
        private var INSTANCE: HardBrakeNotifier? = null
        @JvmStatic
        fun get(context: Context) : HardBrakeNotifier {
            // The static instance keeps only the application context, so it holds no activity.
            val app = context.applicationContext
            INSTANCE ?: run {
                INSTANCE = HardBrakeNotifierImpl(AppAnalyticsManager(app), HardBrakeDataStoreManager.get(app), app)
            }
            return INSTANCE!!
        }
    }
}
