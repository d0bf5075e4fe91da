/*
 * A Dagger factory for CollectorFlows that resolves the first twelve dependencies into objects on
 * each get() and passes the other seventeen through as Providers. This leaves CollectorFlows to
 * decide when, and whether, to obtain those seventeen. All 29 references are set once in the
 * constructor and never reassigned, so concurrent get() calls share only these references.
 */
package app.sensing;

import dagger.internal.Factory;

import com.dratetec.mobilesdk.sensorengine.internal.StartStopTupleCollector;

import javax.inject.Provider;

/**
 * Every get() builds a new CollectorFlows from the 29 stored dependencies. No result is kept
 * between calls.
 */
public final class CollectorFlowsFactory implements Factory {

    /**
     * The fields from here through locationEventFlow are called on every get(), and each product
     * is cast to its concrete collector type there.
     */
    public final SwitchingFactory accelerometerCollector;

    public final DependencyFactory activityRecognitionCollector;

    /**
     * carModeFlowSource and baseDataChannel share ServiceSwitchFactory, so the constructor accepts
     * them in swapped order without a compile error.
     */
    public final ServiceSwitchFactory carModeFlowSource;

    public final PowerServiceFactory audioStateFlowSource;

    public final ComponentFactory bluetoothScanFlow;

    public final EngineRunnerProvider calibratedMagnetometerCollector;

    public final ModuleProvider2 baseDataFlowSource;

    public final GeofenceManagerFactory geofenceManager;

    public final ServiceFactory5 gravityDataCollector;

    /**
     * gyroscopeCollector and wifiTupleFlow share ServiceFactory7, so these two can also be swapped
     * without a compile error.
     */
    public final ServiceFactory7 gyroscopeCollector;

    /**
     * This is a raw Provider taken straight from the constructor, and get() casts its product to
     * LocationFlowSource.
     */
    public final Provider locationFlowSource;

    public final LocationEventFlowFactory locationEventFlow;

    /**
     * The generic types of these Provider fields are erased at runtime. A provider of the wrong
     * product is therefore not caught on assignment, and fails only when a value is first taken
     * from it.
     */
    public final Provider<MagnetometerCollector> magnetometerCollector;

    public final Provider<PhoneStateFlowSource> phoneStateFlow;

    public final Provider<PressureDataCollector> pressureCollector;

    public final Provider<OrientationCollector> orientationCollector;

    public final Provider<QuaternionRotationCollector> quaternionRotationCollector;

    public final Provider<DisplayStateFlowProvider> displayStateFlow;

    public final Provider<ScreenStateCollector> screenStateCollector;

    /**
     * batteryTriggerCollector, screenStateCollector and startStopTupleCollector arrive as raw
     * Providers and are stored without a cast.
     */
    public final Provider<BatteryTriggerCollector> batteryTriggerCollector;

    public final Provider<StartStopTupleCollector> startStopTupleCollector;

    public final Provider<RecordingFlowSource> recordingFlow;

    public final Provider<BaseDataChannelSource> baseDataChannel;

    public final Provider<TosCheckChangeListener> tosCheckListener;

    public final Provider<UserAccelerationCollector> userAccelerationCollector;

    public final Provider<ActivityUpdatesProvider> activityUpdates;

    /**
     * activityRecognition and activityRecognitionCollector are both DependencyFactory parameters.
     * The first is kept as a Provider, while the second is resolved to an object in get().
     */
    public final Provider<ActivityRecognitionFlow> activityRecognition;

    public final Provider<WifiTupleFlow> wifiTupleFlow;

    public final Provider<NetworkSnapshot> networkSnapshot;

    /**
     * Wiring is by position. Several parameters share a type (five ComponentFactory, three
     * ServiceFactory6), so swapping two of them compiles but hands a collector the wrong source.
     */
    public CollectorFlowsFactory(
            SwitchingFactory accelerometerCollector,
            DependencyFactory activityRecognitionCollector,
            ServiceSwitchFactory carModeFlowSource,
            PowerServiceFactory audioStateFlowSource,
            ComponentFactory bluetoothScanFlow,
            EngineRunnerProvider calibratedMagnetometerCollector,
            ModuleProvider2 baseDataFlowSource,
            GeofenceManagerFactory geofenceManager,
            ServiceFactory5 gravityDataCollector,
            ServiceFactory7 gyroscopeCollector,
            Provider locationFlowSource,
            LocationEventFlowFactory locationEventFlow,
            ComponentFactory magnetometerCollector,
            ServiceFactory6 phoneStateFlow,
            ComponentFactory pressureCollector,
            ComponentFactory orientationCollector,
            ComponentFactory quaternionRotationCollector,
            DependencyProvider3 displayStateFlow,
            Provider screenStateCollector,
            Provider batteryTriggerCollector,
            Provider startStopTupleCollector,
            ServiceFactory2 recordingFlow,
            ServiceSwitchFactory baseDataChannel,
            SensorServiceFactory tosCheckListener,
            ComponentFactory userAccelerationCollector,
            ServiceFactory6 activityUpdates,
            DependencyFactory activityRecognition,
            ServiceFactory7 wifiTupleFlow,
            ServiceFactory6 networkSnapshot) {
        // Arguments are stored as given, including null. A null among the first twelve throws
        // NullPointerException only when get() calls it, while a null Provider is handed on to
        // CollectorFlows unchanged.
        this.accelerometerCollector = accelerometerCollector;
        this.activityRecognitionCollector = activityRecognitionCollector;
        this.carModeFlowSource = carModeFlowSource;
        this.audioStateFlowSource = audioStateFlowSource;
        this.bluetoothScanFlow = bluetoothScanFlow;
        this.calibratedMagnetometerCollector = calibratedMagnetometerCollector;
        this.baseDataFlowSource = baseDataFlowSource;
        this.geofenceManager = geofenceManager;
        this.gravityDataCollector = gravityDataCollector;
        this.gyroscopeCollector = gyroscopeCollector;
        this.locationFlowSource = locationFlowSource;
        this.locationEventFlow = locationEventFlow;
        // The first twelve stay as factory types. From here on each is stored as a Provider of its
        // product; the factories are Providers of Object, so the product type is not checked here.
        this.magnetometerCollector = (Provider) magnetometerCollector;
        this.phoneStateFlow = (Provider) phoneStateFlow;
        this.pressureCollector = (Provider) pressureCollector;
        this.orientationCollector = (Provider) orientationCollector;
        this.quaternionRotationCollector = (Provider) quaternionRotationCollector;
        this.displayStateFlow = (Provider) displayStateFlow;
        // These three parameters are already Provider types, so unlike their neighbours they need
        // no cast.
        this.screenStateCollector = screenStateCollector;
        this.batteryTriggerCollector = batteryTriggerCollector;
        this.startStopTupleCollector = startStopTupleCollector;
        this.recordingFlow = (Provider) recordingFlow;
        // baseDataChannel is stored with no explicit cast, and wifiTupleFlow is handled the same
        // way.
        this.baseDataChannel = baseDataChannel;
        this.tosCheckListener = (Provider) tosCheckListener;
        this.userAccelerationCollector = (Provider) userAccelerationCollector;
        this.activityUpdates = (Provider) activityUpdates;
        this.activityRecognition = (Provider) activityRecognition;
        this.wifiTupleFlow = wifiTupleFlow;
        this.networkSnapshot = (Provider) networkSnapshot;
    }

    /**
     * Each call re-invokes the twelve factories. Whether two CollectorFlows built here share those
     * objects therefore depends on the factories, not on this class.
     */
    @Override
    public final Object get() {
        // Argument order must match the CollectorFlows constructor exactly. The first twelve are
        // built by their factories here; a factory that yields another type throws ClassCastException.
        return new CollectorFlows(
                (AccelerometerCollector) this.accelerometerCollector.get(),
                (ActivityRecognitionCollector) this.activityRecognitionCollector.get(),
                (CarModeFlowSource) this.carModeFlowSource.get(),
                (AudioStateFlowSource) this.audioStateFlowSource.get(),
                (BluetoothScanFlow) this.bluetoothScanFlow.get(),
                (CalibratedMagnetometerCollector) this.calibratedMagnetometerCollector.get(),
                (BaseDataFlowSource) this.baseDataFlowSource.get(),
                (GeofenceManager) this.geofenceManager.get(),
                (GravityDataCollector) this.gravityDataCollector.get(),
                (GyroscopeCollector) this.gyroscopeCollector.get(),
                (LocationFlowSource) this.locationFlowSource.get(),
                (LocationEventFlow) this.locationEventFlow.get(),
                this.magnetometerCollector,
                this.phoneStateFlow,
                this.pressureCollector,
                this.orientationCollector,
                this.quaternionRotationCollector,
                this.displayStateFlow,
                this.screenStateCollector,
                this.batteryTriggerCollector,
                this.startStopTupleCollector,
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
