package com.talvario.drivewell.features.discount.ui.details;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AboutDiscountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    public static final class InstanceHolder {
        private static final AboutDiscountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutDiscountViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static AboutDiscountViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The key from KeyModule is passed through Preconditions.checkNotNullFromProvides before it is returned;
     * create() always hands out the same shared holder instance.
     */
    public static String provide() {
        String key = AboutDiscountViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override // javax.inject.Provider
    public String get() {
        return provide();
    }
}
