/*
 * Dagger factory that assembles a PipelineController from twenty-two injected dependencies. The
 * constructor only stores the providers. get() resolves every one of them in a fixed order and
 * passes the results by position to the controller constructor. Each call therefore yields a new
 * controller, and whether the dependencies themselves are shared depends on the providers handed
 * in. The SDK configuration alone arrives as a dagger InstanceFactory and is cast to
 * api.SdkConfiguration when it is used.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.PipelineController;

public final class PipelineFactory implements dagger.internal.Factory {
    /**
     * Field order mirrors both the constructor parameters and the controller's argument order. The
     * positional wiring is correct only while all three stay aligned.
     */
    public final javax.inject.Provider<ConfigurationSource> configurationSourceProvider;
    public final javax.inject.Provider<StateListener> stateListenerProvider;
    public final javax.inject.Provider<api.CrashManager> crashManagerProvider;
    public final javax.inject.Provider<api.PermissionsManager> permissionsManagerProvider;
    public final javax.inject.Provider<api.RecordingManager> recordingManagerProvider;
    public final javax.inject.Provider<api.SensorPlayback> sensorPlaybackProvider;
    public final javax.inject.Provider<api.RecordingStateSource> recordingStateSourceProvider;
    public final javax.inject.Provider<api.FilterEngineManager> filterEngineManagerProvider;
    public final javax.inject.Provider<api.TickFileUploadManager> tickFileUploadManagerProvider;
    public final javax.inject.Provider<api.SensorEngineHardBrakeDetector> hardBrakeDetectorProvider;
    public final javax.inject.Provider<api.ManualStateManager> manualStateManagerProvider;
    public final javax.inject.Provider<SuspendStop> suspendStopProvider;
    public final javax.inject.Provider<Controllable> controllableProvider;
    /**
     * This is the only slot kept as the untyped dagger Factory, so its get() returns Object and
     * needs the explicit cast in get().
     */
    public final dagger.internal.Factory sdkConfigurationFactory;
    public final javax.inject.Provider<SessionBuilder> sessionBuilderProvider;
    public final javax.inject.Provider<PipelineStateSource> pipelineStateSourceProvider;
    public final javax.inject.Provider<CoroutineSuspender> coroutineSuspenderProvider;
    public final javax.inject.Provider<DataSink> dataSinkProvider;
    public final javax.inject.Provider<SuspendAction3> suspendActionProvider;
    public final javax.inject.Provider<CollectOnlyPeriodSource> collectOnlyPeriodSourceProvider;
    /**
     * Yields a CoroutineScope, which is passed as the twenty-first controller argument.
     */
    public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider;
    /**
     * Typed DrivingStateController and passed as the last controller argument.
     */
    public final javax.inject.Provider<DrivingStateController> suspendTaskProvider;

    /**
     * All 22 arguments are stored by position into same-order fields. The filter engine manager,
     * session builder, suspend action and collect-only period slots are plain providers. The
     * instanceFactory is held as an dagger.internal.Factory and only cast when used.
     */
    public PipelineFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3,
            javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7,
            javax.inject.Provider filterEngineManagerFactory, javax.inject.Provider provider9, javax.inject.Provider provider10,
            javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13,
            dagger.internal.InstanceFactory instanceFactory, javax.inject.Provider sessionBuilderFactory, javax.inject.Provider provider16,
            javax.inject.Provider provider17, javax.inject.Provider provider18, javax.inject.Provider suspendActionFactory,
            javax.inject.Provider collectOnlyPeriodFactory, javax.inject.Provider provider21, javax.inject.Provider provider22) {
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
        // An InstanceFactory is a dagger Factory, so it fits this field without a cast.
        this.sdkConfigurationFactory = instanceFactory;
        this.sessionBuilderProvider = sessionBuilderFactory;
        this.pipelineStateSourceProvider = provider16;
        this.coroutineSuspenderProvider = provider17;
        this.dataSinkProvider = provider18;
        this.suspendActionProvider = suspendActionFactory;
        // The double cast turns the raw argument into a typed provider without any check. A
        // provider of the wrong type surfaces as a ClassCastException only when get() runs, not at
        // construction.
        this.collectOnlyPeriodSourceProvider = (javax.inject.Provider<CollectOnlyPeriodSource>) (javax.inject.Provider) collectOnlyPeriodFactory;
        this.dispatcherProvider = provider21;
        this.suspendTaskProvider = provider22;
    }

    @Override
    public Object get() {
        // Java evaluates the twenty-two get() calls left to right before the controller is built.
        // A provider that throws therefore aborts construction, and the providers after it are
        // never called.
        return new PipelineController(this.configurationSourceProvider.get(), this.stateListenerProvider.get(),
                this.crashManagerProvider.get(), this.permissionsManagerProvider.get(),
                this.recordingManagerProvider.get(), this.sensorPlaybackProvider.get(),
                this.recordingStateSourceProvider.get(), this.filterEngineManagerProvider.get(),
                this.tickFileUploadManagerProvider.get(), this.hardBrakeDetectorProvider.get(),
                this.manualStateManagerProvider.get(), this.suspendStopProvider.get(), this.controllableProvider.get(),
                (api.SdkConfiguration) this.sdkConfigurationFactory.get(), this.sessionBuilderProvider.get(),
                this.pipelineStateSourceProvider.get(), this.coroutineSuspenderProvider.get(),
                this.dataSinkProvider.get(), this.suspendActionProvider.get(),
                this.collectOnlyPeriodSourceProvider.get(), this.dispatcherProvider.get(),
                this.suspendTaskProvider.get());
    }
}
