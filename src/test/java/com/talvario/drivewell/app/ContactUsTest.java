package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Contact us from the help hub of the running app against the backend stand-in (127.0.0.1:18080):
 * Email us refuses an empty message and sends the driver's typed one to support; a driver who
 * leaves while it is sent gets no thank-you over the next screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactUsTest {

    /** The support e-mails the stand-in has received, as its admin state lists them. */
    static String supportEmails() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:18080/admin/state").openStream()) {
            String state = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return state.substring(state.indexOf("\"support_emails\""));
        }
    }

    @Test
    public void emailUsRefusesAnEmptyMessageAndSendsTheTypedOneToSupport() throws Exception {
        DwApp app = SignedInApp.start();
        SignedInApp.openTab(app, "MoreFragment");
        SignedInApp.tapMoreItem(app, "HelpFragment");
        await(() -> SignedInApp.resumed(app, "HelpFragment") != null);
        SignedInApp.resumed(app, "HelpFragment").requireView().findViewById(R.id.emailUsButton).performClick();
        await(() -> SignedInApp.resumed(app, "ContactUsByEmailFragment") != null);

        // Send with nothing typed: the screen says so and nothing reaches the server.
        String before = supportEmails();
        app.findViewById(R.id.menu_send_message).performClick();
        assertEquals(app.getString(R.string.contactUsByEmailNoMessageWarning), ShadowToast.getTextOfLatestToast());
        assertEquals(before, supportEmails());

        EditText body = SignedInApp.resumed(app, "ContactUsByEmailFragment").requireView().findViewById(R.id.contactUsEmailEditText);
        AppStartTest.draw(app.getWindow(), "contact-us");
        body.setText("My last trip is missing");
        app.findViewById(R.id.menu_send_message).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(supportEmails().contains("My last trip is missing"));

        // The thank-you dialog's OK goes back to help.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> SignedInApp.resumed(app, "HelpFragment") != null);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Sent again, then back to help before the server answers: its answer comes after the
        // screen is gone and shows no thank-you over help (whose OK would pop help).
        SignedInApp.resumed(app, "HelpFragment").requireView().findViewById(R.id.emailUsButton).performClick();
        await(() -> SignedInApp.resumed(app, "ContactUsByEmailFragment") != null);
        EditText again = SignedInApp.resumed(app, "ContactUsByEmailFragment").requireView().findViewById(R.id.contactUsEmailEditText);
        again.setText("Sent while leaving");
        app.findViewById(R.id.menu_send_message).performClick();
        app.onBackPressed();
        await(() -> SignedInApp.resumed(app, "HelpFragment") != null && supportEmails().contains("Sent while leaving"));
        long end = System.currentTimeMillis() + 3_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(SignedInApp.resumed(app, "HelpFragment") != null);
    }
}
