package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import android.app.AlertDialog;
import android.view.View;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Account deletion from settings in the running app, signed in as the demo user against the
 * backend stand-in (127.0.0.1:18080), whose config enables it: the confirmed request reaches the
 * server and the app shows its confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionTest {

    @Test
    public void accountDeletionRequestReachesTheServerAndShowsTheConfirmation() throws Exception {
        DwApp app = SignedInApp.start();
        SignedInApp.openTab(app, "MoreFragment");
        SignedInApp.tapMoreItem(app, "SettingsFragment");
        await(() -> resumed(app, "SettingsFragment") != null);
        View settings = resumed(app, "SettingsFragment").requireView();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.accountManagementBlock).getVisibility());
        settings.findViewById(R.id.account_settings_item).performClick();
        await(() -> resumed(app, "AccountDeletionRequestFragment") != null);

        resumed(app, "AccountDeletionRequestFragment").requireView().findViewById(R.id.requestAccountDeletionButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> resumed(app, "AccountDeletionBrickWallFragment") != null);
        assertTrue(ContactUsTest.supportEmails().contains("user_deletion_request"));
    }
}
