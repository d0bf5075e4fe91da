package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talvario.drivewell.app.FriendsScreenTest.call;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment;
import com.talvario.sdk.UserManager;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starting a family from the dashboard of the running app against the backend stand-in
 * (127.0.0.1:18080), for the tag user (tags@vantage.local), who is in no family: the family card
 * offers to create one, the decision screen's Create makes the server hold a new family with the
 * user as its admin, and the family screen then lists the user. Its invite screen shows the
 * family's invitation code on the first visit; a driver on another phone joins with it and posts
 * where they are, and back on the family screen the admin finds them listed, with a map marker
 * there. The family is deleted again at the end, so the stand-in keeps the user without a family.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FamilyCreateTest {

    /** The user names the family screen shows, in its order. */
    static List<String> memberNames(DwApp app) {
        RecyclerView list = FamilySharingScreenTest.members(app);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            if (row.itemView.findViewById(R.id.rel_user_item_container).getVisibility() == View.VISIBLE) {
                names.add(((TextView) row.itemView.findViewById(R.id.txt_member_username)).getText().toString());
            }
        }
        return names;
    }

    /** Deletes the resource at that path on the stand-in as the signed-in user. */
    static void delete(String path, String session) throws Exception {
        HttpURLConnection delete = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
        delete.setRequestMethod("DELETE");
        delete.setRequestProperty("X-Cmt-Api-Key", "vantage-local-key");
        delete.setRequestProperty("X-Cmt-Session-id", session);
        assertEquals(204, delete.getResponseCode());
    }

    @Test
    public void createFamilyCardMakesTheUserAdminOfANewFamily() throws Exception {
        DwApp app = SignedInApp.launch("tags@vantage.local").get();
        SignedInApp.toTabs(app);
        String session = UserManager.get(app).getSecretsProvider().getSessionId();
        assertEquals(0, call("GET", "/api/v1/usergroups/?user_id=1004", session, null).get("count").getAsInt());

        // No family yet: the dashboard's family card offers to create one.
        await(() -> app.findViewById(R.id.but_family_more) != null
                && app.findViewById(R.id.but_family_more).isShown());
        AppStartTest.tap(app.findViewById(R.id.but_family_more));
        await(() -> resumed(app, "FamilyDecisionFragment") != null);
        AppStartTest.draw(app.getWindow(), "family-decision");
        AppStartTest.tap(resumed(app, "FamilyDecisionFragment").requireView().findViewById(R.id.but_create_family));

        await(() -> resumed(app, "FamilySharingDetailsFragment") != null && FamilySharingScreenTest.members(app).getAdapter() != null
                && FamilySharingScreenTest.members(app).getAdapter().getItemCount() > 0);
        JsonArray memberships = call("GET", "/api/v1/usergroups/?user_id=1004", session, null).getAsJsonArray("results");
        int groupId = memberships.get(0).getAsJsonObject().get("group_id").getAsInt();
        try {
            assertEquals(1, memberships.size());
            assertEquals("ADMIN", memberships.get(0).getAsJsonObject().get("membership_status").getAsString());
            JsonObject group = call("GET", "/api/v1/groups/" + groupId + "/", session, null);
            assertEquals(app.getString(R.string.default_new_family_name), group.get("group_name").getAsString());
            assertEquals("FAMILY", group.get("group_type").getAsString());

            // The family screen lists the new family: just the user.
            assertEquals(Arrays.asList("tessatag"), memberNames(app));

            // The invite screen shows the family's invitation code on the first visit.
            AppStartTest.draw(app.getWindow(), "family-created");
            AppStartTest.tap(app.findViewById(R.id.img_add_member));
            await(() -> resumed(app, "FamilyInviteNewMembersFragment") != null
                    && app.findViewById(R.id.but_share_send_code).isEnabled());
            String code = call("GET", "/api/v1/groups/" + groupId + "/", session, null).get("invitation_code").getAsString();
            assertEquals(code, ((TextView) app.findViewById(R.id.txt_invitation_code)).getText().toString());
            String info = ((TextView) app.findViewById(R.id.txt_invitation_info)).getText().toString();
            assertTrue(info, info.matches("Code expires (\\d{4}-\\d{2}-\\d{2}|\\w{3} \\d{1,2}, \\d{4}) Can be used .*"));
            AppStartTest.draw(resumed(app, "FamilyInviteNewMembersFragment").requireView(), "family-invite");

            // A driver on another phone joins with the code and posts where they are.
            String name = "kin" + System.nanoTime();
            JsonObject kin = call("POST", "/mobile/v3/register", null, "{\"email\":\"" + name + "@vantage.local\",\"username\":\"" + name + "\"}");
            String kinSession = kin.get("sessionId").getAsString();
            call("POST", "/api/v1/usergroups/", kinSession, "{\"invitation_code\":\"" + code + "\"}");
            call("POST", "/api/v1/appusers/" + kin.get("userID").getAsLong() + "/location/", kinSession, "{\"lat\":42.36,\"lon\":-71.05}");

            // Back on the family screen the admin finds them listed, with a marker where they are.
            app.onBackPressed();
            await(() -> resumed(app, "FamilySharingDetailsFragment") != null && memberNames(app).contains(name));
            FamilySharingDetailsFragment family = (FamilySharingDetailsFragment) resumed(app, "FamilySharingDetailsFragment");
            await(() -> {
                for (Marker marker : family.getMMap().getMarkers()) {
                    if (name.equals(marker.getTitle()) && marker.getPosition().latitude == 42.36 && marker.getPosition().longitude == -71.05) {
                        return true;
                    }
                }
                return false;
            });
            AppStartTest.draw(app.getWindow(), "family-joined");

            // The admin removes them by the remove control on their row and confirms.
            RecyclerView list = FamilySharingScreenTest.members(app);
            View row = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.txt_member_username)).getText().toString())) {
                    row = list.getChildAt(i);
                }
            }
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            AppStartTest.tap(row.findViewById(R.id.lin_delete_container));
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            AppStartTest.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
            await(() -> call("GET", "/api/v1/usergroups/?user_id=" + kin.get("userID").getAsLong(), kinSession, null).get("count").getAsInt() == 0
                    && !memberNames(app).contains(name));
            assertEquals(Arrays.asList("tessatag"), memberNames(app));
        } finally {
            delete("/api/v1/groups/" + groupId + "/", session);
        }
    }
}
