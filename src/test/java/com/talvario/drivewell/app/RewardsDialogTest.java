package com.talvario.drivewell.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.talvario.drivewell.types.v2.GetRewardsSpecV2Response;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * RewardsFragment's claim dialog when the app is built again while it shows (turned sideways),
 * against the backend stand-in (127.0.0.1:18080). Apart from RewardsScreenTest because the app
 * starts once per test class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RewardsDialogTest {

    @Test
    public void claimDialogLeavesTheAppRunningWhenItIsRecreated() throws Exception {
        ActivityController<com.zaldarix.vantage.DwApp> controller = SignedInApp.startController();
        DwApp app = controller.get();
        GetRewardsSpecV2Response spec = new Gson().fromJson("{\"catalogName\":\"Rewards\",\"brands\":[{\"brandKey\":\"coffee\","
                + "\"brandName\":\"Coffee House\",\"description\":\"<p>Coffee and pastries.</p>\",\"disclaimer\":\"Not for cash.\","
                + "\"imageUrls\":{},\"items\":[{\"rewardName\":\"Coffee House Card\",\"rewardType\":\"gift card\","
                + "\"valueType\":\"FIXED_VALUE\",\"faceValue\":5}]}]}", GetRewardsSpecV2Response.class);
        RewardsFragment rewards = new RewardsFragment();
        RewardsFragment.RewardsDialog.Companion.newInstance(rewards, rewards.new ValueToken(5f, "coffee-5"), spec.brands.get(0))
                .show(app.getSupportFragmentManager(), "RewardsDialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((DialogFragment) app.getSupportFragmentManager().findFragmentByTag("RewardsDialog")).getDialog());
        AppStartTest.draw(((DialogFragment) app.getSupportFragmentManager().findFragmentByTag("RewardsDialog")).getDialog().getWindow(),
                "rewards-dialog");

        // Turned sideways, the app builds its screens again; the dialog, whose brand and value are
        // gone with the old screen, shows no more.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("RewardsDialog");
        assertNull(shown.getDialog());
        AppStartTest.draw(controller.get().getWindow(), "rewards-dialog-recreated");
    }
}
