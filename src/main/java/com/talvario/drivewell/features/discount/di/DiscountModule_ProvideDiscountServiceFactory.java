/*
 * Dagger factory that gets a DiscountService from a DiscountModule given at construction. get()
 * delegates to the static provider method, which calls the module and rejects a null result.
 */
package com.talvario.drivewell.features.discount.di;

import dagger.internal.Factory;

import com.talvario.drivewell.features.discount.data.service.DiscountService;

import dagger.internal.Preconditions;

public final class DiscountModule_ProvideDiscountServiceFactory implements Factory<DiscountService> {
    /**
     * Each get() calls this module again, so whether the same service comes back is up to the
     * module.
     */
    private final DiscountModule module;

    public DiscountModule_ProvideDiscountServiceFactory(DiscountModule discountModule) {
        this.module = discountModule;
    }

    public static DiscountModule_ProvideDiscountServiceFactory create(DiscountModule discountModule) {
        return new DiscountModule_ProvideDiscountServiceFactory(discountModule);
    }

    /**
     * Both the static path and get() pass the module's result through Preconditions.checkNotNullFromProvides, so the
     * two routes behave the same.
     */
    public static DiscountService provideDiscountService(DiscountModule discountModule) {
        DiscountService discountService = discountModule.provideDiscountService();
        // Throws if the module method returned null, so callers get no null service.
        Preconditions.checkNotNullFromProvides(discountService);
        return discountService;
    }

    @Override // javax.inject.Provider
    public DiscountService get() {
        return provideDiscountService(this.module);
    }
}
