/*
 * Once registered with the Application, it reports each resume as a screen appearing and each
 * pause as that screen disappearing. The other lifecycle callbacks do nothing.
 */
package com.talvario.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talvario.sdk.types.AppAnalyticsScreen;

/**
 * Logs each activity coming to the front and leaving it as a screen of the analytics.
 */
public class CmtActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final AppAnalyticsManager analyticsManager;

    public CmtActivityLifecycleCallbacks(AppAnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    /**
     * A new anonymous screen is built on each call, so the appear and disappear of one activity
     * are two distinct objects that share only the category, such as "MainActivity".
     */
    private static AppAnalyticsScreen screenOf(final Activity activity) {
        return new AppAnalyticsScreen() {
            @Override
            public String getCategory() {
                return activity.getClass().getSimpleName();
            }
        };
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume and pause come in pairs for each activity, so every appear logged here is later
        // matched by a disappear from onActivityPaused.
        analyticsManager.logScreenDidAppear(screenOf(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        analyticsManager.logScreenDidDisappear(screenOf(activity));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
