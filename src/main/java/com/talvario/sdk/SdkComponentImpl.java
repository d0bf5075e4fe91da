/*
 * Wires the SDK's objects as a graph of javax.inject providers and starts its long-running jobs.
 * Apart from two static initialisations, the constructor only composes providers. Scoped ones
 * (DoubleCheck) build their object on the first get() and keep it; the rest run their factory
 * again on every get(). Objects therefore come to life in start(), which Sdk.init calls once it
 * has stored the graph, or at the first getter call. The single core SDK object feeds
 * authentication, the HTTP client and the core registrar, and these in turn feed the user,
 * profile, sensor engine and service launch objects that the getters expose.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talvario.mobilesdk.core.api.CmtCore;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.AuthUserProfileManager;
import com.talvario.mobilesdk.core.internal.CoreRegistrar;
import com.talvario.mobilesdk.core.internal.SessionActivator;
import api.FilterEngineManager;
import api.SensorEngineHardBrakeDetector;
import api.ManualStateManager;
import api.SensorEngine;
import api.TickFileUploadManager;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.internal.CoreSdkVersions;
import com.talvario.sdk.btpersistentscan.BtPersistentScanState;
import com.talvario.sdk.btpersistentscan.BtPersistentScanStateImpl;
import com.talvario.sdk.btpersistentscan.NoOpBtPersistentScanState;
import com.talvario.sdk.hardbrake.HardBrakeDetector;
import com.talvario.sdk.hardbrake.HardBrakeDetectorImpl_Factory;
import com.talvario.sdk.internal.datareset.DrivewellLogoutDataResetImpl_Factory;
import com.talvario.sdk.internal.di.OneCmtCoreModule_Companion_ProvideAppInfoManagerFactory;
import com.talvario.sdk.internal.di.OneCmtCoreModule_Companion_ProvideSdkVersionsFactory;
import com.talvario.sdk.internal.di.OneCmtCoreModule_Companion_ProvideServerSyncFactory;
import com.talvario.sdk.internal.di.SdkComponent;
import com.talvario.sdk.internal.di.SdkModule_Companion_GetBtScanBootstrapperFactory;
import com.talvario.sdk.internal.di.SdkModule_Companion_ProvideBtOffConnectionStateFactory;
import com.talvario.sdk.internal.di.SdkModule_Companion_ProvideTupleWriterFactory;
import com.talvario.sdk.internal.di.SensorEngineModule_Companion_ProvideFilterEngineManagerFactory;
import com.talvario.sdk.internal.di.SensorEngineModule_Companion_ProvideSensorEngineFactory;
import com.talvario.sdk.internal.di.SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory;
import com.talvario.sdk.internal.di.SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory;
import com.talvario.sdk.internal.di.SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory;
import com.talvario.sdk.internal.engine.FilterEngineInterface;
import com.talvario.sdk.internal.engine.FilterEngineOneCmt_Factory;
import com.talvario.sdk.internal.engine.ServerTimeUpdater;
import com.talvario.sdk.internal.engine.ServerTimeUpdaterImpl_Factory;
import com.talvario.sdk.internal.featureflags.FeatureFlags;
import com.talvario.sdk.internal.featureflags.FeatureFlagsImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactory;
import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactoryImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineCrashBroadcaster;
import com.talvario.sdk.internal.onecmt.SensorEngineEnabler;
import com.talvario.sdk.internal.onecmt.SensorEngineEnablerImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineFactory;
import com.talvario.sdk.internal.onecmt.SensorEngineFactoryImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineIdProviderImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineNetworkErrorExtractorImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineOneCmtCoreLogger_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkConfigRefresher;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkConfigurationImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkConfigurationImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkVersionsImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineUploadConfigProxy;
import com.talvario.sdk.internal.onecmt.SensorEngineUploadConfigProxyImpl_Factory;
import com.talvario.sdk.internal.tag.TagMuleManager;
import com.talvario.sdk.internal.tag.TagScanLogger;
import com.talvario.sdk.internal.tag.TagWhitelistLogOnAuthUtility;
import com.talvario.sdk.internal.tag.TagWhitelistManager;
import com.talvario.sdk.internal.tickuploader.SensorEngineTickFileUploadManagerWrapper;
import com.talvario.sdk.internal.datareset.LogoutDataReset;
import com.talvario.sdk.internal.di.CoroutineModule_ProvideDispatchersFactory;
import com.talvario.sdk.internal.di.CoroutineModule_ProvideGlobalScopeFactory;
import com.talvario.sdk.internal.di.OneCmtCoreModule_Companion_ProvideAuthUserProfileManagerFactory;
import com.talvario.sdk.internal.di.OneCmtCoreModule_Companion_ProvideAuthenticationManagerFactory;
import com.talvario.sdk.internal.di.OneCmtCoreModule_Companion_ProvideCmtCoreFactory;
import com.talvario.sdk.internal.di.OneCmtCoreModule_Companion_ProvideCoreTmInternalApiFactory;
import com.talvario.sdk.internal.di.OneCmtCoreModule_Companion_ProvideOkHttpClientFactory;
import com.talvario.sdk.internal.di.OneCmtCoreModule_Companion_ProvideSessionActivatorFactory;
import com.talvario.sdk.internal.di.SdkModule_Companion_GetGsonFactory;
import com.talvario.sdk.internal.di.SdkModule_Companion_ProvideConfigurationFactory;
import com.talvario.sdk.internal.di.SdkModule_Companion_ProvideCoreProfileDataStoreFactory;
import com.talvario.sdk.internal.di.SdkModule_Companion_ProvideSpSharedPrefsFactory;
import com.talvario.sdk.internal.profile.DaysRemainingInTrialCalculator;
import com.talvario.sdk.internal.profile.DaysRemainingInTrialCalculator_Factory;
import com.talvario.sdk.internal.profile.ProfileManager;
import com.talvario.sdk.internal.profile.ProfileManagerImpl_Factory;
import com.talvario.sdk.internal.profile.ProfileSetter;
import com.talvario.sdk.internal.profile.ProfileSetter_Factory;
import com.talvario.sdk.internal.profile.StartRecordingDatePassedCalculator;
import com.talvario.sdk.internal.profile.StartRecordingDatePassedCalculator_Factory;
import com.talvario.sdk.internal.di.SdkModule_Companion_GetForegroundServiceLauncherFactory;
import com.talvario.sdk.internal.service.AlwaysLaunchingForegroundServiceLauncher_Factory;
import com.talvario.sdk.internal.service.Android12ForegroundServiceLauncher_Factory;
import com.talvario.sdk.internal.service.Android12ForegroundServiceUnblocker;
import com.talvario.sdk.internal.service.Android12ForegroundServiceUnblocker_Factory;
import com.talvario.sdk.internal.service.ForegroundServiceLauncher;
import com.talvario.sdk.internal.service.NoOpForegroundServiceLauncher_Factory;
import com.talvario.sdk.internal.service.ServiceIntentFactory;
import com.talvario.sdk.internal.service.ServiceIntentFactoryImpl_Factory;
import com.talvario.sdk.internal.service.ServiceStarter;
import com.talvario.sdk.internal.service.ServiceStarterImpl_Factory;
import com.talvario.sdk.internal.service.ServiceWhileLoggedIn;
import com.talvario.sdk.internal.user.OneCmtAuthStateChangeNotifier;
import com.talvario.sdk.internal.util.TimeProvider;
import com.talvario.sdk.internal.user.UserManagerFactory;
import com.talvario.sdk.internal.user.UserManagerInterface;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.util.Dispatchers;
import com.talvario.sdk.util.Sp;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;

/**
 * The SDK's graph: configuration, the core SDK (login and session), the user and profile managers,
 * the pass-through requester, the logout reset, the recording service's launch, the sensor engine
 * with the filter engine, hard brake and crash detection and tick upload, and the tag managers. Written in
 * the form of Dagger's generated components: one scoped provider per binding, each built from the
 * checked-in factories.
 */
public class SdkComponentImpl implements SdkComponent {
    private static final String TAG = "SdkComponent";

    private final Provider<Context> contextProvider;
    private final Provider<ServiceConfiguration> serviceConfigurationProvider;
    private final Provider<Configuration> configurationProvider;
    private final Provider<SharedPreferences> spSharedPrefsProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Dispatchers> dispatchersProvider;
    private final Provider<CoroutineScope> globalScopeProvider;
    private final Provider<CmtCore> cmtCoreProvider;
    private final Provider<AuthenticationManager> authenticationManagerProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<CoreRegistrar> coreRegistrarProvider;
    private final Provider<AuthUserProfileManager> authUserProfileManagerProvider;
    private final Provider<SessionActivator> sessionActivatorProvider;
    private final Provider<SecretsProvider> secretsProvider;
    private final Provider<PassThruRequester> passThruRequesterProvider;
    private final Provider<CoreProfileDataStore> coreProfileDataStoreProvider;
    private final Provider<ProfileSetter> profileSetterProvider;
    private final Provider<UserManagerInterface> userManagerInterfaceProvider;
    private final Provider<DaysRemainingInTrialCalculator> daysRemainingProvider;
    private final Provider<StartRecordingDatePassedCalculator> startRecordingDateProvider;
    private final Provider<ProfileManager> profileManagerProvider;
    private final Provider<OneCmtAuthStateChangeNotifier> authStateChangeNotifierProvider;
    private final Provider<LogoutDataReset> logoutDataResetProvider;
    private final Provider<UserManager> publicUserManagerProvider;
    private final Provider<InternalConfigExtensions> internalConfigExtensionsProvider;
    private final Provider<ServiceIntentFactory> serviceIntentFactoryProvider;
    private final Provider<ServiceStarter> serviceStarterProvider;
    private final Provider<ForegroundLauncherTriggerReceiver> triggerReceiverProvider;
    private final Provider<Android12ForegroundServiceUnblocker> unblockerProvider;
    private final Provider<ForegroundServiceLauncher> serviceLauncherProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<SensorEngineSdkConfigurationImpl> sdkConfigurationProvider;
    private final Provider<SensorEngineFactory> sensorEngineFactoryProvider;
    private final Provider<SensorEngineConfigFactory> sensorEngineConfigFactoryProvider;
    private final Provider<SensorEngine> sensorEngineProvider;
    private final Provider<FilterEngineManager> filterEngineManagerProvider;
    private final Provider<SensorEngineHardBrakeDetector> sensorEngineHardBrakeDetectorProvider;
    private final Provider<ManualStateManager> manualStateManagerProvider;
    private final Provider<TickFileUploadManager> tickFileUploadManagerProvider;
    private final Provider<FeConfigFactory> feConfigFactoryProvider;
    private final Provider<FilterEngineInterface> filterEngineProvider;
    private final Provider<HardBrakeDetector> hardBrakeDetectorProvider;
    private final Provider<ServerTimeUpdater> serverTimeUpdaterProvider;
    private final Provider<SensorEngineUploadConfigProxy> uploadConfigProxyProvider;
    private final Provider<SensorEngineEnabler> sensorEngineEnablerProvider;
    private final Provider<SensorEngineCrashBroadcaster> crashBroadcasterProvider;
    private final Provider<SensorEngineTickFileUploadManagerWrapper> tickFileUploaderProvider;
    private final Provider<TagWhitelistManager> tagWhitelistManagerProvider;
    private final Provider<TagScanLogger> tagScanLoggerProvider;
    private final Provider<TagMuleManager> tagMuleManagerProvider;
    private final Provider<TagWhitelistLogOnAuthUtility> tagWhitelistLogOnAuthUtilityProvider;
    private final Provider<CoreEnv> coreEnvProvider;
    private final Provider<TupleWriter> tupleWriterProvider;
    private final Provider<BtPersistentScanState> btPersistentScanStateProvider;
    private final Provider<TagEnv> tagEnvProvider;
    private final Provider<BtScan8ConnectionUtility> btScan8ConnectionUtilityProvider;
    private final Provider<BtScanBootstrapper> btScanBootstrapperProvider;

    /** Whether this build has the sensor engine. */
    public boolean hasSensorEngine() {
        return sensorEngineProvider != null;
    }

    /** The graph of the running SDK. */
    public static SdkComponentImpl getInstance() {
        // Throws IllegalStateException when called before Sdk.init has built the graph.
        return Sdk.core();
    }

    /**
     * Sdk.init passes the application context when there is one, together with the service
     * configuration the app chose.
     */
    public SdkComponentImpl(Context context, ServiceConfiguration serviceConfiguration) {
        // Sp and AppConfiguration are set up first and eagerly, before any object in the graph is
        // built.
        Sp.init(context);
        AppConfiguration.initialize(context, serviceConfiguration);
        // InstanceFactory hands back the very object it wraps on every get().
        contextProvider = InstanceFactory.create(context);
        serviceConfigurationProvider = InstanceFactory.create(serviceConfiguration);
        // Each create(...) receives the provider fields by value, so a provider must be assigned
        // before it is passed on. Java rejects reading a final field before its assignment, so a
        // wrong order fails to compile rather than passing null.
        configurationProvider = DoubleCheck.provider(SdkModule_Companion_ProvideConfigurationFactory.create(contextProvider));
        spSharedPrefsProvider = DoubleCheck.provider(SdkModule_Companion_ProvideSpSharedPrefsFactory.create(contextProvider));
        // Not scoped: each getGson() runs the module method again, so callers should not count on
        // one shared Gson instance.
        gsonProvider = SdkModule_Companion_GetGsonFactory.create();
        dispatchersProvider = DoubleCheck.provider(CoroutineModule_ProvideDispatchersFactory.create());
        // One global coroutine scope, shared by all the runIn jobs and the service job that
        // start() launches.
        globalScopeProvider = DoubleCheck.provider(CoroutineModule_ProvideGlobalScopeFactory.create());
        // The single core SDK object; the authentication manager, HTTP client, core registrar and
        // app info manager below are all taken from it.
        cmtCoreProvider = DoubleCheck.provider(OneCmtCoreModule_Companion_ProvideCmtCoreFactory.create(
                contextProvider, serviceConfigurationProvider, configurationProvider));
        authenticationManagerProvider = DoubleCheck.provider(OneCmtCoreModule_Companion_ProvideAuthenticationManagerFactory.create(cmtCoreProvider));
        okHttpClientProvider = DoubleCheck.provider(OneCmtCoreModule_Companion_ProvideOkHttpClientFactory.create(cmtCoreProvider));
        coreRegistrarProvider = DoubleCheck.provider(OneCmtCoreModule_Companion_ProvideCoreTmInternalApiFactory.create(cmtCoreProvider));
        authUserProfileManagerProvider = DoubleCheck.provider(OneCmtCoreModule_Companion_ProvideAuthUserProfileManagerFactory.create(coreRegistrarProvider));
        sessionActivatorProvider = DoubleCheck.provider(OneCmtCoreModule_Companion_ProvideSessionActivatorFactory.create(coreRegistrarProvider));
        // Lambdas read the provider fields only when first invoked, not at this line, and
        // DoubleCheck runs each lambda at most once.
        secretsProvider = DoubleCheck.provider(() -> new SecretsProvider(authenticationManagerProvider.get(), globalScopeProvider.get()));
        // The user manager, the profile manager and the logout reset all take this provider, so
        // they share one requester.
        passThruRequesterProvider = DoubleCheck.provider(() ->
                new PassThruRequester(contextProvider.get(), configurationProvider.get(), secretsProvider.get()));
        // The profile setter, both calculators and the profile manager all read from this one
        // cached profile data store.
        coreProfileDataStoreProvider = DoubleCheck.provider(SdkModule_Companion_ProvideCoreProfileDataStoreFactory.create(
                contextProvider, secretsProvider, spSharedPrefsProvider, configurationProvider));
        profileSetterProvider = DoubleCheck.provider(ProfileSetter_Factory.create(coreProfileDataStoreProvider, configurationProvider));
        // The internal user manager draws on the core's authentication, session and profile
        // objects plus the pass-through requester and profile setter. It is scoped, so the profile
        // manager and the public UserManager share one instance.
        userManagerInterfaceProvider = DoubleCheck.provider(UserManagerFactory.create(
                authenticationManagerProvider, sessionActivatorProvider, authUserProfileManagerProvider, secretsProvider,
                globalScopeProvider, dispatchersProvider, passThruRequesterProvider, configurationProvider, profileSetterProvider));
        // The trial and start-recording calculators are not scoped, so every get() runs their
        // factory again; the profile manager receives the providers themselves.
        daysRemainingProvider = DaysRemainingInTrialCalculator_Factory.create(coreProfileDataStoreProvider);
        startRecordingDateProvider = StartRecordingDatePassedCalculator_Factory.create(coreProfileDataStoreProvider);
        // The raw (Provider) casts let an implementation's factory fill a field typed by its
        // interface. They are unchecked, so the factory must really produce that type, or a
        // ClassCastException appears where the object is used.
        profileManagerProvider = DoubleCheck.provider((Provider) ProfileManagerImpl_Factory.create(userManagerInterfaceProvider,
                coreProfileDataStoreProvider, configurationProvider, passThruRequesterProvider, daysRemainingProvider,
                startRecordingDateProvider, profileSetterProvider));
        authStateChangeNotifierProvider = DoubleCheck.provider(UserManagerFactory.createAuthStateChangeNotifier(
                contextProvider, authenticationManagerProvider));
        logoutDataResetProvider = DoubleCheck.provider((Provider) DrivewellLogoutDataResetImpl_Factory.create(
                authenticationManagerProvider, passThruRequesterProvider, spSharedPrefsProvider));
        // The app-facing UserManager bundles the internal user manager, profile manager, profile
        // setter and session activator, each resolved when it is first built.
        publicUserManagerProvider = DoubleCheck.provider(() -> new UserManager(userManagerInterfaceProvider.get(),
                profileManagerProvider.get(), profileSetterProvider.get(), sessionActivatorProvider.get()));
        // One shared InternalConfigExtensions; its getters read SharedPreferences on each call, so
        // switches written later are seen without rebuilding it.
        internalConfigExtensionsProvider = DoubleCheck.provider(() -> new InternalConfigExtensions(contextProvider.get()));
        // The intent factory and the service starter are shared by the launcher candidates and by
        // the service job that start() launches.
        serviceIntentFactoryProvider = DoubleCheck.provider((Provider) ServiceIntentFactoryImpl_Factory.create(serviceConfigurationProvider));
        serviceStarterProvider = DoubleCheck.provider((Provider) ServiceStarterImpl_Factory.create(contextProvider,
                configurationProvider, serviceIntentFactoryProvider));
        // A single receiver: the unblocker, and anything else that resolves it, gets the same
        // instance and so the same onTrigger callback slot.
        triggerReceiverProvider = DoubleCheck.provider(ForegroundLauncherTriggerReceiver::new);
        unblockerProvider = DoubleCheck.provider(Android12ForegroundServiceUnblocker_Factory.create(contextProvider, triggerReceiverProvider));
        // The launcher module receives the context and three candidate launcher factories, and
        // DoubleCheck keeps whichever launcher it returns, so the pick is made once per process.
        // The Android 12 candidate also gets the extensions, whose retry delays default to 60000,
        // 300000 and 900000 ms (1, 5 and 15 minutes), and the system clock.
        serviceLauncherProvider = DoubleCheck.provider(SdkModule_Companion_GetForegroundServiceLauncherFactory.create(contextProvider,
                Android12ForegroundServiceLauncher_Factory.create(contextProvider, (Provider) unblockerProvider, serviceStarterProvider,
                        internalConfigExtensionsProvider, serviceIntentFactoryProvider, dispatchersProvider,
                        InstanceFactory.create(TimeProvider.SYSTEM)),
                AlwaysLaunchingForegroundServiceLauncher_Factory.create(serviceStarterProvider),
                NoOpForegroundServiceLauncher_Factory.create()));
        // Feature flags read the same extensions; the sensor engine config factory and the filter
        // engine both take them.
        featureFlagsProvider = DoubleCheck.provider((Provider) FeatureFlagsImpl_Factory.create(internalConfigExtensionsProvider));
        sdkConfigurationProvider = DoubleCheck.provider(SensorEngineSdkConfigurationImpl_Factory.create(internalConfigExtensionsProvider));
        // These are local, unscoped providers: the factories and the crash broadcaster lambda
        // capture them, and each get() runs them again.
        Provider<AppInfoManager> appInfoManagerProvider = OneCmtCoreModule_Companion_ProvideAppInfoManagerFactory.create(cmtCoreProvider);
        Provider<CoreSdkVersions> coreSdkVersionsProvider = (Provider) OneCmtCoreModule_Companion_ProvideSdkVersionsFactory.create(coreRegistrarProvider);
        // The sensor engine factory gets the core's HTTP client and the scoped SDK configuration
        // object.
        sensorEngineFactoryProvider = (Provider) SensorEngineFactoryImpl_Factory.create(contextProvider,
                (Provider) SensorEngineIdProviderImpl_Factory.create(authenticationManagerProvider, appInfoManagerProvider),
                okHttpClientProvider, (Provider) SensorEngineNetworkErrorExtractorImpl_Factory.create(),
                (Provider) SensorEngineOneCmtCoreLogger_Factory.create(),
                (Provider) SensorEngineSdkVersionsImpl_Factory.create(coreSdkVersionsProvider), (Provider) sdkConfigurationProvider);
        sensorEngineConfigFactoryProvider = (Provider) SensorEngineConfigFactoryImpl_Factory.create(serviceConfigurationProvider,
                internalConfigExtensionsProvider, featureFlagsProvider);
        // The sensor engine is built once, on the first get(), from the engine factory and the
        // config factory. The config factory in turn draws on the service configuration, the
        // extensions and the feature flags.
        sensorEngineProvider = DoubleCheck.provider(
                SensorEngineModule_Companion_ProvideSensorEngineFactory.create(sensorEngineFactoryProvider, sensorEngineConfigFactoryProvider));
        // These four are not scoped: each get() asks the one cached sensor engine again for its
        // sub-manager.
        filterEngineManagerProvider = SensorEngineModule_Companion_ProvideFilterEngineManagerFactory.create(sensorEngineProvider);
        sensorEngineHardBrakeDetectorProvider = SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory.create(sensorEngineProvider);
        manualStateManagerProvider = SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory.create(sensorEngineProvider);
        tickFileUploadManagerProvider = SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory.create(sensorEngineProvider);
        // FeConfigFactory reads the filter engine JSON from preferences at every create, so a
        // newly stored server JSON applies at the next create even though the factory itself is
        // cached.
        feConfigFactoryProvider = DoubleCheck.provider(() -> new FeConfigFactory(internalConfigExtensionsProvider.get()));
        // The filter engine combines the engine's filter manager, the config factory, the feature
        // flags and the manual state manager; MockTripManager drives it through setRate.
        filterEngineProvider = DoubleCheck.provider((Provider) FilterEngineOneCmt_Factory.create(filterEngineManagerProvider,
                feConfigFactoryProvider, featureFlagsProvider, manualStateManagerProvider));
        hardBrakeDetectorProvider = DoubleCheck.provider((Provider) HardBrakeDetectorImpl_Factory.create(sensorEngineHardBrakeDetectorProvider, globalScopeProvider));
        // Built from the core registrar's server sync and the same cached filter engine instance.
        serverTimeUpdaterProvider = DoubleCheck.provider((Provider) ServerTimeUpdaterImpl_Factory.create(
                (Provider) OneCmtCoreModule_Companion_ProvideServerSyncFactory.create(coreRegistrarProvider), filterEngineProvider));
        // The upload config proxy gets the tick upload manager and the extensions, whose
        // tickUploadMaxBytes defaults to 4 × 1024 × 1024 = 4,194,304 bytes; start() calls its
        // refresh().
        uploadConfigProxyProvider = DoubleCheck.provider((Provider) SensorEngineUploadConfigProxyImpl_Factory.create(globalScopeProvider,
                internalConfigExtensionsProvider, tickFileUploadManagerProvider));
        // The enabler takes the authentication manager and the engine, and start() runs it on the
        // global scope.
        sensorEngineEnablerProvider = DoubleCheck.provider((Provider) SensorEngineEnablerImpl_Factory.create(
                authenticationManagerProvider, sensorEngineProvider));
        // The crash broadcaster has no getter; start() is what resolves it and runs it.
        crashBroadcasterProvider = DoubleCheck.provider(() -> new SensorEngineCrashBroadcaster(authenticationManagerProvider.get(),
                appInfoManagerProvider.get(), sensorEngineProvider.get(),
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(contextProvider.get()), gsonProvider.get()));
        // Wraps the engine's tick upload manager; start() calls register() on it.
        tickFileUploaderProvider = DoubleCheck.provider(() -> new SensorEngineTickFileUploadManagerWrapper(tickFileUploadManagerProvider.get()));
        tagWhitelistManagerProvider = DoubleCheck.provider(() -> new TagWhitelistManager(spSharedPrefsProvider.get()));
        tagScanLoggerProvider = DoubleCheck.provider(TagScanLogger::new);
        // Takes the process-wide InternalConfiguration singleton, not a graph object. That
        // singleton reads the same preferences file as InternalConfigExtensions, and its mule
        // delay defaults to -1.
        tagMuleManagerProvider = DoubleCheck.provider(() -> new TagMuleManager(InternalConfiguration.get(contextProvider.get())));
        // Uses the same cached TagWhitelistManager that getTagWhitelistManager returns.
        tagWhitelistLogOnAuthUtilityProvider = DoubleCheck.provider(() -> new TagWhitelistLogOnAuthUtility(
                authenticationManagerProvider.get(), tagWhitelistManagerProvider.get()));
        coreEnvProvider = DoubleCheck.provider(() -> new DefaultCoreEnv(contextProvider.get()));
        // The tuple writer is built on the one DefaultCoreEnv that getCoreEnv returns.
        tupleWriterProvider = DoubleCheck.provider(SdkModule_Companion_ProvideTupleWriterFactory.create(coreEnvProvider));
        // Both candidates are lambdas, so only the one the module calls gets built. The scan-8 and
        // legacy bootstrappers below then share this one state object.
        btPersistentScanStateProvider = DoubleCheck.provider(SdkModule_Companion_ProvideBtOffConnectionStateFactory.create(
                () -> new BtPersistentScanStateImpl(spSharedPrefsProvider.get()), NoOpBtPersistentScanState::new));
        // Not scoped: BtScan8ConnectionUtility keeps the TagEnv it got when it was built, and any
        // other get() makes another.
        tagEnvProvider = (Provider) TagEnvImpl_Factory.create(contextProvider);
        btScan8ConnectionUtilityProvider = DoubleCheck.provider(() -> new BtScan8ConnectionUtility(tagEnvProvider.get()));
        // The bootstrapper module gets the extensions, which hold the bt_scan_8_enabled switch
        // (default true), and two suppliers. One supplies a BtScan8Bootstrapper; the other
        // supplies a LegacyBtScanBootstrapperFactory, whose create() makes a bootstrapper that
        // turns the persistent scan off.
        btScanBootstrapperProvider = DoubleCheck.provider(SdkModule_Companion_GetBtScanBootstrapperFactory.create(
                internalConfigExtensionsProvider,
                () -> new BtScan8Bootstrapper(btScan8ConnectionUtilityProvider.get(), btPersistentScanStateProvider.get()),
                () -> new LegacyBtScanBootstrapperFactory(btPersistentScanStateProvider.get())));
    }

    /**
     * Starts what runs for the life of the SDK: the login broadcasts, the logout reset, the sensor
     * engine while a user is logged in, its crashes as impact broadcasts, the server time for the filter engine, the tick uploads
     * and the tag scan setup.
     */
    void start() {
        // Sdk.init calls this right after storing the graph, so code started here can already
        // reach the graph through Sdk.core(); this first get() of the configuration also builds
        // it.
        CLog.i(TAG, "starting the SDK for " + configurationProvider.get().getEndpoint());
        // The auth notifier and the logout reset are started before the sensor engine jobs.
        getAuthStateChangeNotifier().runIn(globalScopeProvider.get());
        getLogoutDataReset().runIn(globalScopeProvider.get());
        if (hasSensorEngine()) {
            // Registered before the enabler runs, so the detector is in place by the time the
            // enabler can turn the engine on.
            HardBrakeDetector.register(getHardBrakeDetector());
            getSensorEngineEnabler().runIn(globalScopeProvider.get());
            crashBroadcasterProvider.get().runIn(globalScopeProvider.get());
            getServerTimeUpdater().runIn(globalScopeProvider.get());
            getTickFileUploader().register();
            getSensorEngineUploadConfigProxy().refresh();
        }
        getTagWhitelistLogOnAuthUtility().runIn(globalScopeProvider.get());
        getBtScanBootstrapper().bootstrap();
        // Started last, after the tag scan setup, with the launcher, starter and intent factory
        // resolved here.
        ServiceWhileLoggedIn.runServiceWhileLoggedIn(globalScopeProvider.get(), getAuthenticationManager(),
                getServiceLauncher(), getServiceStarter(), getServiceIntentFactory());
    }

    public Context getContext() {
        return contextProvider.get();
    }

    public ServiceConfiguration getServiceConfiguration() {
        return serviceConfigurationProvider.get();
    }

    public Configuration getConfiguration() {
        return configurationProvider.get();
    }

    public Gson getGson() {
        return gsonProvider.get();
    }

    public CoroutineScope getGlobalScope() {
        return globalScopeProvider.get();
    }

    public Dispatchers getDispatchers() {
        return dispatchersProvider.get();
    }

    public AuthenticationManager getAuthenticationManager() {
        return authenticationManagerProvider.get();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return okHttpClientProvider.get();
    }

    @Override
    public SecretsProvider getSecretsProvider() {
        return secretsProvider.get();
    }

    public PassThruRequester getPassThruRequester() {
        return passThruRequesterProvider.get();
    }

    @Override
    public ProfileSetter getProfileSetter() {
        return profileSetterProvider.get();
    }

    @Override
    public ProfileManager getProfileManager() {
        return profileManagerProvider.get();
    }

    @Override
    public UserManagerInterface getUserManager() {
        return userManagerInterfaceProvider.get();
    }

    public UserManager getPublicUserManager() {
        return publicUserManagerProvider.get();
    }

    @Override
    public OneCmtAuthStateChangeNotifier getAuthStateChangeNotifier() {
        return authStateChangeNotifierProvider.get();
    }

    public InternalConfigExtensions getInternalConfigExtensions() {
        return internalConfigExtensionsProvider.get();
    }

    @Override
    public ServiceIntentFactory getServiceIntentFactory() {
        return serviceIntentFactoryProvider.get();
    }

    @Override
    public ServiceStarter getServiceStarter() {
        return serviceStarterProvider.get();
    }

    @Override
    public ForegroundServiceLauncher getServiceLauncher() {
        return serviceLauncherProvider.get();
    }

    @Override
    public LogoutDataReset getLogoutDataReset() {
        return logoutDataResetProvider.get();
    }

    public CoreEnv getCoreEnv() {
        return coreEnvProvider.get();
    }

    public SensorEngine getSensorEngine() {
        // The first call builds the sensor engine if start() has not already done so.
        return sensorEngineProvider.get();
    }

    @Override
    public BtScanBootstrapper getBtScanBootstrapper() {
        return btScanBootstrapperProvider.get();
    }

    @Override
    public SensorEngineUploadConfigProxy getSensorEngineUploadConfigProxy() {
        return uploadConfigProxyProvider.get();
    }

    @Override
    public FilterEngineInterface getFilterEngine() {
        return filterEngineProvider.get();
    }

    @Override
    public TagWhitelistLogOnAuthUtility getTagWhitelistLogOnAuthUtility() {
        return tagWhitelistLogOnAuthUtilityProvider.get();
    }

    @Override
    public TagScanLogger getTagScanLogger() {
        return tagScanLoggerProvider.get();
    }

    @Override
    public TagWhitelistManager getTagWhitelistManager() {
        return tagWhitelistManagerProvider.get();
    }

    @Override
    public HardBrakeDetector getHardBrakeDetector() {
        return hardBrakeDetectorProvider.get();
    }

    @Override
    public ServerTimeUpdater getServerTimeUpdater() {
        return serverTimeUpdaterProvider.get();
    }

    @Override
    public TupleWriter getTupleWriter() {
        return tupleWriterProvider.get();
    }

    @Override
    public TagMuleManager getTagMuleManager() {
        return tagMuleManagerProvider.get();
    }

    @Override
    public SensorEngineSdkConfigRefresher getSensorEngineSdkConfigRefresher() {
        // Returns the scoped SDK configuration object under its refresher interface; the sensor
        // engine factory holds this same instance.
        return sdkConfigurationProvider.get();
    }

    @Override
    public SensorEngineEnabler getSensorEngineEnabler() {
        return sensorEngineEnablerProvider.get();
    }

    @Override
    public SensorEngineTickFileUploadManagerWrapper getTickFileUploader() {
        return tickFileUploaderProvider.get();
    }

    @Override
    public FeatureFlags getFeatureFlags() {
        return featureFlagsProvider.get();
    }

    @Override
    public BtScan8ConnectionUtility getBtScan8ConnectionUtility() {
        return btScan8ConnectionUtilityProvider.get();
    }

    @Override
    public BtPersistentScanState getBtPersistentScanState() {
        // The same state object the tag scan bootstrappers were built with.
        return btPersistentScanStateProvider.get();
    }
}
