/*
 * Application base that wires the app together at startup and shares state through static fields
 * and accessors. onCreate publishes the statics, calls the subclass hook initializeSdk, and ties
 * the Model to activity lifecycle. It sets up crash reporting and builds the
 * ClientConfigurationManager with embedded, remote and user providers, restoring cached values and
 * scheduling fetches. Managers are posted into DataCache. Feature checks read a mobile-config key
 * and fall back to a resource default when the manager is missing or lacks the key. Summary,
 * distraction and mileage managers are built lazily.
 */
package com.talvario.drivewell.app;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.SummaryNetworkHandler;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.configuration.ClientConfigurationManager;
import com.talvario.drivewell.app.configuration.ConfigType;
import com.talvario.drivewell.features.hardbrakingalert.data.repo.HardBrakeNotifications;
import com.talvario.drivewell.app.configuration.ResourcesConfigProvider;
import com.talvario.drivewell.app.configuration.SharedPreferencesConfigProvider;
import com.talvario.drivewell.app.impact.ImpactReceiver;
import com.talvario.drivewell.groups.GroupDataManager;
import com.talvario.drivewell.groups.GroupManager;
import com.talvario.drivewell.groups.GroupNetworkManager;
import com.talvario.drivewell.managers.AnrWatchDogManager;
import com.talvario.drivewell.managers.DistractionManager;
import com.talvario.drivewell.managers.FriendManager;
import com.talvario.drivewell.managers.LeaderboardManager;
import com.talvario.drivewell.managers.LinkTagScanHandler;
import com.talvario.drivewell.managers.MileagePlansManager;
import com.talvario.drivewell.managers.ScoreManager;
import com.talvario.drivewell.managers.SummaryManager;
import com.talvario.drivewell.types.RewardBalance;
import com.talvario.drivewell.util.AppAnalyticsLogger;
import com.talvario.drivewell.util.AppAnalyticsLoggerImp;
import com.talvario.drivewell.util.BehaviorManager;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.AppAnalyticsManager;
import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.CLog;
import com.talvario.sdk.CmtActivityLifecycleCallbacks;
import com.talvario.sdk.Model;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.util.CMTUncaughtExceptionHandler;
import com.talvario.sdk.util.Sp;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import java9.util.concurrent.CompletableFuture;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * onCreate dereferences mModel through getModel() without a null check after initializeSdk()
 * returns, so a subclass has to have assigned it by then.
 */
public abstract class DwApplication extends Hilt_DwApplication implements androidx.work.Configuration.Provider {

    private static final String TAG = "DwApplication";

    public static final String ACTION_BATTERY_OPTIMIZATION = "BATTERY_OPTIMIZATION";
    public static final String ACTION_AUTO_RESET = "AUTO_RESET";
    /**
     * Request codes 1 and 2 keep the auto-reset and battery-optimization PendingIntents to
     * BootReceiver apart; each lookup reuses the same code and action to find the intent it made
     * earlier.
     */
    private static final int AUTO_RESET_NOTIFICATION_REQUEST = 1;
    private static final int BATTERY_OPTIMIZATION_NOTIFICATION_REQUEST = 2;
    public static final String FAMILY_SIZE_KEY = "FAMILY_SIZE_KEY";

    private SummaryManager mSummaryManager;
    private DistractionManager mDistractionManager;
    private SummaryNetworkHandler mSummaryNetworkHandler;
    private AppAnalyticsManager mAnalyticsManager;
    private AnrWatchDogManager mAnrWatchDogManager;
    private MileagePlansManager mMileagePlansManager;
    private LinkTagScanHandler mLinkTagScanHandler;

    /**
     * The Global Application context
     */
    public static DwApplication mApplication;
    /**
     * Set in onCreate; resolveLocalConfig, parseJsonResource and resolveMobileConfig read
     * resources through it, so they cannot work before onCreate has run.
     */
    public static Context mGlobalContext;

    protected Context mContext;
    private SharedPreferences mPrefs;
    protected Model mModel;

    /**
     * A snapshot taken once in onCreate from the Model.
     */
    boolean mIsAuthenticated = false;
    public static BehaviorManager mBehaviorManager;
    /**
     * Null until onCreate builds it. The feature checks test for null, but resolveMobileConfig and
     * the keyed branch of resolveLocalConfig call it directly.
     */
    public static ClientConfigurationManager mClientConfigManager;
    private FirebaseAnalytics mFirebaseAnalytics;

    public static final String APP_PREFS_KEY = "UI_prefs";
    public final static String CMT_SILENCE_CHANNEL = "CMT_SILENCE_CHANNEL";

    /**
     * Builds an instance of @{AppAnalyticsLogger} to leverage the central extension point(s) for Logging.
     *
     * @param activity the Activity passed to the logger.
     *
     * @return An instance of AppAnalyticsLogger
     */
    public static AppAnalyticsLogger getAppAnalyticsLogger(AppCompatActivity activity) {
        // Goes through the instance set in onCreate, so a subclass overriding
        // makeAppAnalyticsLogger changes what every static caller gets.
        return mApplication.makeAppAnalyticsLogger(activity);
    }

    /**
     * Builds an instance of @{AppAnalyticsLogger} to leverage the central extension point(s) for Logging.
     *
     * @param activity the Activity passed to the logger.
     *
     * @return An instance of AppAnalyticsLogger
     */
    public AppAnalyticsLogger makeAppAnalyticsLogger(AppCompatActivity activity) {
        return new AppAnalyticsLoggerImp(activity);
    }

    public Model getModel() {
        return mModel;
    }

    public static DataCache getDataCache() {
        return DataCache.get();
    }

    public SharedPreferences getSharedPreferences() {
        return mPrefs;
    }

    public static BehaviorManager getBehaviorManager() {
        return mBehaviorManager;
    }

    public DistractionManager getDistractionManager() {
        // Creates the managers on first need; returns null while distraction content is disabled
        // and none was created earlier.
        initEventsManagerIfRequired();
        return mDistractionManager;
    }

    public AppAnalyticsManager getAnalyticsManager() {
        return mAnalyticsManager;
    }

    public LinkTagScanHandler getLinkTagScanHandler() {
        return mLinkTagScanHandler;
    }

    public abstract void initializeSdk();

    /**
     * WorkManager starts on demand, at the first config fetch that onCreate schedules. The app runs in its default
     * process, named as the package: WorkManager runs its work only there.
     */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    public Class getServiceClass() {
        return DwService.class;
    }
    public Class getServiceNotificationReceiver() { return ServiceNotificationReceiver.class;  }
    /**
     * Builds a new configuration object on every call.
     */
    public ServiceConfiguration getServiceConfiguration() {
        return new DwServiceConfiguration();
    }

    public void configureAnalytics() {
        // default implementation does nothing
    };

    public boolean isV1ApiUsed() {
        // The resource default applies when the manager is absent or lacks the key. When the key
        // is present, the config's boolean is used even if it disagrees with the default: default
        // true and config false gives false.
        String KEY_NAME = getString(R.string.mobile_config_key_v1_events);
        boolean hardcoded = getResources().getBoolean(R.bool.default_value_v1_api_enabled);

        final boolean defaultValue = hardcoded;
        if (mClientConfigManager == null || !mClientConfigManager.hasKey(KEY_NAME)) {
            return defaultValue;
        }
        return mClientConfigManager.getBoolean(KEY_NAME);
    }

    /**
     * Same fallback on the summaries key; both initEventsManagerIfRequired and
     * initSummaryNetworkHandler consult it at call time.
     */
    public boolean enabledSummaries() {
       String KEY_NAME = getString(R.string.mobile_config_key_metrics_summaries);
       boolean defaultValue = getResources().getBoolean(R.bool.default_value_enabled_summaries_ui);

       if(mClientConfigManager == null || !mClientConfigManager.hasKey(KEY_NAME)){
           return defaultValue;
       }

       return mClientConfigManager.getBoolean(KEY_NAME);
    }

    /**
     * Keeps trips whose daysAgo is at or under the retention limit, which is read again on every
     * iteration. With a limit of 30, a trip 30 days ago stays and one 31 days ago is dropped. The
     * input list is only read.
     */
    public List<ProcessedTripSummary> getFilteredList(List<ProcessedTripSummary> tripsList) {
        List<ProcessedTripSummary> filteredList = new ArrayList<>();

        for(int i = 0; i < tripsList.size(); i++) {
            if(tripsList.get(i).daysAgo <= SharedPreferencesConfigProvider.getNumDaysToKeepDrives()) {
                filteredList.add(tripsList.get(i));
            }
        }
        return filteredList;
    }

    public SummaryManager getSummaryManager() {
        initEventsManagerIfRequired();
        return mSummaryManager;
    }

    /**
     * The handler is built once. It subscribes only the managers that exist at that moment, so a
     * manager created later is not subscribed by this method. It is built after the profile was
     * posted, so it takes the user id of the profile already loaded.
     */
    public void initSummaryNetworkHandler()
    {
        if(mSummaryNetworkHandler == null) {
            mSummaryNetworkHandler = new SummaryNetworkHandler(this);
            // The profile is read from DataCache at build time; if none has been posted yet, the
            // handler gets no forced profile id.
            com.talvario.sdk.types.Profile profile = DataCache.get().currentProfile.getValue();
            if (profile != null) {
                mSummaryNetworkHandler.forceRefreshProfileId(profile.shortUserId);
            }

            // A manager is subscribed only if it exists and its feature flag is on now. A manager
            // whose flag turned off since it was created is left unsubscribed.
            if ((mSummaryManager != null) && enabledSummaries()) {
                mSummaryNetworkHandler.subscribeToSummaryChanges(mSummaryManager);
            }

            if ((mDistractionManager != null) && ConfigUtils.isDistractionContentEnabled(this)) {
                mSummaryNetworkHandler.subscribeToSummaryChanges(mDistractionManager);
            }
        }
    }

    public SummaryNetworkHandler getSummaryNetworkHandler()
    {
        // Builds the handler on first call, so the state at that first call decides which managers
        // are subscribed.
        initSummaryNetworkHandler();
        return mSummaryNetworkHandler;
    }


    /**
     * Each field is filled at most once. While a flag is off, its field stays null and the check
     * repeats on every later call, so the manager appears once the configuration turns the feature
     * on.
     */
    private void initEventsManagerIfRequired() {
        if (mSummaryManager == null && enabledSummaries()) {
            mSummaryManager = new SummaryManager(this);
        }

        if ((mDistractionManager == null) && ConfigUtils.isDistractionContentEnabled(this)) {
            mDistractionManager = new DistractionManager(this);
        }
    }

    public MileagePlansManager getMileagePlansManager() {

        // Creates the manager only while mileage content is enabled. When disabled, it returns
        // whatever was built earlier, which is null if the feature was never enabled.
        if(ConfigUtils.isMileageContentEnabled(this)) {
            if (mMileagePlansManager == null) {
                mMileagePlansManager = new MileagePlansManager(mModel);
            }
        }

        return mMileagePlansManager;
    }

    /**
     * Every call builds a new pair and posts both to DataCache, the network manager holding the
     * data manager it was given; onCreate calls this once.
     */
    public void initializeGroupSharing() {
        GroupDataManager gdm = new GroupDataManager();
        GroupNetworkManager gnm = new GroupNetworkManager(
                PassThruRequester.get(this),
                GroupManager.getGson(),
                gdm);
        DataCache.get().post(gnm);
        DataCache.get().post(gdm);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The static handles are published before any other setup, so code reached from the steps
        // below can use them.
        mApplication = this;
        mGlobalContext = this;
        mContext = this;

        // The subclass hook runs before analytics, the lifecycle callbacks and the first use of
        // mModel.
        initializeSdk();
        configureAnalytics();
        mAnalyticsManager = new AppAnalyticsManager(this);
        this.registerActivityLifecycleCallbacks(new CmtActivityLifecycleCallbacks(mAnalyticsManager));

        // Two counters tie the Model to activity state: the first activity created starts it, the
        // first resume resumes it, the last pause pauses it, and the last destroy stops and
        // destroys it. Example: A created (live 1, Model started), B created (2), A destroyed (1),
        // B destroyed (0, Model stopped and destroyed).
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            int liveActivityCount = 0;
            int fgActivityCount = 0;

            private void log(String msg) {
                CLog.v(TAG, msg + " live=" + liveActivityCount + " fg=" + fgActivityCount);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (liveActivityCount == 0) {
                    mModel.onCreate(null);
                    mModel.onStart();
                }

                ++liveActivityCount;

                log("onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (fgActivityCount == 0) {
                    mModel.onResume();
                }
                ++fgActivityCount;

                log("onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Pre-decrement: only the step from 1 to 0 pauses the Model; going from 2 to 1
                // leaves it running.
                if (--fgActivityCount == 0) {
                    mModel.onPause();
                }

                log("onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the destroy that brings the live count to 0 stops the Model, calling onStop
                // before onDestroy.
                if (--liveActivityCount == 0) {
                    mModel.onStop();
                    mModel.onDestroy();
                }

                log("onActivityDestroyed");
            }
        });

        ImpactReceiver impactReceiver = new ImpactReceiver();
        IntentFilter impactFilter = new IntentFilter("com.talvario.action.ACTION_IMPACT_DETECTED");
        // Registered with LocalBroadcastManager, so only broadcasts sent through it inside this
        // process reach the receiver.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(impactReceiver, impactFilter);
        initializeCrashlytics();
        CMTUncaughtExceptionHandler.install();

        if(isFirebaseAnalyticsEnabled()) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }

        if (isEmulator()) {
            // Marks the SDK device as a fake environment when the build heuristics in isEmulator
            // match, and shows a toast saying so.
            Device.setIsFakeEnvironment(true);
            Toast.makeText(this, "Running on emulator", Toast.LENGTH_LONG).show();
        }

        // Runs after initializeCrashlytics, once the Crashlytics instance exists.
        initializeCrashlyticsCustomKeys();

        // Must be assigned here, before the remote provider below is built from it.
        mPrefs = getSharedPreferences(APP_PREFS_KEY, Context.MODE_PRIVATE);

        // reset PREF_USER_LOGIN_LAUNCH to false
        Sp.get().edit()
                .putBoolean("PREF_USER_LOGIN_LAUNCH", false)
                .apply();

        // Both launch flags are cleared on every process start.
        AppPrefs.get(this).edit()
              .putBoolean("FIRST_SESSION_AFTER_APP_UPGRADE", false)
              .apply();

        // The score, leaderboard and optional friend managers are posted only when a user is
        // already signed in at process start; onCreate does not post them on a later sign-in.
        if (UserManager.get(this).isAuthenticated()) {
            LeaderboardManager leaderboardManager = new LeaderboardManager(mModel);
            ScoreManager scoreManager = new ScoreManager(mModel);

            DataCache.get().post(scoreManager);
            DataCache.get().post(leaderboardManager);

            if (getResources().getBoolean(R.bool.enableAddFriends)) {
                FriendManager friendManager = new FriendManager(mModel);
                DataCache.get().post(friendManager);
            }
        }

        // Must precede the config setup: the remote and user providers call
        // PassThroughManager.get() when they fetch.
        PassThroughManager.create(mModel, this);

        // global Rx error handler
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(throwable -> DwApplication.reportRxError(throwable));

        mIsAuthenticated = getModel().isAuthenticated();

        mLinkTagScanHandler = LinkTagScanHandler.getInstance(mModel);

        // Every HttpsURLConnection in the process now uses a factory with a 60,000 ms (one minute)
        // handshake timeout and a session cache tied to the application context.
        HttpsURLConnection.setDefaultSSLSocketFactory(
                SSLCertificateSocketFactory.getDefault(60_000, new SSLSessionCache(getApplicationContext())));
        AppConfiguration.getConfiguration(this).enableVerboseLogcat(false);

        // All three providers are registered below before any restore or fetch is requested for
        // their types.
        mClientConfigManager = new ClientConfigurationManager(this);

        // Setting up the CONFIG_SOURCE_COMPANY_EMBEDDED
        mClientConfigManager.setConfigProvider(ConfigType.EMBEDDED_COMPANY_CONFIG,
                new ResourcesConfigProvider(this) {
                    // Each call pairs a bundled resource value with a config key name read from
                    // strings: mostly booleans, plus one string and one integer.
                    @Override
                    public void addDefaultKeys() {
                        // add any Client Configs here

                        addBoolean(R.bool.enableFamilySharing, DwApplication.this.getString(R.string.mobile_config_key_group_sharing));
                        addBoolean(R.bool.enableFamilySharingProfilePalette, DwApplication.this.getString(R.string.mobile_config_key_use_new_family_palette));
                        addBoolean(R.bool.enablePersonalInsights, DwApplication.this.getString(R.string.mobile_config_key_personal_insights));
                        addBoolean(R.bool.enableRewards, DwApplication.this.getString(R.string.mobile_config_key_enable_rewards));
                        addBoolean(R.bool.preferRelativeFamilyLocationTime, DwApplication.this.getString(R.string.mobile_config_key_use_relative_time_family_location_dialog));
                        addBoolean(R.bool.enableToastForAnalytics, DwApplication.this.getString(R.string.mobile_config_key_toast_for_app_analytics));
                        addString(R.string.rewards_json_configuration, DwApplication.this.getString(R.string.mobile_config_key_rewards_settings));
                        addBoolean(R.bool.allowDismissFamilyCard, DwApplication.this.getString(R.string.mobile_config_allow_dismiss_family_card));
                        addBoolean(R.bool.canUseRegTokenFieldForEnrollmentCode, DwApplication.this.getString(R.string.mobile_config_treat_regtoken_as_enrollmentcode));

                        addBoolean(R.bool.showEventLetterIcons, DwApplication.this.getString(R.string.mobile_config_key_show_event_letter_icons));
                        addBoolean(R.bool.show_vehicle_search_by_default, DwApplication.this.getString(R.string.mobile_config_key_show_vehicle_search));

                        addBoolean(R.bool.isEmbeddedLearningEnabled, DwApplication.this.getString(R.string.mobile_config_key_enable_embedded_learning));
                        addBoolean(R.bool.showVehiclesScoreCard, DwApplication.this.getString(R.string.mobile_config_key_show_vehicles_score_card));

                        addBoolean(R.bool.showDashboardFooterTextCard, DwApplication.this.getString(R.string.mobile_config_key_dashboard_bottom_text_card));

                        addInteger(R.integer.cdmDashboardPopupIntervalMinutes, DwApplication.this.getString(R.string.mobile_config_key_cdm_dash_popup_interval_minutes));

                        addBoolean(R.bool.allow_link_tag_from_association, DwApplication.this.getString(R.string.mobile_config_key_link_vehicle_from_tag_assoc));
                        addBoolean(R.bool.link_before_assoc_tag, DwApplication.this.getString(R.string.mobile_config_key_link_vehicle_before_assoc_tag));
                    }
                });
        //Setting up mobile config type REMOTE
        mClientConfigManager.setConfigProvider(ConfigType.REMOTE_COMPANY_CONFIG,
                new DwApplication$3(this, mPrefs));

        //Setting up mobile config type USER
        mClientConfigManager.setConfigProvider(ConfigType.USER_CONFIG,
                new DwApplication$4(this, Sp.get()));

        //tryRestoreCachedConfigToActive on startup for all types to get whatever may be persisted in prefs
        mClientConfigManager.tryRestoreCachedConfigToActive(ConfigType.EMBEDDED_COMPANY_CONFIG);
        // Only the remote restore result is kept. With no cached remote config, only the remote
        // fetch is scheduled; with one, every type is scheduled.
        boolean t1IsSuccess = mClientConfigManager.tryRestoreCachedConfigToActive(ConfigType.REMOTE_COMPANY_CONFIG);
        mClientConfigManager.tryRestoreCachedConfigToActive(ConfigType.USER_CONFIG);

        //schedule if remote config not fetched
        if (!t1IsSuccess) {
            mClientConfigManager.scheduleFetch(ConfigType.REMOTE_COMPANY_CONFIG);
        } else {
            mClientConfigManager.scheduleFetch(); //schedule all
        }
        // Posted after the providers are set and the caches restored, so DataCache receivers get a
        // populated manager.
        DataCache.get().post(mClientConfigManager);
        // Checked once at startup; if rewards turn on later, onCreate does not register the
        // fetcher.
        if (ConfigUtils.isRewardsEnabled(this)) {
            registerRewardsBalanceFetcher();
        }

        if (isAnrWatchDogEnabled()) {
            initializeAnrWatchDog(isCrashlyticsEnabled());
        }

        // Built after the config manager exists, since it receives it.
        mBehaviorManager = new BehaviorManager(this, mModel, mClientConfigManager);

        MarketingMaterialsManager.get(mContext);

        // Create a custom Notification Channel for Android 8
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
                Utils.createNotificationChannelsOnStart(this)) {
            // Channels are created here only on API 26 and up and when
            // Utils.createNotificationChannelsOnStart allows it.
            setupNotificationChannels();
        }

        // Creates the summary and distraction managers now if their flags are on in the restored
        // configuration.
        initEventsManagerIfRequired();
 
        //Finally reset lockout preferences
        DismissibleLockoutFragment.resetLockoutPreferences(this);
        initializeGroupSharing();
        // The hard-brake alerts hear the SDK's detector from the start (a build without the sensor
        // engine has no detector).
        if (com.talvario.sdk.Sdk.core().hasSensorEngine()) {
            HardBrakeNotifications.get(this).runIn();
        }
        // Public so it can be re-run; each call recomputes the crash state from the current
        // detection flag and setting.
        applyCrashAssistSetting();
    
    }

    /**
     * The sensor engine detects crashes while crash assist is on: impact detection enabled in the
     * config and the user's crash-assist setting, which counts as on until the user turns it off.
     */
    public void applyCrashAssistSetting() {
        if (com.talvario.sdk.Sdk.core().hasSensorEngine()) {
            com.talvario.sdk.Sdk.core().getSensorEngine().getCrashManager().getState().setValue(
                    ImpactManager.getInstance(this).isDetectionEnabled()
                            && AppPrefs.get().getBoolean(Utils.getCrashAssistSettingsSPKey(), true));
        }
    }

    /**
     * The fetcher throws when rewards are disabled. Otherwise it blocks the calling thread in
     * f.get() until the request delivers the first balance or ends without one.
     */
    public void registerRewardsBalanceFetcher() {
        DataCache.get().registerRewardsBalanceFetcher(TAG, this, () -> {
            if (!ConfigUtils.isRewardsEnabled(this)) {
                throw new IllegalStateException("Trying to call rewards api despite rewards feature is not enabled");
            }

            // The first onNext completes the future, and a later onComplete or value has no effect
            // because a completed CompletableFuture ignores further completion. f.get() rethrows a
            // request error wrapped in an ExecutionException.
            CompletableFuture<RewardBalance> f = new CompletableFuture<>();
            PassThroughManager ptm = PassThroughManager.get();
            ptm.requestAppServerData(PassThroughManager.EndpointSpec.REWARDS_BALANCE, new io.reactivex.Observer<RewardBalance>() {
                @Override
                public void onComplete() {
                    // Takes effect only when the stream ends without any value; after an onNext it
                    // is ignored.
                    f.completeExceptionally(new IllegalStateException("Rewards balance request completed without a value"));
                }

                @Override
                public void onError(Throwable e) {
                    CLog.e(TAG, e.getMessage(), e);
                    f.completeExceptionally(e);
                }

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                }

                @Override
                public void onNext(RewardBalance rewardBalance) {
                    f.complete(rewardBalance);
                }
            });
            // Blocks with no timeout, so the calling thread waits as long as the request does.
            return f.get();
        });
    }

    /**
     * Installed as the global RxJavaPlugins error handler in onCreate, so Rx errors with no
     * subscriber to receive them end up logged here.
     */
    public static void reportRxError(Throwable throwable) {
        CLog.e(TAG, "Rx error handler", throwable);
    }

    private void logTargetAPIVersion() {
        try {
            PackageManager packageManager = getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.zaldarix.vantage", 0);
                if (applicationInfo != null) {
                    CLog.i(TAG, "Using Target API version " + applicationInfo.targetSdkVersion);
                }
            }
        } catch (Exception e) {
            CLog.e(TAG, "Unable to log target api version", e);
        }
    }

    /**
     * resolveMobileConfig returns Object. When the key's preferred type is not Boolean, the result
     * is not a Boolean and the resource default decides; for example, a key stored as a String
     * falls back to should_crash_app_on_anr.
     */
    private boolean shouldCrashAppOnANR() {
        Object shouldCrashGlobal = resolveMobileConfig(
                R.string.mobile_config_key_enable_crash_app_anr_watchdog,
                R.bool.should_crash_app_on_anr,
                Boolean.class);
        if ((shouldCrashGlobal instanceof Boolean)) {
            return (boolean) shouldCrashGlobal;
        } else {
            return getResources().getBoolean(R.bool.should_crash_app_on_anr);
        }
    }

    private boolean isAnrWatchDogEnabled() {
        return false;
    }

    public void scheduleAutoResetNotificationAlarm() {
        // Early exits come in order: feature off, Android older than 11, no AlarmManager.
        if (!isAutoResetNotificationsEnabled()) {
            return;
        }
        // Only schedule on Android 11 or higher.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // FLAG_NO_CREATE returns null if the PendingIntent is not currently registered.
        Intent receiverIntent = new Intent(this, BootReceiver.class);
        receiverIntent.setAction(ACTION_AUTO_RESET);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, AUTO_RESET_NOTIFICATION_REQUEST, receiverIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        // An existing PendingIntent with the same request code and action means the alarm is
        // already set, so no duplicate is scheduled.
        if (pendingIntent != null) {
            return;
        }

        pendingIntent = PendingIntent.getBroadcast(this, AUTO_RESET_NOTIFICATION_REQUEST, receiverIntent, PendingIntent.FLAG_IMMUTABLE);
        long currentTimeMillis = System.currentTimeMillis();
        // The first fire is about five minutes (300,000 ms) after now, then roughly daily; the
        // alarm is inexact, so the system may shift it.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, currentTimeMillis + TimeUnit.MINUTES.toMillis(5), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public boolean isAutoResetNotificationsEnabled() {
        String KEY_NAME = getString(R.string.mobile_config_enable_android_auto_reset_notification);
        boolean hardcoded = getResources().getBoolean(R.bool.default_enable_auto_rest_notification);

        final boolean defaultValue = hardcoded;
        if (mClientConfigManager == null || !mClientConfigManager.hasKey(KEY_NAME)) {
            return defaultValue;
        }

        return mClientConfigManager.getBoolean(KEY_NAME);
    }

    public void setBatteryOptimizationDisabledNotification() {
        // Same key-then-resource fallback; the alarm is scheduled only on API 28 and up.
        Boolean enableBatteryOptimizationNotification = ConfigUtils.isConfigEnabled(this, getResources().getString(R.string.mobile_config_key_battery_restriction_notification_enabled),
                R.bool.defaultBatteryOptimizationNotificationEnabled);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && enableBatteryOptimizationNotification) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) {
                return;
            }
            // FLAG_NO_CREATE returns null if the PendingIntent is not currently registered.
            Intent receiverIntent = new Intent(this, BootReceiver.class);
            receiverIntent.setAction(ACTION_BATTERY_OPTIMIZATION);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, BATTERY_OPTIMIZATION_NOTIFICATION_REQUEST, receiverIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null) {
                return;
            }

            pendingIntent = PendingIntent.getBroadcast(this, BATTERY_OPTIMIZATION_NOTIFICATION_REQUEST, receiverIntent, PendingIntent.FLAG_IMMUTABLE);
            // Like the auto-reset alarm but hourly: the first fire comes about 5 minutes after
            // now, then roughly every hour.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5), AlarmManager.INTERVAL_HOUR, pendingIntent);
        }
    }

    private void initializeAnrWatchDog(boolean crashlyticsEnabled) {
        // When crashing is wanted, the watchdog runs with its default behaviour. Otherwise
        // AnrWatchDogManager is the listener and only main-thread stacks are reported.
        if (shouldCrashAppOnANR()) {
            CLog.i(TAG, "Initializing ANR Watchdog to crash");
            com.github.anrwatchdog.ANRWatchDog anrWatchDog = new com.github.anrwatchdog.ANRWatchDog();
            anrWatchDog.start();
        } else {
            CLog.i(TAG, "Initializing ANR Watchdog to *NOT* crash");
            if (mAnrWatchDogManager == null) {
                // Created once and reused if this runs again.
                mAnrWatchDogManager = new AnrWatchDogManager(crashlyticsEnabled);
            }

            com.github.anrwatchdog.ANRWatchDog anrWatchDog = new com.github.anrwatchdog.ANRWatchDog();
            if (mAnrWatchDogManager == null) {
                anrWatchDog.setANRListener(null);
            } else {
                anrWatchDog.setANRListener(mAnrWatchDogManager);
            }
            anrWatchDog.setReportMainThreadOnly();

            anrWatchDog.start();
        }
    }

    private void initializeCrashlytics() {
        if(isCrashlyticsEnabled()) {
            // getInstance is called for its side effect; the instance is fetched again where the
            // custom keys are set.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
        }
    }

    private void initializeCrashlyticsCustomKeys() {
        if (isCrashlyticsEnabled()) {
            com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
            // Tags reports with the SDK device id and SDK version.
            crashlytics.setCustomKey("cmt_device_id", AppConfiguration.getConfiguration(getApplicationContext()).getDeviceID());
            crashlytics.setCustomKey("cmt_library_version", AppConfiguration.getConfiguration(getApplicationContext()).getSdkVersion());
        }
    }

    public boolean isCrashlyticsEnabled() {
        return true;
    }

    public boolean isFirebaseAnalyticsEnabled() {
        String KEY_NAME = getResources().getString(R.string.mobile_config_key_enable_firebase);
        if(mClientConfigManager == null || !mClientConfigManager.hasKey(KEY_NAME)){
            // Resource default when the manager is absent. onCreate calls this before building the
            // manager, so at startup the resource flag decides.
            return getResources().getBoolean(R.bool.enable_firebase_analytics);
        }
        return mClientConfigManager.getBoolean(KEY_NAME);
    }
    
    public boolean isSummaryCallEnabled() {
        String KEY_NAME = getString(R.string.mobile_config_summary_tab_metrics_call);
        // Unlike the other checks, the fallback is a literal true rather than a resource value.
        if(mClientConfigManager == null || !mClientConfigManager.hasKey(KEY_NAME)){
            return true;
        }

        return mClientConfigManager.getBoolean(KEY_NAME);
    }

    public boolean isReleaseMode() {
        // Exact, case-sensitive comparison with "release".
        return getString(R.string.cmt_release_mode).equals("release");
    }

    /**
     * A null key selects the bundled resource keyResId; otherwise the manager is read by key and
     * keyResId is ignored. type picks the getter among String, Integer, Boolean and JSONObject,
     * and any other type yields null. Example: (null, R.integer.x, Integer.class) returns that
     * resource integer boxed.
     */
    public static <T> Object resolveLocalConfig(String key, int keyResId, Class type) {
        boolean useLocal = key == null ? true : false;
        if (type == String.class) {
            return (useLocal ?
                    mGlobalContext.getResources().getString(keyResId)
                    : mClientConfigManager.getString(key));

        } else if (type == Integer.class) {
            return (useLocal ?
                    ((Integer)mGlobalContext.getResources().getInteger(keyResId))
                    : mClientConfigManager.getInteger(key));
        } else if (type == Boolean.class) {
            return (useLocal ?
                    ((Boolean)mGlobalContext.getResources().getBoolean(keyResId))
                    : mClientConfigManager.getBoolean(key));
        } else if (type == JSONObject.class) {
            return (useLocal ?
                    parseJsonResource(keyResId)
                    : mClientConfigManager.getJSON(key));
        } else {
            return null;
        }
    }
    /**
     * Invalid JSON in the resource is logged and gives null instead of an exception.
     */
    private static JSONObject parseJsonResource(int resId) {
        try {
            return new JSONObject(mGlobalContext.getResources().getString(resId));
        } catch (org.json.JSONException e) {
            CLog.e(TAG, "Invalid JSON config resource", e);
            return null;
        }
    }

    /*
     * Convenience method to get a value via constants in strings.xml referencing mobile config
     */
    public static <T> Object resolveMobileConfig(int configKeyResId, int defaultResId, Class type) {
        // When the config has the key, the type comes from getKeyPreferredType, not from the
        // caller. type and defaultResId matter only when the key is absent; in that case the
        // resource defaultResId is read.
        String configKey = mGlobalContext.getResources().getString(configKeyResId);
        if(mClientConfigManager.hasKey(configKey)) {
            return resolveLocalConfig(configKey, configKeyResId,
                    mClientConfigManager.
                    getKeyPreferredType(configKey));
        } else {
            return resolveLocalConfig(null, defaultResId, type);
        }
    }

    /**
     * True if any single check matches; for example, a build fingerprint beginning with "generic"
     * is enough on its own.
     */
    public static boolean isEmulator() {
        final boolean abPrefix = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86");

        final boolean specificEmu = Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);

        return abPrefix || specificEmu;
    }

    public void setupNotificationChannels() {
        // NotificationChannel requires API 26, so callers on older Android get a no-op.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        setupWarningChannel();
        setupSilentChannel();
    }

    private void setupWarningChannel() {
        CharSequence warningName = getString(R.string.warning_channel_name);
        String warningDescription = getString(R.string.warning_channel_description);
        setupNotificationChannel("CMT_WARNING_CHANNEL", warningName, warningDescription, NotificationManager.IMPORTANCE_DEFAULT);
    }

    private void setupSilentChannel() {
        CharSequence name = getString(R.string.silent_channel_name);
        String description = getString(R.string.silent_channel_description);
        setupNotificationChannel(CMT_SILENCE_CHANNEL, name, description, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Creating a channel whose id already exists does not reset the user's importance choice;
     * Android updates only its name and description.
     */
    private void setupNotificationChannel(String channelId, CharSequence channelName, String channelDescription, int importance) {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDescription);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Inner and non-static, so it reads strings and mContext from the enclosing application.
     */
    @Deprecated
    public class DwServiceConfiguration extends ServiceConfiguration {

        @Override
        public boolean isReleaseMode(){
            return getString(R.string.cmt_release_mode).equals("release");
        }

        /**
         * This reads the "com.talvario.api_key" manifest meta-data. It returns null when the
         * package info cannot be found.
         */
        @Override
        public String getCmtApiKey() {
            ApplicationInfo applicationInfo = null;
            try {
                // GET_META_DATA is needed for metaData to be filled in the returned
                // ApplicationInfo.
                applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            } catch (final PackageManager.NameNotFoundException e) {
                CLog.i(TAG, "DwServiceConfiguration " + e.getMessage());
            }

            String key;
            if (null != applicationInfo) {
                key = applicationInfo.metaData.getString("com.talvario.api_key");
            } else {
                key = null;
                CLog.i(TAG, "DwServiceConfiguration: API KEY is empty");
            }

            return key;
        }

        @Override
        public String getEndpoint() {
            return getString(R.string.cmt_endpoint);
        }

        /**
         * If you override this in your Client application make sure to register the new
         * Service in your AndroidManifest
         */
        @Override
        public ComponentName getTripRecordingService() {
            // Built from getServiceClass, so a subclass returning another service class changes
            // this component too.
            return new ComponentName(mContext, getServiceClass().getName());
        }

        @Override
        public ComponentName getAnomalyReceiver() {
            // Likewise follows getServiceNotificationReceiver, so overriding that method changes
            // this component.
            return new ComponentName(mContext, getServiceNotificationReceiver());
        }

    }
}
