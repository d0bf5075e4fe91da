/*
 * Signs in as the demo user, waits for the dashboard's learn-more link, draws its card and taps
 * into the crash assist hub. The hub's list must hold two rows: scene tips at position 0 and
 * requirements at position 1. The test opens requirements and checks the HTML its web view was
 * given, goes back, then opens scene tips and reads the first of three server-sent tips. Each
 * screen change is awaited through the resumed fragment's tag before its views are used.
 */
package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Crash assist in the running app, signed in as the demo user against the backend stand-in
 * (127.0.0.1:18080): the dashboard card (saved as target/crash-assist-card.png) opens the hub
 * (target/crash-assist.png), whose steps show what the server sends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CrashAssistScreenTest {

    /**
     * Asks the adapter for a fresh row (no recycled view) and clicks its more_layout, so the tap
     * goes through the listener getView attaches without the row having to be laid out on screen.
     */
    private static void tapRow(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.more_layout).performClick();
    }

    @Test
    public void dashboardCardOpensTheHubWithItsRequirementsAndSceneTips() throws Exception {
        DwApp app = SignedInApp.start();
        await(() -> app.findViewById(R.id.txt_learn_more) != null);
        TextView learnMore = app.findViewById(R.id.txt_learn_more);
        assertEquals(app.getString(R.string.crashAssistLearnMore), learnMore.getText().toString());
        // The link's parent is the whole dashboard card, saved as the crash-assist-card image.
        AppStartTest.draw((View) learnMore.getParent(), "crash-assist-card");
        AppStartTest.tap(learnMore);

        await(() -> resumed(app, "CrashAssistFragment") != null);
        AppStartTest.draw(app.getWindow(), "crash-assist");
        ListView items = resumed(app, "CrashAssistFragment").requireView().findViewById(R.id.list);
        assertEquals(2, items.getCount());
        assertEquals(app.getString(R.string.menu_crash_scene_tips),
                ((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.row_name)).getText().toString());

        tapRow(items, 1);
        await(() -> resumed(app, "CrashRequirementsFragment") != null);
        WebView requirements = resumed(app, "CrashRequirementsFragment").requireView().findViewById(R.id.crashRequirementsWebView);
        // The shadow records the last loadDataWithBaseURL call, so the check reads the HTML handed
        // to the web view rather than a rendered page.
        assertTrue(shadowOf(requirements).getLastLoadDataWithBaseURL().data.contains("Location always allowed"));

        app.onBackPressed();
        await(() -> resumed(app, "CrashAssistFragment") != null);
        // The list obtained before opening requirements is reused here.
        tapRow(items, 0);
        await(() -> resumed(app, "CrashAssistSceneTipsFragment") != null);
        RecyclerView tips = resumed(app, "CrashAssistSceneTipsFragment").requireView().findViewById(R.id.crash_scene_tips_item);
        assertEquals(3, tips.getAdapter().getItemCount());
        // View type 0 and position 0 build and bind the first tip by hand, so its title can be
        // read without the RecyclerView having laid that item out.
        RecyclerView.ViewHolder first = tips.getAdapter().createViewHolder(tips, 0);
        tips.getAdapter().bindViewHolder(first, 0);
        assertEquals("Get to safety", ((TextView) first.itemView.findViewById(R.id.item_title)).getText().toString());
    }
}
