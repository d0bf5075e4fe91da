package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.sdk.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registering through the app's own screens against the backend stand-in (127.0.0.1:18080): the
 * form's first page, the terms page with the server's terms and its box, and into the app as the
 * new user, who gets the welcome tutorial and, on skipping it, its reminder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegistrationFlowTest {

    private static Fragment resumed(DwApp app, String tag) {
        Fragment fragment = app.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isResumed() ? fragment : null;
    }

    /**
     * The field of that id that a user sees: the name rows share one layout, so each row also
     * holds the other rows' inputs, hidden.
     */
    private static EditText shown(View view, int id) {
        if (view.getId() == id && view.isShown() && view.getHeight() > 0) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void registersANewDriverThroughTheFormAndTheTerms() throws Exception {
        String email = "new" + System.currentTimeMillis() + "@vantage.local";
        SignedInApp.grantOnboarding();
        DwApp app = AppStartTest.launch().get();
        await(() -> resumed(app, "WelcomeFragment") != null);
        AppStartTest.tap(app.findViewById(R.id.register));

        await(() -> resumed(app, "RegistrationFragment") != null);
        View form = resumed(app, "RegistrationFragment").requireView();
        shown(form, R.id.registerFirstNameEditText).setText("Robin");
        shown(form, R.id.registerNameSecondaryEditText).setText("Lane");
        shown(form, R.id.registerEmailEditText).setText(email);
        AppStartTest.draw(app.getWindow(), "registration");
        AppStartTest.tap(form.findViewById(R.id.register_button));
        // The form asks to confirm the e-mail before it goes on.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("Please check that " + email + " is the right e-mail address.",
                ((TextView) confirm.findViewById(R.id.popup_message)).getText().toString());
        AppStartTest.draw(confirm.getWindow(), "registration-confirm");
        AppStartTest.tap(confirm.findViewById(R.id.popup_yes));

        await(() -> resumed(app, "RegisterTermsFragment") != null);
        // The terms page shows the stand-in's terms (marketing item TERMS_TRIAL).
        WebView terms = app.findViewById(R.id.termsWebView);
        await(() -> shadowOf(terms).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.contains("Terms of use"));
        View continueButton = app.findViewById(R.id.termsContinueButton);
        assertFalse(continueButton.isEnabled());
        CheckBox agree = app.findViewById(R.id.agreeOnTermsCheckBox);
        AppStartTest.tap(agree);
        AppStartTest.draw(app.getWindow(), "registration-terms");
        AppStartTest.tap(continueButton);

        await(() -> UserManager.get(app).isAuthenticated());
        assertEquals(email, UserManager.get(app).getUserEmail());
        // The last name typed in its own row is the one registered.
        String session = UserManager.get(app).getSecretsProvider().getSessionId();
        assertTrue(FriendsScreenTest.call("GET", "/mobile/v3/get_profile", session, null).toString().contains("\"Lane\""));

        // The new driver gets the welcome tutorial; skipping it leaves the reminder of where to
        // find it again, which the tutorial gives only to drivers who registered.
        await(() -> SignedInApp.resumed(app, "TabFragment") != null);
        ActivityController<TutorialActivity> tutorial = SignedInApp.openTutorial(app);
        tutorial.get().findViewById(R.id.skip_button).performClick();
        SignedInApp.finishTutorial(app, tutorial);
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        assertEquals("You can take the app tour again any time from the More tab.",
                ((TextView) reminder.findViewById(R.id.message)).getText().toString());
    }
}
