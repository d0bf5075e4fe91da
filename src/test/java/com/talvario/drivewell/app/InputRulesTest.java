package com.talvario.drivewell.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The input rules of the login screens against the backend stand-in (127.0.0.1:18080): the
 * e-mail pattern, the terms box, and the 4-digit PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void loginWaitsForAValidEmailTheTermsBoxAndAFourDigitPin() throws Exception {
        DwApp app = AppStartTest.launch().get();
        await(() -> resumed(app, "WelcomeFragment") != null);
        app.findViewById(R.id.login).performClick();
        await(() -> resumed(app, "LoginRequestPinFragment") != null);
        View request = resumed(app, "LoginRequestPinFragment").requireView();
        View requestButton = request.findViewById(R.id.standardButtonLayout);
        CheckBox terms = request.findViewById(R.id.chk_tos_accept);
        if (terms != null) {
            terms.setChecked(true);
        }
        for (String bad : new String[] {"demo", "demo@", "@vantage.local", "demo vantage@local.io", "demo@vantage"}) {
            type(request, R.id.loginEmailEditText, bad);
            assertFalse(bad, requestButton.isEnabled());
        }
        type(request, R.id.loginEmailEditText, "demo@vantage.local");
        assertTrue(requestButton.isEnabled());
        if (terms != null) {
            terms.setChecked(false);
            assertFalse(requestButton.isEnabled());
            terms.setChecked(true);
        }
        requestButton.performClick();

        await(() -> resumed(app, "LoginAuthPinFragment") != null);
        View pinScreen = resumed(app, "LoginAuthPinFragment").requireView();
        View pinButton = pinScreen.findViewById(R.id.standardButtonLayout);
        type(pinScreen, R.id.loginPinEditText, "123");
        assertFalse(pinButton.isEnabled());
        type(pinScreen, R.id.loginPinEditText, "1234");
        assertTrue(pinButton.isEnabled());
    }
}
