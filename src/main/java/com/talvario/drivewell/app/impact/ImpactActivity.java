/*
 * Shows the crash-impact screen. On launch it picks an impact: a generated fake while the
 * simulation preference is set, the retry impact when opened from the more menu or crash-assist
 * tab, and otherwise the priority impact. The UI is built only when the crash-assist setting is on
 * and a usable impact exists; otherwise the activity backs out immediately. Fragments are pushed
 * onto the back stack through showFragment. Leaving the impact-detected fragment by back or up
 * decides the impact's fate in ImpactManager, and backing out of the first fragment finishes the
 * activity.
 */
package com.talvario.drivewell.app.impact;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.impact.Impact;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.AppModelActivity;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.cards.CrashAssistCardManager;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.BrandingFeatures;
import com.talvario.drivewell.util.AppAnalyticsLogger;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.widgets.ProfileCard;
import com.talvario.sdk.AppAnalyticsManager;
import com.talvario.sdk.types.Profile;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.joda.time.DateTime;

public class ImpactActivity extends AppModelActivity {

    public static String TAG = ImpactActivity.class.getSimpleName();
    public static final String FROM_MORE_MENU = "FROM_MORE_MENU";
    public static final String FROM_CRASH_ASSIST_TAB = "FROM_CRASH_ASSIST_TAB";
    public static final AppAnalyticsScreenDw SCREEN = AppAnalyticsScreenDw.VIEW_IMPACT_DETECTED;

    protected boolean isFromMoreMenu = false;
    protected boolean isFromCrashAssistTab = false;
    protected boolean isImpactAcknowledged = false;
    protected AppAnalyticsManager analyticsManager;

    private Impact impact;
    private ImpactManager impactManager;
    private Fragment currentFragment;
    private FirebaseAnalytics firebaseAnalytics;
    private AppAnalyticsLogger analyticsLogger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impact);
        impactManager = ImpactManager.getInstance(getApplicationContext());

        // Missing extras count as false, and these flags only choose which impact queue is read.
        isFromMoreMenu = getIntent() != null && getIntent().getBooleanExtra(FROM_MORE_MENU, false);
        isFromCrashAssistTab = getIntent() != null && getIntent().getBooleanExtra(FROM_CRASH_ASSIST_TAB, false);

        if (getSharedPreferences().getBoolean("PREF_SIMULATE_CRASH", false)) {
            impact = CrashAssistCardManager.generateFakeImpact();
        } else {
            impact = isFromMoreMenu || isFromCrashAssistTab ? impactManager.getRetryImpact() : impactManager.getPriorityImpact();
        }

        // When the setting is off, no toolbar, analytics or fragment is set up.
        if (isCrashAssistSettingToggleOn()) {
            // A simulated impact skips the null and expiry checks. Since currentFragment is still
            // null, the onBackPressed call here changes no impact state and only leaves the
            // screen. The return keeps the rest of the setup from running, so analyticsManager
            // stays null on this path.
            if (!getSharedPreferences().getBoolean("PREF_SIMULATE_CRASH", false)
                    && (impact == null || impactManager.isExpiredImpact(impact))) {
                onBackPressed();
                return;
            }

            setSupportActionBar(findViewById(R.id.toolbar));
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            if (ConfigUtils.isBrandingFeatureEnabled(this, BrandingFeatures.BRANDING)) {
                // The observer is tied to the activity lifecycle and redraws the profile card each
                // time a new profile is emitted.
                DataCache.get().currentProfile.observe(this, (Profile profile) -> {
                    ProfileCard profileCard = findViewById(R.id.profile_card_view);
                    if (profileCard != null) {
                        profileCard.setVisibility(View.VISIBLE);
                        profileCard.showBackground(this, profile);
                    }
                });
            }

            DwApplication app = (DwApplication) getApplication();
            analyticsManager = app.getAnalyticsManager();
            // firebaseAnalytics stays null when Firebase analytics is disabled, and every use
            // checks for that.
            if(app.isFirebaseAnalyticsEnabled()) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            }

            saveCurrentDate();
            // This first fragment becomes back-stack entry 1, which onBackPressed uses to decide
            // when to finish.
            showFragment(getImpactDetectedFragment(impact));
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears all of this app's shown notifications each time the screen returns to the
        // foreground.
        notificationManager.cancelAll();

        if(firebaseAnalytics != null) {
            firebaseAnalytics.setCurrentScreen(this, SCREEN.getCategory(), null);
        }
    }

    @Override
    public void onBackPressed() {
        // Impact handling runs only while the impact-detected fragment is current. A simulated run
        // just clears the flag, so the next launch uses real impacts and the fake impact never
        // enters the manager's queues.
        if (currentFragment instanceof ImpactDetectedFragment && impact != null) {
            if (getSharedPreferences().getBoolean("PREF_SIMULATE_CRASH", false)) {
                SharedPreferences.Editor prefEdit = getSharedPreferences().edit();
                prefEdit.putBoolean("PREF_SIMULATE_CRASH", false);
                prefEdit.apply();
            } else {
                handleImpactOnReturn();
            }
        }
        // With only the first fragment left, popping it would leave an empty container, so the
        // activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            closeActivity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar up arrow through onBackPressed so the same impact handling applies.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Overridable so subclasses can show a different first fragment for the impact.
     */
    public Fragment getImpactDetectedFragment(Impact impact) {
        return ImpactDetectedFragment.newInstance(impact);
    }

    /**
     * Lets the profile card scroll away, expands the app bar, and gives the container a scrolling
     * behaviour so content sits below the bar. The cast requires the container to be a direct
     * child of a CoordinatorLayout.
     */
    public void adjustBrandingCard() {
        if(ConfigUtils.isBrandingFeatureEnabled(this, BrandingFeatures.BRANDING)) {
            updateScrollFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            AppBarLayout appBarLayout = findViewById(R.id.profile_card_container);
            FrameLayout container = findViewById(R.id.container);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) container.getLayoutParams();

            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
                appBarLayout.setVisibility(View.VISIBLE);
                params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            }
        }
    }

    public void closeActivity() {
        finish();
    }

    public String getDeclineEventName() {
        return "cmt_crash_response_decline";
    }

    /**
     * An expired impact is removed without logging. With retries disabled, the impact is removed
     * and a decline is logged. With retries enabled, the impact is queued for retry again, and a
     * decline is logged only once the maximum retry count has been reached, although queueing
     * still happens.
     */
    private void handleImpactOnReturn() {
        if (impactManager.isExpiredImpact(impact)) {
            impactManager.removeImpact(impact);
        } else if (!impactManager.isRetryEnabled()) {
            impactManager.removeImpact(impact);
            logDeclineEvent(impact.getId());
        } else {
            if (impactManager.reachedMaxRetries()) {
                logDeclineEvent(impact.getId());
            }
            impactManager.addRetryImpact(impact);
        }
    }

    public AppAnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    public AppAnalyticsLogger getAnalyticsLogger() {
        if(analyticsLogger == null) {
            analyticsLogger = DwApplication.getAppAnalyticsLogger(this);
        }
        return analyticsLogger;
    }

    public FirebaseAnalytics getFirebaseAnalyticsManager() {
        return firebaseAnalytics;
    }

    private void logDeclineEvent(long impactId) {
        String eventName = getDeclineEventName();
        // The custom event carries the id cast to int, so ids outside the int range change value.
        // The Firebase bundle keeps the full long.
        analyticsManager.logCustomEvent(SCREEN, eventName, "impact_id", Integer.valueOf((int)impactId));
        if(firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("impactId", impactId);
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace() swaps out the visible fragment, and the back-stack entry lets back restore it.
        // commit() is asynchronous, but currentFragment is updated immediately.
        transaction.replace(R.id.container, fragment, null);
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
        currentFragment = fragment;
    }

    private void saveCurrentDate() {
        SharedPreferences prefs = AppPrefs.get();
        DateTime dateTime = new DateTime();
        SharedPreferences.Editor prefsEdit = prefs.edit();
        // Stored as the ISO-8601 text of the current time in the default time zone.
        prefsEdit.putString("IMPACT_SHOWN_DATE", String.valueOf(dateTime));
        prefsEdit.apply();
    }

    public void updateScrollFlag(int flags) {
        ProfileCard profileCard = findViewById(R.id.profile_card_view);
        if (profileCard != null) {
            // The cast requires the profile card's parent to be an AppBarLayout.
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) profileCard.getLayoutParams();
            params.setScrollFlags(flags);
            profileCard.setLayoutParams(params);
        }
    }

    public void setImpactAcknowledged() {
        isImpactAcknowledged = true;
    }
}
