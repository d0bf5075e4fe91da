package com.talvario.drivewell.app;

import static org.junit.Assert.assertTrue;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import com.talvario.drivewell.R;
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The family invitation screen of the running app against the backend stand-in (127.0.0.1:18080),
 * for the demo user, the admin of "Driver family" with sam as its member: its Ignore asks the
 * server to drop the membership it shows, the demo user's own, which the server refuses while sam
 * remains, so the family stays as it is; the message then speaks of ignoring, not of accepting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FamilyInvitationTest {

    @Test
    public void ignoreThatTheServerRefusesSaysIgnoreFailed() throws Exception {
        DwApp app = SignedInApp.start();
        await(() -> !FamilySharingRepo.INSTANCE.getMMemberProfile().getValue().isEmpty()
                && FamilySharingRepo.INSTANCE.getMGroupObj().getValue() != null);
        app.showFragment("FSInvitationDialogFragment");
        await(() -> resumed(app, "FSInvitationDialogFragment") != null
                && resumed(app, "FSInvitationDialogFragment").requireView().findViewById(R.id.but_txt_ignore_invitation).hasOnClickListeners());

        resumed(app, "FSInvitationDialogFragment").requireView().findViewById(R.id.but_txt_ignore_invitation).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        String told = ShadowToast.getTextOfLatestToast();
        assertTrue(told, told.startsWith("Could not ignore the invitation (") && told.endsWith(") to join Driver family."));
    }
}
