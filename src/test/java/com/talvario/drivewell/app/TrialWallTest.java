package com.talvario.drivewell.app;

import static com.talvario.sdk.LoginByPinTest.await;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The trial wall of the running app against the backend stand-in (127.0.0.1:18080): a user whose
 * trial has ended (ended@vantage.local, whose profile's expiration date has passed) signs in and
 * finds the expired-trial screen in place of the dashboard, whose Email us opens the message form.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialWallTest {

    @Test
    public void anEndedTrialShowsTheExpiredTrialScreenWhoseEmailUsOpensTheMessageForm() throws Exception {
        DwApp app = SignedInApp.launch("ended@vantage.local").get();
        await(() -> SignedInApp.resumed(app, "TrialExpiredFragment") != null);
        assertTrue(app.getDaysRemainingInTrial() < 0);
        assertNull(SignedInApp.resumed(app, "DashboardFragment"));

        SignedInApp.resumed(app, "TrialExpiredFragment").requireView().findViewById(R.id.emailUsButton).performClick();
        await(() -> SignedInApp.resumed(app, "ContactUsByEmailFragment") != null);
        assertTrue(SignedInApp.resumed(app, "ContactUsByEmailFragment").requireView().findViewById(R.id.contactUsEmailEditText).isShown());
    }
}
