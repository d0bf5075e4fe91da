package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Context
import app.sensing.NamedValuePair

internal class AppInfoProvider(private val context: Context) : NamedValuePair {
    private val appIdLazy: Lazy<String> = lazy {
        context.applicationContext.packageName
    }

    /**
     * Both values are read once on first access and then cached. The version lookup reuses the
     * package name.
     */
    private val appVersionLazy: Lazy<String> = lazy {
        context.applicationContext.packageManager.getPackageInfo(getSecondValue(), 0).versionName.orEmpty()
    }

    override fun getSecondValue(): String {
        return appIdLazy.value
    }

    override fun getFirstValue(): String {
        return appVersionLazy.value
    }
}
