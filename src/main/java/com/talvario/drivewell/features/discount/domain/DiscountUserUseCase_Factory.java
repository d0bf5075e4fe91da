/*
 * Dagger factory that builds a DiscountUserUseCase around a DiscountService taken from its
 * provider.
 */
package com.talvario.drivewell.features.discount.domain;

import dagger.internal.Factory;

import com.talvario.drivewell.features.discount.data.service.DiscountService;

import javax.inject.Provider;

public final class DiscountUserUseCase_Factory implements Factory<DiscountUserUseCase> {
    private final Provider<DiscountService> discountServiceProvider;

    public DiscountUserUseCase_Factory(Provider<DiscountService> provider) {
        this.discountServiceProvider = provider;
    }

    public static DiscountUserUseCase_Factory create(Provider<DiscountService> provider) {
        return new DiscountUserUseCase_Factory(provider);
    }

    public static DiscountUserUseCase newInstance(DiscountService discountService) {
        return new DiscountUserUseCase(discountService);
    }

    @Override // javax.inject.Provider
    public DiscountUserUseCase get() {
        // The service provider is queried on each call, and a new use case is built each time, so
        // sharing of the service depends only on what that provider returns.
        return newInstance(this.discountServiceProvider.get());
    }
}
