/*
 * Drives the achievements card, which can be hosted by the dashboard or by the profile screen.
 * After the view is inflated, each resume path asks the score manager to load badges and, when
 * badges are enabled in config, requests them from the server. The response fills four badge
 * images and toggles a no-content view. Responses that arrive while the card is not resumed are
 * dropped.
 */
package com.talvario.drivewell.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.LockoutClickHandler;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.app.ProfileFragment;
import com.talvario.drivewell.managers.ScoreManager;
import com.talvario.drivewell.types.Badge;
import com.talvario.drivewell.types.BadgesResponse;
import com.talvario.drivewell.util.AchievementsBadgesUtils;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.OnNextObserver;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.bus.BusProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class AchievementsCardManager extends DashboardCardManager {
    public static String TAG = "AchievementsCardManager";
    View mOverlay;

    public AchievementsCardManager() {
        super(R.layout.achievements_layout);
    }

    /**
     * Static entry point for click dispatchers; the clicked view is ignored and only the fragment
     * switch matters.
     */
    public static void openAchievements(AchievementsCardManager achievementsCardManager, View view) {
        achievementsCardManager.navigateToAchievements(view);
    }

    /**
     * Does nothing when DataCache holds no ScoreManager yet, so no server request is made either;
     * the next resume tries again.
     */
    private void getBadges() {
        ScoreManager value = DataCache.get().scoreManager.getValue();
        if (value != null) {
            value.loadBadges();
            if (ConfigUtils.shouldEnableBadges(this.mActivity)) {
                // The reply goes through onBadgeResponse, which re-checks mIsResumed because the
                // card may have been paused before it arrived.
                PassThruRequester.get(this.mActivity).get("/mobile/v3/get_badges", BadgesResponse.class, new OnNextObserver<BadgesResponse>() {
                    @Override // com.talvario.sdk.OnNextObserver
                    public void onNext(BadgesResponse badgesResponse) {
                        AchievementsCardManager.this.onBadgeResponse(badgesResponse);
                    }
                }, true);
            }
        }
    }

    private void navigateToAchievements(View view) {
        this.mActivity.showFragment("AchievementsFragment");
    }

    @Override // com.talvario.drivewell.cards.DashboardCardManager
    public View createView() {
        super.createView();
        this.mOverlay = this.mCardView.findViewById(R.id.transparent_overlay);
        TextView textView = (TextView) this.mCardView.findViewById(R.id.see_all);
        textView.setText(this.mActivity.getResources().getString(R.string.dash_card_navigate_trends));
        TextView textView2 = (TextView) this.mCardView.findViewById(R.id.achievements_title);
        textView2.setTypeface(textView2.getTypeface(), 1);
        LinearLayout linearLayout = (LinearLayout) this.mCardView.findViewById(R.id.see_all_complete);
        // Exactly one view gets this handler: the visible see-all text when either nav-icon flag
        // is set, otherwise the transparent overlay, so the card stays tappable even with the link
        // row set to GONE.
        LockoutClickHandler lockoutClickHandler = new LockoutClickHandler(7, this);
        if (this.mActivity.getResources().getBoolean(R.bool.isDashAchievementNavIconEnabled) || this.mActivity.getResources().getBoolean(R.bool.isProfileAchievementNavIconEnabled)) {
            linearLayout.setVisibility(0);
            textView.setOnClickListener(lockoutClickHandler);
        } else {
            linearLayout.setVisibility(8);
            this.mOverlay.setOnClickListener(lockoutClickHandler);
        }
        return this.mCardView;
    }

    /**
     * Profile-screen counterpart of the base onActivityCreated: it sets the same fields from a
     * ProfileFragment but leaves mDashboard unset, so this path pairs with
     * onProfileAchievementResumed and onProfileAchievementPaused, which do not read the dashboard.
     */
    public View onActivityCreated(ProfileFragment profileFragment, ViewGroup viewGroup) {
        this.mModel = profileFragment.getModel();
        this.mParentlayout = viewGroup;
        DwApp dwApp = (DwApp) profileFragment.getActivity();
        this.mActivity = dwApp;
        this.mInflater = (LayoutInflater) dwApp.getSystemService("layout_inflater");
        this.mMarketing = MarketingMaterialsManager.get(this.mActivity);
        return createView();
    }

    public void onBadgeResponse(BadgesResponse badgesResponse) {
        if (this.mIsResumed) {
            ImageView imageView = (ImageView) this.mCardView.findViewById(R.id.badge1);
            ImageView imageView2 = (ImageView) this.mCardView.findViewById(R.id.badge2);
            ImageView imageView3 = (ImageView) this.mCardView.findViewById(R.id.badge3);
            ImageView imageView4 = (ImageView) this.mCardView.findViewById(R.id.badge4);
            // Badges are sorted by Badge's natural order and then reversed, so the largest come
            // first and fill slots 0 to 3 in that order.
            ArrayList<Badge> badges = AchievementsBadgesUtils.getBadges(this.mActivity, badgesResponse.badges, AchievementsBadgesUtils.BadgesDisplay.FILTER);
            Collections.sort(badges);
            Collections.reverse(badges);
            this.mActivity.fillBadge(0, badges, imageView);
            this.mActivity.fillBadge(1, badges, imageView2);
            this.mActivity.fillBadge(2, badges, imageView3);
            this.mActivity.fillBadge(3, badges, imageView4);
            // z becomes true as soon as one badge has progress above zero. For progress values 0,
            // 0 and 5, the loop stops at the third badge and the no-content view, looked up on the
            // activity, is set to GONE. An empty list, or progress of zero on every badge, leaves
            // it VISIBLE.
            boolean z = false;
            if (badges != null && badges.size() > 0) {
                Iterator<Badge> it = badges.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().progress > 0) {
                            z = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            this.mActivity.findViewById(R.id.badgesNoContent).setVisibility(z ? 8 : 0);
        }
    }

    @Override // com.talvario.drivewell.cards.DashboardCardManager
    public void onDashboardResumed() {
        super.onDashboardResumed();
        // Runs after the base resume, so mIsResumed is already true before any response is
        // handled.
        getBadges();
    }

    /**
     * Mirrors onDashboardPaused for the profile host: clearing mIsResumed turns later badge
     * responses into no-ops, and the bus registration from the matching resume is undone.
     */
    public void onProfileAchievementPaused() {
        this.mIsResumed = false;
        BusProvider.getInstance().unregister(this);
    }

    public void onProfileAchievementResumed() {
        this.mIsResumed = true;
        BusProvider.getInstance().register(this);
        getBadges();
    }
}
