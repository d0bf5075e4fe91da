package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.talvario.sdk.LoginByPinTest.await;
import static com.talvario.sdk.LoginByPinTest.lastPin;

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

/**
 * Logging in through the app's own screens against the backend stand-in (127.0.0.1:18080): from
 * the welcome screen to the PIN request, the PIN the server sent, and into the app.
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
        DwApp app = AppStartTest.launch().get();
        await(() -> resumed(app, "WelcomeFragment") != null);
        AppStartTest.tap(app.findViewById(R.id.login));

        await(() -> resumed(app, "LoginRequestPinFragment") != null);
        View requestScreen = resumed(app, "LoginRequestPinFragment").requireView();
        View requestButton = requestScreen.findViewById(R.id.standardButtonLayout);
        ((EditText) requestScreen.findViewById(R.id.loginEmailEditText)).setText("not-an-email");
        assertFalse(requestButton.isEnabled());
        ((EditText) requestScreen.findViewById(R.id.loginEmailEditText)).setText(EMAIL);
        CheckBox terms = requestScreen.findViewById(R.id.chk_tos_accept);
        if (terms != null && terms.isShown()) {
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
        assertFalse(pinButton.isEnabled());
        // A wrong PIN is refused with the server's INVALID_PIN code, which the screen words as such.
        String pin = lastPin(EMAIL);
        pinField.setText(pin.equals("0000") ? "0001" : "0000");
        AppStartTest.tap(pinButton);
        TextView error = pinScreen.findViewById(R.id.errorSummaryTextView);
        await(() -> error != null && error.isShown());
        assertEquals("That PIN is not valid. Please check it and try again.", error.getText().toString());
        AppStartTest.draw(app.getWindow(), "login-wrong-pin");

        pinField.setText(pin);
        AppStartTest.draw(app.getWindow(), "login-auth-pin");
        AppStartTest.tap(pinButton);

        await(() -> UserManager.get(app).isAuthenticated() && resumed(app, "LoginAuthPinFragment") == null);
        assertEquals(EMAIL, UserManager.get(app).getUserEmail());
        // On a phone that has granted nothing yet, onboarding asks first, with no tabs over it.
        await(() -> shownContinue(app) != null);
        assertFalse(app.findViewById(R.id.tabs).isShown());
        assertEquals("Continue", shownContinue(app).getText().toString());
        AppStartTest.draw(app.getWindow(), "onboarding");
    }

    /** The Continue of the onboarding screen that shows, or null. */
    private static TextView shownContinue(DwApp app) {
        for (int id : new int[] {R.id.gps_permission_continue, R.id.permission_continue}) {
            View button = app.findViewById(id);
            if (button != null && button.isShown()) {
                return (TextView) button;
            }
        }
        return null;
    }
}
