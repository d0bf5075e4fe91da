/*
 * Supplies the SharedPreferences that SdkModule.Companion.provideSpSharedPrefs opens for a
 * context; the context is resolved on each get() and the result is never cached here.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;
public final class SdkModule_Companion_ProvideSpSharedPrefsFactory implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;

    public SdkModule_Companion_ProvideSpSharedPrefsFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public SharedPreferences get() {
        return provideSpSharedPrefs(this.contextProvider.get());
    }

    public static SdkModule_Companion_ProvideSpSharedPrefsFactory create(Provider<Context> provider) {
        return new SdkModule_Companion_ProvideSpSharedPrefsFactory(provider);
    }

    /**
     * Static entry point for callers that already hold a Context; it applies the same check and
     * throws NullPointerException if the module returns null.
     */
    public static SharedPreferences provideSpSharedPrefs(Context context) {
        SharedPreferences preferences = SdkModule.Companion.provideSpSharedPrefs(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }
}
