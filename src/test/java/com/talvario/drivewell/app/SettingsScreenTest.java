package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import android.view.View;
import android.widget.CompoundButton;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings in the running app, signed in as the demo user against the backend stand-in
 * (127.0.0.1:18080): opened from the More tab, its switches keep what the driver chose.
 */
@RunWith(RobolectricTestRunner.class)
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
    }
}
