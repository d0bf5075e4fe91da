package com.talvario.drivewell.util;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.TabOrderConfig;
import com.talvario.sdk.AppAnalyticsManager;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Logger class that records screen and event analytics
 * </p>
 */
public class AppAnalyticsLoggerImp implements AppAnalyticsLogger {

    private static final String TAG = "AppAnalyticsLogger";
    /**
     * Action keys that logCustomScreen sends for appearance and disappearance.
     */
    public static final String SCREEN_APPEAR_ACTION_KEY = "cmt_screen_appear";
    public static final String SCREEN_DISAPPEAR_ACTION_KEY = "cmt_screen_disappear";
    private final AppCompatActivity mActivity;
    private AppAnalyticsManager mAnalyticsManager;
    protected Map<Integer, AppAnalyticsScreen> mPositionAnalyticsNameMap;

    /**
     * A null activity leaves an empty position map and no analytics manager.
     */
    public AppAnalyticsLoggerImp(final AppCompatActivity activity) {
        CLog.i(TAG, "AppAnalyticsLogger Initialized");
        mActivity = activity;
        initScreenLogger();
    }

    /**
     * Always starts with a fresh map, so earlier position mappings are dropped.
     */
    private void initScreenLogger() {
        mPositionAnalyticsNameMap = new HashMap<>();
        if (mActivity == null) {
            return;
        }
        // The application must be a DwApplication, or this cast throws.
        mAnalyticsManager = ((DwApplication) mActivity.getApplication()).getAnalyticsManager();
        addScreenLogsToTrack();
    }

    /**
     * Total screens which appears on the main screen
     * (Tabbed and it's popovers)
     */
    private void addScreenLogsToTrack() {
        mPositionAnalyticsNameMap = new HashMap<>();
        mAnalyticsManager = ((DwApplication) mActivity.getApplication()).getAnalyticsManager();
        mapScreenAnalytics();
    }

    /**
     * Log Firebase analytics, as a screen when it appeared, else as an event
     *
     * @param screen      screen
     * @param hasAppeared Does screen visible
     */
    private void logFirebaseAnalytics(AppAnalyticsScreen screen, boolean hasAppeared) {
        // Appearance goes to Firebase as a screen and anything else as an event, both named by the
        // category; a null category becomes the text "null".
        if (mActivity != null) {
            if (hasAppeared) {
                com.talvario.drivewell.util.FirebaseLogger.newInstance(mActivity).logScreen(mActivity, "" + screen.getCategory());
            } else {
                com.talvario.drivewell.util.FirebaseLogger.newInstance(mActivity).logEvent(mActivity, "" + screen.getCategory());
            }
        }
    }

    /**
     * Trigger to log the event of logging the event occurred by the screen
     *
     * @param screenGroupPos The screen's tab position, as mapped in {@link #mapScreenAnalytics()}.
     * @param hasAppeared    Does the screen appear
     */
    @Override
    public void logAnalytics(final int screenGroupPos, final boolean hasAppeared) {
        // A missing manager is rebuilt from the activity, which also rebuilds the position map.
        // Without an activity nothing is logged.
        if (mAnalyticsManager == null) {
            CLog.e(TAG, "mAnalyticsManager is null. This should not have happened. Force reinitializing it.");
            if (mActivity == null) {
                CLog.e(TAG, "mActivity is null. Unable to reinitialize Logger. This should not have happened");
                return;
            }
            initScreenLogger();
            addScreenLogsToTrack();
        }
        // If the Map i.e. mPositionAnalyticsNameMap is non-null AND corresponding screen name
        // is found, then log the analytics
        if ((mPositionAnalyticsNameMap != null) && (mPositionAnalyticsNameMap.get(screenGroupPos) != null)) {
            logAnalytics(mPositionAnalyticsNameMap.get(screenGroupPos), hasAppeared);
        }
    }

    /**
     * Log custom Event
     *
     * @param action  The action logged event of which we want to log.
     * @param label   the label that is to vbe used to track the event(optional).
     */
    @Override
    public void logCustomEvent(AppAnalyticsScreen screenGroup, AppAnalyticsScreen action, String label) {
        //Firebase analytics
        logFirebaseAnalytics(action, false);
        // An empty label is sent as null, the same as no label.
        if (label != null && !label.isEmpty()) {
            mAnalyticsManager.logCustomEvent(screenGroup, action.getCategory(), label, null);
            CLog.i(TAG, "Logged custom event " + action.getCategory() + " on Screen: " + screenGroup.getCategory() + ", with label: " + label);
        } else {
            mAnalyticsManager.logCustomEvent(screenGroup, action.getCategory(), null, null);
            CLog.i(TAG, "Logged custom event " + action.getCategory() + " on Screen: " + screenGroup.getCategory());
        }
    }

    /**
     * Log custom Event
     *
     * @param action  The action logged event of which we want to log.
     * @param label   the label that is to be used to track the event(optional).
     * @param value the value that is to be used to track the event(optional).
     */
    @Override
    public void logCustomEventWithLabelAndValue(AppAnalyticsScreen screenGroup, AppAnalyticsScreen action, String label, Integer value) {
        // Label and value go through as given, null included; nothing is sent to Firebase here.
        mAnalyticsManager.logCustomEvent(screenGroup, action.getCategory(), label, value);
        CLog.i(TAG, "Logged custom event " + action.getCategory() + " on Screen: " + screenGroup.getCategory() + ", with label: " + label + " and value: " + value);
    }

    @Override
    public void logCustomScreen(AppAnalyticsScreen custom, boolean hasAppeared, String label, Integer value) {
        // Only appearance is also sent to Firebase. Disappearance reaches the analytics manager
        // alone, under SCREEN_DISAPPEAR_ACTION_KEY.
        if (hasAppeared) {
            mAnalyticsManager.logCustomEvent(custom, SCREEN_APPEAR_ACTION_KEY, label, value);
            logFirebaseAnalytics(custom, true);
        } else {
            mAnalyticsManager.logCustomEvent(custom, SCREEN_DISAPPEAR_ACTION_KEY, label, value);
        }
        CLog.i(TAG, "Logged custom screen: Screen: " + custom.getCategory() + ", label: " + label + ", value: " + value + ", hasAppeared: "+hasAppeared);
    }

    @Override
    public void logEvent(AppAnalyticsScreen screen, AppAnalyticsScreen action) {
        mAnalyticsManager.logCustomEvent(screen, action.getCategory(), null, null);
        // Firebase gets the screen's category here, not the action's.
        logFirebaseAnalytics(screen, false);
        CLog.i(TAG, "Logged action " + action.getCategory() + " on screen " + screen.getCategory());
    }

    @Override
    public void logTap(AppAnalyticsScreen source, AppAnalyticsScreenDw target) {
        mAnalyticsManager.logTap(source, target.getCategory(), null);
        // Firebase gets the target's category here, while the manager logs the tap against the
        // source.
        logFirebaseAnalytics(target, false);
        CLog.i(TAG, "Logged tap event " + target.getCategory() + " on screen " + source.getCategory());
    }

    /**
     * Maps each tab position of the main screen to the analytics screen
     * of the fragment shown in that tab.
     */
    public void mapScreenAnalytics() {
        // Position i counts only the tags handled here, in the order TabOrderConfig returns them.
        // For example, [DashboardFragment, TripListFragment] maps 0 to OVERVIEW and 1 to TRIPLIST.
        int i = 0;
        for (String tag : TabOrderConfig.get(mActivity).getFragments()) {
            switch (tag) {
                case "TripListFragment":
                    mPositionAnalyticsNameMap.put(i++, AppAnalyticsScreenDefault.TRIPLIST);
                    break;
                case "VehiclesFragment":
                    mPositionAnalyticsNameMap.put(i++, AppAnalyticsScreenDw.VEHICLES_LIST);
                    break;
                case "VariableLeaderboardFragment":
                    mPositionAnalyticsNameMap.put(i++, AppAnalyticsScreenDw.LEADERBOARDS_LIST);
                    break;
                case "DashboardFragment":
                    mPositionAnalyticsNameMap.put(i++, AppAnalyticsScreenDefault.OVERVIEW);
                    break;
                case "CrashAssistFragment":
                    mPositionAnalyticsNameMap.put(i++, AppAnalyticsScreenDw.Crash_ASSIST_HOME_SCREEN);
                    break;
                case "MoreFragment":
                    mPositionAnalyticsNameMap.put(i++, AppAnalyticsScreenDw.MORE_MENU);
                    break;
                case "SettingsFragment":
                    mPositionAnalyticsNameMap.put(i++, AppAnalyticsScreenDefault.SETTINGS);
                    break;
                case "ProfileFragment":
                    mPositionAnalyticsNameMap.put(i++, AppAnalyticsScreenDw.PROFILE);
                    break;
                case "HelpFragment":
                    mPositionAnalyticsNameMap.put(i++, AppAnalyticsScreenDefault.HELP);
                    break;
                default:
                    // Every tab fragment tag needs a case above; an unknown tag throws while the
                    // logger is being constructed.
                    throw new RuntimeException("The searched tag " + tag + " was not found in analytics logger");
            }
        }
    }

    /**
     * Trigger to log the event of logging the event occurred by the screen
     *
     * @param screenGroup The screen to be logged.
     * @param hasAppeared Does the screen appear
     */
    @Override
    public void logAnalytics(final AppAnalyticsScreen screenGroup, final boolean hasAppeared) {
        // Needs a non-null activity for the string resources; the state word comes from
        // analytics_appeared or analytics_disappeared.
        final String state = mActivity.getString(hasAppeared ? R.string.analytics_appeared : R.string.analytics_disappeared);
        CLog.i(TAG, mActivity.getString(R.string.analytics_device_log_event, screenGroup.getCategory(), state));
        if (hasAppeared) {
            // Screen appeared
            mAnalyticsManager.logScreenDidAppear(screenGroup);
            logFirebaseAnalytics(screenGroup,true);
        } else {
            // Screen disappeared
            mAnalyticsManager.logScreenDidDisappear(screenGroup);
        }
    }
}
