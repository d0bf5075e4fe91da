/*
 * Dagger factory for DiscountCardViewModel that wires in a DiscountUserUseCase from its provider.
 */
package com.talvario.drivewell.features.discount.ui.dashboard;

import dagger.internal.Factory;

import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase;

import javax.inject.Provider;

public final class DiscountCardViewModel_Factory implements Factory<DiscountCardViewModel> {
    private final Provider<DiscountUserUseCase> discountUserUseCaseProvider;

    public DiscountCardViewModel_Factory(Provider<DiscountUserUseCase> provider) {
        this.discountUserUseCaseProvider = provider;
    }

    public static DiscountCardViewModel_Factory create(Provider<DiscountUserUseCase> provider) {
        return new DiscountCardViewModel_Factory(provider);
    }

    /**
     * Static path for callers that already hold a use case, which skips the provider.
     */
    public static DiscountCardViewModel newInstance(DiscountUserUseCase discountUserUseCase) {
        return new DiscountCardViewModel(discountUserUseCase);
    }

    @Override // javax.inject.Provider
    public DiscountCardViewModel get() {
        // A fresh view model and a fresh provider lookup happen on every call, and nothing is
        // cached here.
        return newInstance(this.discountUserUseCaseProvider.get());
    }
}
