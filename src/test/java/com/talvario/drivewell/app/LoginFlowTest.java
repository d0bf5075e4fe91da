package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.talvario.sdk.LoginByPinTest.await;
import static com.talvario.sdk.LoginByPinTest.lastPin;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.sdk.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Logging in through the app's own screens against the backend stand-in (127.0.0.1:18080): from
 * the welcome screen to the PIN request, the PIN the server sent, and into the app, which then
 * shows its welcome tutorial once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginFlowTest {
    private static final String EMAIL = "demo@vantage.local";

    private static Fragment resumed(DwApp app, String tag) {
        Fragment fragment = app.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isResumed() ? fragment : null;
    }

    @Test
    public void logsInWithTheDemoUserThroughThePinScreens() throws Exception {
        SignedInApp.grantOnboarding();
        DwApp app = AppStartTest.launch().get();
        await(() -> resumed(app, "WelcomeFragment") != null);
        AppStartTest.tap(app.findViewById(R.id.login));

        await(() -> resumed(app, "LoginRequestPinFragment") != null);
        View requestScreen = resumed(app, "LoginRequestPinFragment").requireView();
        View requestButton = requestScreen.findViewById(R.id.standardButtonLayout);
        // The screen says what to type and that a PIN follows.
        assertEquals(app.getString(R.string.email_hint), ((EditText) requestScreen.findViewById(R.id.loginEmailEditText)).getHint().toString());
        assertEquals(app.getString(R.string.login_request_pin_header), ((TextView) requestScreen.findViewById(R.id.header_bold)).getText().toString());
        assertEquals(app.getString(R.string.login_request_pin_title), ((TextView) requestScreen.findViewById(R.id.request_pin_title)).getText().toString());
        assertEquals(app.getString(R.string.login_request_pin_body), ((TextView) requestScreen.findViewById(R.id.tv_login_body)).getText().toString());
        ((EditText) requestScreen.findViewById(R.id.loginEmailEditText)).setText("not-an-email");
        assertFalse(requestButton.isEnabled());
        ((EditText) requestScreen.findViewById(R.id.loginEmailEditText)).setText(EMAIL);
        CheckBox terms = requestScreen.findViewById(R.id.chk_tos_accept);
        if (terms != null && terms.isShown()) {
            // The box says what a tick accepts.
            assertEquals(app.getString(R.string.terms_agree), terms.getText().toString());
            assertFalse(requestButton.isEnabled());
            AppStartTest.tap(terms);
        }
        // The Continue a user taps is the button's label, drawn on the button.
        TextView requestLabel = requestScreen.findViewById(R.id.standardButtonText);
        assertEquals("Continue", requestLabel.getText().toString());
        assertSame(requestButton, requestLabel.getParent());
        AppStartTest.draw(app.getWindow(), "login-request-pin");
        AppStartTest.tap(requestButton);

        await(() -> resumed(app, "LoginAuthPinFragment") != null);
        View pinScreen = resumed(app, "LoginAuthPinFragment").requireView();
        EditText pinField = pinScreen.findViewById(R.id.loginPinEditText);
        View pinButton = pinScreen.findViewById(R.id.standardButtonLayout);
        assertEquals(app.getString(R.string.login_auth_pin_hint), pinField.getHint().toString());
        assertEquals(app.getString(R.string.login_auth_pin_body), ((TextView) pinScreen.findViewById(R.id.pinLoginBody)).getText().toString());
        assertFalse(pinButton.isEnabled());
        // A wrong PIN is refused with the server's INVALID_PIN code, which the screen words as such.
        String pin = lastPin(EMAIL);
        pinField.setText(pin.equals("0000") ? "0001" : "0000");
        AppStartTest.tap(pinButton);
        TextView error = pinScreen.findViewById(R.id.errorSummaryTextView);
        await(() -> error != null && error.isShown());
        assertEquals("That PIN is not valid. Please check it and try again.", error.getText().toString());
        // The box's header stands above its message.
        assertTrue(pinScreen.findViewById(R.id.summaryHeaderText).getBottom() <= error.getTop());
        AppStartTest.draw(app.getWindow(), "login-wrong-pin");

        pinField.setText(pin);
        AppStartTest.draw(app.getWindow(), "login-auth-pin");
        AppStartTest.tap(pinButton);

        await(() -> UserManager.get(app).isAuthenticated() && resumed(app, "LoginAuthPinFragment") == null);
        assertEquals(EMAIL, UserManager.get(app).getUserEmail());

        // Over the tabs, once the dashboard's dialogs are tapped away (not before), the welcome
        // tutorial opens: its two screens, left by their buttons (drawn as target/tutorial-0.png, -1.png).
        await(() -> SignedInApp.resumed(app, "TabFragment") != null);
        assertNull(shadowOf(app).peekNextStartedActivity());
        List<String> screens = SignedInApp.throughWelcome(app, "tutorial");
        assertEquals(2, screens.size());
        assertTrue(screens.get(0), screens.get(0).contains("Welcome to Vantage") && screens.get(0).contains("Next"));
        assertTrue(screens.get(1), screens.get(1).contains("All set") && screens.get(1).contains("Start driving"));

        // Leaving the auto-login screen that a link opens gives the action bar back.
        app.handleLink(Uri.parse("vantage://login?email=" + EMAIL + "&auth_code=0000"));
        await(() -> resumed(app, "AutoLoginFragment") != null);
        app.onBackPressed();
        await(() -> SignedInApp.resumed(app, "TabFragment") != null);
        assertTrue(app.getSupportActionBar().isShowing());
        AppStartTest.draw(app.getWindow(), "after-auto-login");
    }
}
