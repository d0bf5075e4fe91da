package app.sensing;

import dagger.internal.Factory;

import com.dratetec.mobilesdk.sensorengine.internal.StartStopTupleCollector;

import javax.inject.Provider;

/**
 * Every get() builds a new CollectorFlows from the 29 stored dependencies. No result is kept
 * between calls.
 */
public final class CollectorFlowsFactory implements Factory {

    public final SwitchingFactory providerFactory;

    public final DependencyFactory dependencyFactory;

    public final ServiceSwitchFactory serviceSwitchFactory;

    public final PowerServiceFactory powerServiceFactory;

    public final ComponentFactory componentFactory;

    public final EngineRunnerProvider engineRunnerProvider;

    public final ModuleProvider2 moduleProvider;

    public final MaFactory maFactory;

    public final ServiceFactory5 serviceFactory5;

    public final ServiceFactory7 serviceFactory7;

    public final Provider dependencyFactory2;

    public final LocationEventFlowFactory cfFactory;

    public final Provider<MagnetometerCollector> magnetometerCollector;

    public final Provider<PhoneStateFlowSource> phoneStateFlow;

    public final Provider<PressureDataCollector> pressureCollector;

    public final Provider<OrientationCollector> orientationCollector;

    public final Provider<QuaternionRotationCollector> collectorAux;

    public final Provider<DisplayStateFlowProvider> displayStateFlow;

    public final Provider<ScreenStateCollector> screenStateCollector;

    public final Provider<BatteryTriggerCollector> batteryTriggerCollector;

    public final Provider<StartStopTupleCollector> internalD;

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
     * ServiceFactory6), so swapping two of them compiles but hands a collector the wrong source.
     */
    public CollectorFlowsFactory(
            SwitchingFactory providerFactory,
            DependencyFactory dependencyFactory,
            ServiceSwitchFactory serviceSwitchFactory,
            PowerServiceFactory powerServiceFactory,
            ComponentFactory componentFactory,
            EngineRunnerProvider engineRunnerProvider,
            ModuleProvider2 moduleProvider,
            MaFactory maFactory,
            ServiceFactory5 serviceFactory5,
            ServiceFactory7 serviceFactory7,
            Provider dependencyFactory2,
            LocationEventFlowFactory cfFactory,
            ComponentFactory magnetometerCollector,
            ServiceFactory6 phoneStateFlow,
            ComponentFactory pressureCollector,
            ComponentFactory orientationCollector,
            ComponentFactory collectorAux,
            DependencyProvider3 displayStateFlow,
            Provider screenStateCollector,
            Provider batteryTriggerCollector,
            Provider internalD,
            ServiceFactory2 recordingFlow,
            ServiceSwitchFactory baseDataChannel,
            SensorServiceFactory tosCheckListener,
            ComponentFactory userAccelerationCollector,
            ServiceFactory6 activityUpdates,
            DependencyFactory activityRecognition,
            ServiceFactory7 wifiTupleFlow,
            ServiceFactory6 networkSnapshot) {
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
        // product; the factories are Providers of Object, so the product type is not checked here.
        this.magnetometerCollector = (Provider) magnetometerCollector;
        this.phoneStateFlow = (Provider) phoneStateFlow;
        this.pressureCollector = (Provider) pressureCollector;
        this.orientationCollector = (Provider) orientationCollector;
        this.collectorAux = (Provider) collectorAux;
        this.displayStateFlow = (Provider) displayStateFlow;
        this.screenStateCollector = screenStateCollector;
        this.batteryTriggerCollector = batteryTriggerCollector;
        this.internalD = internalD;
        this.recordingFlow = (Provider) recordingFlow;
        this.baseDataChannel = (Provider) baseDataChannel;
        this.tosCheckListener = (Provider) tosCheckListener;
        this.userAccelerationCollector = (Provider) userAccelerationCollector;
        this.activityUpdates = (Provider) activityUpdates;
        this.activityRecognition = (Provider) activityRecognition;
        this.wifiTupleFlow = (Provider) wifiTupleFlow;
        this.networkSnapshot = (Provider) networkSnapshot;
    }

    @Override
    public final Object get() {
        // Argument order must match the CollectorFlows constructor exactly. The first twelve are
        // built by their factories here; a factory that yields another type throws ClassCastException.
        return new CollectorFlows(
                (AccelerometerCollector) this.providerFactory.get(),
                (ActivityRecognitionCollector) this.dependencyFactory.get(),
                (CarModeFlowSource) this.serviceSwitchFactory.get(),
                (AudioStateFlowSource) this.powerServiceFactory.get(),
                (BluetoothScanFlow) this.componentFactory.get(),
                (CalibratedMagnetometerCollector) this.engineRunnerProvider.get(),
                (BaseDataFlowSource) this.moduleProvider.get(),
                (GeofenceManager) this.maFactory.get(),
                (GravityDataCollector) this.serviceFactory5.get(),
                (GyroscopeCollector) this.serviceFactory7.get(),
                (LocationFlowSource) this.dependencyFactory2.get(),
                (LocationEventFlow) this.cfFactory.get(),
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
