/*
 * Dagger factory that assembles a DetectionStateFactory. The constructor stores twelve providers;
 * each get() resolves all twelve, creates a OneCmtNotDrivingFactory and a ManualFactory itself,
 * and passes the fourteen values positionally. Nothing is cached, so every get() yields a new
 * DetectionStateFactory.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.MovingStateFactory;
import com.dratetec.mobilesdk.sensorengine.internal.WarmupStateFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EngineModule implements Factory {
    public final Provider<SensorConfigHolder> sessionProvider;
    public final Provider<NoloDrivingFactory> locationProvider;
    public final Provider<NoloMovingFactory> motionProvider;
    public final Provider<NoloStillFactory> accelProvider;
    public final Provider<UploadDependencies> sensorProvider;
    public final Provider<SensorCheckerHolder> batteryProvider;
    public final Provider<SensorConfigBundle> contextProvider;
    public final Provider<UbiDrivingFactory> eventProvider;
    public final Provider<SensorCheckerWrapper> gpsProvider;
    public final Provider<MovingStateFactory> bluetoothProvider;
    public final Provider<UbiRequestingLocationFactory> uploadProvider;
    public final Provider<WarmupStateFactory> configProvider;

    /**
     * Each argument is kept as an Provider, so every concrete factory type passed here
     * must supply its field's element type. None is resolved until get().
     */
    public EngineModule(DependencyFactory participationProvider, ServiceFactory locationProvider, ModuleProvider2 motionProvider, ModuleProvider2 accelProvider, SensorServiceFactory sensorProvider, ModuleProvider batteryProvider, DependencyFactory contextProvider, ServiceSwitchFactory eventProvider, ModuleProvider gpsProvider, DependencyProvider bluetoothProvider, ModuleProvider2 uploadProvider, ModuleProvider configProvider) {
        // Several parameters share a declared type but feed different fields: participation and
        // context are both DependencyFactory; motion, accel and upload are ModuleProvider2;
        // battery, gps and config are ModuleProvider. Swapping two of them still compiles, and the
        // wrong element type fails only as a ClassCastException when get() assigns the result.
        this.sessionProvider = (Provider) participationProvider;
        this.locationProvider = (Provider) locationProvider;
        this.motionProvider = (Provider) motionProvider;
        this.accelProvider = (Provider) accelProvider;
        this.sensorProvider = (Provider) sensorProvider;
        this.batteryProvider = (Provider) batteryProvider;
        this.contextProvider = (Provider) contextProvider;
        this.eventProvider = (Provider) eventProvider;
        this.gpsProvider = (Provider) gpsProvider;
        this.bluetoothProvider = (Provider) bluetoothProvider;
        this.uploadProvider = (Provider) uploadProvider;
        this.configProvider = (Provider) configProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved in this fixed order, one get() each; whether an instance is new
        // or shared depends on each provider.
        SensorConfigHolder participationRepo = this.sessionProvider.get();
        NoloDrivingFactory fileRepository = this.locationProvider.get();
        NoloMovingFactory networkOrchestrator = this.motionProvider.get();
        NoloStillFactory networkEnforcer = this.accelProvider.get();
        UploadDependencies permissionGuard = this.sensorProvider.get();
        OneCmtNotDrivingFactory alarmCoordinator = new OneCmtNotDrivingFactory();
        SensorCheckerHolder batteryFetcher = this.batteryProvider.get();
        SensorConfigBundle engineStateUpdater = this.contextProvider.get();
        UbiDrivingFactory deviceFingerprinter = this.eventProvider.get();
        SensorCheckerWrapper locationTracker = this.gpsProvider.get();
        MovingStateFactory bluetoothScanner = this.bluetoothProvider.get();
        UbiRequestingLocationFactory conversionReporter = this.uploadProvider.get();
        WarmupStateFactory stateResolver = this.configProvider.get();
        // Also created per call. Like the OneCmtNotDrivingFactory above, it is never taken from a provider.
        ManualFactory preconditions = new ManualFactory();
        // Argument order must match the DetectionStateFactory constructor: the local OneCmtNotDrivingFactory
        // goes sixth and ManualFactory goes last.
        DetectionStateFactory detectionStateFactory = new DetectionStateFactory(participationRepo, fileRepository, networkOrchestrator, networkEnforcer, permissionGuard, alarmCoordinator, batteryFetcher, engineStateUpdater, deviceFingerprinter, locationTracker, bluetoothScanner, conversionReporter, stateResolver, preconditions);
        // Returned as Object because Factory is used raw here.
        return detectionStateFactory;
    }
}
