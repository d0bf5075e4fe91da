/*
 * Walks the start screens in order and checks after each typed value whether the continue button
 * is enabled: registration, back to welcome, the PIN request, then the PIN screen. The PIN screen
 * only opens once the request button is clicked with a valid e-mail. type fills a field found by
 * id, while typeName fills one chosen from a tree-wide search by collect, because several name
 * inputs share an id.
 */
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
 * The input rules of the start screens against the backend stand-in (127.0.0.1:18080): the
 * registration form's required fields and e-mail pattern, the login's e-mail pattern and terms
 * box, and the 4-digit PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    /**
     * findViewById returns only the first view with that id, so this suits fields that appear once
     * on the screen.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Each name field of the form brings a row of all the name inputs; its own is the last one so far. */
    private static void typeName(View form, int id, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        collect(form, id, found);
        ((EditText) found.get(found.size() - 1)).setText(text);
    }

    /**
     * Depth-first, adding a view before its children, so the list follows the layout's order from
     * top to bottom.
     */
    private static void collect(View view, int id, java.util.List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    @Test
    public void continueWaitsForRequiredFieldsAValidEmailAndAFourDigitPin() throws Exception {
        DwApp app = AppStartTest.launch().get();
        await(() -> resumed(app, "WelcomeFragment") != null);
        app.findViewById(R.id.register).performClick();
        await(() -> resumed(app, "RegistrationFragment") != null);
        View form = resumed(app, "RegistrationFragment").requireView();
        View register = form.findViewById(R.id.register_button);
        type(form, R.id.registerFirstNameEditText, "Robin");
        type(form, R.id.registerEmailEditText, "robin@vantage.local");
        // First name and e-mail alone leave the button off, because the secondary name is still
        // empty.
        assertFalse(register.isEnabled());
        typeName(form, R.id.registerNameSecondaryEditText, "Lane");
        assertTrue(register.isEnabled());
        // With both names still filled, an address with no dot in its domain turns the button off
        // again.
        type(form, R.id.registerEmailEditText, "robin@vantage");
        assertFalse(register.isEnabled());

        app.onBackPressed();
        await(() -> resumed(app, "WelcomeFragment") != null);
        app.findViewById(R.id.login).performClick();
        await(() -> resumed(app, "LoginRequestPinFragment") != null);
        View request = resumed(app, "LoginRequestPinFragment").requireView();
        View requestButton = request.findViewById(R.id.standardButtonLayout);
        CheckBox terms = request.findViewById(R.id.chk_tos_accept);
        // The terms box may not be in this layout; ticking it first leaves the e-mail as the only
        // thing the loop below varies.
        if (terms != null) {
            terms.setChecked(true);
        }
        // The values in turn lack a domain, lack a local part, contain a space, or have no dot in
        // the domain; the assertion message names the value that failed.
        for (String bad : new String[] {"demo", "demo@", "@vantage.local", "demo vantage@local.io", "demo@vantage"}) {
            type(request, R.id.loginEmailEditText, bad);
            assertFalse(bad, requestButton.isEnabled());
        }
        type(request, R.id.loginEmailEditText, "demo@vantage.local");
        assertTrue(requestButton.isEnabled());
        // With a valid e-mail, unticking the terms alone disables the button; it is ticked again
        // so the click goes through.
        if (terms != null) {
            terms.setChecked(false);
            assertFalse(requestButton.isEnabled());
            terms.setChecked(true);
        }
        requestButton.performClick();

        await(() -> resumed(app, "LoginAuthPinFragment") != null);
        View pinScreen = resumed(app, "LoginAuthPinFragment").requireView();
        View pinButton = pinScreen.findViewById(R.id.standardButtonLayout);
        // Three digits keep the PIN button off and four enable it.
        type(pinScreen, R.id.loginPinEditText, "123");
        assertFalse(pinButton.isEnabled());
        type(pinScreen, R.id.loginPinEditText, "1234");
        assertTrue(pinButton.isEnabled());
    }
}
