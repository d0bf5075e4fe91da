package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talvario.drivewell.app.FriendsScreenTest.call;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.cards.new_reward.NewRewardFragment;
import com.talvario.sdk.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Rewards from the dashboard's rewards card of the running app against the backend stand-in (127.0.0.1:18080):
 * the catalogue's brand opens its values, back from which returns to the brands, and a claimed value
 * leaves the server's balance lower.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RewardsScreenTest {

    static float serverBalance(String session) throws Exception {
        return call("GET", "/mobile/v3/get_rewards_balance_v2", session, null).get("balance").getAsFloat();
    }

    private static RecyclerView.ViewHolder firstRow(Fragment rewards) {
        return row(rewards, 0);
    }

    private static RecyclerView.ViewHolder row(Fragment rewards, int position) {
        return ((RecyclerView) rewards.requireView().findViewById(R.id.rewards_list)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void rewardsCardOpensRewardsAndClaimsACard() throws Exception {
        DwApp app = SignedInApp.start();
        String session = UserManager.get(app).getSecretsProvider().getSessionId();
        float before = serverBalance(session);
        // The dashboard's rewards card shows the balance under its label, and opens Rewards.
        await(() -> app.findViewById(R.id.layout_rewards) != null && app.findViewById(R.id.layout_rewards).isShown());
        assertTrue(app.findViewById(R.id.your_balance).isShown());
        AppStartTest.draw((View) app.findViewById(R.id.layout_rewards).getParent(), "rewards-card");
        AppStartTest.tap(app.findViewById(R.id.txt_view_details));

        // Of the catalogue's brands, Coffee House is open to a balance above its cheapest card, and
        // Fuel Stop ($100) shows locked under its overlay.
        await(() -> resumed(app, "RewardsFragment") != null && row(resumed(app, "RewardsFragment"), 1) != null
                && !row(resumed(app, "RewardsFragment"), 0).itemView.findViewById(R.id.disabled).isShown());
        Fragment rewards = resumed(app, "RewardsFragment");
        View locked = row(rewards, 1).itemView.findViewById(R.id.disabled);
        assertTrue(locked.isShown() && locked.getHeight() == row(rewards, 1).itemView.findViewById(R.id.image).getHeight());
        // The brands' pictures (the stand-in's /static/coffee.png, fuel.png) load into their rows (Picasso
        // hands decoded pictures over in batches 200 ms apart, on the clock the main looper moves).
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ((ImageView) row(rewards, 1).itemView.findViewById(R.id.image)).getDrawable() != null;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppStartTest.draw(rewards.requireView(), "rewards");
        AppStartTest.tap(firstRow(rewards).itemView.findViewById(R.id.image));
        await(() -> row(rewards, 1) != null && row(rewards, 1).itemView.findViewById(R.id.button) != null);
        // Both of its values show, $10 below $5.
        assertEquals("$10", ((TextView) row(rewards, 1).itemView.findViewById(R.id.button)).getText().toString());
        // The brand's balance reads under its label.
        View brandHeader = rewards.requireView().findViewById(R.id.rewards_brand_header);
        TextView brandLabel = brandHeader.findViewById(R.id.rewards_point_balance_header);
        assertEquals(app.getString(R.string.your_balance), brandLabel.getText().toString());
        assertTrue(brandLabel.isShown() && brandLabel.getBottom() <= brandHeader.findViewById(R.id.rewards_point_balance).getTop());
        AppStartTest.draw(rewards.requireView(), "reward-values");
        // Back from the values returns to the brand grid, whose brand opens them again.
        app.onBackPressed();
        await(() -> rewards.isResumed() && row(rewards, 1) != null && row(rewards, 1).itemView.findViewById(R.id.button) == null);
        AppStartTest.draw(rewards.requireView(), "rewards-back");
        AppStartTest.tap(firstRow(rewards).itemView.findViewById(R.id.image));
        await(() -> row(rewards, 1) != null && row(rewards, 1).itemView.findViewById(R.id.button) != null);
        AppStartTest.tap(firstRow(rewards).itemView.findViewById(R.id.button));

        await(() -> app.getSupportFragmentManager().findFragmentByTag("RewardsDialog") != null
                && ((DialogFragment) app.getSupportFragmentManager().findFragmentByTag("RewardsDialog")).getDialog() != null);
        AlertDialog confirm = (AlertDialog) ((DialogFragment) app.getSupportFragmentManager().findFragmentByTag("RewardsDialog")).getDialog();
        AppStartTest.draw(confirm.getWindow(), "reward-redeem");
        AppStartTest.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        await(() -> serverBalance(session) < before);
        assertEquals(before - 5f, serverBalance(session), 0.001f);
        TextView balance = rewards.requireView().findViewById(R.id.rewards_point_balance_value);
        await(() -> NewRewardFragment.Companion.getRewardBalance(before - 5f, app).equals(balance.getText().toString()));
    }
}
