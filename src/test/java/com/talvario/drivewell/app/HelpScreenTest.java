package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talvario.sdk.LoginByPinTest.await;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Help from the More tab of the running app against the backend stand-in (127.0.0.1:18080): the
 * help hub, titled in the toolbar, shows its labelled rows (drawn as target/help.png); its terms
 * row opens the server's terms in the app (target/help-terms.png), its FAQ opens, and a question opens the answer the server's marketing
 * materials hold.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HelpScreenTest {

    @Test
    public void moreTabOpensHelpAndItsFaqAnswer() throws Exception {
        DwApp app = SignedInApp.start();
        SignedInApp.openTab(app, "MoreFragment");
        SignedInApp.tapMoreItem(app, "HelpFragment");
        await(() -> SignedInApp.resumed(app, "HelpFragment") != null);
        View help = SignedInApp.resumed(app, "HelpFragment").requireView();
        assertEquals(app.getString(R.string.menu_help), ((TextView) ((Toolbar) app.findViewById(R.id.toolbar)).getChildAt(0)).getText().toString());
        assertEquals(app.getString(R.string.menu_contact_us), ((Button) help.findViewById(R.id.emailUsButton)).getText().toString());
        AppStartTest.draw(app.getWindow(), "help");

        // The terms row opens the app's terms screen with the server's terms.
        AppStartTest.tap(help.findViewById(R.id.termsButton));
        await(() -> SignedInApp.resumed(app, "TermsAndConditionsViewFragment") != null);
        WebView terms = app.findViewById(R.id.termsWebView);
        await(() -> shadowOf(terms).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.contains("Terms of use"));
        AppStartTest.draw(app.getWindow(), "help-terms");
        app.onBackPressed();
        await(() -> SignedInApp.resumed(app, "HelpFragment") != null);
        shadowOf(Looper.getMainLooper()).idle();
        AppStartTest.tap(SignedInApp.resumed(app, "HelpFragment").requireView().findViewById(R.id.faqButton));

        await(() -> SignedInApp.resumed(app, "FaqFragment") != null);
        ListView faq = SignedInApp.resumed(app, "FaqFragment").requireView().findViewById(R.id.more_list);
        faq.performItemClick(null, 0, 0);
        await(() -> SignedInApp.resumed(app, "FaqItemFragment") != null);
        Fragment answer = SignedInApp.resumed(app, "FaqItemFragment");
        assertTrue(answer.getArguments().toString().contains("How is my score computed?"));
    }
}
