package com.talvario.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talvario.sdk.CLog;

/**
 * Debug aids: a message logged, and shown as a toast when the configuration allows toasts.
 */
public final class DebugUtils {
    private DebugUtils() {
    }

    public static void toast(final Context context, String tag, final String message, final boolean longDuration) {
        CLog.i(tag, message);
        if (!com.talvario.sdk.AppConfiguration.getConfiguration(context).canShowToasts()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }
}
