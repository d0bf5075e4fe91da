package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings in the running app, signed in as the demo user against the backend stand-in
 * (127.0.0.1:18080): opened from the More tab, its switches keep what the driver chose, and its
 * Sign out leads back to the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsScreenTest {

    /** Taps the More tab's Settings row and returns the settings screen. */
    private static View openSettings(DwApp app) throws Exception {
        SignedInApp.tapMoreItem(app, "SettingsFragment");
        await(() -> resumed(app, "SettingsFragment") != null);
        return resumed(app, "SettingsFragment").requireView();
    }

    @Test
    public void unitsAndWifiOnlySwitchesKeepTheirStateWhenSettingsOpensAgain() throws Exception {
        DwApp app = SignedInApp.start();
        SignedInApp.openTab(app, "MoreFragment");
        View settings = openSettings(app);
        // Each value reads under its label; the results switch stands in the Daily trip summaries row;
        // the Audio alerts row is a 48 dp (96 px) row with its arrow.
        List<TextView> texts = SignedInApp.textViews(settings, new ArrayList<>());
        for (int[] value : new int[][] {{R.id.aboutDeviceIdValue, R.string.settings_device_id},
                {R.id.aboutUserIdValue, R.string.settings_user_id}, {R.id.editDriveDetectorButton, R.string.settings_trip_detection}}) {
            assertEquals(app.getString(value[1]), texts.get(texts.indexOf(settings.findViewById(value[0])) - 1).getText().toString());
        }
        assertEquals(settings.findViewById(R.id.notifyMeWhenResultReady), settings.findViewById(R.id.settingsNotifyNewResults).getParent());
        View audioAlerts = settings.findViewById(R.id.audio_alerts_layout);
        assertTrue(audioAlerts.getHeight() >= 96 && ((ImageView) audioAlerts.findViewById(R.id.settings_item_next_pointer)).getDrawable() != null);
        AppStartTest.draw((View) settings.findViewById(R.id.deviceInfo).getParent(), "settings-all");
        CompoundButton units = settings.findViewById(R.id.settingsUnits);
        CompoundButton wifiOnly = settings.findViewById(R.id.settingsWifiOnly);
        boolean miles = app.isMilesPreferred();
        boolean wifi = wifiOnly.isChecked();
        units.performClick();
        wifiOnly.performClick();
        assertEquals(!miles, app.isMilesPreferred());

        app.onBackPressed();
        View again = openSettings(app);
        assertEquals(!wifi, ((CompoundButton) again.findViewById(R.id.settingsWifiOnly)).isChecked());
        assertEquals(units.isChecked(), ((CompoundButton) again.findViewById(R.id.settingsUnits)).isChecked());
        assertEquals(!miles, app.isMilesPreferred());
        AppStartTest.draw(app.getWindow(), "settings");

        // Sign out, as labelled, leads to the welcome screen, with no tabs over it.
        Button signOut = again.findViewById(R.id.deregisterButton);
        assertEquals("Sign out", signOut.getText().toString());
        AppStartTest.tap(signOut);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AppStartTest.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> resumed(app, "WelcomeFragment") != null);
        assertFalse(app.findViewById(R.id.tabs).isShown());
        AppStartTest.draw(app.getWindow(), "welcome-after-sign-out");
    }
}
