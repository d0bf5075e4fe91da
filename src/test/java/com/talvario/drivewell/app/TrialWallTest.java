package com.talvario.drivewell.app;

import static com.talvario.sdk.LoginByPinTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The trial wall of the running app against the backend stand-in (127.0.0.1:18080): a user whose
 * trial has ended (ended@vantage.local, whose profile's expiration date has passed) signs in and
 * finds the expired-trial screen in place of the dashboard, without the tabs, whose Email us opens
 * the message form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TrialWallTest {

    @Test
    public void anEndedTrialShowsTheExpiredTrialScreenWhoseEmailUsOpensTheMessageForm() throws Exception {
        DwApp app = SignedInApp.launch("ended@vantage.local").get();
        await(() -> SignedInApp.resumed(app, "TrialExpiredFragment") != null);
        assertTrue(app.getDaysRemainingInTrial() < 0);
        assertNull(SignedInApp.resumed(app, "DashboardFragment"));

        // The wall shows its words and its Email us button, with no tabs over it.
        View wall = SignedInApp.resumed(app, "TrialExpiredFragment").requireView();
        assertFalse(app.findViewById(R.id.tabs).isShown());
        Button emailUs = wall.findViewById(R.id.emailUsButton);
        assertEquals("Email us", emailUs.getText().toString());
        assertTrue(emailUs.isShown() && emailUs.getHeight() > 0);
        AppStartTest.draw(app.getWindow(), "trial-expired");
        AppStartTest.tap(emailUs);
        await(() -> SignedInApp.resumed(app, "ContactUsByEmailFragment") != null);
        EditText message = SignedInApp.resumed(app, "ContactUsByEmailFragment").requireView().findViewById(R.id.contactUsEmailEditText);
        assertTrue(message.isShown());
        assertEquals("Your message", message.getHint().toString());
        AppStartTest.draw(app.getWindow(), "trial-contact-us");
    }
}
