package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;
import static com.talvario.sdk.LoginByPinTest.lastPin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A driver of the semi-live program (registration token SEMIPILOT, whose treatment the backend
 * stand-in's TREATMENT_SCHEDULE_JSON_STRING holds) logs in through the app's screens: the
 * leaderboard tab says that the feature is not available (drawn as target/leaderboard-semilive.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SemiPilotLeaderboardTest {
    private static final String EMAIL = "pilot@vantage.local";

    /** Starts the app from its launcher and logs the user of that e-mail address in through its screens. */
    static ActivityController<com.zaldarix.vantage.DwApp> logIn(String email) throws Exception {
        SignedInApp.grantOnboarding();
        ActivityController<com.zaldarix.vantage.DwApp> controller = AppStartTest.launch();
        DwApp app = controller.get();
        await(() -> resumed(app, "WelcomeFragment") != null);
        AppStartTest.tap(app.findViewById(R.id.login));

        await(() -> resumed(app, "LoginRequestPinFragment") != null);
        View requestScreen = resumed(app, "LoginRequestPinFragment").requireView();
        ((EditText) requestScreen.findViewById(R.id.loginEmailEditText)).setText(email);
        CheckBox terms = requestScreen.findViewById(R.id.chk_tos_accept);
        if (terms != null && terms.isShown()) {
            AppStartTest.tap(terms);
        }
        AppStartTest.tap(requestScreen.findViewById(R.id.standardButtonLayout));
        await(() -> resumed(app, "LoginAuthPinFragment") != null);
        View pinScreen = resumed(app, "LoginAuthPinFragment").requireView();
        ((EditText) pinScreen.findViewById(R.id.loginPinEditText)).setText(lastPin(email));
        AppStartTest.tap(pinScreen.findViewById(R.id.standardButtonLayout));
        return controller;
    }

    @Test
    public void semiLiveDriverFindsTheLeaderboardNotAvailable() throws Exception {
        DwApp app = logIn(EMAIL).get();

        // Over the tabs (a login through the screens shows no safety reminder), past the first-start tutorial.
        await(() -> resumed(app, "TabFragment") != null);
        SignedInApp.throughWelcome(app, null);
        SignedInApp.openTab(app, "VariableLeaderboardFragment");
        await(() -> resumed(app, "FeatureNotAvailableFragment") != null);
        TextView notice = (TextView) ((ViewGroup) resumed(app, "FeatureNotAvailableFragment").requireView()).getChildAt(0);
        await(notice::isShown);
        assertEquals(app.getString(R.string.feature_not_available), notice.getText().toString());
        AppStartTest.draw(app.getWindow(), "leaderboard-semilive");
    }
}
