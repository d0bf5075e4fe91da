package com.talvario.drivewell.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * TabActivity's Google Play services error dialog, against the backend stand-in
 * (127.0.0.1:18080). Apart from the other screens' tests because the app starts once per test
 * class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TabActivityTest {

    @Test
    public void errorDialogGoesWhenCancelled() throws Exception {
        DwApp app = SignedInApp.start();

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
    }
}
