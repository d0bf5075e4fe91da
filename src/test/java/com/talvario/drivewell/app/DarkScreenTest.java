package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talvario.drivewell.R;
import com.talvario.drivewell.darkmode.DarkModeManager;
import com.talvario.drivewell.types.DarkModeTreatments;
import com.talvario.drivewell.util.SafetyReminderController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A driver of the dark program (registration token DARKPILOT, the backend stand-in's other treatment) logs in
 * through the app's screens and finds the dark screen in the place of every screen, its title on the coloured bar
 * at each launch (target/dark.png, dark-again.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DarkScreenTest {

    @Test
    public void darkDriverFindsTheDarkScreenAtEachLaunch() throws Exception {
        ActivityController<com.zaldarix.vantage.DwApp> first = SemiPilotLeaderboardTest.logIn("dark@vantage.local");
        darkScreenShows(first.get(), "dark");
        // Today's safety reminder counts as seen, so the next launch opens in the tabs' place at any hour.
        SafetyReminderController.getInstance().setSafetyReminderLastShown(first.get());
        first.pause().stop().destroy();
        darkScreenShows(AppStartTest.launch().get(), "dark-again");
    }

    /** A dark driver's phone with no marketing materials stored yet keeps the mode it last stored. */
    @Test
    public void theStoredModeHoldsWhileNoMaterialsAreStored() {
        DwApplication application = (DwApplication) RuntimeEnvironment.getApplication();
        AppPrefs.get(application).edit().putInt("LAST_MODE", DarkModeTreatments.toInt(DarkModeTreatments.Mode.DARK))
                .putString("APP_REG_TOKEN", "DARKPILOT").apply();
        assertEquals(DarkModeTreatments.Mode.DARK, new DarkModeManager(application.getModel()).getCurrentMode());
    }

    private static void darkScreenShows(DwApp app, String name) throws Exception {
        await(() -> resumed(app, "DarkFragment") != null);
        Toolbar bar = app.findViewById(R.id.toolbar);
        assertEquals(app.getString(R.string.app_name), ((TextView) bar.findViewById(R.id.title)).getText().toString());
        assertEquals(app.getColor(R.color.tool_bar), ((ColorDrawable) bar.getBackground()).getColor());
        SignedInApp.assertToolbarShows(bar);
        AppStartTest.draw(app.getWindow(), name);
    }
}
