package com.talvario.sdk;

import android.content.Context;
import android.os.SystemClock;

import com.talvario.sdk.types.AppAnalyticsScreen;

import java.util.HashMap;
import java.util.Map;

/**
 * Records what the user does in the app: screens shown (and for how long), taps and custom events,
 * as lines of the SDK's log under the category of each screen.
 */
public class AppAnalyticsManager {
    private static final String TAG = "AppAnalytics";

    private final Context context;
    private final Map<String, Long> screenShownAt = new HashMap<>();

    public AppAnalyticsManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void logCustomEvent(AppAnalyticsScreen screen, String action, String label, Integer value) {
        CLog.i(TAG, "event category=" + screen.getCategory() + " action=" + action
                + (label != null ? " label=" + label : "") + (value != null ? " value=" + value : ""));
    }

    public void logTap(AppAnalyticsScreen source, String target, String label) {
        logCustomEvent(source, "tap:" + target, label, null);
    }

    public synchronized void logScreenDidAppear(AppAnalyticsScreen screen) {
        screenShownAt.put(screen.getCategory(), SystemClock.elapsedRealtime());
        CLog.i(TAG, "screen appeared " + screen.getCategory());
    }

    /** Logs the screen's disappearance with the seconds it was shown, when its appearance was logged. */
    public synchronized void logScreenDidDisappear(AppAnalyticsScreen screen) {
        Long shownAt = screenShownAt.remove(screen.getCategory());
        Integer seconds = shownAt == null ? null : (int) ((SystemClock.elapsedRealtime() - shownAt) / 1000);
        CLog.i(TAG, "screen disappeared " + screen.getCategory() + (seconds != null ? " after " + seconds + "s" : ""));
    }
}
