/*
 * Supplies the app's package name and version name, each read from the application context on
 * first request and then cached.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Context
import app.sensing.AppInfo

internal class AppInfoProvider(private val context: Context) : AppInfo {
    private val appIdLazy: Lazy<String> = lazy {
        context.applicationContext.packageName
    }

    private val appVersionLazy: Lazy<String> = lazy {
        // A null versionName yields an empty string.
        context.applicationContext.packageManager.getPackageInfo(getAppId(), 0).versionName.orEmpty()
    }

    override fun getAppId(): String {
        return appIdLazy.value
    }

    override fun getAppVersion(): String {
        return appVersionLazy.value
    }
}
