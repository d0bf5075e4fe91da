/*
 * Drives the main screen. getNewFragment turns a navigation tag into a new screen, asking the dark
 * mode manager's and then the subclass's override before its built-in table, and handleLink routes
 * links to those tags. After sign-in, onboarding walks OnboardingStep in enum order and skips any
 * step with nothing missing. Once it is complete, showLockout puts the first lockout that applies
 * in front, and onResume returns to the tabs when none is left. Lazily built helpers, bus events
 * and background fetches fill the shared screen state; the fetches live in mDisposables, which is
 * cleared when the activity is destroyed.
 */
package com.talvario.drivewell.app;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Subscribe;
import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.TripAdapter;
import com.talvario.drivewell.api.InviteDriversApiHelper;
import com.talvario.drivewell.api.DispatchConsumer;
import com.talvario.drivewell.api.DrivesApiHandler;
import com.talvario.drivewell.api.database.DeferredCall;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.accountdeletion.AccountDeletionBrickWallFragment;
import com.talvario.drivewell.app.accountdeletion.AccountDeletionRequestFragment;
import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.app.configuration.ConfigProvider;
import com.talvario.drivewell.app.configuration.ConfigType;
import com.talvario.drivewell.app.configuration.FirstDriveRewardConfig;
import com.talvario.drivewell.app.impact.ImpactActivity;
import com.talvario.drivewell.cards.SelectDrivingPlanFragment;
import com.talvario.drivewell.darkmode.DarkModeManager;
import com.talvario.drivewell.databinding.DialogTutorialReminderBinding;
import com.talvario.drivewell.discount.DiscountInformationManager;
import com.talvario.drivewell.features.discount.ui.details.AboutDiscountFragment;
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionFragment;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment;
import com.talvario.drivewell.features.familysharing.ui.invite.FSInvitationDialogFragment;
import com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersFragment;
import com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinByCodeFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberMapFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberProfileFragment;
import com.talvario.drivewell.features.hardbrakingalert.ui.AudioAlertsFragment;
import com.talvario.drivewell.features.streaks.ui.details.StreaksFragment;
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment;
import com.talvario.drivewell.features.trends.ui.TrendsFragment;
import com.talvario.drivewell.managers.DiscountManager;
import com.talvario.drivewell.managers.EngagementBannerManager;
import com.talvario.drivewell.managers.FriendManager;
import com.talvario.drivewell.managers.LeaderboardManager;
import com.talvario.drivewell.managers.ScoreManager;
import com.talvario.drivewell.managers.models.AccountDeletionConfig;
import com.talvario.drivewell.managers.models.GroupUserProfile;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.types.OnboardingStep;
import com.talvario.drivewell.types.TabOrderConfig;
import com.talvario.drivewell.util.AppAnalyticsLogger;
import com.talvario.drivewell.util.BannerUtils;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.TutorialUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.drivewell.widgets.ProfileCard;
import com.talvario.sdk.CLog;
import com.talvario.sdk.NotificationHelper;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.Vehicles;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.Sp;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The main activity: it maps every navigation tag to its screen, walks the user through the
 * permission onboarding and the lockouts, and holds the state the screens share (trip adapter,
 * banners, vehicles, first-session flags).
 */
public class DwApp extends Hilt_DwApp {
    public static final String TAG = "DwApp";

    /** Star ratings at or below these values use the low and the medium rating bar. */
    public static final float RATING_LOW = 2.5f;
    public static final float RATING_MEDIUM = 3.5f;

    /** A login this soon after registration counts as the end of the registration. */
    public static final int INITIAL_LOGIN_TIMEOUT_SEC = 600;

    /** Set when the user skips tagging a vehicle; the tag prompt is not offered again this run. */
    public static boolean SKIP_ENABLE_TAG_PROMPT = false;

    /**
     * Lives in AppPrefs' main store and is removed at deregistration, so each new sign-in goes
     * through onboarding again.
     */
    private static final String PREF_ONBOARDING_COMPLETE = "PREF_ONBOARDING_COMPLETE";
    private static final String PREF_ACTIVITY_PERM_VIEWED_DURING_ONBOARDING = "PREF_ACTIVITY_PERM_VIEWED_DURING_ONBOARDING";
    /**
     * When these balances are unset they read as 2 for location and 1 for activity; those defaults
     * are repeated in each method that reads them.
     */
    private static final String PREF_LOCATION_PERMISSION_REQUEST_BALANCE = "PREF_LOCATION_PERMISSION_REQUEST_BALANCE";
    private static final String PREF_ACTIVITY_PERMISSION_REQUEST_BALANCE = "PREF_ACTIVITY_PERMISSION_REQUEST_BALANCE";
    /**
     * These dialog flags and the first-session flag live in Sp, not AppPrefs. Each reads true
     * until its set method writes false.
     */
    private static final String PREF_SHOULD_SHOW_WELCOME_DIALOG = "PREF_SHOULD_SHOW_WELCOME_DIALOG";
    private static final String PREF_SHOULD_SHOW_FIRST_DRIVE_DIALOG = "PREF_SHOULD_SHOW_FIRST_DRIVE_DIALOG";
    private static final String PREF_SHOULD_SHOW_FIRST_REWARD_TO_REDEEM_DIALOG = "PREF_SHOULD_SHOW_FIRST_REWARD_TO_REDEEM_DIALOG";
    /**
     * Written true when an authentication screen hands over to the app, and false when a session
     * starts already signed in.
     */
    private static final String PREF_IS_USER_FIRST_SESSION = "PREF_IS_USER_FIRST_SESSION";
    /**
     * Milliseconds since the epoch, parsed from a server's Date header and kept in AppPrefs' main
     * store.
     */
    private static final String SERVER_TIMESTAMP = "SERVER_TIMESTAMP";

    /** Request code of the activity recognition permission request. */
    private static final int ACTIVITY_PERMISSION_REQUEST = 204;

    /**
     * Matched case-insensitively by isLockoutFragment. Arrays.asList makes the list fixed in size.
     */
    private static final List<String> LOCKOUT_FRAGMENTS = Arrays.asList(
            PermissionLockoutFragment.TAG, DismissibleLockoutFragment.TAG,
            RequestBatteryOptimizationDisableFragment.TAG, OnboardingNotificationsPermissionFragment.TAG);

    /**
     * Holds the server time, impact, user config, discount, policy member and logout config
     * subscriptions. It is cleared in onDestroy before super, so their results stop arriving at a
     * finished activity.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Starts false. Being a BehaviorSubject, it hands its latest value to each new subscriber of
     * observableLegacyBannerState.
     */
    private final BehaviorSubject<Boolean> mLegacyBannerState = BehaviorSubject.createDefault(false);
    /**
     * One instance for the activity's life, registered in onStart and unregistered in onStop, so
     * bus events are handled only while the activity is started.
     */
    private final Subscriber mSubscriber = new Subscriber(this);

    private TripAdapter mTripAdapter;
    private BannerUtils mBannerUtils;
    private EngagementBannerManager mEngagementBannerManager;
    private AppAnalyticsLogger mAnalyticsLogger;
    private DarkModeManager mDarkModeManager;
    private ProfileCard mProfileCard;
    /**
     * Null until a successful Vehicles event arrives, and set back to null at deregistration. A
     * successful response without a list gives an empty list.
     */
    private List<Vehicle> mVehicles;
    /** The other drivers on the user's policy, split by whether they already use the app. */
    private List<GroupUserProfile> mConnectedDrivers = new ArrayList<>();
    private List<GroupUserProfile> mNonConnectedDrivers = new ArrayList<>();
    /**
     * Stops a second onResume from starting another discount fetch while one runs. The fetch's
     * doFinally clears it.
     */
    private boolean mIsFetchingDiscount = false;
    /**
     * Keeps refreshPolicyMembers from overlapping itself; resetFetchingDrivers clears it.
     */
    private boolean mIsFetchingDrivers = false;
    /**
     * Read-and-clear flag set at the hand-over from an authentication screen.
     */
    private boolean mFirstAuthenticationToggle = false;
    /**
     * True while a lockout put up by this activity may still be in front. onResume uses it to go
     * back to the tabs once showLockout finds nothing left.
     */
    private boolean mLockoutShownThroughActivity = false;
    /**
     * Never reset within this instance. When the config asks for one showing per launch,
     * shouldShowLockout answers false for the rest of the activity's life after any lockout has
     * been shown.
     */
    private boolean mLockoutShownThisLaunch = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made after super.onCreate. getNewFragment checks it for null, so a screen requested
        // before this line simply skips the dark mode overrides.
        mDarkModeManager = new DarkModeManager(getModel());
        // Each open of the app counts toward the tutorials' app-open triggers (TutorialUtils).
        if (savedInstanceState == null) {
            // Only a fresh start counts; a recreation with saved state does not, so the count
            // tracks opens of the app rather than activity creations.
            getSharedPreferences().edit().putInt("APP_OPEN_COUNT", getSharedPreferences().getInt("APP_OPEN_COUNT", 0) + 1).apply();
        }
        // A session that starts authenticated is no longer the first session after login.
        if (getModel().isAuthenticated()) {
            // Applies to both a cold start and a recreation while signed in.
            Sp.get().edit().putBoolean(PREF_IS_USER_FIRST_SESSION, false).apply();
            // Returns at once when the leaderboard manager is already cached, so repeated calls
            // post nothing new.
            postUserManagers();
        }
        // The server's clock is read from the Date header of a request to the endpoint.
        mDisposables.add(Single.fromCallable(new DwAppCallable(0, this, getString(R.string.cmt_endpoint)))
                .subscribeOn(Schedulers.io())
                .subscribe(new AppResultConsumer(1), new ThrowableConsumer(2)));
        // Impact events are observed on the main thread so their consumer can start activities;
        // the subscription goes into mDisposables with the others.
        mDisposables.add(ImpactManager.getInstance(this).impactListener()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DwAppConsumer(this, 1), new DwErrorConsumer(1)));
        // Channel setup here depends on what Utils answers for this context. When it runs,
        // createAllNotificationChannels sets up both the application's channels and this
        // activity's helper's channel.
        if (Utils.createNotificationChannelsOnStart(this)) {
            createAllNotificationChannels();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop; registering the same object twice in between would
        // not happen because onStart and onStop alternate.
        BusProvider.getInstance().register(mSubscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The config, discount and lockout steps below all assume a signed-in user.
        if (!getModel().isAuthenticated()) {
            return;
        }
        fetchUserConfig();
        fetchDiscount();
        // Once the lockouts this activity showed are resolved, the user goes back to the tabs.
        if (mLockoutShownThroughActivity && onboardingComplete() && !showLockout()) {
            // Cleared before the tabs are shown so a later resume doesn't switch again.
            mLockoutShownThroughActivity = false;
            showFragment("TabFragment");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dark mode manager is told of each pause and stop so it can follow the activity's
        // lifecycle.
        mDarkModeManager.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(mSubscriber);
        mDarkModeManager.onStop();
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so no pending result reaches an activity already torn
        // down.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A dismissed tutorial may leave a reminder of where to find it again.
        if (requestCode == TutorialUtils.TUTORIAL_REQUEST && resultCode == Activity.RESULT_OK && data != null
                && data.hasExtra(TutorialUtils.TUTORIAL_REMINDER_MESSAGE)) {
            // The extra holds a marketing key. When it resolves to nothing, or to a material
            // without text, no dialog appears.
            MarketingMaterial material = MarketingMaterialsManager.get(this)
                    .resolve(data.getStringExtra(TutorialUtils.TUTORIAL_REMINDER_MESSAGE));
            if (material != null && material.getText() != null) {
                DialogTutorialReminderBinding binding = DialogTutorialReminderBinding.inflate(getLayoutInflater());
                binding.message.setText(material.getText());
                // Uses the platform dialog type, matching dismissTutorialDialog's parameter, not
                // the AppCompat builder used elsewhere.
                android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).setView(binding.getRoot()).create();
                binding.closeButton.setOnClickListener(new ContextMenuClickHandler(dialog, 1));
                dialog.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refused activity permission that may still be asked for gets one explanation first.
        if (requestCode == ACTIVITY_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && Utils.canRequestPermissions(this, Manifest.permission.ACTIVITY_RECOGNITION)) {
            // onActivityPermissionRequestClicked asks again with the same request code. A second
            // refusal comes back here while canRequestPermissions still allows asking.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.activity_permission_discount_description)
                    .setPositiveButton(R.string.OK, new DwAppDialogClickHandler(0, this))
                    .setOnDismissListener(new DwAppDismissHandler(0, this))
                    .show();
        }
    }

    /**
     * The signed-in user's score, leaderboard and friend managers, as the Application posts them
     * when the user is already signed in at its start; a login after that start posts them here.
     */
    void postUserManagers() {
        // The cached leaderboard manager serves as the marker that the managers are already in
        // place, so screens observing them don't get fresh instances.
        if (DataCache.get().leaderboardManager.getValue() != null) {
            return;
        }
        DataCache.get().post(new ScoreManager(getModel()));
        DataCache.get().post(new LeaderboardManager(getModel()));
        // The friend manager is posted only where the add friends feature is on, so its cache slot
        // may stay empty.
        if (getResources().getBoolean(R.bool.enableAddFriends)) {
            DataCache.get().post(new FriendManager(getModel()));
        }
    }

    // ---- navigation ----

    public Class getServiceClass() {
        return ((DwApplication) getApplication()).getServiceClass();
    }

    @Override
    public NotificationHelper getNotificationHelper(Context context) {
        // A new helper is made on each call, bound to the given context.
        return new DwNotificationHelper(context);
    }

    /**
     * The flavour's hook: a subclass returns its own screen for a tag, or null for the app's.
     */
    public DwFragment getNewOverrideFragment(String fragmentName) {
        return null;
    }

    @Override
    public Fragment getNewFragment(String tag) {
        // Lookup order is the dark mode manager, then the subclass hook, then the table below, and
        // the first non-null result wins. For example, if the dark mode manager returns a screen
        // for "TabFragment", the subclass is never asked.
        Fragment fragment = mDarkModeManager != null ? mDarkModeManager.getNewOverrideFragment(tag) : null;
        if (fragment == null) {
            fragment = getNewOverrideFragment(tag);
        }
        if (fragment != null) {
            return fragment;
        }
        // Tags are matched exactly and case-sensitively. Some differ from their class names:
        // "FaqFragment" gives FAQFragment, "FeedbackFragment" gives FeedbackSurveyFragment, and
        // "PermissionsLockout" gives PermissionLockoutFragment.
        switch (tag) {
            case "TabFragment": return new TabFragment();
            case "WelcomeFragment": return new WelcomeFragment();
            case "RegistrationFragment": return new RegistrationFragment();
            case "RegisterTermsFragment": return new RegisterTermsFragment();
            case "LoginRequestPinFragment": return new LoginRequestPinFragment();
            case "LoginAuthPinFragment": return new LoginAuthPinFragment();
            case "AutoLoginFragment": return new AutoLoginFragment();
            case "ProvideEmailFragment": return new ProvideEmailFragment();
            case "ProvideMobileNumberFragment": return new ProvideMobileNumberFragment();
            case "TermsAndConditionsFragment": return new TermsAndConditionsFragment();
            case "DashboardFragment": return new DashboardFragment();
            case "ProfileFragment": return new ProfileFragment();
            case "EditProfileFragment": return new EditProfileFragment();
            case "LeaderboardFragment": return new LeaderboardFragment();
            case "VariableLeaderboardFragment": return new VariableLeaderboardFragment();
            case "TripListFragment": return new TripListFragment();
            case "SummaryTripListFragment": return new SummaryTripListFragment();
            case "DistractionSummaryFragment": return new DistractionSummaryFragment();
            case "MoreFragment": return new MoreFragment();
            case "SettingsFragment": return new SettingsFragment();
            case "SharedPreferencesFragment": return new SharedPreferencesFragment();
            case "HelpFragment": return new HelpFragment();
            case "FaqFragment": return new FAQFragment();
            case "ContactUsByEmailFragment": return new ContactUsByEmailFragment();
            case "FeedbackFragment": return new FeedbackSurveyFragment();
            case "DwWebViewFragment": return new DwWebViewFragment();
            case "RewardsFragment": return new RewardsFragment();
            case "ContestInfoFragment": return new ContestInfoFragment();
            case "DiscountInformationFragment": return new DiscountInformationFragment();
            case "AchievementsFragment": return new AchievementsFragment();
            case "PersonalInsightsFragment": return new PersonalInsightsFragment();
            case "SafetyReminderFragment": return new SafetyReminderFragment();
            case "TrialExpiredFragment": return new TrialExpiredFragment();
            case "MobileConfigErrorScreenFragment": return new MobileConfigErrorScreenFragment();
            case "ManualRecordFragment": return new ManualRecordFragment();
            case "TipsViewPagerFragment": return new TipsViewPagerFragment();
            case "AddFriendFragment": return new AddFriendFragment();
            case "InviteFriendsFragment": return new InviteFriendsFragment();
            case "InviteDriversFragment": return new InviteDriversFragment();
            case "VehiclesFragment": return new VehiclesFragment();
            case "AddVehicleFragment": return new AddVehicleFragment();
            case "EditVehicleFragment": return new EditVehicleFragment();
            case "VehicleDetailFragment": return new VehicleDetailFragment();
            case "LinkTagScanFragment": return new LinkTagScanFragment();
            case "LinkTagSuccessFragment": return new LinkTagSuccessFragment();
            case "TagStatementFragment": return new TagStatementFragment();
            case "TagDiagnosticsFragment": return new TagDiagnosticsFragment();
            case "CrashAssistFragment": return new CrashAssistFragment();
            case "CrashAssistInfoFragment": return new CrashAssistInfoFragment();
            case "CrashRequirementsFragment": return new CrashRequirementsFragment();
            case "CrashAssistSceneTipsFragment": return new CrashAssistSceneTipsFragment();
            case "AccountDeletionRequestFragment": return new AccountDeletionRequestFragment();
            case "AccountDeletionBrickWallFragment": return new AccountDeletionBrickWallFragment();
            // This screen is built through its companion factory rather than a constructor.
            case "PermissionsLockout": return PermissionLockoutFragment.Companion.newInstance();
            case "DismissibleLockoutFragment": return new DismissibleLockoutFragment();
            case "OnboardingBluetoothPermissionFragment": return new OnboardingBluetoothPermissionFragment();
            case "RequestLocationPermissionFragment": return new RequestLocationPermissionFragment();
            case "RequestAllLocationPermissionsFragment": return new RequestAllLocationPermissionsFragment();
            case "RequestActivityRecognitionPermissionFragment": return new RequestActivityRecognitionPermissionFragment();
            case "OnboardingNotificationPermissionFragment": return new OnboardingNotificationsPermissionFragment();
            case "RequestBatteryOptimizationDisableFragment": return new RequestBatteryOptimizationDisableFragment();
            case "TrendsFragment": return new TrendsFragment();
            case "StreaksFragment": return new StreaksFragment();
            case "AboutDiscountFragment": return new AboutDiscountFragment();
            case "SelectDrivingPlanFragment": return new SelectDrivingPlanFragment();
            case "AudioAlertsFragment": return new AudioAlertsFragment();
            case "TermsAndConditionsViewFragment": return new TermsAndConditionsViewFragment();
            case "FamilySharingDetailsFragment": return new FamilySharingDetailsFragment();
            case "FamilyDecisionFragment": return new FamilyDecisionFragment();
            case "FamilyJoinByCodeFragment": return new FamilyJoinByCodeFragment();
            case "FamilyInviteNewMembersFragment": return new FamilyInviteNewMembersFragment();
            case "FSMemberProfileFragment": return new FSMemberProfileFragment();
            case "FSMemberMapFragment": return new FSMemberMapFragment();
            case "FSInvitationDialogFragment": return new FSInvitationDialogFragment();
            default:
                // An unknown tag is logged and gives null, so the caller gets no screen rather
                // than an exception.
                CLog.e(TAG, "getNewFragment: unknown tag " + tag);
                return null;
        }
    }

    /**
     * Server-defined content for a TARGET_VIEW_ tag, shown in a web view dialog. False when the
     * server sent nothing for the tag.
     */
    @Override
    public boolean showTargetView(String tag) {
        String content = MarketingMaterialsManager.get(this).getTargetViewContent(tag);
        // An empty string counts the same as no content.
        if (content == null || content.isEmpty()) {
            return false;
        }
        showWebView(getWebView(content));
        return true;
    }

    /** Opens an in-app link: a deep-link key, an auto-login link, or else the browser. */
    public void handleLink(Uri uri) {
        if (uri == null) {
            return;
        }
        // Auto-login is recognized first, by both query parameters being present, whatever the
        // link's host or path.
        if (uri.getQueryParameter(AutoLoginFragment.EMAIL) != null && uri.getQueryParameter(AutoLoginFragment.AUTH_CODE) != null) {
            showFragment(AutoLoginFragment.TAG, AutoLoginFragment.newInstance(uri));
            return;
        }
        // The key is the host, or the last path segment when there is one. A host "x" with path
        // "/a/b" gives "b"; with no path it gives "x".
        String key = uri.getHost();
        List<String> segments = uri.getPathSegments();
        if (!segments.isEmpty()) {
            key = segments.get(segments.size() - 1);
        }
        // Known deep-link keys open their screen, then server target views are tried, and anything
        // else is handed to the system to view.
        DeepLinkHandler deepLinkHandler = new DeepLinkHandler(this);
        if (key != null && deepLinkHandler.containsKey(key)) {
            showFragment(deepLinkHandler.getTag(key));
        } else if (key != null && deepLinkHandler.isTargetView(key)) {
            showTargetView(key);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public WebView getWebView(String html) {
        WebView webView = new WebView(this);
        // The JavaScript setting follows a resource flag. A null base URL makes WebView treat the
        // page as about:blank.
        webView.getSettings().setJavaScriptEnabled(getResources().getBoolean(R.bool.javaScriptEnabled));
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        return webView;
    }

    public void showWebView(View webView) {
        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if (webView == null || isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setView(webView)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    public void showTripRecordingInfoPopup(int infoTextResId) {
        showDialog(0, infoTextResId, true);
    }

    public void setCurrentFragment(Fragment fragment) {
        setMCurrentFragment(fragment);
    }

    public Fragment getCurrentFragment() {
        return getMCurrentFragment();
    }

    /**
     * Reads the name of the top back stack entry, or null when the back stack is empty.
     * showLockoutFragment and handleDismissibleLockout compare it with a screen's tag.
     */
    public String getCurrentFragmentTag() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        return count > 0 ? fm.getBackStackEntryAt(count - 1).getName() : null;
    }

    public boolean isTabFragment(String tag) {
        // A tab screen is one the configured tab order lists. "TabFragment" itself is tested
        // separately by callers such as showProfileCard.
        return TabOrderConfig.get(this).getFragments().contains(tag);
    }

    public boolean isLockoutFragment(String tag) {
        // A null tag matches nothing, since equalsIgnoreCase with null is false.
        for (String lockout : LOCKOUT_FRAGMENTS) {
            if (lockout.equalsIgnoreCase(tag)) {
                return true;
            }
        }
        return false;
    }

    // ---- authentication ----

    public boolean isAuthenticated() {
        return getModel().isAuthenticated();
    }

    /**
     * Called by the login and registration screens once the session exists: the tabs open as
     * soon as the profile is known.
     */
    public void startUsingAppOnAuthScreenResume() {
        // The flag is read once by getFirstAuthenticationToggle. The pref marks a first session
        // until a later session starts already signed in.
        mFirstAuthenticationToggle = true;
        Sp.get().edit().putBoolean(PREF_IS_USER_FIRST_SESSION, true).apply();
        // The observer is bound to this activity's lifecycle. startUsingAppWithProfile removes
        // this activity's profile observers once a profile arrives.
        DataCache.get().currentProfile.observe(this, new ObserverDispatcher(2, this));
    }

    public static void startUsingAppWithProfile(DwApp app, Profile profile) {
        // A null profile or a finishing activity returns before the observers are removed, so a
        // later non-null profile can still reach here.
        if (profile == null || app.isFinishing()) {
            return;
        }
        DataCache.get().currentProfile.removeObservers(app);
        app.mDarkModeManager.onAuthorized(profile);
        // The back stack is popped before the tabs are shown, so the tabs don't sit on top of the
        // authentication screens.
        app.popBackStack(true);
        app.showFragment("TabFragment");
    }

    /** True once, right after an authentication screen handed over to the app. */
    public boolean getFirstAuthenticationToggle() {
        // A second call returns false until startUsingAppOnAuthScreenResume sets the flag again.
        boolean toggle = mFirstAuthenticationToggle;
        mFirstAuthenticationToggle = false;
        return toggle;
    }

    public boolean isFirstAuthentication() {
        // Reads false when never written.
        return Sp.get().getBoolean(PREF_IS_USER_FIRST_SESSION, false);
    }

    public String getCurrentUserNameAsLastnameFirstname() {
        // "Ann" and "Lee" give "Lee, Ann". Only one name gives that name alone, and no profile or
        // no names gives "".
        Profile profile = DataCache.get().currentProfile.getValue();
        if (profile == null) {
            return "";
        }
        String first = profile.firstName != null ? profile.firstName : "";
        String last = profile.lastName != null ? profile.lastName : "";
        if (last.isEmpty()) {
            return first;
        }
        return first.isEmpty() ? last : last + ", " + first;
    }

    public boolean shouldShowEmailCollectionStep(String email) {
        // The step shows only when the email is null or empty and the user has not skipped it
        // before.
        return (email == null || email.isEmpty())
                && !getSharedPreferences().getBoolean(ProvideEmailFragment.EMAIL_COLLECTION_SKIPPED, false);
    }

    // ---- onboarding ----

    public boolean onboardingComplete() {
        // Reads false until showNextOnboardingScreen reaches COMPLETE, and again after
        // deregistration removes the key.
        return AppPrefs.get(this).getBoolean(PREF_ONBOARDING_COMPLETE, false);
    }

    /** The first step after {@code step} that still has something to ask, or COMPLETE. */
    public OnboardingStep getNextOnboardingStep(OnboardingStep step) {
        // Walks the enum in declaration order from the step after the given one, and stops at the
        // first needed step or at COMPLETE. If the next step is not needed and the one after it
        // is, the latter is returned.
        OnboardingStep[] steps = OnboardingStep.values();
        for (int i = step.ordinal() + 1; i < steps.length; i++) {
            if (steps[i] == OnboardingStep.COMPLETE || isOnboardingStepNeeded(steps[i])) {
                return steps[i];
            }
        }
        return OnboardingStep.COMPLETE;
    }

    private boolean isOnboardingStepNeeded(OnboardingStep step) {
        switch (step) {
            case BLUETOOTH:
                // Asked only while the permission is missing, and only for a tag user or when
                // phone-only Bluetooth onboarding is switched on.
                return Utils.shouldRequestTagBluetoothPermissions(this)
                        && (getModel().getAccountManager().isTagUser() || getResources().getBoolean(R.bool.phone_only_bluetooth_onboarding_enabled));
            case LOCATION:
                return !PermissionUtils.hasFullLocationPermissions(this);
            case ACTIVITY:
                // Activity recognition is a runtime permission from Android 10 (Q), so before that
                // this step is never needed.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionUtils.hasUserActivityPermissions(this);
            case NOTIFICATION:
                return Utils.showNotificationPermissionScreen(this);
            case BATTERY_OPTIMIZATION:
                // A null answer counts as not needed, the same as a true one.
                Boolean ignoring = BatteryOptimizationUtils.getIsIgnoringBatteryOptimizations(this);
                return getResources().getBoolean(R.bool.shouldCheckForBatteryOptimization) && ignoring != null && !ignoring;
            default:
                // COMPLETE and any other unlisted step are never needed, so getNextOnboardingStep
                // stops at COMPLETE only through its own check.
                return false;
        }
    }

    /**
     * Shows the screen of {@code step}, or of the next step that is needed. Returns false when
     * onboarding is complete and nothing was shown.
     */
    public boolean showNextOnboardingScreen(OnboardingStep step) {
        // The given step is shown itself when needed; otherwise the walk moves on. COMPLETE is
        // passed through unchanged.
        OnboardingStep next = step;
        if (next != OnboardingStep.COMPLETE && !isOnboardingStepNeeded(next)) {
            next = getNextOnboardingStep(next);
        }
        Bundle args = new Bundle();
        // Onboarding screens get IS_REGISTRATION true, while the lockout uses of the same screens
        // below pass no such bundle.
        args.putBoolean("IS_REGISTRATION", true);
        switch (next) {
            case BLUETOOTH:
                showFragment(OnboardingBluetoothPermissionFragment.TAG, args);
                return true;
            case LOCATION:
                showFragment(RequestLocationPermissionFragment.TAG, args);
                return true;
            case ACTIVITY:
                showFragment(RequestActivityRecognitionPermissionFragment.TAG, args);
                return true;
            case NOTIFICATION:
                showFragment(OnboardingNotificationsPermissionFragment.TAG, args);
                return true;
            case BATTERY_OPTIMIZATION:
                showFragment(RequestBatteryOptimizationDisableFragment.TAG, args);
                return true;
            default:
                // The tabs open only on the change to complete. Later calls just rewrite the flag
                // and return false without navigating.
                boolean wasComplete = onboardingComplete();
                AppPrefs.get(this).edit().putBoolean(PREF_ONBOARDING_COMPLETE, true).apply();
                if (!wasComplete) {
                    showFragment("TabFragment");
                }
                return false;
        }
    }

    /** Onboarding was completed without the activity screen having been shown. */
    public boolean activityOnboardingNotComplete() {
        // All four must hold: onboarding done, Android 10 or later, the permission missing, and
        // the screen never marked as viewed during onboarding.
        return onboardingComplete() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !PermissionUtils.hasUserActivityPermissions(this)
                && !AppPrefs.get(this).getBoolean(PREF_ACTIVITY_PERM_VIEWED_DURING_ONBOARDING, false);
    }

    public void setActivityPermViewedDuringOnboarding() {
        AppPrefs.get(this).edit().putBoolean(PREF_ACTIVITY_PERM_VIEWED_DURING_ONBOARDING, true).apply();
    }

    /** Shown after onboarding, as a lockout: once resolved, onResume goes back to the tabs. */
    public void showActivityPermissionFragment() {
        // Setting the flag before showing lets onResume return to the tabs once the permission is
        // granted.
        mLockoutShownThroughActivity = true;
        showFragment(RequestActivityRecognitionPermissionFragment.TAG);
    }

    public static void onActivityPermissionRequestClicked(DwApp app, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The dialog is dismissed first. The request then uses ACTIVITY_PERMISSION_REQUEST so
        // onRequestPermissionsResult can recognize the reply.
        ActivityCompat.requestPermissions(app, new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, ACTIVITY_PERMISSION_REQUEST);
    }

    public static void onActivityRequestDismissed(DwApp app, DialogInterface dialogInterface) {
        CLog.v(TAG, "activity permission explanation dismissed");
    }

    /**
     * How many more times the system permission dialog may be shown for a permission. Each
     * request screen spends from it when it first appears; at zero the banners send the user to
     * the settings instead.
     */
    public void updateLocationPermissionRequestBalance(int delta) {
        SharedPreferences prefs = AppPrefs.get(this);
        // An unset balance starts at 2, and the result is clamped at 0. For example, 2 with delta
        // -3 gives 0, while a positive delta adds requests back.
        int balance = prefs.getInt(PREF_LOCATION_PERMISSION_REQUEST_BALANCE, 2);
        prefs.edit().putInt(PREF_LOCATION_PERMISSION_REQUEST_BALANCE, Math.max(0, balance + delta)).apply();
    }

    public void updateUserActivityPermissionRequestBalance(int delta) {
        SharedPreferences prefs = AppPrefs.get(this);
        // Works the same way as the location balance, but an unset balance starts at 1.
        int balance = prefs.getInt(PREF_ACTIVITY_PERMISSION_REQUEST_BALANCE, 1);
        prefs.edit().putInt(PREF_ACTIVITY_PERMISSION_REQUEST_BALANCE, Math.max(0, balance + delta)).apply();
    }

    public boolean shouldRequestLocationPermissions() {
        // The default of 2 here must match updateLocationPermissionRequestBalance, or an unset
        // balance would be read two ways.
        return !PermissionUtils.hasFullLocationPermissions(this)
                && AppPrefs.get(this).getInt(PREF_LOCATION_PERMISSION_REQUEST_BALANCE, 2) > 0;
    }

    public boolean shouldRequestUserActivityPermissions() {
        // The default of 1 must match updateUserActivityPermissionRequestBalance.
        return !PermissionUtils.hasUserActivityPermissions(this)
                && AppPrefs.get(this).getInt(PREF_ACTIVITY_PERMISSION_REQUEST_BALANCE, 1) > 0;
    }

    // ---- lockouts ----

    /** A permission the app cannot record trips without is missing. */
    public boolean shouldShowLockout() {
        // Nothing locks out before onboarding ends. With the once-per-launch config, a lockout
        // already shown by this instance stops this check.
        if (!onboardingComplete() || (mLockoutShownThisLaunch && ConfigUtils.showLockoutsOncePerLaunch(this))) {
            return false;
        }
        // Any single gap locks out: incomplete location permission, missing activity recognition,
        // or Bluetooth off for a tag user.
        return !PermissionUtils.hasFullLocationPermissions(this)
                || !PermissionUtils.hasUserActivityPermissions(this)
                || shouldShowBluetoothLockout();
    }

    /** Tag users record through Bluetooth, so Bluetooth turned off locks them out. */
    public boolean shouldShowBluetoothLockout() {
        return getModel().getAccountManager().isTagUser() && !isBluetoothEnabled();
    }

    public boolean showDisabledBluetoothDismissibleLockout() {
        // Only for phone-only users: the flag must be on, Bluetooth off, and the user's reminder
        // pref in Sp still true, which it is by default.
        return onboardingComplete() && !getModel().getAccountManager().isTagUser()
                && getResources().getBoolean(R.bool.phone_only_bluetooth_lockouts_enabled)
                && !isBluetoothEnabled()
                && Sp.get(this).getBoolean(DismissibleLockoutFragment.PREF_SHOW_BLUETOOTH_DISABLED_LOCKOUT, true);
    }

    /** Like the other lockouts, only after onboarding, whose first step asks a tag user for nearby devices. */
    public boolean shouldShowNearbyDevicesLockout() {
        // Tag users always get this lockout once the connect permission is needed. Phone-only
        // users get it only with the flag on and the reminder not turned off.
        if (!onboardingComplete() || !Utils.shouldRequestBluetoothConnectPermission(this)) {
            return false;
        }
        if (getModel().getAccountManager().isTagUser()) {
            return true;
        }
        return getResources().getBoolean(R.bool.phone_only_bluetooth_lockouts_enabled)
                && Sp.get(this).getBoolean(DismissibleLockoutFragment.PREF_SHOW_BLUETOOTH_CONNECT_LOCKOUT, true);
    }

    public boolean shouldShowBatteryOptimizationLockout() {
        // A null answer means no lockout. The config key, falling back to its resource default,
        // switches the check on.
        Boolean ignoring = BatteryOptimizationUtils.getIsIgnoringBatteryOptimizations(this);
        return ConfigUtils.isConfigEnabled(this, getString(R.string.mobile_config_key_samsung_battery_lockout_enabled), R.bool.defaultBatteryOptimizationLockoutEnabled)
                && ignoring != null && !ignoring
                && Sp.get(this).getBoolean("PREF_SHOW_BATTERY_OPTIMIZATION_LOCKOUT", true);
    }

    public boolean shouldShowRestrictionLockout() {
        // Needs the config switch, the system reporting the app as background-restricted, and the
        // user's reminder pref still true.
        return ConfigUtils.isConfigEnabled(this, getString(R.string.mobile_config_key_background_restriction_enabled), R.bool.default_background_restriction_enabled)
                && BatteryOptimizationUtils.isBackgroundRestricted(this)
                && Sp.get(this).getBoolean("PREF_SHOW_RESTRICTION_LOCKOUT", true);
    }

    public boolean isLockoutShownThroughActivity() {
        return mLockoutShownThroughActivity;
    }

    /** Shows the first lockout that applies; false when none does, as before onboarding is complete. */
    public boolean showLockout() {
        // Checks run in priority order: permissions, battery optimization, background restriction,
        // then notification permission. Only the first that applies is shown, so with location
        // missing and battery optimization on, only the permission lockout appears.
        if (!onboardingComplete()) {
            return false;
        } else if (shouldShowLockout()) {
            showLockoutFragment(PermissionLockoutFragment.TAG, null);
        } else if (shouldShowBatteryOptimizationLockout()) {
            showLockoutFragment(RequestBatteryOptimizationDisableFragment.TAG, null);
        } else if (shouldShowRestrictionLockout()) {
            // A resource flag decides whether this lockout can be dismissed at launch.
            showLockoutFragment(DismissibleLockoutFragment.TAG, DismissibleLockoutFragment.newInstance(
                    DismissibleLockoutFragment.LOCKOUT_BACKGROUND_RESTRICTION, getResources().getBoolean(R.bool.dismissible_lockouts_on_launch)));
        } else if (Utils.showNotificationPermissionLockout(this)
                && Sp.get(this).getBoolean(OnboardingNotificationsPermissionFragment.PREF_SHOW_NOTIFICATION_LOCKOUT, true)) {
            // The notification lockout also waits on the user's pref, which reads true by default.
            showLockoutFragment(OnboardingNotificationsPermissionFragment.TAG, OnboardingNotificationsPermissionFragment.lockoutInstance());
        } else {
            return false;
        }
        // True tells callers such as onResume that a lockout is now in front, or already was.
        return true;
    }

    private void showLockoutFragment(String tag, Fragment fragment) {
        // Both flags are set even when the screen is already on top, so onResume keeps tracking
        // it. The tag check only avoids stacking a second copy.
        mLockoutShownThroughActivity = true;
        mLockoutShownThisLaunch = true;
        if (tag.equals(getCurrentFragmentTag())) {
            return;
        }
        if (fragment == null) {
            showFragment(tag);
        } else {
            showFragment(tag, fragment);
        }
    }

    public void handlePermissionLockout() {
        // Before onboarding ends nothing is shown, and showLockout checks this again itself.
        if (onboardingComplete()) {
            showLockout();
        }
    }

    public void handleDismissibleLockout(int lockoutType, boolean dismissible) {
        // Marks the lockout as shown by the activity so onResume returns to the tabs once it is
        // resolved. Unlike showLockoutFragment, it leaves mLockoutShownThisLaunch as it was.
        mLockoutShownThroughActivity = true;
        if (!DismissibleLockoutFragment.TAG.equals(getCurrentFragmentTag())) {
            showFragment(DismissibleLockoutFragment.TAG, DismissibleLockoutFragment.newInstance(lockoutType, dismissible));
        }
    }

    private boolean isBluetoothEnabled() {
        // A device with no adapter counts as Bluetooth off, so a tag user there is always locked
        // out by shouldShowBluetoothLockout.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    // ---- trial ----

    /** Days left before the account's trial ends; below zero it has ended. */
    public int getDaysRemainingInTrial() {
        return getModel().getAccountManager().getDaysRemainingInTrial();
    }

    // ---- dialogs and first-session flags ----

    public boolean shouldShowWelcomeDialog() {
        // Reads true until setWelcomeDialogShown writes false; the first-drive pair below works
        // the same way.
        return Sp.get().getBoolean(PREF_SHOULD_SHOW_WELCOME_DIALOG, true);
    }

    public void setWelcomeDialogShown() {
        Sp.get().edit().putBoolean(PREF_SHOULD_SHOW_WELCOME_DIALOG, false).apply();
    }

    public boolean shouldShowFirstDriveDialog() {
        return Sp.get().getBoolean(PREF_SHOULD_SHOW_FIRST_DRIVE_DIALOG, true);
    }

    public void setFirstDriveDialogShown() {
        Sp.get().edit().putBoolean(PREF_SHOULD_SHOW_FIRST_DRIVE_DIALOG, false).apply();
    }

    public void setFirstRewardToRedeemDialogShown() {
        Sp.get().edit().putBoolean(PREF_SHOULD_SHOW_FIRST_REWARD_TO_REDEEM_DIALOG, false).apply();
    }

    public boolean isFirstDriveRewardDialogEnabled() {
        // Needs rewards on and a first drive reward config that parses; a null model means there
        // is no usable config.
        return ConfigUtils.isRewardsEnabled(this)
                && ConfigUtils.modelFromConfig(this, FirstDriveRewardConfig.class, R.string.mobile_config_key_first_drive_reward) != null;
    }

    public boolean isSafetyReminderEnabled() {
        return ConfigUtils.isConfigEnabled(this, getString(R.string.mobile_config_safety_reminder), R.bool.shouldShowSafetyReminderScreen);
    }

    public boolean isAccountDeletionFeatureEnabled(Context context) {
        AccountDeletionConfig config = ConfigUtils.modelFromConfig(context, AccountDeletionConfig.class, R.string.account_deletion_config_key);
        // Boolean.TRUE.equals treats a null flag as off.
        return config != null && Boolean.TRUE.equals(config.isAccountDeletionEnabled());
    }

    public void setCrashAssistSettingToggle(boolean enabled) {
        // The setting is stored first and then applied by the application.
        AppPrefs.get(this).edit().putBoolean(Utils.getCrashAssistSettingsSPKey(), enabled).apply();
        ((DwApplication) getApplication()).applyCrashAssistSetting();
    }

    public void setShowMilesPreference(boolean showMiles) {
        AppPrefs.get(this).edit().putBoolean(PREF_SHOW_MILES, showMiles).apply();
    }

    public boolean enabledSummaries() {
        return ((DwApplication) getApplication()).enabledSummaries();
    }

    /** The config key a string resource names (the dashboard reads the key's value itself). */
    public String getStringForKey(int keyResId) {
        return getString(keyResId);
    }

    public String getMarketingString(String key) {
        // Only a null key gives null. An unresolved key, or one resolving to no text, comes back
        // as the raw key.
        if (key == null) {
            return null;
        }
        MarketingMaterial material = MarketingMaterialsManager.get(this).resolve(key);
        return material != null && material.getText() != null ? material.getText() : key;
    }

    public void putSharedPreference(String name, boolean value, String tag) {
        // Logs under the caller's tag before writing. The long overload below does the same.
        CLog.v(tag, "putSharedPreference " + name + "=" + value);
        getSharedPreferences().edit().putBoolean(name, value).apply();
    }

    public void putSharedPreference(String name, long value, String tag) {
        CLog.v(tag, "putSharedPreference " + name + "=" + value);
        getSharedPreferences().edit().putLong(name, value).apply();
    }

    public long getSharedPreference(String name, long defaultValue) {
        return getSharedPreferences().getLong(name, defaultValue);
    }

    public void createAllNotificationChannels() {
        ((DwApplication) getApplication()).setupNotificationChannels();
        // The application's channels are set up first, then the helper's own channel.
        getNotificationHelper(this).setupNotificationChannel();
    }

    public static void dismissTutorialDialog(android.app.AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    // ---- shared screen state ----

    public AppAnalyticsLogger getAnalyticsLogger() {
        // Fetched once and then reused for the activity's life.
        if (mAnalyticsLogger == null) {
            mAnalyticsLogger = DwApplication.getAppAnalyticsLogger(this);
        }
        return mAnalyticsLogger;
    }

    public BannerUtils getBannerUtils() {
        if (mBannerUtils == null) {
            mBannerUtils = new BannerUtils(this);
        }
        return mBannerUtils;
    }

    public EngagementBannerManager getEngagementBannerManager() {
        if (mEngagementBannerManager == null) {
            // The configurable banners the app knows: the crash assistance contact banner.
            List<Integer> bannerKeys = new ArrayList<>();
            bannerKeys.add(R.string.mobile_config_key_crash_assist_contact_banner);
            mEngagementBannerManager = new EngagementBannerManager(this, bannerKeys);
        }
        return mEngagementBannerManager;
    }

    public ProfileCard getProfileCard() {
        return mProfileCard;
    }

    /**
     * Shows the branded profile card above tab screens, and hides it elsewhere; so too the tab
     * strip, which the branded layout keeps in the activity, for the screens this activity shows
     * (not the tabs' own pages or other screens' parts).
     */
    public void showProfileCard(String tag, Profile profile) {
        // The tab strip changes only when the tag's fragment is in the fragment manager, so tags
        // of screens not added leave it as it was.
        View tabs = findViewById(R.id.tabs);
        if (tabs != null && tag != null && getSupportFragmentManager().findFragmentByTag(tag) != null) {
            tabs.setVisibility(isTabFragment(tag) || "TabFragment".equals(tag) ? View.VISIBLE : View.GONE);
        }
        if (mProfileCard == null) {
            // Looked up once. In a layout without the card it stays null and the method stops
            // after the tab strip.
            mProfileCard = findViewById(R.id.profile_card_view);
        }
        if (mProfileCard == null) {
            return;
        }
        // "TabFragment" counts as a tab screen even when the tab order doesn't list it.
        if (isTabFragment(tag) || "TabFragment".equals(tag)) {
            mProfileCard.showBackground(this, profile);
        } else {
            mProfileCard.hideBackground(this);
        }
    }

    public TripAdapter getTripAdapter() {
        // Built once, so every screen shares the same adapter and its contents.
        if (mTripAdapter == null) {
            mTripAdapter = new TripAdapter(this);
        }
        return mTripAdapter;
    }

    public Intent getTripDetailsIntent() {
        return new Intent(this, TripDetailActivity.class);
    }

    /**
     * Keeps only the trips within the retention period in the trip list (with summaries on, the
     * trips of the day or week the summary screen shows); returns how many are left.
     */
    public int updateTripAdapterWithFilteredList() {
        TripAdapter adapter = getTripAdapter();
        List<ProcessedTripSummary> trips = new ArrayList<>();
        // With summaries on, the source is the summary manager's trips for the visible date, which
        // replace what the adapter held. Otherwise the adapter's own items are filtered again. For
        // example, 10 trips of which 3 pass leaves 3 in the adapter and returns 3.
        if (enabledSummaries()) {
            trips.addAll(((DwApplication) getApplication()).getSummaryManager().getTripsForVisibleDate());
        } else {
            for (int i = 0; i < adapter.getCount(); i++) {
                trips.add(adapter.getItem(i));
            }
        }
        List<ProcessedTripSummary> filtered = ((DwApplication) getApplication()).getFilteredList(trips);
        // The items were copied into trips before this clear, so clearing doesn't empty the list
        // being re-added.
        adapter.clear();
        adapter.addAll(filtered);
        adapter.notifyDataSetChanged();
        return filtered.size();
    }

    public void removeRecordingTripFromList(List<ProcessedTripSummary> trips) {
        // Iterator.remove avoids the ConcurrentModificationException that removing inside a
        // for-each would raise. The given list must allow removal.
        Iterator<ProcessedTripSummary> iterator = trips.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().tripState == TripState.RECORDING) {
                iterator.remove();
            }
        }
    }

    public List<Vehicle> getVehicles() {
        return mVehicles;
    }

    public void onLegacyBannerStateChange(boolean visible) {
        // Every call emits, even when the value is unchanged.
        mLegacyBannerState.onNext(visible);
    }

    public Observable<Boolean> observableLegacyBannerState() {
        return mLegacyBannerState;
    }

    // ---- background fetches ----

    private void fetchUserConfig() {
        // With no config manager or no user config provider, no fetch starts.
        ConfigProvider provider = DwApplication.mClientConfigManager != null
                ? DwApplication.mClientConfigManager.getProvider(ConfigType.USER_CONFIG) : null;
        if (provider != null) {
            mDisposables.add(provider.fetchConfiguration(new DwAppConsumer(this, 0), new DispatchConsumer(2, this)));
        }
    }

    public static void onUserConfigFetched(DwApp app, ClientConfiguration configuration) {
        CLog.v(TAG, "user config fetched " + configuration.getSynchTime());
        // The fetched configuration becomes the one in use.
        DwApplication.mClientConfigManager.useLatestConfig();
    }

    public static void onUserConfigFetchError(DwApp app, Throwable error) {
        CLog.e(TAG, "user config fetch failed", error);
    }

    private void fetchDiscount() {
        // Skipped while a fetch is running or when the discount feature is off.
        if (mIsFetchingDiscount || !getResources().getBoolean(R.bool.enableDiscount)) {
            return;
        }
        mIsFetchingDiscount = true;
        // The work runs on an io thread and its result lands on the main thread. doFinally clears
        // the guard on success, error or disposal.
        mDisposables.add(Completable.fromRunnable(new DeferredCall(1, this, DiscountInformationManager.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mIsFetchingDiscount = false)
                .subscribe(new AppStartRunnable(this), new AppResultConsumer(2)));
    }

    public static void handleDiscountManager(DwApp app, DiscountManager manager) {
        if (manager.shouldPollApi(app)) {
            manager.pollDiscountData(app);
        }
    }

    public static void resetDiscountFetching(DwApp app) {
        app.mIsFetchingDiscount = false;
    }

    public static void onDiscountFetchError(Throwable error) {
        CLog.e(TAG, "discount fetch failed", error);
    }

    /** Reloads the profiles of the other drivers on the user's policy. */
    public void refreshPolicyMembers() {
        if (mIsFetchingDrivers) {
            return;
        }
        mIsFetchingDrivers = true;
        // Profiles load on an io thread and are split on the main thread. An error is only logged
        // and leaves the earlier lists in place.
        mDisposables.add(Single.fromCallable(new ResultCallable(this, InviteDriversApiHelper.getInstance(), 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new DwAppRunnable(this))
                .subscribe(profiles -> setPolicyMembers((List<GroupUserProfile>) profiles),
                        error -> CLog.e(TAG, "policy members refresh failed", (Throwable) error)));
    }

    private void setPolicyMembers(List<GroupUserProfile> profiles) {
        // New lists are built and then swapped in, so a list a reader already holds never changes
        // under it.
        List<GroupUserProfile> connected = new ArrayList<>();
        List<GroupUserProfile> nonConnected = new ArrayList<>();
        for (GroupUserProfile profile : profiles) {
            (profile.alreadyConnected() ? connected : nonConnected).add(profile);
        }
        mConnectedDrivers = connected;
        mNonConnectedDrivers = nonConnected;
    }

    public List<GroupUserProfile> getConnectedDrivers() {
        return mConnectedDrivers;
    }

    public List<GroupUserProfile> getNonConnectedDrivers() {
        return mNonConnectedDrivers;
    }

    public static List<GroupUserProfile> fetchPolicyMemberProfiles(DwApp app, InviteDriversApiHelper helper) {
        return helper.getUserProfiles(app);
    }

    public static void resetFetchingDrivers(DwApp app) {
        app.mIsFetchingDrivers = false;
    }

    /** The response headers of a plain request to {@code url}; the Date header holds the server's time. */
    public static Map<String, List<String>> fetchResponseHeaders(DwApp app, String url) throws Exception {
        // HEAD asks for headers only. getResponseCode sends the request, and the finally block
        // disconnects even when it throws.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("HEAD");
            connection.getResponseCode();
            return connection.getHeaderFields();
        } finally {
            connection.disconnect();
        }
    }

    public static void storeServerTimestamp(Map headers) {
        // Only the first Date value is parsed, into milliseconds since the epoch. A missing or
        // empty header stores nothing.
        Object date = headers.get("Date");
        if (date instanceof List && !((List) date).isEmpty()) {
            long time = Date.parse((String) ((List) date).get(0));
            AppPrefs.get().edit().putLong(SERVER_TIMESTAMP, time).apply();
        }
    }

    public static void logServerTimeFetchError(Throwable error) {
        CLog.e(TAG, "server time fetch failed", error);
    }

    /** A detected impact opens the crash assistance screen. */
    public static void onImpactStateChanged(DwApp app, Boolean hasImpact) {
        // Only true opens the screen, and only while the app is in the foreground; false and null
        // do nothing.
        if (Boolean.TRUE.equals(hasImpact) && app.isForeground()) {
            app.startActivity(new Intent(app, ImpactActivity.class));
        }
    }

    public static void logImpactListenerError(Throwable error) {
        CLog.e(TAG, "impact listener failed", error);
    }

    /**
     * Fills badge slot i of a dashboard card as the leaderboard rows do: the badge's image, or the
     * placeholder (and no click) when the list has no badge there; a tap opens the badge dialog.
     */
    public void fillBadge(int i, List<com.talvario.drivewell.types.Badge> badges, android.widget.ImageView imageView) {
        // The slot is empty when the list is null, is shorter than i + 1, or holds null there. For
        // example, i = 2 with two badges shows the placeholder.
        if (badges == null || badges.size() <= i || badges.get(i) == null) {
            // An empty slot shows the plain badge at once and is no control.
            com.squareup.picasso.Picasso.get().cancelRequest(imageView);
            // The earlier cancelRequest stops a load still running for a recycled view from later
            // replacing this placeholder.
            imageView.setImageResource(R.drawable.achievement_no_data);
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
            return;
        }
        final com.talvario.drivewell.types.Badge badge = badges.get(i);
        // The badge is filled before its fields are read for the image and the dialog.
        MarketingMaterialsManager.get(this).fill(badge);
        // The plain badge shows while the badge's own art loads, and stays if it can't be had.
        com.squareup.picasso.Picasso.get().load(badge.achievedUrl).placeholder(R.drawable.achievement_no_data)
                .error(R.drawable.achievement_no_data).fit().into(imageView);
        // The dialog is built from the badge's fields at click time and shown under the tag
        // "BadgeDialog".
        imageView.setOnClickListener(v -> com.talvario.drivewell.widgets.BadgeDialog.newInstance(badge.title, badge.text,
                badge.achievedUrl, badge.summary, true, getApplicationContext(), getModel(), false)
                .show(getSupportFragmentManager(), "BadgeDialog"));
    }

    /**
     * Bus events for the whole app: vehicles, login and logout.
     */
    public static class Subscriber {
        /**
         * Holds the activity directly. It receives events only between the activity's onStart and
         * onStop.
         */
        private final DwApp mApp;

        public Subscriber(DwApp app) {
            mApp = app;
        }

        @Subscribe
        public void onVehiclesResponse(Vehicles vehicles) {
            // A failed response leaves the previous list in place.
            if (vehicles.isSuccess()) {
                mApp.mVehicles = vehicles.vehicles != null ? vehicles.vehicles : new ArrayList<>();
            }
        }

        /** The loaded trips fill the trip list the trips screen shows. */
        @Subscribe
        public void onTripListChanged(TripList tripList) {
            // The adapter is first filled with every trip, then updateTripAdapterWithFilteredList
            // filters it, or replaces it with the summary trips.
            TripAdapter adapter = mApp.getTripAdapter();
            adapter.clear();
            adapter.addAll(tripList.trips);
            mApp.updateTripAdapterWithFilteredList();
            // The trip map reads the V1 drives (waypoints, events) that this sync keeps in TripsDb.
            if (((DwApplication) mApp.getApplication()).isV1ApiUsed()) {
                // The drive sync runs on an io thread, and a failure is only logged.
                Completable.fromAction(() -> DrivesApiHandler.getInstance().onTripListChangedApp(tripList.trips, mApp, mApp.getApplication()))
                        .subscribeOn(Schedulers.io())
                        .subscribe(() -> { }, error -> CLog.e(TAG, "Drive sync failed", error));
            }
        }

        @Subscribe
        public void onAuthStateChange(AuthStateChange change) {
            // After login the managers are posted and an observer waits on currentProfile; the
            // fetch below then posts the profile that reaches it.
            if (change == AuthStateChange.AUTHENTICATED) {
                mApp.postUserManagers();
                DataCache.get().currentProfile.observe(mApp, new DwAppProfileObserver(0, this));
                // The new user's profile reaches the screens through the cache, as at the splash.
                UserManager.get(mApp).<Profile>getProfile(new com.google.gson.reflect.TypeToken<Profile>() {}.getType(),
                        new io.reactivex.observers.DisposableObserver<Profile>() {
                            @Override
                            public void onNext(Profile profile) {
                                // Each profile emitted is posted to the cache, so every observer
                                // of currentProfile sees it.
                                DataCache.get().post(profile);
                            }

                            @Override
                            public void onError(Throwable error) {
                                CLog.e(TAG, "Error fetching the profile after login", error);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } else if (change == AuthStateChange.DEREGISTERED) {
                // Logout clears the vehicles, the dark mode state and the onboarding flag, so the
                // next user starts onboarding anew.
                mApp.mVehicles = null;
                mApp.mDarkModeManager.onDeauthorized();
                AppPrefs.get(mApp).edit().remove(PREF_ONBOARDING_COMPLETE).apply();
                // After a logout the company's own configuration applies again.
                ConfigProvider provider = DwApplication.mClientConfigManager.getProvider(ConfigType.REMOTE_COMPANY_CONFIG);
                mApp.mDisposables.add(provider.fetchConfiguration(
                        new DwAppResultConsumer(0, this), new MobileConfigResultConsumer(0, this)));
            }
        }

        public static void handleFirstAuthentication(Subscriber subscriber, Profile profile) {
            // A null profile is ignored. The first non-null one removes this activity's profile
            // observers, so the hand-over runs once per login.
            if (profile == null) {
                return;
            }
            DataCache.get().currentProfile.removeObservers(subscriber.mApp);
            subscriber.mApp.mDarkModeManager.onAuthorized(profile);
            // The login or registration is done: the app opens on its tabs.
            subscriber.mApp.startUsingAppOnAuthScreenResume();
        }

        public static void handleLogoutConfigSuccess(Subscriber subscriber, ClientConfiguration configuration) {
            // The fetched configuration is made active before the back stack is popped and the
            // welcome screen shown.
            DwApplication.mClientConfigManager.setActiveConfiguration(configuration);
            subscriber.mApp.popBackStack(true);
            subscriber.mApp.showFragment("WelcomeFragment");
        }

        public static void handleLogoutConfigFailure(Subscriber subscriber, Throwable error) {
            CLog.e(TAG, "company config fetch after logout failed", error);
            // On failure the configuration error screen is shown in place of the welcome screen.
            subscriber.mApp.showFragment("MobileConfigErrorScreenFragment");
        }

        public static void logCacheUpdateError(Throwable error) {
            CLog.e(TAG, "cache update failed", error);
        }
    }
}
