/*
 * Dagger factory for TrendsViewModel: it keeps a provider typed to the ITrendsService interface,
 * and each get fetches a service from it and builds a new view model through newInstance, so
 * whichever implementation is bound to that interface gets supplied.
 */
package com.talvario.drivewell.features.trends.domain;

import dagger.internal.Factory;

import com.talvario.drivewell.features.trends.data.service.ITrendsService;

import javax.inject.Provider;

public final class TrendsViewModel_Factory implements Factory<TrendsViewModel> {
    private final Provider<ITrendsService> trendsServiceProvider;

    public TrendsViewModel_Factory(Provider<ITrendsService> trendsServiceProvider) {
        this.trendsServiceProvider = trendsServiceProvider;
    }

    public static TrendsViewModel_Factory create(Provider<ITrendsService> trendsServiceProvider) {
        return new TrendsViewModel_Factory(trendsServiceProvider);
    }

    public static TrendsViewModel newInstance(ITrendsService iTrendsService) {
        return new TrendsViewModel(iTrendsService);
    }

    @Override
    public TrendsViewModel get() {
        return newInstance(this.trendsServiceProvider.get());
    }
}
