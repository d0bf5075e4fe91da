package com.talvario.drivewell.app;

import static com.talvario.sdk.LoginByPinTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.R;
import com.talvario.drivewell.types.TabOrderConfig;
import com.talvario.drivewell.types.TutorialConfig;
import com.talvario.drivewell.util.SafetyReminderController;
import com.talvario.drivewell.util.TutorialUtils;
import com.talvario.sdk.LoginByPinTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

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
     * shows the safety reminder once, which this continues past, and the dashboard's first start
     * its dialogs and the welcome tutorial, which this goes through.
     */
    public static void toTabs(DwApp app) throws Exception {
        pastReminder(app);
        await(() -> resumed(app, "TabFragment") != null);
        throughWelcome(app, null);
    }

    /**
     * Continues past the safety reminder by its Continue (drawn as target/safety-reminder.png) where a
     * first start inside its time window shows it.
     */
    public static void pastReminder(DwApp app) throws Exception {
        if (SafetyReminderController.getInstance().shouldShowSafetyReminder(app)) {
            await(() -> resumed(app, "SafetyReminderFragment") != null);
            Button next = app.findViewById(R.id.safetyReminderContinueButton);
            org.junit.Assert.assertEquals(app.getString(R.string.continue_text), next.getText().toString());
            AppStartTest.draw(app.getWindow(), "safety-reminder");
            AppStartTest.tap(next);
        }
    }

    /**
     * Goes through what the dashboard shows on a first start as a user does: dismisses its welcome,
     * first-trip and first-reward dialogs, which hold the tutorial back, then taps through the
     * welcome tutorial the app opens after them (once per install). Returns each tutorial screen's
     * texts; with a name, draws each screen to target/name-n.png.
     */
    public static List<String> throughWelcome(DwApp app, String name) throws Exception {
        List<String> screens = new ArrayList<>();
        if (tutorialShown(app)) {
            return screens;
        }
        ActivityController<TutorialActivity> tutorial = openTutorial(app);
        for (int n = 0; !tutorial.get().isFinishing(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            View screen = tutorial.get().findViewById(R.id.tutorial_container);
            List<String> texts = new ArrayList<>();
            Button next = null;
            for (TextView view : textViews(screen, new ArrayList<>())) {
                texts.add(view.getText().toString());
                next = view instanceof Button ? (Button) view : next;
            }
            screens.add(String.join(" | ", texts));
            if (name != null) {
                draw(tutorial.get(), name + "-" + n);
            }
            next.performClick();
        }
        finishTutorial(app, tutorial);
        return screens;
    }

    /** Dismisses the dashboard's first-start dialogs until the app opens its tutorial; starts it. */
    public static ActivityController<TutorialActivity> openTutorial(DwApp app) throws Exception {
        AtomicReference<Intent> started = new AtomicReference<>();
        await(() -> {
            AcknowledgementDialog shown = acknowledgement(app.getSupportFragmentManager());
            if (shown != null) {
                // Dismissed with back: their buttons lead off the dashboard (the first trip, rewards).
                shown.getDialog().onBackPressed();
                return false;
            }
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && TutorialActivity.class.getName().equals(next.getComponent().getClassName())) {
                started.set(shadowOf(app).getNextStartedActivity());
            }
            return started.get() != null;
        });
        return Robolectric.buildActivity(TutorialActivity.class, started.get()).setup();
    }

    /** Hands the finished tutorial's result back to the app, as Android does. */
    public static void finishTutorial(DwApp app, ActivityController<TutorialActivity> tutorial) {
        Intent started = tutorial.get().getIntent();
        shadowOf(app).receiveResult(started, shadowOf(tutorial.get()).getResultCode(), shadowOf(tutorial.get()).getResultIntent());
        tutorial.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A showing acknowledgement dialog (the dashboard's welcome and first-trip dialogs), or null. */
    private static AcknowledgementDialog acknowledgement(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof AcknowledgementDialog && ((AcknowledgementDialog) fragment).getDialog() != null
                    && ((AcknowledgementDialog) fragment).getDialog().isShowing()) {
                return (AcknowledgementDialog) fragment;
            }
            AcknowledgementDialog found = fragment.isAdded() ? acknowledgement(fragment.getChildFragmentManager()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean tutorialShown(DwApp app) {
        for (TutorialConfig config : TutorialUtils.getAllEnabledTutorials(app)) {
            if (!TutorialUtils.Companion.tutorialShown(app, config)) {
                return false;
            }
        }
        return true;
    }

    static List<TextView> textViews(View view, List<TextView> found) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Fails unless the toolbar's navigation icon (a shape, not a filled square) and its text items show white on it. */
    public static void assertToolbarShows(androidx.appcompat.widget.Toolbar bar) {
        android.graphics.Bitmap shot = shot(bar);
        for (TextView item : textViews(bar, new ArrayList<>())) {
            org.junit.Assert.assertEquals(item.getText().toString(), android.graphics.Color.WHITE, item.getCurrentTextColor());
        }
        View nav = upControl(bar);
        if (nav != null) {
            int x = nav.getLeft() + nav.getWidth() / 2, y = nav.getTop() + nav.getHeight() / 2, corner = Math.round(11 * bar.getResources().getDisplayMetrics().density);
            org.junit.Assert.assertEquals(android.graphics.Color.WHITE, shot.getPixel(x, y));
            org.junit.Assert.assertNotEquals(android.graphics.Color.WHITE, shot.getPixel(x - corner, y - corner));
        }
    }

    /** The toolbar's up control (its navigation button), or null. */
    public static View upControl(androidx.appcompat.widget.Toolbar bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton && ((android.widget.ImageButton) bar.getChildAt(i)).getDrawable() == bar.getNavigationIcon()) {
                return bar.getChildAt(i);
            }
        }
        return null;
    }

    /** The view as drawn. */
    public static android.graphics.Bitmap shot(View view) {
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(shot));
        return shot;
    }

    /** Draws the activity's window to target/name.png, as AppStartTest does. */
    public static void draw(Activity activity, String name) throws Exception {
        AppStartTest.draw(activity.getWindow().getDecorView(), name);
    }

    /** Signs the user of that e-mail address in and starts the app from its launcher. */
    public static ActivityController<com.zaldarix.vantage.DwApp> launch(String email) throws Exception {
        grantOnboarding();
        LoginByPinTest.signIn(RuntimeEnvironment.getApplication(), email);
        return AppStartTest.launch();
    }

    /** The phone grants what onboarding asks for: permissions, battery optimisation, Bluetooth. */
    public static void grantOnboarding() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf((PowerManager) application.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(application.getPackageName(), true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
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
