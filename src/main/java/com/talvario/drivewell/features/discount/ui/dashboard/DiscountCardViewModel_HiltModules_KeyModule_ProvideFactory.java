package com.talvario.drivewell.features.discount.ui.dashboard;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class DiscountCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    public static final class InstanceHolder {
        private static final DiscountCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscountCardViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static DiscountCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The key from KeyModule is passed through Preconditions.checkNotNullFromProvides before it is returned;
     * create() always hands out the same holder instance.
     */
    public static String provide() {
        String key = DiscountCardViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override // javax.inject.Provider
    public String get() {
        return provide();
    }
}
