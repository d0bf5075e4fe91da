package com.talvario.drivewell.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.talvario.drivewell.R;
import com.talvario.sdk.CLog;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * <p>
 * The Main class for Google Analytics.
 * For this analytics, there are two methods of logging an event.
 * </p><p>
 * The first is the shortcut way, which logs an event with only a Screen Name.
 * To use this, invoke :
 * {@link #logScreenAppearance} and {@link #logScreenDisappeared} to start and stop a screen session.
 * {@link #logButtonPressAnalytics}, {@link #logResultAnalytics}, or {@link #logActionAnalytics} to send an event.
 * </p><p>
 * The second is the custom way, which logs an event with a Category, Action, Label and Value.
 * To use this, invoke {@link #sendAnalytics}.
 * </p>
 */
public class AppAnalytics {
    public static final String TAG="AppAnalytics";
    protected Tracker mTracker;
    protected Context mContext;
    private boolean mEnableToast;

    public AppAnalytics(Context context) {
        this(context, false);
    }

    public AppAnalytics(Context context, boolean enableToast) {
        mContext = context;
        mTracker = createTracker(context);
        mEnableToast = enableToast;
    }

    /**
     * The tracker is built from the application context, and its id comes from the
     * google_analytics_id string resource.
     */
    public Tracker createTracker(Context context) {
        Context legacyContext = context.getApplicationContext();
        GoogleAnalytics gai = GoogleAnalytics.getInstance(legacyContext);
        gai.setDryRun(false);
        Log.i(TAG, "Logging Release Analytics");
        String googleAnalyticsId = legacyContext.getString(R.string.google_analytics_id);
        // Creation holds the gai lock, so other code synchronizing on the same object cannot
        // interleave with it.
        synchronized (gai) {
            Tracker t = gai.newTracker(googleAnalyticsId);
            return t;
        }
    }

    public boolean isEnableToast() {
        return mEnableToast;
    }

    public AppAnalytics setEnableToast(boolean enableToast) {
        mEnableToast = enableToast;
        return this;
    }

    /**
     * The message is always written to the log. A centred toast, purple where the platform
     * gives it a view, appears only when a context exists and toasts are enabled.
     */
    public void toast(final String message, final int length) {
        Log.i(TAG, "toast: " + message);
        if (mContext == null) {
            CLog.w(TAG, "toast: no context");
            return;
        }

        Context appContext = mContext.getApplicationContext();
        if (appContext != null && mEnableToast) {
            Toast toast = Toast.makeText(appContext, message, length);
            if (toast.getView() != null) {
                Drawable toastView = toast.getView().getBackground();
                toastView.setColorFilter(Color.rgb(128, 0, 128), PorterDuff.Mode.SRC_IN);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public void logResultAnalytics(int categoryId,
            int actionId) {
        logResultAnalytics(getString(categoryId), getString(actionId));
    }

    /**
     * Shortcut method for logging that a screen appeared.
     * @param screenName
     */
    public void logScreenAppearance(String screenName) {
        if (mTracker == null) {
            return;
        }
        // "&cd" is the Measurement Protocol screen-name parameter; it is given to the tracker
        // before the screen-view hit is built and sent.
        mTracker.set("&cd", screenName);

        HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> screenViewBuilder = new HitBuilders.ScreenViewBuilder();
        mTracker.send(screenViewBuilder.build());

        if (mEnableToast) {
            toast("Screen " + screenName + " appeared", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shortcut method for logging that a screen disappeared, with the time it was shown.
     * @param screenName
     */
    public void logScreenDisappeared(String screenName, long milliseconds) {
        HitBuilders.HitBuilder<HitBuilders.TimingBuilder> timingBuilder = new HitBuilders.TimingBuilder();
        // Sent as a timing hit: "&utc" is the screen name, "&utt" the time in milliseconds and
        // "&utl" a fixed label. For example, 1500 ms goes out as "1500".
        timingBuilder.set("&utc", screenName);
        timingBuilder.set("&utt", Long.toString(milliseconds));
        timingBuilder.set("&utl", getString(R.string.analytics_screen_view_time));
        mTracker.send(timingBuilder.build());

        // toast checks mEnableToast itself, so no guard is needed here.
        toast("Screen " + screenName + " disappeared, timing = " + milliseconds, Toast.LENGTH_SHORT);
    }

    /**
     * Shortcut method for logging a result event.
     *
     */
    public void logResultAnalytics(String category, String actionId, int value) {
        // Shortcut events put the caller's actionId in the action field and a fixed resource
        // string in the label.
        sendAnalyticsResolved(category, actionId, getString(R.string.analytics_action_result), value);
    }

    public void logResultAnalytics(String category, String actionId) {
        // Overloads without a value send 0.
        logResultAnalytics(category, actionId, 0);
    }

    /**
     * Shortcut method for logging a button press event.
     *
     */
    public void logButtonPressAnalytics(String category, String actionId, int value) {
        sendAnalyticsResolved(category, actionId, getString(R.string.analytics_actionlabel_button_press), value);
    }

    public void logButtonPressAnalytics(int categoryId,
            int actionId) {
        logButtonPressAnalytics(getString(categoryId), getString(actionId), 0);
    }

    public void logButtonPressAnalytics(String category, String actionId) {
        logButtonPressAnalytics(category, actionId, 0);
    }

    /**
     * Requires mContext to be non-null.
     */
    public final String getString(int id) {
        return mContext.getString(id);
    }
    /**
     * Shortcut method for logging an action event.
     *
     */
    public void logActionAnalytics(String category, String actionId, int value) {
        sendAnalyticsResolved(category, actionId, getString(R.string.analytics_actionlabel_action), value);
    }

    public void logActionAnalytics(String category, String actionId) {
        logActionAnalytics(category, actionId, 0);
    }

    /**
     * This sends the event using {@link Tracker}.
     * @param categoryId The string resource id of the Category.
     * @param actionId The string resource id of the Action.
     * @param label The Label value to be logged.
     * @param value An integer value.
     */
    public void sendAnalytics(int categoryId,
            int actionId,
            String label,
            int value) {

        sendAnalyticsResolved(getString(categoryId), getString(actionId), label, value);
    }

    /**
     * This sends the event using {@link Tracker}.
     * @param category The resolved Category value to be logged.
     * @param action The resolved value to be logged.
     * @param label The resolved Label value to be logged.
     * @param value An integer value.
     */
    public void sendAnalyticsResolved(String category,
            String action,
            String label,
            int value) {

        // Measurement Protocol event fields: "&ec" category, "&ea" action, "&el" label, "&ev"
        // value. The int is sent as decimal text, e.g. 7 becomes "7".
        HitBuilders.HitBuilder<HitBuilders.EventBuilder> eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.set("&ec", category);
        eventBuilder.set("&ea", action);
        eventBuilder.set("&el", label);
        eventBuilder.set("&ev", Long.toString(value));

        mTracker.send(eventBuilder.build());

        toast(label + " of " + action + " on " + category + ", value = " + value, Toast.LENGTH_SHORT);
    }
}
