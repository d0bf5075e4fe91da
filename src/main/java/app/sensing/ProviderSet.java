/*
 * Holds seven injected providers as typed fields and nothing else, with no methods that resolve
 * them. The constructor takes raw providers and assigns them by position. The argument order
 * therefore decides which provider lands in which field, and a mismatch appears only as a cast
 * failure when a value is later taken.
 */
package app.sensing;

public final class ProviderSet {
    public final javax.inject.Provider<CrashEventHandler> configProvider;
    public final javax.inject.Provider<GpsStateSource> dataFlowSourceProvider;
    public final javax.inject.Provider<FlowSource> flowSourceProvider;
    public final javax.inject.Provider<ProviderSource> providerSourceProvider;
    public final javax.inject.Provider<StatusSource> statusSourceProvider;
    public final javax.inject.Provider<TimestampSource> timestampSourceProvider;
    public final javax.inject.Provider<SensorListener> sensorListenerProvider;

    public ProviderSet(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4,
            javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        this.configProvider = provider;
        this.dataFlowSourceProvider = provider2;
        this.flowSourceProvider = provider3;
        this.providerSourceProvider = provider4;
        this.statusSourceProvider = provider5;
        this.timestampSourceProvider = provider6;
        this.sensorListenerProvider = provider7;
    }
}
