package com.talvario.drivewell.app;

import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zaldarix.vantage.DwPushMessageIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Push messages to the signed-in demo user (backend stand-in 127.0.0.1:18080) while the app is
 * closed: the notification of a message with a target view opens the app at that screen, a tab
 * (leaderboard) on its tab and any other screen (rewards) over the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /** The push arrives as Firebase delivers it; returns the app the notification's tap opens. */
    private static ActivityController<com.zaldarix.vantage.DwApp> tapPush(String targetView) {
        Context context = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "Vantage").putExtra("message", "Have a look").putExtra("target_view", targetView);
        Robolectric.buildService(DwPushMessageIntentService.class, push).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        notifications.cancelAll();
        return Robolectric.buildActivity(com.zaldarix.vantage.DwApp.class, tap).setup();
    }

    @Test
    public void aPushForTheLeaderboardOrRewardsOpensThatScreen() throws Exception {
        ActivityController<com.zaldarix.vantage.DwApp> launched = SignedInApp.startController();
        launched.pause().stop().destroy();

        ActivityController<com.zaldarix.vantage.DwApp> leaderboard = tapPush("leaderboard");
        await(() -> resumed(leaderboard.get(), "VariableLeaderboardFragment") != null);
        leaderboard.pause().stop().destroy();

        DwApp rewards = tapPush("rewards").get();
        await(() -> resumed(rewards, "RewardsFragment") != null);
    }
}
