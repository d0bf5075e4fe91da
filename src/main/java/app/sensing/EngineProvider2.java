package app.sensing;

import dagger.internal.Factory;

import com.dratetec.mobilesdk.sensorengine.internal.CoreDependency;

import javax.inject.Provider;

/**
 * Every get() builds a new CollectorFlows from the 29 stored dependencies. No result is kept
 * between calls.
 */
public final class EngineProvider2 implements Factory {

    public final ProviderFactory3 providerFactory;

    public final DependencyFactory dependencyFactory;

    public final ServiceSwitchFactory serviceSwitchFactory;

    public final PowerServiceFactory powerServiceFactory;

    public final ComponentFactory componentFactory;

    public final EngineRunnerProvider engineRunnerProvider;

    public final ModuleProvider2 moduleProvider;

    public final MaFactory maFactory;

    public final ServiceFactory5 serviceFactory5;

    public final ServiceFactory7 serviceFactory7;

    public final DependencyFactory2 dependencyFactory2;

    public final CfFactory cfFactory;

    public final Provider<MagnetometerCollector> magnetometerCollector;

    public final Provider<PhoneStateFlowSource> phoneStateFlow;

    public final Provider<PressureDataCollector> pressureCollector;

    public final Provider<OrientationCollector> orientationCollector;

    public final Provider<CollectorAux> collectorAux;

    public final Provider<DisplayStateFlowProvider> displayStateFlow;

    public final Provider<ScreenStateCollector> screenStateCollector;

    public final Provider<BatteryTriggerCollector> batteryTriggerCollector;

    public final Provider<CoreDependency> internalD;

    public final Provider<RecordingFlowSource> recordingFlow;

    public final Provider<BaseDataChannelSource> baseDataChannel;

    public final Provider<TosCheckChangeListener> tosCheckListener;

    public final Provider<UserAccelerationCollector> userAccelerationCollector;

    public final Provider<ActivityUpdatesProvider> activityUpdates;

    public final Provider<ActivityRecognitionFlow> activityRecognition;

    public final Provider<WifiTupleFlow> wifiTupleFlow;

    public final Provider<NetworkSnapshot> networkSnapshot;

    /**
     * Wiring is by position. Several parameters share a type (five ComponentFactory, three
     * SharedProvider), so swapping two of them compiles but hands a collector the wrong source.
     */
    public EngineProvider2(
            ProviderFactory3 providerFactory,
            DependencyFactory dependencyFactory,
            ServiceSwitchFactory serviceSwitchFactory,
            PowerServiceFactory powerServiceFactory,
            ComponentFactory componentFactory,
            EngineRunnerProvider engineRunnerProvider,
            ModuleProvider2 moduleProvider,
            MaFactory maFactory,
            ServiceFactory5 serviceFactory5,
            ServiceFactory7 serviceFactory7,
            DependencyFactory2 dependencyFactory2,
            CfFactory cfFactory,
            ComponentFactory magnetometerCollector,
            SharedProvider phoneStateFlow,
            ComponentFactory pressureCollector,
            ComponentFactory orientationCollector,
            ComponentFactory collectorAux,
            DisplayStateFlowFactory displayStateFlow,
            ScreenStateCollectorFactory screenStateCollector,
            DependencyFactory2 batteryTriggerCollector,
            CoreDependencyFactory internalD,
            RecordingFlowFactory recordingFlow,
            ServiceSwitchFactory baseDataChannel,
            TosCheckListenerFactory tosCheckListener,
            ComponentFactory userAccelerationCollector,
            SharedProvider activityUpdates,
            DependencyFactory activityRecognition,
            ServiceFactory7 wifiTupleFlow,
            SharedProvider networkSnapshot) {
        this.providerFactory = providerFactory;
        this.dependencyFactory = dependencyFactory;
        this.serviceSwitchFactory = serviceSwitchFactory;
        this.powerServiceFactory = powerServiceFactory;
        this.componentFactory = componentFactory;
        this.engineRunnerProvider = engineRunnerProvider;
        this.moduleProvider = moduleProvider;
        this.maFactory = maFactory;
        this.serviceFactory5 = serviceFactory5;
        this.serviceFactory7 = serviceFactory7;
        this.dependencyFactory2 = dependencyFactory2;
        this.cfFactory = cfFactory;
        // The first twelve stay as factory types. From here on each is stored as a Provider of its
        // product, so the argument type must implement that Provider.
        this.magnetometerCollector = magnetometerCollector;
        this.phoneStateFlow = phoneStateFlow;
        this.pressureCollector = pressureCollector;
        this.orientationCollector = orientationCollector;
        this.collectorAux = collectorAux;
        this.displayStateFlow = displayStateFlow;
        this.screenStateCollector = screenStateCollector;
        this.batteryTriggerCollector = batteryTriggerCollector;
        this.internalD = internalD;
        this.recordingFlow = recordingFlow;
        this.baseDataChannel = baseDataChannel;
        this.tosCheckListener = tosCheckListener;
        this.userAccelerationCollector = userAccelerationCollector;
        this.activityUpdates = activityUpdates;
        this.activityRecognition = activityRecognition;
        this.wifiTupleFlow = wifiTupleFlow;
        this.networkSnapshot = networkSnapshot;
    }

    @Override
    public final Object get() {
        // Argument order must match the CollectorFlows constructor exactly. Only the types catch
        // mistakes, and same-typed neighbours are not checked.
        return new CollectorFlows(
                this.providerFactory,
                this.dependencyFactory,
                this.serviceSwitchFactory,
                this.powerServiceFactory,
                this.componentFactory,
                this.engineRunnerProvider,
                this.moduleProvider,
                this.maFactory,
                this.serviceFactory5,
                this.serviceFactory7,
                this.dependencyFactory2,
                this.cfFactory,
                this.magnetometerCollector,
                this.phoneStateFlow,
                this.pressureCollector,
                this.orientationCollector,
                this.collectorAux,
                this.displayStateFlow,
                this.screenStateCollector,
                this.batteryTriggerCollector,
                this.internalD,
                this.recordingFlow,
                this.baseDataChannel,
                this.tosCheckListener,
                this.userAccelerationCollector,
                this.activityUpdates,
                this.activityRecognition,
                this.wifiTupleFlow,
                this.networkSnapshot);
    }
}
