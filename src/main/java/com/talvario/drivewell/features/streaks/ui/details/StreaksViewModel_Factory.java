/*
 * Dagger factory for StreaksViewModel: each get pulls a FetchStreaksUseCase from the held provider
 * and builds a new view model around it through newInstance, which callers can also use directly
 * with their own use case.
 */
package com.talvario.drivewell.features.streaks.ui.details;

import dagger.internal.Factory;

import com.talvario.drivewell.features.streaks.domain.FetchStreaksUseCase;

import javax.inject.Provider;

public final class StreaksViewModel_Factory implements Factory<StreaksViewModel> {
    private final Provider<FetchStreaksUseCase> fetchStreaksUseCaseProvider;

    public StreaksViewModel_Factory(Provider<FetchStreaksUseCase> fetchStreaksUseCaseProvider) {
        this.fetchStreaksUseCaseProvider = fetchStreaksUseCaseProvider;
    }

    public static StreaksViewModel_Factory create(Provider<FetchStreaksUseCase> fetchStreaksUseCaseProvider) {
        return new StreaksViewModel_Factory(fetchStreaksUseCaseProvider);
    }

    public static StreaksViewModel newInstance(FetchStreaksUseCase fetchStreaksUseCase) {
        return new StreaksViewModel(fetchStreaksUseCase);
    }

    @Override
    public StreaksViewModel get() {
        // A new view model is built on every call; nothing is cached in this factory.
        return newInstance(this.fetchStreaksUseCaseProvider.get());
    }
}
