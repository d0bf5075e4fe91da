/*
 * Holds two kinds of setting: the API key, endpoint and release flag, kept in memory from the
 * ServiceConfiguration passed to apply(), and the remaining values, stored in one private
 * SharedPreferences file under fixed keys so they survive restarts. Each getter reads preferences
 * on every call and returns a default when its key is absent; each setter writes with
 * SharedPreferences.apply, which saves in the background. Until apply() runs, getApiKey and
 * getEndpoint return null and isReleaseMode true.
 */
package com.talvario.sdk.types;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The SDK's settings: what the app configured (API key, server) and what the server or the user
 * chose since (drive detector, whether drive detection is allowed). Kept in the SDK's preferences.
 */
public class Configuration {
    public static final String SDK_VERSION = "6.4.0";
    /**
     * Every persisted key below lives in this one file; renaming a key string loses the value
     * saved under the old name.
     */
    private static final String PREFS = "com.talvario.sdk.CONFIGURATION";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_ACTIVE_DRIVE_DETECTOR = "active_drive_detector";
    private static final String KEY_DRIVE_DETECTION_SERVER = "drive_detection_allowed_by_server";
    private static final String KEY_DRIVE_DETECTION_CLIENT = "drive_detection_allowed_by_client";
    private static final String KEY_FLEET_USER = "fleet_user";
    private static final String KEY_TAG_COMPANY_IDS = "tag_company_ids";
    private static final String KEY_VERBOSE_LOGCAT = "verbose_logcat";
    private static final String KEY_UPLOAD_ON_WIFI_ONLY = "upload_on_wifi_only";
    private static final String KEY_SHOW_TOASTS = "show_toasts";
    private static final String KEY_RECORD_BICYCLE = "record_bicycle_trips";
    private static final String KEY_SERVICE_FOREGROUND_FORCED = "service_foreground_forced";
    private static final String KEY_SERVICE_FOREGROUND_USER = "service_foreground_user";

    private final Context context;
    private final SharedPreferences prefs;
    private String apiKey;
    private String endpoint;
    /**
     * True until apply() runs, so getProdVersionOrDev adds no dev suffix before configuration.
     */
    private boolean releaseMode = true;

    public Configuration(Context context) {
        // Holding the application context rather than a passed Activity keeps that Activity from
        // staying alive with this object; the given context is used when it has no application
        // context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Takes the app's key and server; called when the SDK is built. */
    public void apply(ServiceConfiguration serviceConfiguration) {
        // All three values are overwritten on each call and none is saved, so apply() is needed
        // again after every process start.
        this.apiKey = serviceConfiguration.getCmtApiKey();
        this.endpoint = serviceConfiguration.getEndpoint();
        this.releaseMode = serviceConfiguration.isReleaseMode();
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public boolean isReleaseMode() {
        return releaseMode;
    }

    /** A random id made on first use, kept for the life of the installation. */
    public synchronized String getDeviceID() {
        String id = prefs.getString(KEY_DEVICE_ID, null);
        // synchronized so two concurrent first calls cannot each make and store a different id;
        // SharedPreferences.apply updates the in-memory values at once, so later reads return the
        // same id.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public DriveDetectorType getActiveDriveDetector() {
        // Defaults to PHONE_ONLY when nothing is stored; valueOf throws IllegalArgumentException
        // when the stored text matches no constant, so renaming a DriveDetectorType constant
        // breaks reading values saved under the old name.
        return DriveDetectorType.valueOf(prefs.getString(KEY_ACTIVE_DRIVE_DETECTOR, DriveDetectorType.PHONE_ONLY.name()));
    }

    public void setActiveDriveDetector(DriveDetectorType type) {
        prefs.edit().putString(KEY_ACTIVE_DRIVE_DETECTOR, type.name()).apply();
    }

    /**
     * Both drive detection flags default to true, so detection is allowed until the server or the
     * user turns it off.
     */
    public boolean isDriveDetectionAllowedByServer() {
        return prefs.getBoolean(KEY_DRIVE_DETECTION_SERVER, true);
    }

    public void setDriveDetectionAllowedByServer(boolean allowed) {
        prefs.edit().putBoolean(KEY_DRIVE_DETECTION_SERVER, allowed).apply();
    }

    public boolean isDriveDetectionAllowedByClient() {
        return prefs.getBoolean(KEY_DRIVE_DETECTION_CLIENT, true);
    }

    public void setDriveDetectionAllowedByClient(boolean allowed) {
        prefs.edit().putBoolean(KEY_DRIVE_DETECTION_CLIENT, allowed).apply();
    }

    public boolean isFleetUser() {
        return prefs.getBoolean(KEY_FLEET_USER, false);
    }

    public void setFleetUser(boolean fleetUser) {
        prefs.edit().putBoolean(KEY_FLEET_USER, fleetUser).apply();
    }

    /** The tag makers whose tags this app accepts; empty accepts any. */
    public List<Short> getTagCompanyIds() {
        List<Short> ids = new ArrayList<>();
        // Ids are stored as decimal strings in a Set, so order is not kept: [3, 1] may read back
        // as [1, 3].
        for (String id : prefs.getStringSet(KEY_TAG_COMPANY_IDS, Collections.<String>emptySet())) {
            ids.add(Short.valueOf(id));
        }
        return ids;
    }

    public void setTagCompanyIds(List<Short> companyIds) {
        // Duplicates collapse in the set, so [3, 3, 1] is stored as two entries.
        Set<String> ids = new HashSet<>();
        for (Short id : companyIds) {
            ids.add(id.toString());
        }
        prefs.edit().putStringSet(KEY_TAG_COMPANY_IDS, ids).apply();
    }

    /** Whether trip data is uploaded over Wi-Fi only. */
    public boolean isUploadOnWifiOnly() {
        return prefs.getBoolean(KEY_UPLOAD_ON_WIFI_ONLY, false);
    }

    public void setUploadOnWifiOnly(boolean wifiOnly) {
        prefs.edit().putBoolean(KEY_UPLOAD_ON_WIFI_ONLY, wifiOnly).apply();
    }

    /** Whether the server requires the recording service to stay in the foreground. */
    public boolean isServiceForegroundForced() {
        return prefs.getBoolean(KEY_SERVICE_FOREGROUND_FORCED, false);
    }

    /** Whether the user keeps the recording service in the foreground. */
    public boolean isUserPreferenceServiceForeground() {
        // Unlike the forced flag, this preference is true when never set.
        return prefs.getBoolean(KEY_SERVICE_FOREGROUND_USER, true);
    }

    public void setUserPreferenceForServiceForeground(boolean foreground) {
        prefs.edit().putBoolean(KEY_SERVICE_FOREGROUND_USER, foreground).apply();
    }

    public boolean isLogcatVerbose() {
        return prefs.getBoolean(KEY_VERBOSE_LOGCAT, false);
    }

    public void enableVerboseLogcat(boolean enabled) {
        prefs.edit().putBoolean(KEY_VERBOSE_LOGCAT, enabled).apply();
    }

    /** Whether the SDK may show its debug toasts. */
    public boolean canShowToasts() {
        return prefs.getBoolean(KEY_SHOW_TOASTS, false);
    }

    public void enableToasts(boolean enabled) {
        prefs.edit().putBoolean(KEY_SHOW_TOASTS, enabled).apply();
    }

    /** Whether bicycle trips are recorded too. */
    public boolean isRecordBicycleTrips() {
        return prefs.getBoolean(KEY_RECORD_BICYCLE, false);
    }

    public void setRecordBicycleTrips(boolean record) {
        prefs.edit().putBoolean(KEY_RECORD_BICYCLE, record).apply();
    }

    /** The app version, marked "dev" in a build that is not a release. */
    public String getProdVersionOrDev() {
        String version = getAppVersion();
        // Outside release mode the version gets a suffix, e.g. "1.2" becomes "1.2 (dev)".
        return releaseMode ? version : version + " (dev)";
    }
}
