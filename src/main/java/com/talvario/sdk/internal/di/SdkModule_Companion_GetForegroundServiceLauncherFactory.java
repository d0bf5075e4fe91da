package com.talvario.sdk.internal.di;

import a8.c_2;

import android.content.Context;

import com.talvario.sdk.internal.service.AlwaysLaunchingForegroundServiceLauncher;
import com.talvario.sdk.internal.service.Android12ForegroundServiceLauncher;
import com.talvario.sdk.internal.service.ForegroundServiceLauncher;
import com.talvario.sdk.internal.service.NoOpForegroundServiceLauncher;

import n8.a_2;

/**
 * Supplies the ForegroundServiceLauncher that SdkModule.Companion picks from three candidate
 * launchers.
 */
public final class SdkModule_Companion_GetForegroundServiceLauncherFactory implements c_2<ForegroundServiceLauncher> {
    private final a_2<AlwaysLaunchingForegroundServiceLauncher> alwaysLaunchingLauncherProvider;
    private final a_2<Android12ForegroundServiceLauncher> android12LauncherProvider;
    private final a_2<Context> contextProvider;
    private final a_2<NoOpForegroundServiceLauncher> noOpLauncherProvider;

    public SdkModule_Companion_GetForegroundServiceLauncherFactory(a_2<Context> provider, a_2<Android12ForegroundServiceLauncher> provider2, a_2<AlwaysLaunchingForegroundServiceLauncher> provider3, a_2<NoOpForegroundServiceLauncher> provider4) {
        this.contextProvider = provider;
        this.android12LauncherProvider = provider2;
        this.alwaysLaunchingLauncherProvider = provider3;
        this.noOpLauncherProvider = provider4;
    }

    @Override
    public ForegroundServiceLauncher get() {
        // Context and the no-op launcher are resolved here, but the Android 12 and
        // always-launching launchers are passed as unresolved providers. This class builds neither
        // of them; SdkModule.Companion makes the choice and any construction.
        return getForegroundServiceLauncher(this.contextProvider.get(), this.android12LauncherProvider, this.alwaysLaunchingLauncherProvider, this.noOpLauncherProvider.get());
    }

    /**
     * Arguments are positional and must follow the constructor order: context, Android 12,
     * always-launching, no-op.
     */
    public static SdkModule_Companion_GetForegroundServiceLauncherFactory create(a_2<Context> provider, a_2<Android12ForegroundServiceLauncher> provider2, a_2<AlwaysLaunchingForegroundServiceLauncher> provider3, a_2<NoOpForegroundServiceLauncher> provider4) {
        return new SdkModule_Companion_GetForegroundServiceLauncherFactory(provider, provider2, provider3, provider4);
    }

    public static ForegroundServiceLauncher getForegroundServiceLauncher(Context context, a_2<Android12ForegroundServiceLauncher> provider, a_2<AlwaysLaunchingForegroundServiceLauncher> provider2, NoOpForegroundServiceLauncher noOpForegroundServiceLauncher) {
        ForegroundServiceLauncher launcher = SdkModule.Companion.getForegroundServiceLauncher(context, provider, provider2, noOpForegroundServiceLauncher);
        z3.a_2.C(launcher);
        return launcher;
    }
}
