/*
 * Checks that a signed-in app whose notification permission is withdrawn while it is paused shows
 * the notification permission screen again on resume, and that the screen's dismiss button leads
 * on to the tabs. The permission is denied through Robolectric's shadow of the application,
 * between a pause and a resume of the same controller.
 */
package com.talvario.drivewell.app;

import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A signed-in driver who later turns notifications off in the system settings comes back to the
 * notification lockout (drawn as target/notification-lockout.png), whose dismiss control leads to the tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationLockoutTest {

    @Test
    public void notificationsTurnedOffLaterLockTheAppUntilTheUserDismisses() throws Exception {
        // The controller is kept, not just its activity, because the pause and resume below must
        // act on this same running instance.
        ActivityController<com.zaldarix.vantage.DwApp> controller = SignedInApp.startController();
        DwApp app = controller.get();
        controller.pause();
        // Denying between pause and resume mimics a change in the system settings made while the
        // app was away, so the change is first seen on the resume.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        controller.resume();
        // The onboarding's notification fragment tag is the one expected here, so that screen
        // serves as the lockout.
        await(() -> resumed(app, "OnboardingNotificationPermissionFragment") != null);
        AppStartTest.draw(app.getWindow(), "notification-lockout");
        AppStartTest.tap(app.findViewById(R.id.dismiss_button));
        await(() -> resumed(app, "TabFragment") != null);
    }
}
