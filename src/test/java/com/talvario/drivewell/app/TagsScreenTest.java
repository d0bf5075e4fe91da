package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The tag screens of the running app against the backend stand-in (127.0.0.1:18080), for a tag
 * user (tags@vantage.local) whose truck the server holds linked to a tag: the More tab offers the
 * tag statement, which shows the server's TAG_FCC_STATEMENT, and the vehicles screen; a tap on the
 * truck opens its detail with the linked tag (MAC from the server, not connected: this phone has
 * never met the tag); its link button opens the scan, which on this phone without Bluetooth LE
 * finds no tag and offers Retry or Cancel; back on the vehicles screen, its menu opens the tag
 * diagnostics listing that tag as still activating. The truck's detail is drawn as
 * target/vehicle-detail.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TagsScreenTest {
    private static final String MAC = "C4:BE:84:10:01:01";

    private static String rowBody(View screen, int rowId) {
        return ((TextView) screen.findViewById(rowId).findViewById(R.id.body)).getText().toString();
    }

    @Test
    public void tagUserSeesTheTagStatementAndTheLinkedTagOfTheTruck() throws Exception {
        DwApp app = SignedInApp.launch("tags@vantage.local").get();
        SignedInApp.toTabs(app);

        // Tag statement: the marketing text the server holds, in the screen's web view.
        SignedInApp.openTab(app, "MoreFragment");
        SignedInApp.tapMoreItem(app, "TagStatementFragment");
        await(() -> resumed(app, "TagStatementFragment") != null);
        WebView statement = resumed(app, "TagStatementFragment").requireView().findViewById(R.id.tagStatementWebView);
        assertTrue(shadowOf(statement).getLastLoadDataWithBaseURL().data.contains("part 15 of the FCC Rules"));
        app.onBackPressed();

        // Vehicles (offered to tag users only): the truck's row shows its tag; a tap opens the detail.
        SignedInApp.tapMoreItem(app, "VehiclesFragment");
        await(() -> resumed(app, "VehiclesFragment") != null
                && ((ListView) resumed(app, "VehiclesFragment").requireView().findViewById(R.id.vehiclesList)).getCount() > 0);
        ListView list = resumed(app, "VehiclesFragment").requireView().findViewById(R.id.vehiclesList);
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(MAC, ((TextView) row.findViewById(R.id.body)).getText().toString());
        row.performClick();

        await(() -> resumed(app, "VehicleDetailFragment") != null);
        View detail = resumed(app, "VehicleDetailFragment").requireView();
        assertEquals("Grey truck", rowBody(detail, R.id.nickname));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tagLayout).getVisibility());
        assertEquals(MAC, rowBody(detail, R.id.mac));
        assertEquals(app.getString(R.string.tag_detail_not_connected), rowBody(detail, R.id.status));
        assertEquals("-", rowBody(detail, R.id.version));
        // A linked tag: the button no longer offers linking.
        assertEquals(app.getString(R.string.vehicle_detail_button), ((Button) detail.findViewById(R.id.button)).getText().toString());
        AppStartTest.draw(app.getWindow(), "vehicle-detail");

        // Linking by scan: this phone has no Bluetooth LE, so no tag can be found; Cancel goes
        // back to the vehicles.
        detail.findViewById(R.id.button).performClick();
        await(() -> resumed(app, "LinkTagScanFragment") != null);
        // Bluetooth is on: the scan screen opens without the Bluetooth-off warning.
        assertFalse(resumed(app, "LinkTagScanFragment").requireView().findViewById(R.id.enableTagBluetoothWarning).isShown());
        AppStartTest.draw(app.getWindow(), "link-tag-scan");
        resumed(app, "LinkTagScanFragment").requireView().findViewById(R.id.standardButtonLayout).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog failure = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.tag_linking_error_no_tags_found), shadowOf(failure).getMessage().toString());
        failure.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Tag diagnostics from the vehicles screen's menu: the tags of the user's vehicles.
        await(() -> resumed(app, "VehiclesFragment") != null);
        shadowOf(app).clickMenuItem(R.id.menu_tag_diagnostics);
        await(() -> resumed(app, "TagDiagnosticsFragment") != null
                && ((ListView) resumed(app, "TagDiagnosticsFragment").requireView().findViewById(R.id.tagList)).getCount() > 0);
        ListView tags = resumed(app, "TagDiagnosticsFragment").requireView().findViewById(R.id.tagList);
        assertEquals(1, tags.getCount());
        View tag = tags.getAdapter().getView(0, null, tags);
        assertEquals(MAC, ((TextView) tag.findViewById(R.id.tagMac)).getText().toString());
        // Never connected to this phone: the tag is still being activated.
        assertEquals(app.getString(R.string.tag_activation_activating), ((TextView) tag.findViewById(R.id.tagVersion)).getText().toString());
    }
}
