package app.sensing;

import android.os.Build;

/**
 * Computed once when the class loads, since the SDK level cannot change while the app runs.
 */
public final class FlagHolder {
    // PendingIntent.FLAG_MUTABLE on Android 12 (API 31) and later, no flag below.
    public static final int flags;

    static {
        flags = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
    }
}
