package com.talvario.drivewell.app;

import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talvario.drivewell.R;
import com.talvario.sdk.LoginByPinTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * Permission onboarding of the running app against the backend stand-in (127.0.0.1:18080), on a
 * phone that has granted nothing: the demo user is asked in the onboarding's order (location,
 * activity, notifications, battery), refuses each, lands on the lockout, which neither back nor
 * its up arrow leaves, and is let through to the tabs once the permissions are granted in the
 * system settings, with the action bar back (drawn as target/lockout-resolved.png): Contact us's
 * Send sends a message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PermissionOnboardingTest {

    /** Waits for the screen of that tag, shown without the tab strip, and taps its continue button as a user. */
    private static void tapContinue(DwApp app, String tag, int continueId) throws Exception {
        tapContinue(app, tag, continueId, null);
    }

    /** The same, drawing the screen first as target/DRAWAS.png; returns the button tapped. */
    private static Button tapContinue(DwApp app, String tag, int continueId, String drawAs) throws Exception {
        await(() -> resumed(app, tag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tag, app.findViewById(R.id.tabs).isShown());
        if (drawAs != null) {
            AppStartTest.draw(app.getWindow(), drawAs);
        }
        Button button = resumed(app, tag).requireView().findViewById(continueId);
        AppStartTest.tap(button);
        return button;
    }

    /** The user refuses the system's permission request, whose dialog paused the app. */
    private static void refuse(ActivityController<?> controller, DwApp app) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(app).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        controller.pause();
        app.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        controller.resume();
    }

    @Test
    public void aPhoneThatGrantedNothingIsAskedInOrderThenLockedOutUntilItGrants() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        LoginByPinTest.signIn(application, LoginByPinTest.EMAIL);
        ActivityController<com.zaldarix.vantage.DwApp> controller = AppStartTest.launch();
        DwApp app = controller.get();

        tapContinue(app, "RequestLocationPermissionFragment", R.id.gps_permission_continue, "onboarding-location");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        refuse(controller, app);
        tapContinue(app, "RequestActivityRecognitionPermissionFragment", R.id.permission_continue);
        refuse(controller, app);
        tapContinue(app, "OnboardingNotificationPermissionFragment", R.id.permission_continue, "onboarding-notifications");
        refuse(controller, app);
        // The battery screen opens the system's setting, from which the user comes back unchanged.
        tapContinue(app, "RequestBatteryOptimizationDisableFragment", R.id.permission_continue);
        controller.pause().resume();

        // Onboarding is over; what it could not get locks the app until it is granted.
        // It reads top down (drawn as target/lockout.png) and its button says what it does.
        Button fix = tapContinue(app, "PermissionsLockout", R.id.fix_button, "lockout");
        assertEquals("Open settings", fix.getText().toString());
        assertTrue(app.onboardingComplete());
        // Neither back nor the toolbar's up arrow leaves it.
        app.onBackPressed();
        AppStartTest.tap(SignedInApp.upControl(app.findViewById(R.id.toolbar)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(resumed(app, "PermissionsLockout") != null);
        controller.pause();
        SignedInApp.grantOnboarding();
        controller.resume();
        // The system showed its permission dialogs and settings screens, started above.
        shadowOf(app).clearNextStartedActivities();
        SignedInApp.toTabs(app);
        assertFalse(app.isLockoutShownThroughActivity());

        // The action bar is back: the tabs show their title, and Contact us's Send sends the message.
        TextView title = (TextView) ((Toolbar) app.findViewById(R.id.toolbar)).getChildAt(0);
        assertTrue(title.isShown() && title.length() > 0);
        AppStartTest.draw(app.getWindow(), "lockout-resolved");
        SignedInApp.openTab(app, "MoreFragment");
        SignedInApp.tapMoreItem(app, "HelpFragment");
        await(() -> resumed(app, "HelpFragment") != null);
        AppStartTest.tap(resumed(app, "HelpFragment").requireView().findViewById(R.id.emailUsButton));
        await(() -> resumed(app, "ContactUsByEmailFragment") != null);
        ((EditText) app.findViewById(R.id.contactUsEmailEditText)).setText("Location is on again");
        AppStartTest.draw(app.getWindow(), "lockout-resolved-contact-us");
        AppStartTest.tap(app.findViewById(R.id.menu_send_message));
        await(() -> ContactUsTest.supportEmails().contains("Location is on again"));
    }
}
