package com.talvario.drivewell.app;

import static com.talvario.drivewell.app.FriendsScreenTest.call;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.configuration.ConfigType;
import com.talvario.drivewell.app.configuration.JSONClientConfiguration;
import com.talvario.drivewell.cards.new_reward.NewRewardFragment;
import com.talvario.drivewell.features.discount.ui.common.CmtSeekBar;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.SafetyReminderController;
import com.talvario.drivewell.widgets.SwitchWithText;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.ProcessedTripSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The dashboard the running app opens on, against the backend stand-in (127.0.0.1:18080): its
 * speedo card first shows the demo user's cumulative score from /api/v1/appusers/{id}/score/current,
 * and the switch's two-week side the score of /mobile/v3/get_user_summary. Its latest-trip card
 * opens the user's newest trip, and its rewards card shows the server's balance; the speedo's and
 * the discount card's info, and personal insights' charts, show the stand-in's marketing texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardScoreTest {

    private static boolean shows(DwApp app, double score) {
        TextView speedo = app.findViewById(R.id.speedoScoreTextView);
        return speedo != null && String.valueOf(Math.round(score)).equals(speedo.getText().toString());
    }

    /** The shown TextView holding that text under view, or null. */
    static TextView withText(View view, String text) {
        for (TextView shown : SignedInApp.textViews(view, new ArrayList<>())) {
            if (shown.isShown() && text.equals(shown.getText().toString())) return shown;
        }
        return null;
    }

    private static int shownRatings(View view) {
        int count = view instanceof RatingBar && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownRatings(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    /** A safety reminder config that turns the reminder off keeps it from the dashboard, whatever its frequency. */
    @Test
    public void aSafetyReminderTurnedOffIsNotShown() {
        DwApp app = Robolectric.buildActivity(com.zaldarix.vantage.DwApp.class).get();
        // Not shown yet to this user.
        app.getSharedPreferences().edit().remove(SafetyReminderController.SAFETY_REMINDER_SP_PREFIX + UserManager.get(app).getUserID()).apply();
        DwApplication.mClientConfigManager.setActiveConfiguration(new JSONClientConfiguration(ConfigType.REMOTE_COMPANY_CONFIG)
                .putJSON(app.getString(R.string.mobile_config_safety_reminder), "{\"enabled\": false, \"min_days_for_next_reminder\": 1,"
                        + " \"window_start_time_local\": \"00:00\", \"window_end_time_local\": \"23:59\"}"));
        assertFalse(SafetyReminderController.getInstance().shouldShowSafetyReminder(app));
    }

    @Test
    public void speedoShowsTheServersScores() throws Exception {
        DwApp app = SignedInApp.start();
        String session = UserManager.get(app).getSecretsProvider().getSessionId();
        long userId = DataCache.get().currentProfile.getValue().shortUserId;
        double cumulative = call("GET", "/api/v1/appusers/" + userId + "/score/current", session, null)
                .get("cumulative_overall").getAsDouble();
        double twoWeeks = call("GET", "/mobile/v3/get_user_summary", session, null).get("score").getAsDouble();
        await(() -> shows(app, cumulative));

        // The switch draws its two sides and is tapped where it shows.
        SwitchWithText toggle = app.findViewById(R.id.cumulative_score_toggle);
        assertEquals(app.getString(R.string.cumulative_dashboard).toUpperCase(), toggle.getTextLeft().toString());
        AppStartTest.draw(app.getWindow(), "dashboard");
        AppStartTest.tap(toggle);
        await(() -> shows(app, twoWeeks));
        AppStartTest.draw(app.getWindow(), "dashboard-two-weeks");

        // The rewards card shows the server's balance.
        String balance = NewRewardFragment.Companion.getRewardBalance(RewardsScreenTest.serverBalance(session), app);
        await(() -> app.findViewById(R.id.txt_reward_value) != null
                && balance.equals(((TextView) app.findViewById(R.id.txt_reward_value)).getText().toString()));

        // The latest-trip card shows the user's newest trip and opens it.
        View card = (View) app.findViewById(R.id.latest_trip_title).getParent();
        await(() -> card.findViewById(R.id.drive_container).isShown());
        AppStartTest.draw(app.getWindow(), "dashboard-cards");
        // It reads one rating: the trip's own.
        assertEquals(1, shownRatings(card));
        // The whole card list, as it scrolls by: no empty banner (nothing shows off duty) above it.
        assertFalse(app.findViewById(R.id.dashOffDutyTextView).isShown());
        AppStartTest.draw((View) app.findViewById(R.id.dashboard_container).getParent(), "dashboard-all");

        // The footer card shows the stand-in's GENERIC_BOTTOM_TITLE and GENERIC_BOTTOM_TEXT.
        await(() -> withText(app.getWindow().getDecorView(), "Questions about Vantage?") != null);
        View footer = (View) withText(app.getWindow().getDecorView(), "Questions about Vantage?").getParent();
        assertTrue(((TextView) footer.findViewById(R.id.body_text)).getText().toString().startsWith("Your trips are scored"));
        footer.requestRectangleOnScreen(new Rect(0, 0, footer.getWidth(), footer.getHeight()), true);
        AppStartTest.draw(app.getWindow(), "dashboard-footer");
        AppStartTest.tap(card.findViewById(R.id.navigate_arrow));
        ProcessedTripSummary opened = shadowOf(app).getNextStartedActivity().getParcelableExtra("processedTripSummary");
        assertEquals(TripsScreenTest.newestDriveId(userId), opened.driveId);

        // The speedo's info opens the page the stand-in's DASH_SPEEDO_CARD_INFO_LINK names.
        AppStartTest.tap(app.findViewById(R.id.speedoInfoButton));
        await(() -> SignedInApp.resumed(app, "DwWebViewFragment") != null);
        String url = shadowOf(((DwWebViewFragment) SignedInApp.resumed(app, "DwWebViewFragment")).webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/static/speedo_info"));
        assertEquals(app.getString(R.string.webview_reload), app.findViewById(R.id.reload).getContentDescription());
        AppStartTest.draw(app.getWindow(), "speedo-info");
        // Back, forward and reload sit side by side in their row.
        assertTrue(app.findViewById(R.id.forwardNav).getLeft() >= app.findViewById(R.id.backNav).getRight() && app.findViewById(R.id.reload).getTop() == app.findViewById(R.id.backNav).getTop());
        try (InputStream in = new URL(url).openStream(); Scanner page = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            assertTrue(page.next().contains("The speedometer shows your driving score"));
        }
        app.onBackPressed();

        // The discount card's info icon opens the dialog with the discount info texts.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View icon = app.findViewById(R.id.info_icon);
            return icon != null && icon.isShown() && icon.getWidth() > 0;
        });
        // Its scale is the segmented one, labelled by the stand-in's DISCOUNT_SCALE_LABELS.
        CmtSeekBar scale = app.findViewById(R.id.cmt_seekbar);
        assertEquals(2, scale.getMSeekerType());
        scale.requestRectangleOnScreen(new Rect(0, 0, scale.getWidth(), scale.getHeight()), true);
        AppStartTest.draw(app.getWindow(), "dashboard-discount");
        AppStartTest.tap(app.findViewById(R.id.info_icon));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Your discount", ((TextView) info.findViewById(R.id.dialog_header)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.dialog_description)).getText().toString().startsWith("Your projected discount"));
        info.findViewById(R.id.cancel_button).performClick();

        // The card's About shows each of the five factors in a row of its own, whose info opens its text.
        AppStartTest.tap(app.findViewById(R.id.about_button));
        await(() -> SignedInApp.resumed(app, "AboutDiscountFragment") != null
                && ((RecyclerView) app.findViewById(R.id.about_discount_recyclerview)).getChildCount() == 5);
        RecyclerView factors = app.findViewById(R.id.about_discount_recyclerview);
        AppStartTest.draw(app.getWindow(), "about-discount");
        View braking = factors.getChildAt(0);
        assertTrue(factors.getChildAt(4).getTop() >= braking.getBottom());
        AppStartTest.tap(braking.findViewById(R.id.info_icon));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog factor = ShadowDialog.getLatestDialog();
        assertEquals("Braking", ((TextView) factor.findViewById(R.id.dialog_header)).getText().toString());
        assertTrue(((TextView) factor.findViewById(R.id.dialog_description)).getText().toString().startsWith("Brake early"));
        AppStartTest.draw(factor.getWindow(), "about-discount-braking");
        factor.findViewById(R.id.cancel_button).performClick();
        app.onBackPressed();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View charts = app.findViewById(R.id.chart_webview);
            return charts != null && charts.isShown() && ((View) charts.getParent()).findViewById(R.id.transparent_overlay).getWidth() > 0;
        });

        // The personal insights card opens the screen that lists the charts the marketing items name.
        AppStartTest.tap(((View) app.findViewById(R.id.chart_webview).getParent()).findViewById(R.id.transparent_overlay));
        await(() -> SignedInApp.resumed(app, "PersonalInsightsFragment") != null
                && ((ListView) app.findViewById(R.id.personal_insights_list)).getCount() == 2);
        ListView charts = app.findViewById(R.id.personal_insights_list);
        assertEquals("Risky events by type", ((TextView) charts.getAdapter().getView(0, null, charts).findViewById(R.id.chart_title)).getText().toString());
        assertEquals("When you drive", ((TextView) charts.getAdapter().getView(1, null, charts).findViewById(R.id.chart_title)).getText().toString());
        AppStartTest.draw(app.getWindow(), "insights");
        // A row the list hands back for the other chart, as scrolling does, shows that chart.
        View reused = charts.getAdapter().getView(1, charts.getChildAt(0), charts);
        assertEquals("When you drive", ((TextView) reused.findViewById(R.id.chart_title)).getText().toString());
        AppStartTest.draw(reused, "insights-reused-row");

        app.onBackPressed();

        // A tap on the score opens the trends, whose switch draws too.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View score = app.findViewById(R.id.dashScoreLayout);
            return score != null && score.isShown() && score.getHeight() > 0;
        });
        AppStartTest.tap(app.findViewById(R.id.dashScoreLayout));
        await(() -> SignedInApp.resumed(app, "TrendsFragment") != null);
        SwitchWithText trendsToggle = SignedInApp.resumed(app, "TrendsFragment").requireView().findViewById(R.id.trends_cumulative_switch);
        await(trendsToggle::isShown);
        assertEquals(app.getString(R.string.cumulative_trends).toUpperCase(), trendsToggle.getTextLeft().toString());
        assertTrue(trendsToggle.getHeight() > 0);
        AppStartTest.draw(app.getWindow(), "trends");
    }
}
