package com.talvario.drivewell.app;

import static org.junit.Assert.assertTrue;
import static com.talvario.sdk.LoginByPinTest.await;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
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
        TabLayout tabs = app.findViewById(R.id.tabs);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        await(() -> app.findViewById(R.id.more_list) != null && ((ListView) app.findViewById(R.id.more_list)).getCount() > 0);
        ListView more = app.findViewById(R.id.more_list);
        for (int i = 0; i < more.getCount(); i++) {
            if ("HelpFragment".equals(((MoreFragment.MoreItem) more.getItemAtPosition(i)).getTag())) {
                more.getAdapter().getView(i, null, more).performClick();
                break;
            }
        }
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
