/*
 * Dagger factory for FetchStreaksUseCase: it holds a provider of StreaksService, and on each get
 * asks that provider for a service and passes it to a new use case via newInstance.
 */
package com.talvario.drivewell.features.streaks.domain;

import dagger.internal.Factory;

import com.talvario.drivewell.features.streaks.data.StreaksService;

import javax.inject.Provider;

public final class FetchStreaksUseCase_Factory implements Factory<FetchStreaksUseCase> {
    private final Provider<StreaksService> streaksServiceProvider;

    public FetchStreaksUseCase_Factory(Provider<StreaksService> streaksServiceProvider) {
        this.streaksServiceProvider = streaksServiceProvider;
    }

    public static FetchStreaksUseCase_Factory create(Provider<StreaksService> streaksServiceProvider) {
        return new FetchStreaksUseCase_Factory(streaksServiceProvider);
    }

    public static FetchStreaksUseCase newInstance(StreaksService streaksService) {
        return new FetchStreaksUseCase(streaksService);
    }

    @Override
    public FetchStreaksUseCase get() {
        // The provider is queried on every call, so whether use cases share one service depends on
        // how that provider is scoped.
        return newInstance(this.streaksServiceProvider.get());
    }
}
