/*
 * Registers a fresh account with only a user name through a direct POST, then signs the app in as
 * that name. After the reminder step, it waits for the screen that asks for an e-mail address. It
 * checks that the tabs are hidden and that the buttons read Submit and Skip, types an address
 * built from the name and submits it. The server's profile is then polled with the app's session
 * until the address appears.
 */
package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.talvario.drivewell.app.FriendsScreenTest.call;
import static com.talvario.sdk.LoginByPinTest.await;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.sdk.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A driver whose account has no e-mail address (registered by user name) signs in against the
 * backend stand-in (127.0.0.1:18080); the app asks for the address, without the tabs over the
 * screen, and the address typed and submitted reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProvideEmailScreenTest {

    @Test
    public void aDriverWithoutAnEmailAddressGivesOne() throws Exception {
        // The nanoTime suffix gives each run a new user name, so the registration does not meet an
        // account left by an earlier run.
        String name = "noemail" + System.nanoTime();
        // The body carries a user name and no e-mail, which is what puts this account on the
        // e-mail prompt; no session is sent.
        call("POST", "/mobile/v3/register", null, "{\"username\":\"" + name + "\"}");
        DwApp app = SignedInApp.launch(name).get();
        SignedInApp.pastReminder(app);
        await(() -> SignedInApp.resumed(app, "ProvideEmailFragment") != null);

        View screen = SignedInApp.resumed(app, "ProvideEmailFragment").requireView();
        assertFalse(app.findViewById(R.id.tabs).isShown());
        assertEquals("Submit", ((TextView) screen.findViewById(R.id.standardButtonText)).getText().toString());
        assertEquals("Skip", ((TextView) screen.findViewById(R.id.skipButton)).getText().toString());
        // Built from the unique name, so the address is also new on each run.
        String email = name + "@vantage.local";
        ((EditText) screen.findViewById(R.id.emailEditText)).setText(email);
        AppStartTest.draw(app.getWindow(), "provide-email");
        // The tap goes to the button's layout, not to its label text checked above.
        AppStartTest.tap(screen.findViewById(R.id.standardButtonLayout));

        String session = UserManager.get(app).getSecretsProvider().getSessionId();
        // The surrounding quotes make the check match the address as a whole JSON string value,
        // not as part of a longer one.
        await(() -> call("GET", "/mobile/v3/get_profile", session, null).toString().contains("\"" + email + "\""));
    }
}
