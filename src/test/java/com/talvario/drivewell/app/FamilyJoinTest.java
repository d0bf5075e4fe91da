package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static com.talvario.drivewell.app.FriendsScreenTest.call;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.sdk.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Joining a family by invitation code in the running app against the backend stand-in
 * (127.0.0.1:18080), for the tag user (tags@vantage.local), who is in no family: from the
 * dashboard's family card, the decision screen's Join opens the code screen; a code no family has
 * gets the app's invalid-code error, and the code of the "Home family" (HOME42, data.json) makes
 * the user its member on the server and on the family screen. The user leaves the family again at
 * the end, so the stand-in keeps the user without a family.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FamilyJoinTest {

    private static View joinScreen(DwApp app) {
        return resumed(app, "FamilyJoinByCodeFragment").requireView();
    }

    private static void join(DwApp app, String code) {
        ((EditText) joinScreen(app).findViewById(R.id.edit_invitation_code)).setText(code);
        AppStartTest.tap(joinScreen(app).findViewById(R.id.but_join_group));
    }

    @Test
    public void joinByCodeRefusesAWrongCodeThenMakesTheUserAMember() throws Exception {
        DwApp app = SignedInApp.launch("tags@vantage.local").get();
        SignedInApp.toTabs(app);
        String session = UserManager.get(app).getSecretsProvider().getSessionId();

        await(() -> app.findViewById(R.id.but_family_more) != null
                && app.findViewById(R.id.but_family_more).isShown());
        AppStartTest.tap(app.findViewById(R.id.but_family_more));
        await(() -> resumed(app, "FamilyDecisionFragment") != null);
        AppStartTest.tap(resumed(app, "FamilyDecisionFragment").requireView().findViewById(R.id.but_join_group));
        await(() -> resumed(app, "FamilyJoinByCodeFragment") != null);
        assertEquals(app.getString(R.string.family_join_by_code_hint),
                ((EditText) joinScreen(app).findViewById(R.id.edit_invitation_code)).getHint().toString());

        // A code no family has: the server refuses it and the app names the reason.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) joinScreen(app).findViewById(R.id.edit_invitation_code)).setText("NOSUCH");
        AppStartTest.draw(app.getWindow(), "family-join");
        join(app, "NOSUCH");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.family_error_title_INVALID_INVITATION_CODE),
                org.robolectric.Shadows.shadowOf(refused).getTitle().toString());
        assertEquals(app.getString(R.string.family_error_desc_INVALID_INVITATION_CODE),
                org.robolectric.Shadows.shadowOf(refused).getMessage().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, call("GET", "/api/v1/usergroups/?user_id=1004", session, null).get("count").getAsInt());

        // The Home family's code: the user joins it and the family screen opens.
        join(app, "HOME42");
        await(() -> resumed(app, "FamilySharingDetailsFragment") != null && FamilySharingScreenTest.members(app).getAdapter() != null
                && FamilySharingScreenTest.members(app).getAdapter().getItemCount() > 1);
        JsonArray memberships = call("GET", "/api/v1/usergroups/?user_id=1004", session, null).getAsJsonArray("results");
        JsonObject membership = memberships.get(0).getAsJsonObject();
        try {
            assertEquals(1, memberships.size());
            assertEquals(302, membership.get("group_id").getAsInt());
            assertEquals("MEMBER", membership.get("membership_status").getAsString());

            // The family screen lists the family's admin and the user.
            assertEquals(java.util.Arrays.asList("tessatag", "hollyhome"), FamilyCreateTest.memberNames(app));
            AppStartTest.draw(app.getWindow(), "family-member-joined");
        } finally {
            FamilyCreateTest.delete("/api/v1/usergroups/" + membership.get("id").getAsInt() + "/", session);
        }
    }
}
