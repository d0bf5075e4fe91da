package com.talvario.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

/**
 * The permissions and settings trip recording needs.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Fine location (GPS). */
    public static boolean hasMinimalGpsPermission(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Coarse location (network location). */
    public static boolean hasMinimalNetLocPermission(Context context) {
        return granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                || granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Fine location, and from Android 10 also location in the background. */
    public static boolean hasFullLocationPermissions(Context context) {
        if (!hasMinimalGpsPermission(context)) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /** Activity recognition, a runtime permission from Android 10. */
    public static boolean hasUserActivityPermissions(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || granted(context, Manifest.permission.ACTIVITY_RECOGNITION);
    }

    /** Whether activity recognition is a permission the app can ask for on this Android. */
    public static boolean canRequestUserActivityPermissions(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Notifications, a runtime permission from Android 13. */
    public static boolean hasNotificationPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || granted(context, Manifest.permission.POST_NOTIFICATIONS);
    }

    public static boolean hasAccessWiFiStatePermission(Context context) {
        return granted(context, Manifest.permission.ACCESS_WIFI_STATE);
    }

    /** Whether location is switched on in the phone's settings. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && LocationManagerCompat.isLocationEnabled(lm);
    }
}
