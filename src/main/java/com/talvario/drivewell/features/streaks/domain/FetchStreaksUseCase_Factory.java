package com.talvario.drivewell.features.streaks.domain;

import a8.c_2;

import com.talvario.drivewell.features.streaks.data.StreaksService;

import n8.a_2;

/**
 * This depends on the concrete StreaksService, not on IStreaksService.
 */
public final class FetchStreaksUseCase_Factory implements c_2<FetchStreaksUseCase> {
    private final a_2<StreaksService> streaksServiceProvider;

    public FetchStreaksUseCase_Factory(a_2<StreaksService> streaksServiceProvider) {
        this.streaksServiceProvider = streaksServiceProvider;
    }

    public static FetchStreaksUseCase_Factory create(a_2<StreaksService> streaksServiceProvider) {
        return new FetchStreaksUseCase_Factory(streaksServiceProvider);
    }

    public static FetchStreaksUseCase newInstance(StreaksService streaksService) {
        return new FetchStreaksUseCase(streaksService);
    }

    @Override
    public FetchStreaksUseCase get() {
        // The provider is asked on each get(), so any service reuse depends on that provider.
        return newInstance(this.streaksServiceProvider.get());
    }
}
