package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import com.talvario.drivewell.R;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.widgets.CustomDialog;
import com.talvario.drivewell.widgets.UsernameDialog;
import com.talvario.sdk.types.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/**
 * The app's own dialogs (CustomDialog, UsernameDialog) when the app is built again while they show,
 * against the backend stand-in (127.0.0.1:18080). Apart from the other screens' tests because the
 * app starts once per test class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WidgetDialogsTest {

    @Test
    public void dialogsStayOpenWhenTheAppIsRecreated() throws Exception {
        ActivityController<com.zaldarix.vantage.DwApp> controller = SignedInApp.startController();
        DwApp app = controller.get();
        Profile profile = DataCache.get().currentProfile.getValue();
        CustomDialog.newInstance("Trip saved", "Your trip was saved.", null, null, true, app)
                .show(app.getSupportFragmentManager(), "CustomDialog");
        UsernameDialog.newInstance(app).show(app.getFragmentManager(), UsernameDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();

        // Turned sideways, the app builds its screens again, both dialogs among them.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DwApp again = controller.get();
        CustomDialog custom = (CustomDialog) again.getSupportFragmentManager().findFragmentByTag("CustomDialog");
        assertEquals("Trip saved", ((TextView) custom.getDialog().findViewById(R.id.dialog_header)).getText().toString());
        assertEquals("Your trip was saved.", ((TextView) custom.getDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertEquals("OK", ((Button) custom.getDialog().findViewById(R.id.button_ok)).getText().toString());
        AppStartTest.draw(custom.getDialog().getWindow(), "custom-dialog-recreated");
        custom.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        UsernameDialog username = (UsernameDialog) again.getFragmentManager().findFragmentByTag(UsernameDialog.TAG);
        assertTrue(username.getDialog().isShowing());
        assertEquals(again.getString(R.string.leaderboard_username_dialog_prompt, profile.username),
                ((TextView) username.getDialog().findViewById(R.id.username_prompt)).getText().toString());
        ((EditText) username.getDialog().findViewById(R.id.new_username_view)).setText("roadrunner");
        AppStartTest.draw(username.getDialog().getWindow(), "username-dialog-recreated");
        AppStartTest.tap(((AlertDialog) username.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();

        // Opened while the profile is not known yet (as after a start whose profile fetch failed,
        // which the splash lets through) and skipped before it is: the profile that comes later
        // reaches a dialog that is gone, and nothing fails.
        Field provider = DataCache.class.getDeclaredField("mProfileProvider");
        provider.setAccessible(true);
        ((MutableLiveData<Profile>) provider.get(DataCache.get())).setValue(null);
        UsernameDialog.newInstance(again).show(again.getFragmentManager(), UsernameDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        UsernameDialog skipped = (UsernameDialog) again.getFragmentManager().findFragmentByTag(UsernameDialog.TAG);
        AppStartTest.tap(((AlertDialog) skipped.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getFragmentManager().findFragmentByTag(UsernameDialog.TAG));
        DataCache.get().post(profile);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(profile, DataCache.get().currentProfile.getValue());
    }
}
