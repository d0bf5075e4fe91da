/*
 * Dagger factory that obtains ITrendsService from a TrendsModule instance; get delegates to the
 * static providesTrendsService, which calls the module method and checks the result before
 * returning it.
 */
package com.talvario.drivewell.features.trends.di;

import dagger.internal.Factory;

import com.talvario.drivewell.features.trends.data.service.ITrendsService;

import dagger.internal.Preconditions;

public final class TrendsModule_ProvidesTrendsServiceFactory implements Factory<ITrendsService> {
    private final TrendsModule module;

    public TrendsModule_ProvidesTrendsServiceFactory(TrendsModule module) {
        this.module = module;
    }

    public static TrendsModule_ProvidesTrendsServiceFactory create(TrendsModule module) {
        return new TrendsModule_ProvidesTrendsServiceFactory(module);
    }

    public static ITrendsService providesTrendsService(TrendsModule module) {
        ITrendsService service = module.providesTrendsService();
        // Throws if the module method returned null, so a missing service fails here instead of
        // inside the view model.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public ITrendsService get() {
        return providesTrendsService(this.module);
    }
}
