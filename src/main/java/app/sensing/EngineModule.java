package app.sensing;

import checks.Preconditions;

import com.dratetec.mobilesdk.sensorengine.internal.MovingStateFactory;
import com.dratetec.mobilesdk.sensorengine.internal.WarmupStateFactory;

import dagger.internal.InstanceFactory;

import hashing.HashCombiner;

import javax.inject.Provider;

/**
 * Assembles a DetectionStateFactory from twelve injected providers plus two objects created on
 * each call.
 */
public final class EngineModule implements InstanceFactory {
    public final Provider<SensorConfigHolder> sessionProvider;
    public final Provider<FileRepository> locationProvider;
    public final Provider<NetworkOrchestrator> motionProvider;
    public final Provider<SensorCheckerHolder2> accelProvider;
    public final Provider<PermissionGuard> sensorProvider;
    public final Provider<BatteryFetcher> batteryProvider;
    public final Provider<SensorConfigBundle> contextProvider;
    public final Provider<SensorConfigHolder2> eventProvider;
    public final Provider<SensorCheckerWrapper> gpsProvider;
    public final Provider<MovingStateFactory> bluetoothProvider;
    public final Provider<SensorCheckerHolder3> uploadProvider;
    public final Provider<WarmupStateFactory> configProvider;

    /**
     * Each argument is kept as an Provider, so every concrete factory type passed here
     * must supply its field's element type. None is resolved until get().
     */
    public EngineModule(DependencyFactory participationProvider, ServiceFactory locationProvider, ModuleProvider2 motionProvider, ModuleProvider2 accelProvider, SensorServiceFactory sensorProvider, ModuleProvider batteryProvider, DependencyFactory contextProvider, ServiceSwitchFactory eventProvider, ModuleProvider gpsProvider, DependencyProvider bluetoothProvider, ModuleProvider2 uploadProvider, ModuleProvider configProvider) {
        this.sessionProvider = participationProvider;
        this.locationProvider = locationProvider;
        this.motionProvider = motionProvider;
        this.accelProvider = accelProvider;
        this.sensorProvider = sensorProvider;
        this.batteryProvider = batteryProvider;
        this.contextProvider = contextProvider;
        this.eventProvider = eventProvider;
        this.gpsProvider = gpsProvider;
        this.bluetoothProvider = bluetoothProvider;
        this.uploadProvider = uploadProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Each get() resolves every provider afresh. Results built by separate calls share only
        // what the providers themselves share.
        SensorConfigHolder participationRepo = this.sessionProvider.get();
        FileRepository fileRepository = this.locationProvider.get();
        NetworkOrchestrator networkOrchestrator = this.motionProvider.get();
        SensorCheckerHolder2 networkEnforcer = this.accelProvider.get();
        PermissionGuard permissionGuard = this.sensorProvider.get();
        // Built here rather than injected, so each DetectionStateFactory gets its own instance.
        HashCombiner alarmCoordinator = new HashCombiner();
        BatteryFetcher batteryFetcher = this.batteryProvider.get();
        SensorConfigBundle engineStateUpdater = this.contextProvider.get();
        SensorConfigHolder2 deviceFingerprinter = this.eventProvider.get();
        SensorCheckerWrapper locationTracker = this.gpsProvider.get();
        MovingStateFactory bluetoothScanner = this.bluetoothProvider.get();
        SensorCheckerHolder3 conversionReporter = this.uploadProvider.get();
        WarmupStateFactory stateResolver = this.configProvider.get();
        // Also created per call. Like the HashCombiner above, it is never taken from a provider.
        Preconditions preconditions = new Preconditions();
        // Argument order must match the DetectionStateFactory constructor: the local HashCombiner
        // goes sixth and Preconditions goes last.
        DetectionStateFactory detectionStateFactory = new DetectionStateFactory(participationRepo, fileRepository, networkOrchestrator, networkEnforcer, permissionGuard, alarmCoordinator, batteryFetcher, engineStateUpdater, deviceFingerprinter, locationTracker, bluetoothScanner, conversionReporter, stateResolver, preconditions);
        return detectionStateFactory;
    }
}
