package com.talvario.drivewell.app;

import static org.junit.Assert.assertTrue;
import static com.talvario.sdk.LoginByPinTest.await;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Help from the More tab of the running app against the backend stand-in (127.0.0.1:18080): the
 * help hub opens its FAQ, and a question opens the answer the server's marketing materials hold.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {

    @Test
    public void moreTabOpensHelpAndItsFaqAnswer() throws Exception {
        DwApp app = SignedInApp.start();
        SignedInApp.openTab(app, "MoreFragment");
        SignedInApp.tapMoreItem(app, "HelpFragment");
        await(() -> SignedInApp.resumed(app, "HelpFragment") != null);
        SignedInApp.resumed(app, "HelpFragment").requireView().findViewById(R.id.faqButton).performClick();

        await(() -> SignedInApp.resumed(app, "FaqFragment") != null);
        ListView faq = SignedInApp.resumed(app, "FaqFragment").requireView().findViewById(R.id.more_list);
        faq.performItemClick(null, 0, 0);
        await(() -> SignedInApp.resumed(app, "FaqItemFragment") != null);
        Fragment answer = SignedInApp.resumed(app, "FaqItemFragment");
        assertTrue(answer.getArguments().toString().contains("How is my score computed?"));
    }
}
