package com.talvario.drivewell.features.trends.domain;

import a8.c_2;

import com.talvario.drivewell.features.trends.data.service.ITrendsService;

import n8.a_2;

/**
 * Unlike the streaks path, this depends on the ITrendsService interface, so any implementation can
 * be supplied.
 */
public final class TrendsViewModel_Factory implements c_2<TrendsViewModel> {
    private final a_2<ITrendsService> trendsServiceProvider;

    public TrendsViewModel_Factory(a_2<ITrendsService> trendsServiceProvider) {
        this.trendsServiceProvider = trendsServiceProvider;
    }

    public static TrendsViewModel_Factory create(a_2<ITrendsService> trendsServiceProvider) {
        return new TrendsViewModel_Factory(trendsServiceProvider);
    }

    public static TrendsViewModel newInstance(ITrendsService iTrendsService) {
        return new TrendsViewModel(iTrendsService);
    }

    @Override
    public TrendsViewModel get() {
        // The provider is queried per get(), so every view model gets whatever service it yields.
        return newInstance(this.trendsServiceProvider.get());
    }
}
