/*
 * Dagger factory that obtains IStreaksService from a StreaksModule instance; get delegates to the
 * static providesStreaksService, which calls the module method and checks the result before
 * returning it.
 */
package com.talvario.drivewell.features.streaks.di;

import dagger.internal.Factory;

import com.talvario.drivewell.features.streaks.data.IStreaksService;

import dagger.internal.Preconditions;

public final class StreaksModule_ProvidesStreaksServiceFactory implements Factory<IStreaksService> {
    private final StreaksModule module;

    public StreaksModule_ProvidesStreaksServiceFactory(StreaksModule module) {
        this.module = module;
    }

    public static StreaksModule_ProvidesStreaksServiceFactory create(StreaksModule module) {
        return new StreaksModule_ProvidesStreaksServiceFactory(module);
    }

    public static IStreaksService providesStreaksService(StreaksModule module) {
        IStreaksService service = module.providesStreaksService();
        // Throws if the module method returned null, so a null binding fails here rather than
        // later at the point of use.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public IStreaksService get() {
        return providesStreaksService(this.module);
    }
}
