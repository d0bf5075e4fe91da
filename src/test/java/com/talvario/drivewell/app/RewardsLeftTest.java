package com.talvario.drivewell.app;

import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvario.drivewell.R;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rewards left before the backend stand-in (127.0.0.1:18080) has answered its balance and brands.
 * Apart from RewardsScreenTest because the app starts once per test class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RewardsLeftTest {

    @Test
    public void answersAfterRewardsWasLeftFailNothing() throws Exception {
        DwApp app = SignedInApp.start();
        await(() -> app.findViewById(R.id.txt_view_details) != null && app.findViewById(R.id.txt_view_details).isShown()
                && app.findViewById(R.id.txt_view_details).getWidth() > 0);
        // What a callback throws reaches the app's Rx error handler, which only logs it.
        List<Throwable> failed = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(t -> {
            failed.add(t);
            DwApplication.reportRxError(t);
        });
        AppStartTest.tap(app.findViewById(R.id.txt_view_details));
        // Only the screen's own opening runs; its answers wait in the main looper.
        app.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(resumed(app, "RewardsFragment"));
        app.onBackPressed();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(resumed(app, "RewardsFragment"));
        assertEquals("[]", failed.toString());
        AppStartTest.draw(app.getWindow(), "rewards-left");
    }
}
