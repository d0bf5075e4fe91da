package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.talvario.sdk.LoginByPinTest.await;
import static com.talvario.sdk.LoginByPinTest.lastPin;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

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
        app.findViewById(R.id.login).performClick();

        await(() -> resumed(app, "LoginRequestPinFragment") != null);
        View requestScreen = resumed(app, "LoginRequestPinFragment").requireView();
        View requestButton = requestScreen.findViewById(R.id.standardButtonLayout);
        ((EditText) requestScreen.findViewById(R.id.loginEmailEditText)).setText("not-an-email");
        assertFalse(requestButton.isEnabled());
        ((EditText) requestScreen.findViewById(R.id.loginEmailEditText)).setText(EMAIL);
        CheckBox terms = requestScreen.findViewById(R.id.chk_tos_accept);
        if (terms != null) {
            assertFalse(requestButton.isEnabled());
            terms.setChecked(true);
        }
        assertTrue(requestButton.isEnabled());
        requestButton.performClick();

        await(() -> resumed(app, "LoginAuthPinFragment") != null);
        View pinScreen = resumed(app, "LoginAuthPinFragment").requireView();
        ((EditText) pinScreen.findViewById(R.id.loginPinEditText)).setText(lastPin(EMAIL));
        View pinButton = pinScreen.findViewById(R.id.standardButtonLayout);
        if (pinButton.isEnabled()) {
            pinButton.performClick();
        }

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
    }
}
