package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talvario.mobilesdk.core.api.CmtCore;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.AuthUserProfileManager;
import com.talvario.mobilesdk.core.internal.CoreRegistrar;
import com.talvario.mobilesdk.core.internal.SessionActivator;
import com.talvario.sdk.internal.datareset.DrivewellLogoutDataResetImpl_Factory;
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
 * The SDK's graph without the sensor engine: configuration, the core SDK (login and session),
 * the user and profile managers, the pass-through requester, the logout reset and the recording
 * service's launch. Written in the form of Dagger's generated components: one scoped provider per
 * binding, each built from the
 * checked-in factories.
 */
public class SdkCore {
    private static final String TAG = "SdkCore";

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

    public SdkCore(Context context, ServiceConfiguration serviceConfiguration) {
        Sp.init(context);
        AppConfiguration.initialize(context, serviceConfiguration);
        contextProvider = InstanceFactory.create(context);
        serviceConfigurationProvider = InstanceFactory.create(serviceConfiguration);
        configurationProvider = DoubleCheck.provider(SdkModule_Companion_ProvideConfigurationFactory.create(contextProvider));
        spSharedPrefsProvider = DoubleCheck.provider(SdkModule_Companion_ProvideSpSharedPrefsFactory.create(contextProvider));
        gsonProvider = SdkModule_Companion_GetGsonFactory.create();
        dispatchersProvider = DoubleCheck.provider(CoroutineModule_ProvideDispatchersFactory.create());
        globalScopeProvider = DoubleCheck.provider(CoroutineModule_ProvideGlobalScopeFactory.create());
        cmtCoreProvider = DoubleCheck.provider(OneCmtCoreModule_Companion_ProvideCmtCoreFactory.create(
                contextProvider, serviceConfigurationProvider, configurationProvider));
        authenticationManagerProvider = DoubleCheck.provider(OneCmtCoreModule_Companion_ProvideAuthenticationManagerFactory.create(cmtCoreProvider));
        okHttpClientProvider = DoubleCheck.provider(OneCmtCoreModule_Companion_ProvideOkHttpClientFactory.create(cmtCoreProvider));
        coreRegistrarProvider = DoubleCheck.provider(OneCmtCoreModule_Companion_ProvideCoreTmInternalApiFactory.create(cmtCoreProvider));
        authUserProfileManagerProvider = DoubleCheck.provider(OneCmtCoreModule_Companion_ProvideAuthUserProfileManagerFactory.create(coreRegistrarProvider));
        sessionActivatorProvider = DoubleCheck.provider(OneCmtCoreModule_Companion_ProvideSessionActivatorFactory.create(coreRegistrarProvider));
        secretsProvider = DoubleCheck.provider(() -> new SecretsProvider(authenticationManagerProvider.get(), globalScopeProvider.get()));
        passThruRequesterProvider = DoubleCheck.provider(() ->
                new PassThruRequester(contextProvider.get(), configurationProvider.get(), secretsProvider.get()));
        coreProfileDataStoreProvider = DoubleCheck.provider(SdkModule_Companion_ProvideCoreProfileDataStoreFactory.create(
                contextProvider, secretsProvider, spSharedPrefsProvider, configurationProvider));
        profileSetterProvider = DoubleCheck.provider(ProfileSetter_Factory.create(coreProfileDataStoreProvider, configurationProvider));
        userManagerInterfaceProvider = DoubleCheck.provider(UserManagerFactory.create(
                authenticationManagerProvider, sessionActivatorProvider, authUserProfileManagerProvider, secretsProvider,
                globalScopeProvider, dispatchersProvider, passThruRequesterProvider, configurationProvider, profileSetterProvider));
        daysRemainingProvider = DaysRemainingInTrialCalculator_Factory.create(coreProfileDataStoreProvider);
        startRecordingDateProvider = StartRecordingDatePassedCalculator_Factory.create(coreProfileDataStoreProvider);
        profileManagerProvider = DoubleCheck.provider((Provider) ProfileManagerImpl_Factory.create(userManagerInterfaceProvider,
                coreProfileDataStoreProvider, configurationProvider, passThruRequesterProvider, daysRemainingProvider,
                startRecordingDateProvider, profileSetterProvider));
        authStateChangeNotifierProvider = DoubleCheck.provider(UserManagerFactory.createAuthStateChangeNotifier(
                contextProvider, authenticationManagerProvider));
        logoutDataResetProvider = DoubleCheck.provider((Provider) DrivewellLogoutDataResetImpl_Factory.create(
                authenticationManagerProvider, passThruRequesterProvider, spSharedPrefsProvider));
        publicUserManagerProvider = DoubleCheck.provider(() -> new UserManager(userManagerInterfaceProvider.get(),
                profileManagerProvider.get(), profileSetterProvider.get(), sessionActivatorProvider.get()));
        internalConfigExtensionsProvider = DoubleCheck.provider(() -> new InternalConfigExtensions(contextProvider.get()));
        serviceIntentFactoryProvider = DoubleCheck.provider((Provider) ServiceIntentFactoryImpl_Factory.create(serviceConfigurationProvider));
        serviceStarterProvider = DoubleCheck.provider((Provider) ServiceStarterImpl_Factory.create(contextProvider,
                configurationProvider, serviceIntentFactoryProvider));
        triggerReceiverProvider = DoubleCheck.provider(ForegroundLauncherTriggerReceiver::new);
        unblockerProvider = DoubleCheck.provider(Android12ForegroundServiceUnblocker_Factory.create(contextProvider, triggerReceiverProvider));
        serviceLauncherProvider = DoubleCheck.provider(SdkModule_Companion_GetForegroundServiceLauncherFactory.create(contextProvider,
                Android12ForegroundServiceLauncher_Factory.create(contextProvider, (Provider) unblockerProvider, serviceStarterProvider,
                        internalConfigExtensionsProvider, serviceIntentFactoryProvider, dispatchersProvider,
                        InstanceFactory.create(TimeProvider.SYSTEM)),
                AlwaysLaunchingForegroundServiceLauncher_Factory.create(serviceStarterProvider),
                NoOpForegroundServiceLauncher_Factory.create()));
    }

    /** Starts what runs for the life of the SDK: the login broadcasts and the logout reset. */
    void start() {
        CLog.i(TAG, "starting the SDK for " + configurationProvider.get().getEndpoint());
        getAuthStateChangeNotifier().runIn(globalScopeProvider.get());
        getLogoutDataReset().runIn(globalScopeProvider.get());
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

    public OkHttpClient getOkHttpClient() {
        return okHttpClientProvider.get();
    }

    public SecretsProvider getSecretsProvider() {
        return secretsProvider.get();
    }

    public PassThruRequester getPassThruRequester() {
        return passThruRequesterProvider.get();
    }

    public ProfileSetter getProfileSetter() {
        return profileSetterProvider.get();
    }

    public ProfileManager getProfileManager() {
        return profileManagerProvider.get();
    }

    public UserManagerInterface getUserManager() {
        return userManagerInterfaceProvider.get();
    }

    public UserManager getPublicUserManager() {
        return publicUserManagerProvider.get();
    }

    public OneCmtAuthStateChangeNotifier getAuthStateChangeNotifier() {
        return authStateChangeNotifierProvider.get();
    }

    public InternalConfigExtensions getInternalConfigExtensions() {
        return internalConfigExtensionsProvider.get();
    }

    public ServiceIntentFactory getServiceIntentFactory() {
        return serviceIntentFactoryProvider.get();
    }

    public ServiceStarter getServiceStarter() {
        return serviceStarterProvider.get();
    }

    public ForegroundServiceLauncher getServiceLauncher() {
        return serviceLauncherProvider.get();
    }

    public LogoutDataReset getLogoutDataReset() {
        return logoutDataResetProvider.get();
    }
}
