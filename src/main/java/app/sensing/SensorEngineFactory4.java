/*
 * Dagger factory that builds one of two engine collaborators from eleven shared provider slots,
 * choosing by the variant fixed at construction. Each get call asks every slot's provider for a
 * value, casts it to the type the chosen branch needs and passes the values on in slot order. The
 * variant 1 constructor fills two slots itself with suppliers, so those values are built fresh on
 * every get instead of coming from the graph.
 */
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
    /**
     * Each slot name pairs its variant 0 role with its variant 1 role; a provider of the wrong
     * type is caught only by the cast in get, as a ClassCastException.
     */
    public final Provider timeProviderOrContext;
    public final Provider permissionCheckerOrGeofenceClient;
    public final Provider locationManagerOrWrapper;
    public final Provider gpsStateOrRecordingManager;
    /**
     * Holds the build master in variant 0 but the permission watcher in variant 1, which reads the
     * build master from the last slot instead.
     */
    public final Provider buildMasterOrPermissionWatcher;
    public final Provider notificationCheckerOrDispatchers;
    public final Provider phoneFeaturesOrPreferences;
    /**
     * The variant 1 constructor fills this slot itself; its caller never supplies it.
     */
    public final Provider additionalInfoOrGeofenceConfigurator;
    public final Provider versionInfoOrSdkConfiguration;
    /**
     * Like the previous slot, variant 1 supplies its own retry policy here.
     */
    public final Provider batteryInfoOrRetryConfiguration;
    public final Provider wifiInfoOrBuildMaster;

    /**
     * Variant 0 constructor. The slots follow the device context collector's argument order.
     */
    public SensorEngineFactory4(Provider timeProviderOrContext, Provider permissionCheckerOrGeofenceClient,
            Provider locationManagerOrWrapper, Provider gpsStateOrRecordingManager,
            Provider buildMasterOrPermissionWatcher, Provider notificationCheckerOrDispatchers,
            Provider phoneFeaturesOrPreferences, Provider additionalInfoOrGeofenceConfigurator,
            Provider versionInfoOrSdkConfiguration, Provider batteryInfoOrRetryConfiguration,
            Provider wifiInfoOrBuildMaster) {
        variant = 0;
        this.timeProviderOrContext = timeProviderOrContext;
        this.permissionCheckerOrGeofenceClient = permissionCheckerOrGeofenceClient;
        this.locationManagerOrWrapper = locationManagerOrWrapper;
        this.gpsStateOrRecordingManager = gpsStateOrRecordingManager;
        this.buildMasterOrPermissionWatcher = buildMasterOrPermissionWatcher;
        this.notificationCheckerOrDispatchers = notificationCheckerOrDispatchers;
        this.phoneFeaturesOrPreferences = phoneFeaturesOrPreferences;
        this.additionalInfoOrGeofenceConfigurator = additionalInfoOrGeofenceConfigurator;
        this.versionInfoOrSdkConfiguration = versionInfoOrSdkConfiguration;
        this.batteryInfoOrRetryConfiguration = batteryInfoOrRetryConfiguration;
        this.wifiInfoOrBuildMaster = wifiInfoOrBuildMaster;
    }

    @Override
    public final Object get() {
        // Any variant other than 0 takes the planter branch.
        switch (variant) {
            case 0:
                {
                    // Providers are asked in slot order on every get, so whether results share
                    // instances depends on the providers.
                    TimeProvider timeProvider = (TimeProvider) timeProviderOrContext.get();
                    PermissionChecker permissionChecker = (PermissionChecker) permissionCheckerOrGeofenceClient.get();
                    // An Android LocationManager is expected directly here, while variant 1 reads
                    // a SensorSource from this slot.
                    LocationManager locationManager = (LocationManager) locationManagerOrWrapper.get();
                    // Variant 0 reads a GpsStateSource from the slot that variant 1 uses for its
                    // ConfiguredStateManager.
                    GpsStateSource gpsStateProvider = (GpsStateSource) gpsStateOrRecordingManager.get();
                    BuildMaster buildMaster = (BuildMaster) buildMasterOrPermissionWatcher.get();
                    NotificationSetting notificationChecker = (NotificationSetting) notificationCheckerOrDispatchers.get();
                    PhoneFeaturesProvider phoneFeaturesProvider = (PhoneFeaturesProvider) phoneFeaturesOrPreferences.get();
                    AdditionalInfoSource additionalInfoProvider = (AdditionalInfoSource) additionalInfoOrGeofenceConfigurator.get();
                    AppInfo versionInfo = (AppInfo) versionInfoOrSdkConfiguration.get();
                    // Battery information comes from the slot that variant 1 fills with its retry
                    // policy.
                    StatusSource batteryInfo = (StatusSource) batteryInfoOrRetryConfiguration.get();
                    WifiAvailability wifiInfo = (WifiAvailability) wifiInfoOrBuildMaster.get();
                    // A new collector is built on each get, and its eleven arguments match the
                    // slot order one to one.
                    return new DeviceContextCollector(timeProvider, permissionChecker, locationManager, gpsStateProvider, buildMaster, notificationChecker,
                            phoneFeaturesProvider, additionalInfoProvider, versionInfo, batteryInfo, wifiInfo);
                }
            default:
                {
                    // Variant 1 passes an InstanceFactory here, which hands back the one Context
                    // it was given.
                    Context context = (Context) timeProviderOrContext.get();
                    com.google.android.gms.location.GeofencingClient geofenceClient =
                            (com.google.android.gms.location.GeofencingClient) permissionCheckerOrGeofenceClient.get();
                    SensorSource locationManagerWrapper = (SensorSource) locationManagerOrWrapper.get();
                    ConfiguredStateManager recordingManager = (ConfiguredStateManager) gpsStateOrRecordingManager.get();
                    StringListHandler permissionWatcher = (StringListHandler) buildMasterOrPermissionWatcher.get();
                    DispatcherProvider dispatcherProvider = (DispatcherProvider) notificationCheckerOrDispatchers.get();
                    SharedPreferences sharedPreferences = (SharedPreferences) phoneFeaturesOrPreferences.get();
                    // Always a new GeofenceConfigFactory for instances from the variant 1
                    // constructor, and the cast requires that class to be a ParamFactory.
                    ParamFactory geofenceConfigurator = (ParamFactory) additionalInfoOrGeofenceConfigurator.get();
                    // This also comes from an InstanceFactory, so every planter receives the same
                    // SdkConfiguration object.
                    SdkConfiguration sdkConfiguration = (SdkConfiguration) versionInfoOrSdkConfiguration.get();
                    // A new ExponentialBackoffPolicy on each get, built with the fixed arguments
                    // in the constructor's supplier.
                    com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffPolicy retryConfiguration =
                            (com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffPolicy) batteryInfoOrRetryConfiguration.get();
                    BuildMaster buildMaster = (BuildMaster) wifiInfoOrBuildMaster.get();
                    // The argument order equals the slot order, with the build master last.
                    return new WakeupGeofencePlanterImpl(context, geofenceClient, locationManagerWrapper, recordingManager,
                            permissionWatcher, dispatcherProvider, sharedPreferences, geofenceConfigurator, sdkConfiguration,
                            retryConfiguration, buildMaster);
                }
        }
    }

    /**
     * Variant 1 constructor. Nine slots come from the caller, while the geofence configurator and
     * retry configuration slots always build a new GeofenceConfigFactory and the retry policy the engine
     * graph gives the planter.
     */
    public SensorEngineFactory4(InstanceFactory timeProviderOrContext, Provider permissionCheckerOrGeofenceClient,
            Provider locationManagerOrWrapper, Provider gpsStateOrRecordingManager,
            Provider buildMasterOrPermissionWatcher, Provider notificationCheckerOrDispatchers,
            Provider phoneFeaturesOrPreferences, InstanceFactory versionInfoOrSdkConfiguration,
            Provider wifiInfoOrBuildMaster) {
        // Only two of the eleven slots are typed InstanceFactory: the context and the SDK
        // configuration.
        variant = 1;
        this.timeProviderOrContext = timeProviderOrContext;
        this.permissionCheckerOrGeofenceClient = permissionCheckerOrGeofenceClient;
        this.locationManagerOrWrapper = locationManagerOrWrapper;
        this.gpsStateOrRecordingManager = gpsStateOrRecordingManager;
        this.buildMasterOrPermissionWatcher = buildMasterOrPermissionWatcher;
        this.notificationCheckerOrDispatchers = notificationCheckerOrDispatchers;
        this.phoneFeaturesOrPreferences = phoneFeaturesOrPreferences;
        // The geofence configurator goes into the slot the device context collector uses for its
        // additional info source.
        this.additionalInfoOrGeofenceConfigurator = GeofenceConfigFactory::new;
        this.versionInfoOrSdkConfiguration = versionInfoOrSdkConfiguration;
        // A lambda rather than a single instance, so each get constructs the policy again with the
        // same four arguments.
        this.batteryInfoOrRetryConfiguration = () -> new com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffPolicy(Long.MAX_VALUE, 1000L, 2.0, 3_600_000L);
        this.wifiInfoOrBuildMaster = wifiInfoOrBuildMaster;
    }
}
