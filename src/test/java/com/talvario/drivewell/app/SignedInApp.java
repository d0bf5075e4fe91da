package com.talvario.drivewell.app;

import static com.talvario.sdk.LoginByPinTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.PowerManager;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.R;
import com.talvario.drivewell.types.TabOrderConfig;
import com.talvario.drivewell.util.SafetyReminderController;
import com.talvario.sdk.LoginByPinTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app as the signed-in demo user finds it on a phone that already granted what onboarding
 * asks for, against the backend stand-in (127.0.0.1:18080).
 */
public final class SignedInApp {
    private SignedInApp() {
    }

    /** Signs the demo user in, starts the app from its launcher and waits for its tabs. */
    public static DwApp start() throws Exception {
        return startController().get();
    }

    public static ActivityController<com.zaldarix.vantage.DwApp> startController() throws Exception {
        ActivityController<com.zaldarix.vantage.DwApp> controller = launch(LoginByPinTest.EMAIL);
        toTabs(controller.get());
        return controller;
    }

    /**
     * Waits for the tabs; a first start inside the reminder's time window (06:00 to 22:00 local)
     * shows the safety reminder once, which this continues past.
     */
    public static void toTabs(DwApp app) throws Exception {
        if (SafetyReminderController.getInstance().shouldShowSafetyReminder(app)) {
            await(() -> resumed(app, "SafetyReminderFragment") != null);
            app.findViewById(R.id.safetyReminderContinueButton).performClick();
        }
        await(() -> resumed(app, "TabFragment") != null);
    }

    /** Signs the user of that e-mail address in and starts the app from its launcher. */
    public static ActivityController<com.zaldarix.vantage.DwApp> launch(String email) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf((PowerManager) application.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(application.getPackageName(), true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LoginByPinTest.signIn(application, email);
        return AppStartTest.launch();
    }

    /** The resumed screen of that tag or class name, also among the tabs' screens, or null. */
    public static Fragment resumed(DwApp app, String tag) {
        for (Fragment fragment : app.getSupportFragmentManager().getFragments()) {
            Fragment found = resumedIn(fragment, tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Fragment resumedIn(Fragment fragment, String tag) {
        if (fragment.isResumed() && (tag.equals(fragment.getTag()) || tag.equals(fragment.getClass().getSimpleName()))) {
            return fragment;
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                Fragment found = resumedIn(child, tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the More tab's row of the given screen tag, once the More list shows. */
    public static void tapMoreItem(DwApp app, String tag) throws Exception {
        await(() -> resumed(app, "MoreFragment") != null
                && ((ListView) resumed(app, "MoreFragment").requireView().findViewById(R.id.more_list)).getCount() > 0);
        ListView more = resumed(app, "MoreFragment").requireView().findViewById(R.id.more_list);
        for (int i = 0; i < more.getCount(); i++) {
            if (tag.equals(((MoreFragment.MoreItem) more.getAdapter().getItem(i)).getTag())) {
                more.getAdapter().getView(i, null, more).performClick();
                break;
            }
        }
    }

    /** Taps the tab that shows the given screen. */
    public static void openTab(DwApp app, String fragmentTag) {
        int index = TabOrderConfig.get(app).getFragments().indexOf(fragmentTag);
        ((TabLayout) app.findViewById(R.id.tabs)).getTabAt(index).select();
    }
}
