package com.talvario.drivewell.app;

import static com.talvario.sdk.LoginByPinTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.zaldarix.vantage.DwService;
import com.zaldarix.vantage.VantageApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.sensing.ConfiguredState;
import app.sensing.ConfiguredStateManager;
import injection.Preconditions;

/**
 * The diagnostics menu the stand-in's config turns on for the demo user leads from More to the manual record
 * screen, whose start sets the driving state by hand: the engine enters a drive and the screen shows it
 * recording; its stop ends the drive. The screen is saved as target/manual-record.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = ManualRecordScreenTest.OneCmtApplication.class)
public class ManualRecordScreenTest {

    /**
     * The app with the SDK's collection through its core engine switched on (its internal configuration, which
     * the engine reads when the app starts): the path on which a driving state set by hand is the engine's.
     */
    public static class OneCmtApplication extends VantageApplication {
        @Override
        public void onCreate() {
            getSharedPreferences("com.talvario.sdk.INTERNAL_CONFIGURATION", MODE_PRIVATE).edit()
                    .putBoolean("data_collection_onecmt", true).commit();
            super.onCreate();
        }
    }

    private static String engineState() {
        ConfiguredState state = ((ConfiguredStateManager) Preconditions.getSensorEngineComponent().recordingManagerProvider.get()).getConfiguredState();
        return state == null ? null : state.getStateName();
    }

    @Test
    public void theStartButtonDrivesTheEngineAndStopEndsIt() throws Exception {
        DwApp app = SignedInApp.start();
        // Android creates the recording service the app started for the signed-in user.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DwService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DwService.class, service).create().startCommand(0, 1);

        SignedInApp.openTab(app, "MoreFragment");
        await(() -> SignedInApp.resumed(app, "MoreFragment") != null);
        assertTrue(shadowOf(app).clickMenuItem(R.id.menu_manual_record));
        await(() -> SignedInApp.resumed(app, "ManualRecordFragment") != null);
        View screen = SignedInApp.resumed(app, "ManualRecordFragment").requireView();
        Button startStop = screen.findViewById(R.id.startStopButton);
        TextView recording = screen.findViewById(R.id.isTripRecording);
        assertEquals(app.getString(R.string.manualRecordStart), startStop.getText().toString());
        assertEquals(app.getString(R.string.yes), ((TextView) screen.findViewById(R.id.isServiceRunning)).getText().toString());

        startStop.performClick();
        await(() -> "ONE_CMT_DRIVING".equals(engineState()));
        await(() -> app.getString(R.string.manualRecordStop).equals(startStop.getText().toString()));
        assertEquals(app.getString(R.string.yes), recording.getText().toString());

        AppStartTest.draw(app.getWindow(), "manual-record");

        startStop.performClick();
        await(() -> "ONE_CMT_NOT_DRIVING".equals(engineState()));
        await(() -> app.getString(R.string.manualRecordStart).equals(startStop.getText().toString()));
        assertEquals(app.getString(R.string.no), recording.getText().toString());
    }
}
