/*
 * Static providers for settings, storage, serialization and Android services, plus the
 * implementations chosen by Android version or server flag. The choosing providers receive
 * javax.inject Providers, so an alternative that is not selected is never requested and never
 * built. The no-op launcher is the exception: it is passed directly, so the graph builds it even
 * when it is not returned. Each version check takes the newest matching branch and falls back to a
 * no-op implementation on the oldest versions.
 */
package com.talvario.sdk.internal.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import com.google.gson.Gson
import com.talvario.sdk.AppConfiguration
import com.talvario.sdk.BtScan8Bootstrapper
import com.talvario.sdk.BtScanBootstrapper
import com.talvario.sdk.CoreEnv
import com.talvario.sdk.InternalConfigExtensions
import com.talvario.sdk.LegacyBtScanBootstrapperFactory
import com.talvario.sdk.TupleWriter
import com.talvario.sdk.btpersistentscan.BtPersistentScanState
import com.talvario.sdk.btpersistentscan.BtPersistentScanStateImpl
import com.talvario.sdk.btpersistentscan.NoOpBtPersistentScanState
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
            // For example, API 31 or higher takes this branch, API 26 to 30 take the next, and
            // anything below 26 gets the no-op launcher, since startForegroundService only exists
            // from API 26.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> android12Launcher.get()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> alwaysLaunchingLauncher.get()
            else -> noOpLauncher
        }
    
        fun provideTupleWriter(coreEnv: CoreEnv): TupleWriter = TupleWriter.get(coreEnv)

        /** The persistent scan exists from Android 8 on. */
        fun provideBtOffConnectionState(
            btPersistentScanStateImpl: Provider<BtPersistentScanStateImpl>,
            noOpBtPersistentScanState: Provider<NoOpBtPersistentScanState>,
        ): BtPersistentScanState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and higher get the real state; older versions get the no-op state.
            btPersistentScanStateImpl.get()
        } else {
            noOpBtPersistentScanState.get()
        }

        fun getBtScanBootstrapper(
            extensions: InternalConfigExtensions,
            btScan8Bootstrapper: Provider<BtScan8Bootstrapper>,
            legacyBtScanBootstrapperFactory: Provider<LegacyBtScanBootstrapperFactory>,
        ): BtScanBootstrapper = if (extensions.isBtScan8Enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Both the server flag and API 26 or higher are required. For example, with the flag
            // on at API 25, the legacy bootstrapper is used, and its factory creates a new one
            // each time this provider runs.
            btScan8Bootstrapper.get()
        } else {
            legacyBtScanBootstrapperFactory.get().create()
        }
    }
}
