/*
 * Dagger factory for AboutDiscountViewModel that wires in a DiscountUserUseCase from its provider.
 */
package com.talvario.drivewell.features.discount.ui.details;

import dagger.internal.Factory;

import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase;

import javax.inject.Provider;

public final class AboutDiscountViewModel_Factory implements Factory<AboutDiscountViewModel> {
    private final Provider<DiscountUserUseCase> discountUserUseCaseProvider;

    public AboutDiscountViewModel_Factory(Provider<DiscountUserUseCase> provider) {
        this.discountUserUseCaseProvider = provider;
    }

    public static AboutDiscountViewModel_Factory create(Provider<DiscountUserUseCase> provider) {
        return new AboutDiscountViewModel_Factory(provider);
    }

    /**
     * Static path for callers that already hold a use case, which skips the provider.
     */
    public static AboutDiscountViewModel newInstance(DiscountUserUseCase discountUserUseCase) {
        return new AboutDiscountViewModel(discountUserUseCase);
    }

    @Override // javax.inject.Provider
    public AboutDiscountViewModel get() {
        // Each call asks the provider again and builds a new view model, and no instance is kept.
        return newInstance(this.discountUserUseCaseProvider.get());
    }
}
