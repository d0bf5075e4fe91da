/*
 * Declares the public surface of the object graph, with one accessor per SDK service. The services
 * cover profiles, Bluetooth scanning, users, sensor-engine configuration, tag handling, hard brake
 * detection, foreground services, tick uploads, networking, feature flags, secrets and logout data
 * reset. A graph is obtained through the nested Factory, whose create takes an Android Context and
 * a ServiceConfiguration.
 */
package com.talvario.sdk.internal.di;

import android.content.Context;

import com.talvario.sdk.BtScan8ConnectionUtility;
import com.talvario.sdk.BtScanBootstrapper;
import com.talvario.sdk.TupleWriter;
import com.talvario.sdk.btpersistentscan.BtPersistentScanState;
import com.talvario.sdk.hardbrake.HardBrakeDetector;
import com.talvario.sdk.internal.datareset.LogoutDataReset;
import com.talvario.sdk.internal.engine.FilterEngineInterface;
import com.talvario.sdk.internal.engine.ServerTimeUpdater;
import com.talvario.sdk.internal.featureflags.FeatureFlags;
import com.talvario.sdk.internal.onecmt.SensorEngineEnabler;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkConfigRefresher;
import com.talvario.sdk.internal.onecmt.SensorEngineUploadConfigProxy;
import com.talvario.sdk.internal.profile.ProfileManager;
import com.talvario.sdk.internal.profile.ProfileSetter;
import com.talvario.sdk.internal.service.ForegroundServiceLauncher;
import com.talvario.sdk.internal.service.ServiceIntentFactory;
import com.talvario.sdk.internal.service.ServiceStarter;
import com.talvario.sdk.internal.tag.TagMuleManager;
import com.talvario.sdk.internal.tag.TagScanLogger;
import com.talvario.sdk.internal.tag.TagWhitelistLogOnAuthUtility;
import com.talvario.sdk.internal.tag.TagWhitelistManager;
import com.talvario.sdk.internal.tickuploader.SensorEngineTickFileUploadManagerWrapper;
import com.talvario.sdk.internal.user.OneCmtAuthStateChangeNotifier;
import com.talvario.sdk.internal.user.UserManagerInterface;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.ServiceConfiguration;

import okhttp3.OkHttpClient;

public interface SdkComponent {
    ProfileSetter getProfileSetter();
    ProfileManager getProfileManager();
    /**
     * SdkModule_Companion_GetBtScanBootstrapperFactory in this package produces this type from
     * InternalConfigExtensions and providers for both the BtScan8 and the legacy bootstrapper.
     */
    BtScanBootstrapper getBtScanBootstrapper();
    UserManagerInterface getUserManager();
    SensorEngineUploadConfigProxy getSensorEngineUploadConfigProxy();
    FilterEngineInterface getFilterEngine();
    TagWhitelistLogOnAuthUtility getTagWhitelistLogOnAuthUtility();
    OneCmtAuthStateChangeNotifier getAuthStateChangeNotifier();
    TagScanLogger getTagScanLogger();
    TagWhitelistManager getTagWhitelistManager();
    HardBrakeDetector getHardBrakeDetector();
    ServerTimeUpdater getServerTimeUpdater();
    TupleWriter getTupleWriter();
    TagMuleManager getTagMuleManager();
    SensorEngineSdkConfigRefresher getSensorEngineSdkConfigRefresher();
    SensorEngineEnabler getSensorEngineEnabler();
    ServiceIntentFactory getServiceIntentFactory();
    ForegroundServiceLauncher getServiceLauncher();
    SensorEngineTickFileUploadManagerWrapper getTickFileUploader();
    /**
     * Same type that OneCmtCoreModule_Companion_ProvideOkHttpClientFactory obtains from the
     * CmtCore.
     */
    OkHttpClient getOkHttpClient();
    FeatureFlags getFeatureFlags();
    BtScan8ConnectionUtility getBtScan8ConnectionUtility();
    SecretsProvider getSecretsProvider();
    BtPersistentScanState getBtPersistentScanState();
    /**
     * LogoutDataReset exposes only runIn(CoroutineScope), so the caller picks the scope the reset
     * runs in.
     */
    LogoutDataReset getLogoutDataReset();

    ServiceStarter getServiceStarter();
    /**
     * Builds a component from the Context and ServiceConfiguration it is given; both types are
     * also inputs to the CmtCore factory in this package.
     */
    interface Factory {
        SdkComponent create(Context context, ServiceConfiguration config);
    }
}
