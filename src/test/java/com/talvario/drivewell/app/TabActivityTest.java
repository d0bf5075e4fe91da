package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.ConnectionResult;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observer;

/**
 * TabActivity's Google Play services error dialog and its static map requests, against the
 * backend stand-in (127.0.0.1:18080). Apart from the other screens' tests because the app starts
 * once per test class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TabActivityTest {

    @Test
    public void errorDialogGoesWhenCancelledAndMapRequestsEndWithTheApp() throws Exception {
        ActivityController<com.zaldarix.vantage.DwApp> controller = SignedInApp.startController();
        DwApp app = controller.get();

        // A phone without Google Play services: the app shows the services' error dialog, and
        // back closes it and takes it off the screen's fragments.
        app.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment error = (DialogFragment) app.getSupportFragmentManager().findFragmentByTag("errordialog");
        assertNotNull(error);
        AppStartTest.draw(error.getDialog().getWindow(), "play-services-error");
        error.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.getSupportFragmentManager().findFragmentByTag("errordialog"));

        // A trip's map asked for after the app closed is tried once and not again.
        controller.pause().stop().destroy();
        AtomicInteger tries = new AtomicInteger();
        app.requestStaticMap(new TabActivity.MapRequest() {
            @Override public Observer<Bitmap> getResultObserver() { return null; }
            @Override public String getDriveId() { tries.incrementAndGet(); return "drive-1"; }
            @Override public List<LatLng> getWaypoints() { return Collections.emptyList(); }
            @Override public String getTag() { return "trip"; }
            @Override public DateTimePosition getStart() { return null; }
            @Override public DateTimePosition getEnd() { return null; }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, tries.get());
    }
}
