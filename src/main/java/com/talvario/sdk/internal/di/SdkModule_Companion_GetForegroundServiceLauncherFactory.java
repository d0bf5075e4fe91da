/*
 * Produces the ForegroundServiceLauncher for dependency injection by handing a context, two
 * launcher Providers and a no-op launcher to SdkModule.Companion.getForegroundServiceLauncher,
 * which makes the choice. The context and the no-op launcher are resolved on every get(). The
 * Android 12 and always-launching launchers stay wrapped as Providers, which leaves it to the
 * module whether either is ever resolved. The static getForegroundServiceLauncher carries the
 * non-null check, so get() and any direct caller share it.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import android.content.Context;

import com.talvario.sdk.internal.service.AlwaysLaunchingForegroundServiceLauncher;
import com.talvario.sdk.internal.service.Android12ForegroundServiceLauncher;
import com.talvario.sdk.internal.service.ForegroundServiceLauncher;
import com.talvario.sdk.internal.service.NoOpForegroundServiceLauncher;

import javax.inject.Provider;
public final class SdkModule_Companion_GetForegroundServiceLauncherFactory implements Factory<ForegroundServiceLauncher> {
    private final Provider<AlwaysLaunchingForegroundServiceLauncher> alwaysLaunchingLauncherProvider;
    private final Provider<Android12ForegroundServiceLauncher> android12LauncherProvider;
    private final Provider<Context> contextProvider;
    private final Provider<NoOpForegroundServiceLauncher> noOpLauncherProvider;

    /**
     * Parameters arrive in the order context, Android 12, always-launching, no-op, which differs
     * from the field declaration order; create() forwards them unchanged, so callers must keep
     * this order.
     */
    public SdkModule_Companion_GetForegroundServiceLauncherFactory(Provider<Context> provider, Provider<Android12ForegroundServiceLauncher> provider2, Provider<AlwaysLaunchingForegroundServiceLauncher> provider3, Provider<NoOpForegroundServiceLauncher> provider4) {
        this.contextProvider = provider;
        this.android12LauncherProvider = provider2;
        this.alwaysLaunchingLauncherProvider = provider3;
        this.noOpLauncherProvider = provider4;
    }

    @Override
    public ForegroundServiceLauncher get() {
        return getForegroundServiceLauncher(this.contextProvider.get(), this.android12LauncherProvider, this.alwaysLaunchingLauncherProvider, this.noOpLauncherProvider.get());
    }

    public static SdkModule_Companion_GetForegroundServiceLauncherFactory create(Provider<Context> provider, Provider<Android12ForegroundServiceLauncher> provider2, Provider<AlwaysLaunchingForegroundServiceLauncher> provider3, Provider<NoOpForegroundServiceLauncher> provider4) {
        return new SdkModule_Companion_GetForegroundServiceLauncherFactory(provider, provider2, provider3, provider4);
    }

    public static ForegroundServiceLauncher getForegroundServiceLauncher(Context context, Provider<Android12ForegroundServiceLauncher> provider, Provider<AlwaysLaunchingForegroundServiceLauncher> provider2, NoOpForegroundServiceLauncher noOpForegroundServiceLauncher) {
        ForegroundServiceLauncher launcher = SdkModule.Companion.getForegroundServiceLauncher(context, provider, provider2, noOpForegroundServiceLauncher);
        // Throws a NullPointerException if the module returned null, so no caller ever receives a
        // null launcher.
        dagger.internal.Preconditions.checkNotNullFromProvides(launcher);
        return launcher;
    }
}
