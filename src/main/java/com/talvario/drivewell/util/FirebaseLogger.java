/*
 * Keeps one lazily created logger for the process, reads once from the application whether
 * Firebase Analytics is enabled, and forwards events and screen names to FirebaseAnalytics only
 * when it is.
 */
package com.talvario.drivewell.util;

import android.app.Activity;
import android.content.Context;

import com.talvario.drivewell.app.DwApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseLogger {

    /**
     * The first context passed to newInstance decides the flag; later calls return this instance
     * and never read the setting again.
     */
    private static FirebaseLogger firebaseAnalytics = null;
    private boolean isFirebaseEnabled = false;


    private FirebaseLogger(Context context) {
        // The application context must be a DwApplication, otherwise the cast throws.
        DwApplication application = (DwApplication) context.getApplicationContext();
        if (application != null) {
            isFirebaseEnabled =  application.isFirebaseAnalyticsEnabled();
        }
    }
    public static FirebaseLogger newInstance(Context context) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = new FirebaseLogger(context);
        }
        return firebaseAnalytics;
    }

    public void logEvent(Activity activity, String event) {
        if(isFirebaseEnabled) {
            FirebaseAnalytics fa = FirebaseAnalytics.getInstance(activity);

            // Logged with a null parameter bundle, so only the event name is recorded.
            fa.logEvent(event, null);

        }
    }
    public void logScreen(Activity activity, String event) {
        if(isFirebaseEnabled) {
            FirebaseAnalytics fa = FirebaseAnalytics.getInstance(activity);
            fa.setCurrentScreen(activity, event, null);
        }
    }
}
