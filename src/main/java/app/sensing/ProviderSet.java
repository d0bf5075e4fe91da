package app.sensing;

public final class ProviderSet {
    public final n8.Provider<PipelineConfig> configProvider;
    public final n8.Provider<DataFlowSource> dataFlowSourceProvider;
    public final n8.Provider<FlowSource> flowSourceProvider;
    public final n8.Provider<ProviderSource> providerSourceProvider;
    public final n8.Provider<StatusSource> statusSourceProvider;
    public final n8.Provider<TimestampSource> timestampSourceProvider;
    public final n8.Provider<SensorListener> sensorListenerProvider;

    /**
     * Arguments are stored by position: config, data flow source, flow source, provider source,
     * status source, timestamp source, listener. They are raw providers, so swapping two arguments
     * is not caught at compile time.
     */
    public ProviderSet(n8.Provider provider, n8.Provider provider2, n8.Provider provider3, n8.Provider provider4,
            n8.Provider provider5, n8.Provider provider6, n8.Provider provider7) {
        this.configProvider = provider;
        this.dataFlowSourceProvider = provider2;
        this.flowSourceProvider = provider3;
        this.providerSourceProvider = provider4;
        this.statusSourceProvider = provider5;
        this.timestampSourceProvider = provider6;
        this.sensorListenerProvider = provider7;
    }
}
