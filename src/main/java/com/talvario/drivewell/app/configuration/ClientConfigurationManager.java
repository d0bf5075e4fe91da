/*
 * Holds the app's active client configuration and answers typed key lookups, falling back to the
 * cached embedded company configuration when the active one lacks a key. Providers are registered
 * per config type, and the active configuration is set directly, restored from a provider's cache,
 * or swapped to the last synced one. Alongside, it keeps one BehaviorSubject per screen-config
 * container class, keyed by class name, so a late subscriber still receives the latest posted
 * container. It also schedules background fetches through WorkManager: a one-off fetch timed from
 * the cached config's sync time, plus a repeating fetch.
 */
package com.talvario.drivewell.app.configuration;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import io.reactivex.Observer;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.configuration.AppConfig;
import com.talvario.drivewell.types.configuration.ConfigurableContainer;
import com.talvario.drivewell.types.configuration.DashboardConfig;
import com.talvario.drivewell.types.configuration.EditProfileConfig;
import com.talvario.drivewell.types.configuration.MoreMenuConfig;
import com.talvario.drivewell.types.configuration.ProfileScreenConfig;
import com.talvario.drivewell.types.configuration.TabsConfig;
import com.talvario.drivewell.types.configuration.WelcomeScreenConfig;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.CLog;

import io.reactivex.disposables.Disposable;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import androidx.work.WorkManager;

public class ClientConfigurationManager extends WorkManagerBaseConfig {
    public static final String TAG = "ClientConfigurationManager";
    final Context mContext;
    /**
     * Maps a container class name, from getKey, to the subject that replays its latest posted
     * container; it is rebuilt by resetDynamicConfig.
     */
    HashMap<String, BehaviorSubject<? extends ConfigurableContainer>> mConfigurableComponentsMap;
    HashMap<ConfigType, ConfigProvider> mConfigProviders;
    ClientConfiguration mActiveConfiguration = null;
    ClientConfiguration mLastSynchedConfiguration = null;

    /**
     * Lookups that miss in a non-embedded config read the EMBEDDED_COMPANY_CONFIG provider, so
     * that provider must be registered through setConfigProvider before such a lookup runs.
     */
    public ClientConfigurationManager(Context context) {
        HashMap<ConfigType, ConfigProvider> hashMap = new HashMap<>();
        this.mConfigProviders = hashMap;
        this.mContext = context;
        this.mConfigurableComponentsMap = new HashMap<>();
        loadDynamicConfigs();
    }

    /**
     * With no active configuration set, this returns null, so every typed getter returns null.
     */
    private ClientConfiguration getApplicableConfig(String key) {
        return getApplicableConfig(getActiveConfiguration(), key);
    }

    /**
     * A second call with the same type replaces the earlier provider; returning this allows
     * chained registration.
     */
    public ClientConfigurationManager setConfigProvider(ConfigType configType, ConfigProvider configProvider) {
        this.mConfigProviders.put(configType, configProvider);
        return this;
    }

    public boolean hasKey(String key) {
        return getApplicableConfig(key) != null;
    }

    public synchronized ClientConfiguration getActiveConfiguration() {
        return this.mActiveConfiguration;
    }

    /**
     * Leaves the active configuration unchanged when nothing has been synced yet.
     */
    public synchronized ClientConfigurationManager useLatestConfig() {
        if (this.mLastSynchedConfiguration != null) {
            this.mActiveConfiguration = this.mLastSynchedConfiguration;
        }
        return this;
    }

    /**
     * The config must be non-null because its type is read here; only USER_CONFIG configurations
     * are also posted to DataCache.
     */
    public synchronized ClientConfigurationManager setActiveConfiguration(ClientConfiguration config) {
        this.mActiveConfiguration = config;
        if (config.getConfigType() == ConfigType.USER_CONFIG) {
            DataCache.get().post(config);
        }
        return this;
    }

    /**
     * Requires an active configuration; with none set, the call on null throws.
     */
    public ConfigType getActiveConfigType() {
        return getActiveConfiguration().getConfigType();
    }

    public long getSynchTime() {
        return getActiveConfiguration().getSynchTime();
    }

    public synchronized ClientConfiguration getLastSynchedConfiguration() {
        return this.mLastSynchedConfiguration;
    }

    /**
     * Returns false and leaves the active configuration untouched when the provider has nothing
     * cached; an unregistered type throws instead.
     */
    public boolean tryRestoreCachedConfigToActive(ConfigType configType) {
        ConfigProvider provider = this.mConfigProviders.get(configType);
        if (provider == null) {
            throw new IllegalArgumentException("There is no provider defined for: " + configType.name());
        }
        ClientConfiguration registered = provider.getCachedConfiguration();
        if (registered != null) {
            setActiveConfiguration(registered);
            return true;
        }
        return false;
    }

    // Keys missing from the given config are looked up in the cached embedded company config.
    private ClientConfiguration getApplicableConfig(ClientConfiguration config, String key) {
        if (config != null) {
            if (config.hasKey(key)) {
                return config;
            }
            // The fallback recurses at most once: the embedded config either holds the key or,
            // being EMBEDDED_COMPANY_CONFIG itself, ends in null; a null cached embedded config
            // also gives null.
            if (config.getConfigType() != ConfigType.EMBEDDED_COMPANY_CONFIG) {
                return getApplicableConfig(getProvider(ConfigType.EMBEDDED_COMPANY_CONFIG).getCachedConfiguration(), key);
            }
            return null;
        }
        return null;
    }

    /**
     * Unlike the other getters, RuntimeExceptions from the config, such as a value that is not a
     * boolean, are logged and turned into null.
     */
    public Boolean getBoolean(String key) {
        try {
            ClientConfiguration config = getApplicableConfig(key);
            if (config != null) {
                return config.getBoolean(key);
            }
            return null;
        } catch (RuntimeException err) {
            CLog.e(TAG, "getBoolean error: " + err.getLocalizedMessage() + " for key: " + key);
            return null;
        }
    }

    public Integer getInteger(String key) {
        ClientConfiguration config = getApplicableConfig(key);
        if (config != null) {
            return config.getInteger(key);
        }
        return null;
    }

    public String getString(String key) {
        ClientConfiguration config = getApplicableConfig(key);
        if (config != null) {
            return config.getString(key);
        }
        return null;
    }

    public JSONObject getJSON(String key) {
        ClientConfiguration config = getApplicableConfig(key);
        if (config != null) {
            return config.getJSON(key);
        }
        return null;
    }

    /**
     * Checked exceptions from the lookup are rethrown wrapped in a RuntimeException.
     */
    public Class getKeyPreferredType(String key) {
        try {
            ClientConfiguration config = getApplicableConfig(key);
            if (config != null) {
                return config.getKeyPreferredType(key);
            }
            return null;
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    public ConfigProvider getProvider(ConfigType configType) {
        return this.mConfigProviders.get(configType);
    }

    /**
     * The class must be one registered in loadDynamicConfigs; the raw BehaviorSubject cast lets a
     * typed observer subscribe.
     */
    public <T extends ConfigurableContainer> void subscribe(Class container, Observer<T> consumer) {
        ((BehaviorSubject) this.mConfigurableComponentsMap.get(getKey(container))).subscribe(consumer);
    }

    /**
     * Each call puts a fresh, empty subject for all seven container classes, so values posted to
     * earlier subjects are no longer replayed.
     */
    public void loadDynamicConfigs() {
        this.mConfigurableComponentsMap.put(getKey(WelcomeScreenConfig.class), BehaviorSubject.create());
        this.mConfigurableComponentsMap.put(getKey(AppConfig.class), BehaviorSubject.create());
        this.mConfigurableComponentsMap.put(getKey(DashboardConfig.class), BehaviorSubject.create());
        this.mConfigurableComponentsMap.put(getKey(MoreMenuConfig.class), BehaviorSubject.create());
        this.mConfigurableComponentsMap.put(getKey(ProfileScreenConfig.class), BehaviorSubject.create());
        this.mConfigurableComponentsMap.put(getKey(EditProfileConfig.class), BehaviorSubject.create());
        this.mConfigurableComponentsMap.put(getKey(TabsConfig.class), BehaviorSubject.create());
    }

    /**
     * Completing each subject ends its current subscriptions; the new empty subjects do not reach
     * those subscribers, so they must subscribe again to see later posts.
     */
    public void resetDynamicConfig() {
        for (String key : this.mConfigurableComponentsMap.keySet()) {
            this.mConfigurableComponentsMap.get(key).onComplete();
        }
        this.mConfigurableComponentsMap.clear();
        loadDynamicConfigs();
    }

    /**
     * The key is the runtime class of the posted object, so it must be exactly one of the
     * registered container classes.
     */
    public <T extends ConfigurableContainer> ClientConfigurationManager postConfig(T config) {
        ((BehaviorSubject) this.mConfigurableComponentsMap.get(getKey(config.getClass()))).onNext(config);
        return this;
    }

    public <T extends ConfigurableContainer> Disposable subscribe(Class container, io.reactivex.functions.Consumer<T> onNext, io.reactivex.functions.Consumer<Throwable> throwableConsumer, io.reactivex.functions.Action action) {
        return ((BehaviorSubject) this.mConfigurableComponentsMap.get(getKey(container))).subscribe(onNext, throwableConsumer, action);
    }

    public <T extends ConfigurableContainer> Disposable subscribe(Class container, io.reactivex.functions.Consumer<T> onNext, io.reactivex.functions.Consumer<Throwable> throwableConsumer) {
        return ((BehaviorSubject) this.mConfigurableComponentsMap.get(getKey(container))).subscribe(onNext, throwableConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
    }

    private OneTimeWorkRequest getOneTimeWorkRequest(long secondsFromNow) {
        return (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) getOneTimeWorkBuilder(FetchClientConfigService.class).setInitialDelay(secondsFromNow, TimeUnit.SECONDS)).build();
    }

    /**
     * The fully qualified class name is the key for both posting and subscribing.
     */
    public String getKey(Class container) {
        return container.getName();
    }

    /**
     * The name of the config key is itself a string resource; if the active or embedded config
     * holds that key its integer wins, otherwise the integer resource is the default.
     */
    public int getDefaultFetchIntervalSeconds() {
        String key = this.mContext.getResources().getString(R.string.mobile_config_fetch_interval_seconds);
        int mobileUIDefaultInterval = this.mContext.getResources().getInteger(R.integer.mobile_ui_max_stale_secs);
        if (hasKey(key)) {
            return getInteger(key).intValue();
        }
        return mobileUIDefaultInterval;
    }

    /**
     * The provider for configType must be registered. The worker's static config type is set first
     * so that the queued work fetches this type.
     */
    public void scheduleFetch(ConfigType configType, int secondsBetweenFetches) {
        ClientConfiguration cachedConfig = getProvider(configType).getCachedConfiguration();
        FetchClientConfigService.setFetchConfigType(configType);
        // Delay is the time left until the cached config is one interval old: synced 600 s ago
        // with a 3600 s interval gives (sync + 3600000 − now) / 1000 = 3000 s. No cache gives 0,
        // meaning fetch now.
        int initialFetchDelaySecs = cachedConfig == null ? 0 : (int) (((cachedConfig.getSynchTime() + (secondsBetweenFetches * 1000)) - System.currentTimeMillis()) / 1000);
        // An overdue config yields a negative delay, which is clamped to 0; the repeating job is
        // scheduled as well, with the interval as its period.
        scheduleFetch(Math.max(0, initialFetchDelaySecs), false);
        scheduleFetch(secondsBetweenFetches, true);
    }

    /**
     * Requires an active configuration, whose type selects the provider.
     */
    public void scheduleFetch(int secondsBetweenFetches) {
        scheduleFetch(this.mActiveConfiguration.getConfigType(), secondsBetweenFetches);
    }

    public void scheduleFetch(ConfigType configType) {
        scheduleFetch(configType, getDefaultFetchIntervalSeconds());
    }

    public void scheduleFetch() {
        scheduleFetch(getDefaultFetchIntervalSeconds());
    }

    @Override // com.talvario.drivewell.app.configuration.WorkManagerBaseConfig
    public Data getInputData(boolean isRepeating) {
        Map<String, Object> inputValues = new HashMap<>();
        inputValues.put(FetchClientConfigService.CONFIG_FETCH_IS_REPEAT_KEY, Boolean.valueOf(isRepeating));
        Data inputData = new Data(inputValues);
        Data.toByteArrayInternal(inputData);
        return inputData;
    }

    /**
     * One-off and repeating jobs use different unique names, so they do not cancel each other;
     * REPLACE makes a new call cancel the pending job of the same name.
     */
    public void scheduleFetch(long secondsFromNow, boolean isRepeating) {
        String name = isRepeating ? FetchClientConfigService.REPEATING_JOB_NAME : FetchClientConfigService.ONE_SHORT_JOB_NAME;
        WorkManager workManager = WorkManager.getInstance(this.mContext);
        if (isRepeating) {
            workManager.enqueueUniquePeriodicWork(name, ExistingPeriodicWorkPolicy.REPLACE, getPeriodicWork(FetchClientConfigService.class, secondsFromNow));
        } else {
            workManager.enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, getOneTimeWorkRequest(secondsFromNow));
        }
        CLog.i(TAG, "Scheduled to fetch client config with tag " + name + " secondsFromNow: " + secondsFromNow);
    }
}
