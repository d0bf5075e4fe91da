package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.tuple.WritableTuple;
import com.talvario.sdk.util.PermissionUtils;

/**
 * The recording's setting block: the phone, the app, what it may sense and how it was set up.
 * Written once at the start of a high-level recording.
 */
class ConfigTuple extends WritableTuple {
    public final String manufacturer = Build.MANUFACTURER;
    public final String model = Build.MODEL;
    public final int osVersion = Build.VERSION.SDK_INT;
    public final String appVersion;
    public final String recordingLevel;
    public final boolean gpsPermission;
    public final boolean userActivityAvailable;
    public final boolean wifiLogging;

    ConfigTuple(Context context, SharedPreferences sharedPreferences, SharedPreferences persistedSharedPreferences,
                CmsProvider cmsProvider) {
        super("config", true);
        appVersion = AppConfiguration.getConfiguration(context).getAppVersion();
        recordingLevel = sharedPreferences.getString("com.talvario.sdk.RECORDING_LEVEL", null);
        gpsPermission = PermissionUtils.hasMinimalGpsPermission(context);
        userActivityAvailable = cmsProvider.isUserActivityAvailable();
        wifiLogging = InternalConfiguration.get(context).isWiFiLoggingEnabled();
    }
}
