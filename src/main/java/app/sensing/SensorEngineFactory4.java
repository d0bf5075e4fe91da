package app.sensing;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.dratetec.mobilesdk.sensorengine.internal.WakeupGeofencePlanterImpl;

import api.SdkConfiguration;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Builds a {@link DeviceContextCollector} (variant 0) or a {@link WakeupGeofencePlanterImpl}
 * (variant 1); each provider slot feeds a different dependency depending on the variant.
 */
public final class SensorEngineFactory4 implements Factory {
    /**
     * 0 selects the device context collector and any other value selects the geofence planter. Only the
     * two constructors set it, and it never changes afterwards.
     */
    public final int variant;
    public final Provider engineStateOrContext;
    public final Provider timeSourceOrLocationClient;
    public final Provider locationManagerOrGeofenceClient;
    public final Provider powerStateOrWakeupScheduler;
    public final Provider eventLoggerOrSettingsChecker;
    public final Provider flagOrGeofenceRegistry;
    public final Provider permissionStateOrPreferences;
    public final Provider locationRequestsOrActivityState;
    public final Provider geofenceStoreOrConfiguration;
    public final Provider deviceStateOrAlarmScheduler;
    public final Provider tripStateOrEventLogger;

    /**
     * Variant 0 constructor. The slots follow the device context collector's argument order, and the
     * location service, permission state and trip state slots take concrete factories.
     */
    public SensorEngineFactory4(Provider engineStateOrContext, Provider timeSourceOrLocationClient,
            Provider locationServiceFactory, Provider powerStateOrWakeupScheduler,
            Provider eventLoggerOrSettingsChecker, Provider flagOrGeofenceRegistry,
            Provider permissionStateFactory, Provider locationRequestsOrActivityState,
            Provider geofenceStoreOrConfiguration, Provider deviceStateOrAlarmScheduler,
            Provider tripStateFactory) {
        variant = 0;
        this.engineStateOrContext = engineStateOrContext;
        this.timeSourceOrLocationClient = timeSourceOrLocationClient;
        locationManagerOrGeofenceClient = locationServiceFactory;
        this.powerStateOrWakeupScheduler = powerStateOrWakeupScheduler;
        this.eventLoggerOrSettingsChecker = eventLoggerOrSettingsChecker;
        this.flagOrGeofenceRegistry = flagOrGeofenceRegistry;
        permissionStateOrPreferences = permissionStateFactory;
        this.locationRequestsOrActivityState = locationRequestsOrActivityState;
        this.geofenceStoreOrConfiguration = geofenceStoreOrConfiguration;
        this.deviceStateOrAlarmScheduler = deviceStateOrAlarmScheduler;
        tripStateOrEventLogger = tripStateFactory;
    }

    @Override
    public final Object get() {
        switch (variant) {
            case 0:
                {
                    // Each cast must match what the chosen constructor stored in that slot. A
                    // mismatch between variant and slots throws ClassCastException here.
                    TimeProvider2 engineState = (TimeProvider2) engineStateOrContext.get();
                    PermissionChecker timeSource = (PermissionChecker) timeSourceOrLocationClient.get();
                    LocationManager manager = (LocationManager) locationManagerOrGeofenceClient.get();
                    GpsStateSource powerState = (GpsStateSource) powerStateOrWakeupScheduler.get();
                    BuildMaster eventLogger = (BuildMaster) eventLoggerOrSettingsChecker.get();
                    Flag flag = (Flag) flagOrGeofenceRegistry.get();
                    PhoneFeaturesProvider permissionState = (PhoneFeaturesProvider) permissionStateOrPreferences.get();
                    AdditionalInfoSource locationRequests = (AdditionalInfoSource) locationRequestsOrActivityState.get();
                    NamedValuePair geofenceStore = (NamedValuePair) geofenceStoreOrConfiguration.get();
                    StatusSource deviceState = (StatusSource) deviceStateOrAlarmScheduler.get();
                    Availability tripState = (Availability) tripStateOrEventLogger.get();
                    return new DeviceContextCollector(engineState, timeSource, manager, powerState, eventLogger, flag,
                            permissionState, locationRequests, geofenceStore, deviceState, tripState);
                }
            // This branch handles variant 1 and any other value, reading every slot as the
            // geofence planter's dependency.
            default:
                {
                    Context context = (Context) engineStateOrContext.get();
                    com.google.android.gms.location.GeofencingClient locationClient =
                            (com.google.android.gms.location.GeofencingClient) timeSourceOrLocationClient.get();
                    SensorSource geofenceClient = (SensorSource) locationManagerOrGeofenceClient.get();
                    PnSource wakeupScheduler = (PnSource) powerStateOrWakeupScheduler.get();
                    StringListHandler settingsChecker = (StringListHandler) eventLoggerOrSettingsChecker.get();
                    DispatcherProvider geofenceRegistry = (DispatcherProvider) flagOrGeofenceRegistry.get();
                    SharedPreferences preferences = (SharedPreferences) permissionStateOrPreferences.get();
                    ParamFactory activityState = (ParamFactory) locationRequestsOrActivityState.get();
                    SdkConfiguration configuration = (SdkConfiguration) geofenceStoreOrConfiguration.get();
                    com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffPolicy alarmScheduler =
                            (com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffPolicy) deviceStateOrAlarmScheduler.get();
                    BuildMaster eventLogger = (BuildMaster) tripStateOrEventLogger.get();
                    return new WakeupGeofencePlanterImpl(context, locationClient, geofenceClient, wakeupScheduler,
                            settingsChecker, geofenceRegistry, preferences, activityState, configuration,
                            alarmScheduler, eventLogger);
                }
        }
    }

    /**
     * Variant 1 constructor. Nine slots come from the caller, while the activity state and alarm
     * scheduler slots always build a new GeofenceConfigFactory and the retry policy the engine
     * graph gives the planter.
     */
    public SensorEngineFactory4(InstanceFactory engineStateOrContext, Provider timeSourceOrLocationClient,
            Provider locationManagerOrGeofenceClient, Provider powerStateOrWakeupScheduler,
            Provider eventLoggerOrSettingsChecker, Provider flagOrGeofenceRegistry,
            Provider permissionStateOrPreferences, InstanceFactory geofenceStoreOrConfiguration,
            Provider tripStateOrEventLogger) {
        variant = 1;
        this.engineStateOrContext = engineStateOrContext;
        this.timeSourceOrLocationClient = timeSourceOrLocationClient;
        this.locationManagerOrGeofenceClient = locationManagerOrGeofenceClient;
        this.powerStateOrWakeupScheduler = powerStateOrWakeupScheduler;
        this.eventLoggerOrSettingsChecker = eventLoggerOrSettingsChecker;
        this.flagOrGeofenceRegistry = flagOrGeofenceRegistry;
        this.permissionStateOrPreferences = permissionStateOrPreferences;
        // The slot names hold both meanings, so the activity state goes into the slot the device
        // context collector uses for its additional info source.
        locationRequestsOrActivityState = GeofenceConfigFactory::new;
        this.geofenceStoreOrConfiguration = geofenceStoreOrConfiguration;
        deviceStateOrAlarmScheduler = () -> new com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffPolicy(Long.MAX_VALUE, 1000L, 2.0, 3_600_000L);
        this.tripStateOrEventLogger = tripStateOrEventLogger;
    }
}
