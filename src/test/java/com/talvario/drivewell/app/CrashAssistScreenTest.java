package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Crash assist in the running app, signed in as the demo user against the backend stand-in
 * (127.0.0.1:18080): the dashboard card opens the hub, whose steps show what the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashAssistScreenTest {

    private static void tapRow(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.more_layout).performClick();
    }

    @Test
    public void dashboardCardOpensTheHubWithItsRequirementsAndSceneTips() throws Exception {
        DwApp app = SignedInApp.start();
        await(() -> app.findViewById(R.id.txt_learn_more) != null);
        app.findViewById(R.id.txt_learn_more).performClick();

        await(() -> resumed(app, "CrashAssistFragment") != null);
        ListView items = resumed(app, "CrashAssistFragment").requireView().findViewById(R.id.list);
        assertEquals(2, items.getCount());
        assertEquals(app.getString(R.string.menu_crash_scene_tips),
                ((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.row_name)).getText().toString());

        tapRow(items, 1);
        await(() -> resumed(app, "CrashRequirementsFragment") != null);
        WebView requirements = resumed(app, "CrashRequirementsFragment").requireView().findViewById(R.id.crashRequirementsWebView);
        assertTrue(shadowOf(requirements).getLastLoadDataWithBaseURL().data.contains("Location always allowed"));

        app.onBackPressed();
        await(() -> resumed(app, "CrashAssistFragment") != null);
        tapRow(items, 0);
        await(() -> resumed(app, "CrashAssistSceneTipsFragment") != null);
        RecyclerView tips = resumed(app, "CrashAssistSceneTipsFragment").requireView().findViewById(R.id.crash_scene_tips_item);
        assertEquals(3, tips.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = tips.getAdapter().createViewHolder(tips, 0);
        tips.getAdapter().bindViewHolder(first, 0);
        assertEquals("Get to safety", ((TextView) first.itemView.findViewById(R.id.item_title)).getText().toString());
    }
}
