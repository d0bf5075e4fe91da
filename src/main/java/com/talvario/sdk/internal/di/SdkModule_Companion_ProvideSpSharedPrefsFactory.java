package com.talvario.sdk.internal.di;

import a8.c_2;

import android.content.Context;
import android.content.SharedPreferences;

import n8.a_2;

/**
 * Supplies the SharedPreferences that SdkModule.Companion returns for a context.
 */
public final class SdkModule_Companion_ProvideSpSharedPrefsFactory implements c_2<SharedPreferences> {
    private final a_2<Context> contextProvider;

    public SdkModule_Companion_ProvideSpSharedPrefsFactory(a_2<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public SharedPreferences get() {
        // The context is resolved on each call, and this factory keeps no preferences instance of
        // its own.
        return provideSpSharedPrefs(this.contextProvider.get());
    }

    public static SdkModule_Companion_ProvideSpSharedPrefsFactory create(a_2<Context> provider) {
        return new SdkModule_Companion_ProvideSpSharedPrefsFactory(provider);
    }

    public static SharedPreferences provideSpSharedPrefs(Context context) {
        SharedPreferences preferences = SdkModule.Companion.provideSpSharedPrefs(context);
        z3.a_2.C(preferences);
        return preferences;
    }
}
