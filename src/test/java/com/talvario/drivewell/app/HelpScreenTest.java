package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talvario.sdk.LoginByPinTest.await;

import android.content.Intent;
import android.view.View;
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
 * row opens the terms, its FAQ opens, and a question opens the answer the server's marketing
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

        // The terms row opens the support terms.
        AppStartTest.tap(help.findViewById(R.id.termsButton));
        Intent terms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(app.getString(R.string.supportTermsUrl), terms.getDataString());

        AppStartTest.tap(help.findViewById(R.id.faqButton));

        await(() -> SignedInApp.resumed(app, "FaqFragment") != null);
        ListView faq = SignedInApp.resumed(app, "FaqFragment").requireView().findViewById(R.id.more_list);
        faq.performItemClick(null, 0, 0);
        await(() -> SignedInApp.resumed(app, "FaqItemFragment") != null);
        Fragment answer = SignedInApp.resumed(app, "FaqItemFragment");
        assertTrue(answer.getArguments().toString().contains("How is my score computed?"));
    }
}
