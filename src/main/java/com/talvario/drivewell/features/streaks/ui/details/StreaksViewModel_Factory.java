package com.talvario.drivewell.features.streaks.ui.details;

import a8.c_2;

import com.talvario.drivewell.features.streaks.domain.FetchStreaksUseCase;

import n8.a_2;

/**
 * No use case is held here. Each get() gets a fresh one from the provider.
 */
public final class StreaksViewModel_Factory implements c_2<StreaksViewModel> {
    private final a_2<FetchStreaksUseCase> fetchStreaksUseCaseProvider;

    public StreaksViewModel_Factory(a_2<FetchStreaksUseCase> fetchStreaksUseCaseProvider) {
        this.fetchStreaksUseCaseProvider = fetchStreaksUseCaseProvider;
    }

    public static StreaksViewModel_Factory create(a_2<FetchStreaksUseCase> fetchStreaksUseCaseProvider) {
        return new StreaksViewModel_Factory(fetchStreaksUseCaseProvider);
    }

    /**
     * A new view model is built on every call. It is never reused by this factory.
     */
    public static StreaksViewModel newInstance(FetchStreaksUseCase fetchStreaksUseCase) {
        return new StreaksViewModel(fetchStreaksUseCase);
    }

    @Override
    public StreaksViewModel get() {
        return newInstance(this.fetchStreaksUseCaseProvider.get());
    }
}
