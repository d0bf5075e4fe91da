package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.PipelineController;

public final class PipelineFactory implements a8.Factory {
    public final n8.Provider<ConfigurationSource> configurationSourceProvider;
    public final n8.Provider<StateListener> stateListenerProvider;
    public final n8.Provider<m7.CrashManager> crashManagerProvider;
    public final n8.Provider<m7.PermissionsManager> permissionsManagerProvider;
    public final n8.Provider<m7.RecordingManager> recordingManagerProvider;
    public final n8.Provider<m7.SensorPlayback> sensorPlaybackProvider;
    public final n8.Provider<m7.RecordingStateSource> recordingStateSourceProvider;
    public final n8.Provider<m7.FilterEngineManager> filterEngineManagerProvider;
    public final n8.Provider<m7.TickFileUploadManager> tickFileUploadManagerProvider;
    public final n8.Provider<m7.HardBrakeDetector2> hardBrakeDetectorProvider;
    public final n8.Provider<m7.ManualStateManager> manualStateManagerProvider;
    public final n8.Provider<SuspendStop> suspendStopProvider;
    public final n8.Provider<Controllable> controllableProvider;
    public final a8.Factory sdkConfigurationFactory;
    public final n8.Provider<SessionBuilder> sessionBuilderProvider;
    public final n8.Provider<PipelineStateSource> pipelineStateSourceProvider;
    public final n8.Provider<CoroutineSuspender> coroutineSuspenderProvider;
    public final n8.Provider<DataSink> dataSinkProvider;
    public final n8.Provider<SuspendAction3> suspendActionProvider;
    public final n8.Provider<CollectOnlyPeriodSource> collectOnlyPeriodSourceProvider;
    public final n8.Provider<kotlinx.coroutines.b0> dispatcherProvider;
    public final n8.Provider<SuspendTask2> suspendTaskProvider;

    /**
     * All 22 arguments are stored by position into same-order fields. Typed factories such as
     * FilterEngineManagerFactory, SessionBuilderFactory and SuspendActionFactory are kept as plain
     * providers, so they must implement n8.Provider. The instanceFactory is held as an a8.Factory
     * and only cast when used.
     */
    public PipelineFactory(n8.Provider provider, n8.Provider provider2, n8.Provider provider3,
            n8.Provider provider4, n8.Provider provider5, n8.Provider provider6, n8.Provider provider7,
            FilterEngineManagerFactory filterEngineManagerFactory, n8.Provider provider9, n8.Provider provider10,
            n8.Provider provider11, n8.Provider provider12, n8.Provider provider13,
            a8.InstanceFactory instanceFactory, SessionBuilderFactory sessionBuilderFactory, n8.Provider provider16,
            n8.Provider provider17, n8.Provider provider18, SuspendActionFactory suspendActionFactory,
            CollectOnlyPeriodFactory collectOnlyPeriodFactory, n8.Provider provider21, n8.Provider provider22) {
        this.configurationSourceProvider = provider;
        this.stateListenerProvider = provider2;
        this.crashManagerProvider = provider3;
        this.permissionsManagerProvider = provider4;
        this.recordingManagerProvider = provider5;
        this.sensorPlaybackProvider = provider6;
        this.recordingStateSourceProvider = provider7;
        this.filterEngineManagerProvider = filterEngineManagerFactory;
        this.tickFileUploadManagerProvider = provider9;
        this.hardBrakeDetectorProvider = provider10;
        this.manualStateManagerProvider = provider11;
        this.suspendStopProvider = provider12;
        this.controllableProvider = provider13;
        this.sdkConfigurationFactory = instanceFactory;
        this.sessionBuilderProvider = sessionBuilderFactory;
        this.pipelineStateSourceProvider = provider16;
        this.coroutineSuspenderProvider = provider17;
        this.dataSinkProvider = provider18;
        this.suspendActionProvider = suspendActionFactory;
        // Cast through a raw type, so it is unchecked. A wrong element type only appears as
        // ClassCastException when get passes the value to PipelineController.
        this.collectOnlyPeriodSourceProvider = (n8.Provider<CollectOnlyPeriodSource>) (n8.Provider) collectOnlyPeriodFactory;
        this.dispatcherProvider = provider21;
        this.suspendTaskProvider = provider22;
    }

    /**
     * A new PipelineController is built on every call, and all 22 providers are resolved eagerly
     * in this order. If any provider throws, no controller is built.
     */
    @Override
    public Object get() {
        // Argument order must match the PipelineController constructor exactly. The
        // SdkConfiguration cast throws if the instanceFactory holds another type.
        return new PipelineController(this.configurationSourceProvider.get(), this.stateListenerProvider.get(),
                this.crashManagerProvider.get(), this.permissionsManagerProvider.get(),
                this.recordingManagerProvider.get(), this.sensorPlaybackProvider.get(),
                this.recordingStateSourceProvider.get(), this.filterEngineManagerProvider.get(),
                this.tickFileUploadManagerProvider.get(), this.hardBrakeDetectorProvider.get(),
                this.manualStateManagerProvider.get(), this.suspendStopProvider.get(), this.controllableProvider.get(),
                (m7.SdkConfiguration) this.sdkConfigurationFactory.get(), this.sessionBuilderProvider.get(),
                this.pipelineStateSourceProvider.get(), this.coroutineSuspenderProvider.get(),
                this.dataSinkProvider.get(), this.suspendActionProvider.get(),
                this.collectOnlyPeriodSourceProvider.get(), this.dispatcherProvider.get(),
                this.suspendTaskProvider.get());
    }
}
