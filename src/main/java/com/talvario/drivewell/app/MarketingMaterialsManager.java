/*
 * Caches server-provided marketing materials and, for signed-in users, target view contents. Each
 * is kept as a JSON string in a private SharedPreferences file and as a parsed object in memory.
 * setupOnBackgroundThread schedules periodic refresh and loads the cached copies. It then calls
 * fetchOnBackgroundThread when the cache is incomplete or the app version changed, or asks the
 * refresh service to refresh when no network is available. resolve and getTargetViewContent load
 * from disk on first use. The in-memory fields are read and written under this object's lock,
 * while disk loads and network calls run outside it.
 */
package com.talvario.drivewell.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.app.configuration.ClientConfigurationManager;
import com.talvario.drivewell.app.configuration.ConfigType;
import com.talvario.drivewell.types.Badge;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.types.MarketingMaterials;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.CLog;
import com.talvario.sdk.ConnectionManager;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DateDeserializer;
import com.talvario.sdk.types.DateSerializer;
import com.talvario.sdk.types.TimeZoneDeserializer;
import com.talvario.sdk.types.TimeZoneSerializer;
import com.talvario.sdk.util.Sp;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class MarketingMaterialsManager {
    private static final String TAG = "MarketingMaterialsManager";
    /**
     * This key and the next are written to AppPrefs, not to PREFS_FILE, when isAppUpgrade detects
     * a version change.
     */
    public static final String FIRST_SESSION_AFTER_APP_UPGRADE = "FIRST_SESSION_AFTER_APP_UPGRADE";
    public static final String APP_UPGRADE_DATE = "APP_UPGRADE_DATE";
    private static final String PREFS_FILE = "marketing_manager_prefs";
    private static final String MARKETING_MATERIALS_JSON = "com.talvario.drivewell.MARKETING_MATERIALS_JSON";
    private static final String TARGET_VIEW_CONTENTS_JSON = "com.talvario.drivewell.TARGET_VIEW_CONTENTS_JSON";
    /**
     * Holds the app version seen at the last successful materials fetch; only
     * fetchOnBackgroundThread writes it, and only on HTTP 200.
     */
    private static final String APP_VERSION_KEY = "APP_VERSION_KEY";
    private static MarketingMaterialsManager sManager;

    private MarketingMaterials mMaterials;
    /**
     * Stays null until loaded from disk or fetched, and it is fetched only while the user is
     * authenticated.
     */
    private Map<String, String> mTargetViewContents;
    private final Context mContext;
    private final UserManager mUserManager;
    private final Configuration mConfig;


    /**
     * Synchronized so concurrent first callers share one instance; the Context passed on any later
     * call is ignored.
     */
    public synchronized static MarketingMaterialsManager get(Context context) {
        if (sManager == null) {
            sManager = new MarketingMaterialsManager(context);
        }
        return sManager;
    }

    public MarketingMaterialsManager(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();

        mConfig = AppConfiguration.getConfiguration(context);
        mUserManager = UserManager.get(context);

    }

    /**
     * A new Gson is built on every call. The naming policy maps Java fields to
     * lower_case_with_underscores JSON keys, so achievedUrl is read from achieved_url.
     */
    private Gson gson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        gsonBuilder.registerTypeAdapter(Date.class, new DateSerializer());
        gsonBuilder.registerTypeAdapter(TimeZone.class, new TimeZoneDeserializer());
        gsonBuilder.registerTypeAdapter(TimeZone.class, new TimeZoneSerializer());
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

        return gsonBuilder.create();
    }

    /**
     * Compares the running version with the one saved at the last successful fetch, and a missing
     * stored value also counts as an upgrade. On a mismatch it flags the first session and the
     * upgrade date in AppPrefs. When enabled, it also refetches the user UI configuration and only
     * logs a failure. It does not update APP_VERSION_KEY, so it keeps returning true until a fetch
     * succeeds.
     */
    private boolean isAppUpgrade() {
        SharedPreferences preferences = mContext.getSharedPreferences(PREFS_FILE, 0);
        String storedVersion = preferences.getString(APP_VERSION_KEY, null);
        String currentVersion = mConfig.getAppVersion();
        if (currentVersion.equals(storedVersion)) {
            CLog.v(TAG, "isAppUpgrade: false");
            return false;
        } else {
            CLog.v(TAG, "isAppUpgrade: " + storedVersion + "->" + currentVersion);
            AppPrefs.get(mContext).edit().putBoolean(FIRST_SESSION_AFTER_APP_UPGRADE, true).apply();
            AppPrefs.get(mContext).edit().putString(APP_UPGRADE_DATE, String.valueOf(new DateTime())).apply();
            boolean isEnabled = ConfigUtils.isConfigEnabled(mContext, mContext.getResources().getString(R.string.mobile_config_fetch_mobile_config_after_update),
                                    R.bool.fetch_mobile_config_after_update);
            if(!(DwApplication.mClientConfigManager == null) && isEnabled == true) {
                try {
                    ClientConfiguration clientConfiguration = DwApplication.mClientConfigManager.getProvider(ConfigType.USER_CONFIG).fetchConfiguration();
                    DwApplication.mClientConfigManager.setActiveConfiguration(clientConfiguration);
                } catch(Exception e) {
                    CLog.e(TAG, "Failed to obtain user ui configuration", e);
                }
            }
            return true;
        }
    }

    /**
     * Returns null both when the key is absent and when its JSON cannot be parsed. A corrupt value
     * is removed, so the next call reports no value instead of failing again.
     */
    private <T> T loadFromJson(String key, Type type) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREFS_FILE, 0);
        String json = preferences.getString(key, null);
        if (json != null) {
            try {
                T ret = gson().fromJson(json, type);
                CLog.v(TAG, "loadFromJson " + key);
                return ret;
            } catch (JsonSyntaxException e) {
                CLog.e(TAG, "Could not parse " + key);
                SharedPreferences.Editor edit = preferences.edit();
                edit.remove(key);
                edit.apply();
                CLog.v(TAG, "loadFromJson: json error");
            }
        } else {
            CLog.v(TAG, "loadFromJson: no value");
        }
        return null;
    }

    private void loadMarketingMaterials() {
        // The early return is checked under the lock but the disk read happens outside it, so two
        // threads may both load; each stores an equivalent result. A parse failure leaves
        // mMaterials null.
        synchronized(this) {
            if (mMaterials != null) {
                return;
            }
        }
        SharedPreferences appPreferences = mContext.getSharedPreferences(PREFS_FILE, 0);
        if (appPreferences.contains(MARKETING_MATERIALS_JSON)) {
            MarketingMaterials mat = loadFromJson(MARKETING_MATERIALS_JSON, new TypeToken<MarketingMaterials>() {}.getType());
            synchronized (this) {
                mMaterials = mat;
            }
            CLog.v(TAG, "loadMarketingMaterials: OK");
        } else {
            // try migrating from old preferences file
            SharedPreferences serverPreferences = Sp.get(mContext);
            if (serverPreferences.contains(MARKETING_MATERIALS_JSON)) {
                String json = serverPreferences.getString(MARKETING_MATERIALS_JSON, null);
                if (json != null) {
                    CLog.i(TAG, "migrating marketing materials");
                    // apply() updates the in-memory preferences at once, so the recursive call
                    // below finds the key in PREFS_FILE and loads it. Removing the old copy means
                    // this migration happens only once.
                    appPreferences.edit().putString(MARKETING_MATERIALS_JSON, json).apply();
                    serverPreferences.edit().remove(MARKETING_MATERIALS_JSON).apply();
                    loadMarketingMaterials();
                }
            } else {
                CLog.w(TAG, "marketing materials not found");
            }
        }
    }

    /**
     * Follows the same load-and-migrate flow as loadMarketingMaterials, but for the key-to-string
     * map.
     */
    private void loadTargetViewContents() {
        synchronized(this) {
            if (mTargetViewContents != null) {
                return;
            }
        }
        SharedPreferences appPreferences = mContext.getSharedPreferences(PREFS_FILE, 0);
        if (appPreferences.contains(TARGET_VIEW_CONTENTS_JSON)) {
            Map<String, String> targetViewContents = loadFromJson(TARGET_VIEW_CONTENTS_JSON, new TypeToken<Map<String, String>>() {}.getType());

            synchronized (this) {
                mTargetViewContents = targetViewContents;
            }
            CLog.v(TAG, "loadTargetViewContents: OK");
        } else {
            // try migrating from old preferences file
            SharedPreferences serverPreferences = Sp.get(mContext);
            if (serverPreferences.contains(TARGET_VIEW_CONTENTS_JSON)) {
                String json = serverPreferences.getString(TARGET_VIEW_CONTENTS_JSON, null);
                if (json != null) {
                    CLog.i(TAG, "migrating target view contents");
                    appPreferences.edit().putString(TARGET_VIEW_CONTENTS_JSON, json).apply();
                    serverPreferences.edit().remove(TARGET_VIEW_CONTENTS_JSON).apply();
                    loadTargetViewContents();
                }
            } else {
                CLog.w(TAG, "target view contents not found");
            }
        }
    }

    private void saveToJson(String key, Object object, Type type) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREFS_FILE, 0);
        SharedPreferences.Editor edit = preferences.edit();
        String json = gson().toJson(object, type);
        edit.putString(key, json);
        edit.apply();
        CLog.d(TAG, "put k=" + key);
    }

    /**
     * Makes blocking network calls, so it must not run on the main thread. Each response is parsed
     * before its raw JSON is staged, and both are staged in one editor that is applied at the end.
     * A non-200 code, a request error or unparsable JSON keeps the previous value in memory and on
     * disk.
     */
    public void fetchOnBackgroundThread() {
        CLog.v(TAG, "fetchOnBackgroundThread");
        SharedPreferences.Editor medit = mContext.getSharedPreferences(PREFS_FILE, 0).edit();
        PassThruRequester pr = new PassThruRequester(mContext);
        try {
            PassThruRequester.SynchronousResponse response = pr.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, "/mobile/v3/get_marketing_materials", null, null, null, true);
            if (response.httpCode == 200) {
                MarketingMaterials materials = gson().fromJson(response.response, new TypeToken<MarketingMaterials>() { }.getType());
                synchronized (this) {
                    mMaterials = materials;
                }
                medit.putString(MARKETING_MATERIALS_JSON, response.response);
                // Recording the version here is what stops isAppUpgrade from reporting an upgrade
                // on the next setup.
                medit.putString(APP_VERSION_KEY, mConfig.getAppVersion());
                CLog.v(TAG, "replaced marketing materials");
            } else {
                CLog.w(TAG, "fetchOnBackgroundThread get_marketing_materials httpCode=" + response.httpCode);
            }
        } catch (Exception ex) {
            CLog.w(TAG, "fetchOnBackgroundThread get_marketing_materials " + ex);
        }
        // Target view contents are requested only for authenticated users, which matches isReady,
        // since it ignores them otherwise.
        if (mUserManager.isAuthenticated()) {
            try {
                PassThruRequester.SynchronousResponse response = pr.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, "/mobile/v3/get_target_view_contents", null, null, null, true);
                if (response.httpCode == 200) {
                    Map<String, String> targetViewContents = gson().fromJson(response.response, new TypeToken<Map<String, String>>() {}.getType());
                    synchronized (this) {
                        mTargetViewContents = targetViewContents;
                    }
                    medit.putString(TARGET_VIEW_CONTENTS_JSON, response.response);
                    CLog.v(TAG, "replaced target view contents");
                } else {
                    CLog.w(TAG, "fetchOnBackgroundThread get_target_view_contents httpCode=" + response.httpCode);
                }
            } catch (Exception ex) {
                CLog.w(TAG, "fetchOnBackgroundThread get_target_view_contents " + ex);
            }
        }
        // Applied even when both requests failed; the editor is then empty and nothing changes.
        medit.apply();
    }

    /**
     * Fills three fields from materials keyed by the badge handle, e.g. handle GOLD reads
     * BADGE_SUMMARY_GOLD. If any key is missing, resolve returns null and the resulting
     * NullPointerException makes the whole call return null, possibly after earlier fields were
     * already set.
     */
    public Badge fill(Badge badge) {
        if (badge == null) {
            return null;
        }
        try {
            badge.summary = resolve("BADGE_SUMMARY_" + badge.handle).getText();
            badge.achievedUrl = resolve("BADGE_ACHIEVED_ICON_" + badge.handle).getUrl();
            badge.title = resolve("BADGE_TITLE_" + badge.handle).getText();
            return badge;
        } catch (NullPointerException ex) {
            CLog.e(TAG, "badge fill " + ex);
            return null;
        }
    }

    /**
     * Returns null when the contents are not loaded, when the key is absent, or when the key maps
     * to null.
     */
    public String getTargetViewContent(String key) {
        loadTargetViewContents();

        Map<String, String> targetViewContent;
        synchronized (this) {
            targetViewContent = mTargetViewContents;
            if (targetViewContent == null) {
                CLog.e(TAG, "getTargetViewContent key=" + key + ": targetViewContents does not exist");
                return null;
            }
        }

        if (!targetViewContent.containsKey(key)) {
            CLog.e(TAG, "TargetViewContents missing key " + key);
            return null;
        }

        return targetViewContent.get(key);
    }

    /**
     * Ready means the materials are loaded and, for an authenticated user, the target view
     * contents are loaded too.
     */
    public synchronized boolean isReady() {
        return mMaterials != null && (!mUserManager.isAuthenticated() || mTargetViewContents != null);
    }

    /**
     * Writes the in-memory materials back to PREFS_FILE; target view contents are not saved here.
     */
    public void localSaveAfterDeregister() {
        MarketingMaterials mats;
        synchronized (this) {
            mats = mMaterials;
        }
        CLog.v(TAG, "localSaveAfterDeregister");
        if (mats != null) {
            saveToJson(MARKETING_MATERIALS_JSON, mats, new TypeToken<MarketingMaterials>() {}.getType());
        } else {
            CLog.w(TAG, "localSaveAfterDeregister null marketing materials");
        }
    }

    /**
     * Tries the most specific locale first. With default locale en_US and key K, it looks up
     * K.en_US, then K.en, then plain K. Returns null when the materials are unavailable or no key
     * matches.
     */
    public MarketingMaterial resolve(String key) {
        loadMarketingMaterials();

        Locale locale = Locale.getDefault();

        MarketingMaterials marketingMaterials;
        synchronized (this) {
            marketingMaterials = mMaterials;
            if (marketingMaterials == null) {
                CLog.e(TAG, "resolve key=" + key + " marketingMaterials does not exist");
                return null;
            }
        }

        if (locale != null) {
            String candidateMatBaseKey = key + "." + locale.toString();
            if (marketingMaterials.getMaterials().containsKey(candidateMatBaseKey)) {
                return marketingMaterials.getMaterials().get(candidateMatBaseKey);
            }
            String candiateLocale2MatBaseKey = key + "." + locale.getLanguage();
            if (marketingMaterials.getMaterials().containsKey(candiateLocale2MatBaseKey)) {
                return marketingMaterials.getMaterials().get(candiateLocale2MatBaseKey);
            }
        }
        return marketingMaterials.getMaterials().get(key);
    }

    public void setupOnBackgroundThread() {
        // scheduled refresh
        ServerContentRefreshService.getInstance().refreshPeriodic(mContext);

        // first time fetch
        loadMarketingMaterials();
        loadTargetViewContents();
        // isReady is evaluated first, so isAppUpgrade and its side effects run only when the local
        // cache is complete. A missing cache and a version change both fall through to a fetch.
        if (isReady() && !isAppUpgrade()) {
            // here, a local load succeeded
            return;
        }

        // Without a network nothing is fetched directly; the refresh service is asked to refresh
        // now instead.
        if (ConnectionManager.get(mContext).isAnyNetworkAvailable()) {
            fetchOnBackgroundThread();
        } else {
            CLog.v(TAG, "setupOnBackgroundThread: no network");
            ServerContentRefreshService.getInstance().refreshNow(mContext);
        }
    }
}
