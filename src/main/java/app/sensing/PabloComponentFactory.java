/*
 * Dagger factory for AdditionalInfoBuilder. It keeps seven providers and resolves all of them on
 * each get, building a new builder every time. Two inputs are not typed as plain providers and are
 * cast when stored, so the wiring must pass objects that implement Provider.
 */
package app.sensing;

import api.SdkVersions;

import javax.inject.Provider;

public final class PabloComponentFactory implements dagger.internal.Factory {
    public final Provider<ModeNameSource> modeNameSourceProvider;
    public final Provider<Counted> androidx_work_provider;
    public final Provider<Prioritized> collector_provider;
    public final Provider<IntSource> coordinator_provider;
    public final Provider<LocationPrecisionProvider> db_provider;
    public final Provider<SdkVersions> sdk_versions_provider;
    public final Provider<ConfigurationSource> sdk_configuration_provider;

    /**
     * Parameters are stored in order, and get passes them on in that same order. The builder's
     * constructor depends on this sequence.
     */
    public PabloComponentFactory(final Provider modeNameSource, final Provider androidXWork, final Provider collector, final Provider coordinator, final ModuleProvider database, final dagger.internal.InstanceFactory sdkVersions, final Provider sdkConfiguration){
        this.modeNameSourceProvider = modeNameSource;
        this.androidx_work_provider = androidXWork;
        this.collector_provider = collector;
        this.coordinator_provider = coordinator;
        // The database module is cast to Provider here, so an object that doesn't implement it
        // fails at construction, not at get.
        this.db_provider = (Provider) database;
        this.sdk_versions_provider = sdkVersions;
        this.sdk_configuration_provider = sdkConfiguration;
    }

    @Override
    public Object get() {
        // Each call resolves all seven providers afresh. Whatever a provider returns, new or
        // cached, goes straight into a new builder.
        return new AdditionalInfoBuilder(this.modeNameSourceProvider.get(),this.androidx_work_provider.get(),this.collector_provider.get(),this.coordinator_provider.get(),this.db_provider.get(),this.sdk_versions_provider.get(),this.sdk_configuration_provider.get());
    }
}
