/*
 * Dagger factory that builds a new SafeForegroundController on each get() from five provided
 * values plus a fresh ProcessImportanceState, passed positionally in the order they are resolved.
 */
package app.sensing;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackingModule implements Factory {
    public final Provider<BuildMaster> pendingTrackers;
    public final Provider<Counted> sensorConfig;
    public final Provider<ForegroundStartTrigger> clock;
    public final Provider<ForegroundStartTrigger> storage;
    public final Provider<ForegroundServiceController> uploader;

    /**
     * engineProvider and providerFactory2 are cast to raw Provider and both feed
     * ForegroundStartTrigger fields, so passing them in swapped order still compiles but changes
     * which trigger the controller gets in each slot.
     */
    public TrackingModule(Provider provider, Provider provider2, EngineProvider engineProvider, ProviderFactory2 providerFactory2, Provider provider3) {
        this.pendingTrackers = provider;
        this.sensorConfig = provider2;
        this.clock = (Provider) engineProvider;
        this.storage = (Provider) providerFactory2;
        this.uploader = provider3;
    }

    @Override
    public final Object get() {
        BuildMaster buildMaster = this.pendingTrackers.get();
        ProcessImportanceState processLockState = new ProcessImportanceState();
        Counted countedModule = this.sensorConfig.get();
        ForegroundStartTrigger sleeper = this.clock.get();
        ForegroundStartTrigger storage = this.storage.get();
        ForegroundServiceController uploader = this.uploader.get();
        SafeForegroundController foregroundController = new SafeForegroundController(buildMaster, processLockState, countedModule, sleeper, storage, uploader);
        return foregroundController;
    }
}
