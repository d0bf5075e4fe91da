package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talvario.sdk.LoginByPinTest.await;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.RatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Help from the More tab of the running app against the backend stand-in (127.0.0.1:18080): the
 * help hub, titled in the toolbar, shows its labelled rows (drawn as target/help.png); its terms
 * row opens the server's terms in the app (target/help-terms.png), its FAQ opens, and a question opens the answer the server's marketing
 * materials hold. Rate us keeps its question when the phone turns (target/rate-us.png) and closes its
 * prompt on a phone where no app opens the store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HelpScreenTest {

    @Test
    public void moreTabOpensHelpAndItsFaqAnswer() throws Exception {
        ActivityController<com.zaldarix.vantage.DwApp> controller = SignedInApp.startController();
        DwApp app = controller.get();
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

        // Rate us asks whether the driver enjoys the app; turned, the app rebuilds the question.
        app.onBackPressed();
        app.onBackPressed();
        await(() -> SignedInApp.resumed(app, "HelpFragment") != null);
        shadowOf(Looper.getMainLooper()).idle();
        AppStartTest.tap(SignedInApp.resumed(app, "HelpFragment").requireView().findViewById(R.id.rateAppButton));
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DwApp turned = controller.get();
        DialogFragment rating = (DialogFragment) turned.getFragmentManager().findFragmentByTag(RatingDialog.TAG);
        AlertDialog question = (AlertDialog) rating.getDialog();
        assertTrue(question.isShowing());
        AppStartTest.draw(question.getWindow(), "rate-us");

        // Yes, then Rate, on a phone where no app opens the store link: the prompt closes.
        shadowOf(turned.getApplication()).checkActivities(true);
        AppStartTest.tap(question.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        AppStartTest.tap(rate.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rate.isShowing());
    }
}
