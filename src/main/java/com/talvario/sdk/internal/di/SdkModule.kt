package com.talvario.sdk.internal.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import com.google.gson.Gson
import com.talvario.sdk.AppConfiguration
import com.talvario.sdk.CoreProfileDataStore
import com.talvario.sdk.internal.service.AlwaysLaunchingForegroundServiceLauncher
import com.talvario.sdk.internal.service.Android12ForegroundServiceLauncher
import com.talvario.sdk.internal.service.ForegroundServiceLauncher
import com.talvario.sdk.internal.service.NoOpForegroundServiceLauncher
import com.talvario.sdk.security.SecretsProvider
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.util.GsonHelper
import com.talvario.sdk.util.Sp
import javax.inject.Provider

/**
 * Bindings of the SDK's own settings and Android services.
 */
class SdkModule {
    companion object {
        fun provideConfiguration(context: Context): Configuration = AppConfiguration.getConfiguration(context)

        fun provideSpSharedPrefs(context: Context): SharedPreferences = Sp.get(context)

        fun provideCoreProfileDataStore(
            context: Context,
            secretsProvider: SecretsProvider,
            sharedPreferences: SharedPreferences,
            configuration: Configuration,
        ): CoreProfileDataStore = CoreProfileDataStore(context, secretsProvider, sharedPreferences, configuration)

        fun getGson(): Gson = GsonHelper.getGson()

        fun getWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)

        fun provideLocalBroadcastManager(context: Context): LocalBroadcastManager = LocalBroadcastManager.getInstance(context)

        /**
         * From Android 12 the launcher that waits for an allowed moment, before it one that starts
         * at once.
         */
        fun getForegroundServiceLauncher(
            context: Context,
            android12Launcher: Provider<Android12ForegroundServiceLauncher>,
            alwaysLaunchingLauncher: Provider<AlwaysLaunchingForegroundServiceLauncher>,
            noOpLauncher: NoOpForegroundServiceLauncher,
        ): ForegroundServiceLauncher = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> android12Launcher.get()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> alwaysLaunchingLauncher.get()
            else -> noOpLauncher
        }
    }
}
