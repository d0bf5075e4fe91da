/*
 * Drives the main dashboard screen. It registers card managers from configuration, builds their
 * views in a configured order, and passes resume and pause on to them. Server data reaches it
 * through DataCache live data and an event-bus Subscriber, which update the speedometer adapter,
 * warning banners, the dashboard note web view and the ticket counter. On resume it passes a fixed
 * chain of gates (authentication, terms, onboarding, lockouts, permissions) before queueing popups
 * in a weighted priority queue. Keyed Rx disposables are all disposed on every pause.
 */
package com.talvario.drivewell.app

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.DashScoreAdapter
import com.talvario.drivewell.adapters.DashScoreAdapterIF
import com.talvario.drivewell.adapters.GeocodeAdapter
import com.talvario.drivewell.api.impact.ImpactManager
import com.talvario.drivewell.app.configuration.ClientConfigurationManager
import com.talvario.drivewell.app.configuration.MileageConfig
import com.talvario.drivewell.cards.AchievementsCardManager
import com.talvario.drivewell.cards.CrashAssistCardManager
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.cards.DashboardFooterCardManager
import com.talvario.drivewell.cards.DistractionCardManager
import com.talvario.drivewell.cards.EmbeddedLearningCardManager
import com.talvario.drivewell.cards.LatestTripCardManager
import com.talvario.drivewell.cards.UpdateDrivingPlanCardManager
import com.talvario.drivewell.cards.LeaderboardCardManager
import com.talvario.drivewell.cards.PersonalInsightsCardManager
import com.talvario.drivewell.cards.RewardsCardManager
import com.talvario.drivewell.cards.StreaksCardManager
import com.talvario.drivewell.cards.TrendsCardManager
import com.talvario.drivewell.cards.VehiclesCardManager
import com.talvario.drivewell.cards.deeplink_card.DeepLinkCardManager
import com.talvario.drivewell.cards.mileagecards.credit.MileageCreditCard
import com.talvario.drivewell.cards.mileagecards.history.MileageCreditHistoryCard
import com.talvario.drivewell.cards.mileagecards.verification.MileageVerificationCard
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardFragment
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingCardFragment
import com.talvario.drivewell.features.trends.data.service.TrendsService
import com.talvario.drivewell.features.trends.domain.TrendsViewModel
import com.talvario.drivewell.managers.AppExperienceManager
import com.talvario.drivewell.managers.FriendManager
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.Badge
import com.talvario.drivewell.types.DashboardCardID
import com.talvario.drivewell.types.FeedbackSource
import com.talvario.drivewell.types.MarketingMaterialContentType
import com.talvario.drivewell.types.OnboardingStep
import com.talvario.drivewell.types.UserSummary
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse
import com.talvario.drivewell.types.configuration.DashboardConfig
import com.talvario.drivewell.types.friends.FriendRequest
import com.talvario.drivewell.types.friends.FriendRequestsResponse
import com.talvario.drivewell.types.groups.Score
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.DeepLinkConfig
import com.talvario.drivewell.util.SafetyReminderController
import com.talvario.drivewell.util.TrendsUtils
import com.talvario.drivewell.util.TutorialUtils
import com.talvario.drivewell.util.Utils
import com.talvario.drivewell.util.WeightedRunnable
import com.talvario.drivewell.widgets.BatteryWarningTextView
import com.talvario.drivewell.widgets.BluetoothWarningTextView
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.drivewell.widgets.DwWebViewClient
import com.talvario.drivewell.widgets.GpsWarningTextView
import com.talvario.drivewell.widgets.PhysicalActivityWarningTextView
import com.talvario.drivewell.widgets.RatingDialog
import com.talvario.drivewell.widgets.SwitchWithText
import com.talvario.drivewell.widgets.TagConnectionStateTextView
import com.talvario.sdk.CLog
import com.talvario.sdk.OnNextObserver
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.BatteryState
import com.talvario.sdk.types.Callback
import com.talvario.sdk.types.CompetitionMode
import com.talvario.sdk.types.Delay
import com.talvario.sdk.types.Device
import com.talvario.sdk.types.DriveDetectorType
import com.talvario.sdk.types.ProcessedTripSummary
import com.talvario.sdk.types.Profile
import com.talvario.sdk.types.StandbyEndDate
import com.talvario.sdk.types.TagStateChange
import com.talvario.sdk.types.TripMetrics
import com.talvario.sdk.types.Vehicle
import com.talvario.sdk.types.Vehicles
import com.talvario.sdk.util.Sp
import com.google.gson.Gson
import com.squareup.otto.Subscribe

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer as RxObserver

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.PriorityQueue
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import org.joda.time.Days
import org.joda.time.LocalDate
import org.json.JSONException
import org.json.JSONObject

/**
 * Open base class for the dashboard. Subclasses swap card managers, the score adapter and the
 * subscriber through the open factory methods such as getTrendsCardManager and getSubscriber. The
 * LifecycleOwner-based callbacks are empty hooks and are separate from the Fragment lifecycle
 * overrides.
 */
@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
open class DashboardFragment : DwFragment() {
    /**
     * Created in onActivityCreated. The subscriber uses it to decide on the app experience popup
     * once a summary and a profile that has a registration date are both known.
     */
    protected lateinit var appExperienceManager: AppExperienceManager

    /**
     * Stays null until onActivityCreated sets it, just before configureDashboardCardManagers reads
     * it to decide whether the crash assist card is registered.
     */
    private var impactManager: ImpactManager? = null

    // region: Toggle Properties
    private var tripMeterCard: LinearLayout? = null
    /**
     * Bound only in setupSpeedoCardUI when the speedo card is enabled. Every later use
     * dereferences it with !!, so the cumulative score paths only run safely while the speedo card
     * is on.
     */
    private var mCumulativeScoreToggle: SwitchWithText? = null
    /**
     * Team-versus-self switch. It is made visible and given a listener only when a user summary
     * with a team arrives and the fleet team switch resource is enabled.
     */
    private var mYouFleetToggle: CompoundButton? = null

    // endregion

    // region: Stats Properties
    protected val SPEEDO_INDEX: Int = 1
    protected val DISCOUNT_CARD_INDEX: Int = 2
    /**
     * Scored distance and trips captions. setupSpeedoCardUI and the you/fleet listeners rewrite
     * them between miles, kilometres, trips, driving trips and non-car trips texts.
     */
    protected var mFleetDashScoredDistanceTitle: TextView? = null
    protected var mFleetDashSummaryTripsTitle: TextView? = null

    // endregion
    protected var vehiclesLiveData: MutableLiveData<List<Vehicle>> = MutableLiveData()

    /**
     * Holds the inflated note layout that contains the dashboard note web view. It stays null
     * until getMessageLayout runs for a summary whose note has contents.
     */
    protected var mMessageLayout: View? = null
    /**
     * Loaded in onActivityCreated. configureDashboardCardManagers registers the monthly credit,
     * verification and history cards from its modes.
     */
    private var mMileageConfig: MileageConfig? = null
    /**
     * Created once in onCreate through the overridable getSubscriber. It is registered on the bus
     * on each authenticated resume and unregistered on each authenticated pause, so it only hears
     * events while the dashboard is in front.
     */
    private var mSubscriber: Subscriber? = null
    /**
     * Kept so onResume can remove the previous resume's observer before adding a new one. Without
     * that removal, every resume would stack another email observer on the profile.
     */
    private var mEmailProfileObserver: Observer<in Profile>? = null
    /**
     * Gets the same remove-then-add handling in onUserSummaryChanged for the NEW rating type, so
     * each summary leaves at most one such profile observer tied to the view lifecycle.
     */
    private var mCrashAssistProfileObserver: Observer<in Profile>? = null
    var mTicketsLayout: LinearLayout? = null
    /**
     * Vertical container that receives the ordered cards, the deep link card and the dashboard
     * note. It is assigned in onActivityCreated before addVariableDashboardCards adds to it, and
     * getContainer exposes it to subclasses.
     */
    protected lateinit var mDashboardContainer: LinearLayout

    /**
     * Keys into mDashboardDisposables. Storing a new subscription under a key replaces the map
     * entry for it, and onPause disposes and clears every entry regardless of key.
     */
    val INVITATIONS_DISPOSABLE_KEY: String = "invitations"
    val LEGACY_BANNER_STATE_DISPOSABLE_KEY: String = "legacy_banner_state"
    val TUTORIAL_DISPOSABLE_KEY: String = "tutorial"

    // region: UI Warning Banners
    internal lateinit var mInflater: LayoutInflater
    /**
     * These two containers are bound only when the speedo card is enabled. They are hidden when
     * neither the fleet miles layout nor the non-car trips caption is configured.
     */
    internal lateinit var mScoredTripsContainer: ViewGroup
    internal lateinit var mScoredDistanceContainer: ViewGroup
    /**
     * Warning banner views bound in initializeComponents. hideWarningBanners hides them, and
     * showStateBanners or the bus handlers refresh them again.
     */
    internal lateinit var mBtWarningTextView: BluetoothWarningTextView
    internal lateinit var mPhysicalActivityWarningTextView: PhysicalActivityWarningTextView
    internal lateinit var mScoreLayout: View
    internal lateinit var mGeocodeAdapter: GeocodeAdapter
    /**
     * Draws the speedometer score. It is null when the speedo card is disabled, and callers use
     * set, setTeam and setCumulative through !!, so those calls belong to speedo-only paths.
     */
    protected var mDashScoreAdapter: DashScoreAdapterIF? = null
    internal lateinit var mBatteryWarningTextView: BatteryWarningTextView
    internal lateinit var mTagConnectionStateTextView: TagConnectionStateTextView
    internal lateinit var mGpsWarningTextView: GpsWarningTextView

    /**
     * Trial countdown banner. onResume sets its text and visibility on every authenticated pass,
     * and legacyBannerVisible counts it as a legacy banner.
     */
    internal lateinit var mDashTrialEndingTextView: TextView
    // endregion


    // region: Card Management
    private val mShouldShowFullPermissionWarnings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    private var mHasShownLocationPermissionDialog = false
    private var upgradeTagDialogBehavior: MutableLiveData<Runnable> = MutableLiveData()

    //region: Config Values
    private var mIsCumulativeScoreSwitchEnabled: Boolean = false
    /**
     * Set on the first non-empty friend request response, so at most one friend request dialog
     * appears per fragment instance. Nothing here resets it.
     */
    internal var mFriendRequestShown: Boolean = false
    /**
     * Read from resources in onActivityCreated before setupSpeedoCardUI, which chooses the
     * distance caption mode from it.
     */
    internal var mIsFleetMilesLayoutEnabled: Boolean = false
    /**
     * Copy of the activity's first authentication toggle, taken once in onActivityCreated.
     */
    internal var mIsAfterRegistrationP: Boolean = false
    /**
     * Defaults to true and is replaced in onCreate from config. It decides whether the score
     * adapter exists and whether the speedo UI, score click handling and summary-driven speedo
     * updates run.
     */
    private var mIsSpeedoCardEnabled = true
    /**
     * When true, showStateBanners skips the Bluetooth and physical activity banners, and Bluetooth
     * events go to handlePermissionLockout instead of the banner.
     */
    private var mIsAndroid11: Boolean = false
    /**
     * Decided in onActivityCreated: OLD when the rate dialog is enabled, then NEW overwrites it
     * when the app experience dialog is also enabled. onUserSummaryChanged branches on the final
     * value.
     */
    protected var ratingType: RATING_TYPE? = RATING_TYPE.NONE

    /**
     * Card key (a string resource value) mapped to its manager. onCreate and
     * configureDashboardCardManagers fill it, and a later put under the same key replaces the
     * earlier manager. Only keys that appear in the loaded order list get views.
     */
    protected var mDashboardCardMap: HashMap<String, DashboardCardManager?> = HashMap<String, DashboardCardManager?>()
    /**
     * Maps DashboardCardID names, as used in the remote card order, to local card keys.
     * initDashboardCardIdMap fills it once.
     */
    protected var mDashboardCardIdMap: HashMap<String, String?> = HashMap<String, String?>()
    /**
     * Rx subscriptions keyed by purpose, so a repeated subscription can find its predecessor.
     * onPause disposes every entry and clears the map.
     */
    private val mDashboardDisposables: HashMap<String, Disposable> = HashMap<String, Disposable>()

    /**
     * Pending popups and prompts, ordered by WeightedRunnable's comparator; 10 is only the initial
     * capacity. Each entry runs at most once, when it is polled.
     */
    internal var mPrioritizedActionQueue: PriorityQueue<WeightedRunnable> =
        PriorityQueue<WeightedRunnable>(10, WeightedRunnable.getComparator())
    /**
     * Per key, -1 means queued but not yet run; any other value is the run count. Keys are never
     * removed, so queueWeightedActionOnce refuses a key for the whole life of the fragment
     * instance. The map also serves as the lock for the queue.
     */
    internal var mWeightedActionRunCount: ConcurrentHashMap<String, Int> = ConcurrentHashMap<String, Int>()
    //endregion

    open fun notifyChangeInUserSummary() {
    }

    // region: Dashboard Fragment lifecycle callbacks
    override fun onCreate(owner: LifecycleOwner) {
        // do nothing unless overridden in subclass
    }

    override fun onStart(owner: LifecycleOwner) {
        // do nothing unless overridden in subclass
    }

    override fun onResume(owner: LifecycleOwner) {
        // do nothing unless overridden in subclass
    }

    override fun onPause(owner: LifecycleOwner) {
        // do nothing unless overridden in subclass
    }

    override fun onStop(owner: LifecycleOwner) {
        // do nothing unless overridden in subclass
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // do nothing unless overridden in subclass
    }
    //endregion

    // region: Fragment lifecycle callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picks the dashboard layout; the base class is given it here in onCreate, ahead of
        // onActivityCreated, which works with mFragmentView.
        mLayoutResId = R.layout.fragment_dashboard
        // Settled in onCreate so it is known before onActivityCreated builds the score adapter and
        // the speedo card UI.
        mIsSpeedoCardEnabled = ConfigUtils.shouldEnableSpeedoCard(context)

        // The subscriber object exists from onCreate on, but it only receives bus events between
        // an authenticated resume and the matching pause.
        mSubscriber = getSubscriber()
        // Managers are only constructed and mapped here. Their views are created later in
        // addVariableDashboardCards, once the activity and the fragment view exist.
        registerDashboardCardManagers()

        createContactsService()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        CLog.v(TAG, "onCreateOptionsMenu")
        super.onCreateOptionsMenu(menu, inflater)
        // The share item is inflated only when the fragment can do foreground work and the
        // resource allows it. onPrepareOptionsMenu can still hide it when sharing is off or no
        // share title resolves.
        if (canPerformFGProcess() && resources.getBoolean(R.bool.enableShareMenuDashboard)) {
            inflater.inflate(R.menu.menu_share, menu)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setAchievements(null)
        // Built here rather than at construction because it needs mActivity.
        appExperienceManager = AppExperienceManager(mActivity)
        mIsFleetMilesLayoutEnabled =
            resources.getBoolean(R.bool.enableFleetDashboardDistanceLayout)
        mTitle = mActivity.getAppTitle() ?: ""
        // Needs mIsSpeedoCardEnabled from onCreate. It binds the banner views that
        // hideWarningBanners, showStateBanners and the bus handlers use later.
        initializeComponents()
        mMileageConfig = MileageConfig.getMileageConfig(context)
        impactManager = ImpactManager.getInstance(context)
        // Runs after mMileageConfig and impactManager are set, because it reads both. It also runs
        // before addVariableDashboardCards, so the cards it registers or disables are reflected
        // when views are built.
        configureDashboardCardManagers()
        mIsAfterRegistrationP = mActivity.getFirstAuthenticationToggle()
        mIsAndroid11 = Utils.useAndroid11()
        mIsCumulativeScoreSwitchEnabled = ConfigUtils.isCumulativeScoreSwitchEnabled(mActivity)

        // The gyroscope warning is considered only for users who are not tag users.
        if (!mModel.accountManager.isTagUser()) {
            showGyroWarning()
        }
        // The container and inflater are assigned before addVariableDashboardCards adds to the
        // container. getMessageLayout relies on mInflater later.
        mDashboardContainer = mFragmentView.findViewById(R.id.dashboard_container)
        mInflater =
            mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        addVariableDashboardCards(mDashboardContainer)

        // At first launch the speedo starts out neutral.
        if (mIsSpeedoCardEnabled) mDashScoreAdapter!!.set(null as UserSummary?)
        // Binds mScoreLayout, the toggles and the captions. It must run before fetchTrendsData,
        // which installs a click listener on mScoreLayout.
        setupSpeedoCardUI()

        // RATING_TYPE.OLD
        if (isRateAppOnDashBoardEnabled()
            && mActivity.getSharedPreferences().getLong(PREF_IN_APP_RATING_SHOWN_FROM_PROMO_DATE, 0) == 0L
            && mActivity.getSharedPreferences().getBoolean("PREF_PROMO_CLICKED", false)
        ) {
            // The promo-triggered rating dialog shows once. It needs the promo clicked flag set
            // and no stored promo date; afterwards the flag is cleared and the current time in
            // milliseconds is stored, so neither condition holds next time.
            RatingDialog.newInstance(mActivity).show(mActivity.getFragmentManager(), "RatingDialog")
            // remove pref promo clicked
            putSharedPreference("PREF_PROMO_CLICKED", false, TAG)
            val editor: SharedPreferences.Editor = mActivity.getSharedPreferences().edit()
            editor.putLong(PREF_IN_APP_RATING_SHOWN_FROM_PROMO_DATE, Calendar.getInstance().timeInMillis)
            editor.apply()
        }

        // RATING_TYPE.OLD
        if (isRateAppOnDashBoardEnabled()) {
            // When both rating options are enabled, NEW wins because it is assigned after OLD.
            ratingType = RATING_TYPE.OLD
        }

        // RATING_TYPE.NEW
        if (isAppExperienceDialogEnabledOnDashBoard()) {
            ratingType = RATING_TYPE.NEW
        }

        // Subscribes to DashboardConfig. Each delivered config hides or disables the mapped cards
        // that are missing from its item set.
        loadRuntimeConfiguration()
        // Bound to the view lifecycle, so the cached user summary stops being observed when the
        // view is destroyed.
        DataCache.get().usersummary.observe(viewLifecycleOwner, DashboardDataObserver(this, 1))
        // Score history is needed when the trends card is visible or when the speedo card links to
        // trends.
        if (shouldFetchTrendsData())
            fetchTrendsData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Open factory. initializeComponents calls it only when the speedo card is enabled, after
     * mFragmentView exists.
     */
    open fun getDashScoreAdapter(): DashScoreAdapterIF {
        return DashScoreAdapter(
            mActivity, mFragmentView
        )
    }

    override fun onPause() {
        super.onPause()
        // Disposal happens before the authentication check, so even an unauthenticated pause
        // cancels pending timers and subscriptions.
        for (tag in mDashboardDisposables.keys) {
            val disposable = mDashboardDisposables[tag]
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
        }
        mDashboardDisposables.clear()
        // An unauthenticated resume never registered the subscriber or resumed the cards, so
        // skipping the rest keeps the register/unregister and resume/pause pairs balanced.
        if (!mModel.isAuthenticated) {
            CLog.v(TAG, "not authenticated")
            return
        }

        onDashboardCardsPaused()
        // Clearing the cached digit views makes setTicketDisplay look them up again after the next
        // resume.
        digitsViews = null

        BusProvider.getInstance().unregister(mSubscriber)

        hideWarningBanners()
    }

    override fun onResume() {
        // Each resume replaces the previous resume's observer with a new one, with the fragment as
        // owner, before the authentication check. The email step can therefore open even for a
        // session that returns early below.
        mEmailProfileObserver?.let { DataCache.get().currentProfile.removeObserver(it) }
        val emailProfileObserver: Observer<in Profile> = DashboardDataObserver(this, 0)
        mEmailProfileObserver = emailProfileObserver
        DataCache.get().currentProfile.observe(this, emailProfileObserver)
        try {
            // The remaining work sits in try so that the finally block starts the weighted action
            // queue even when one of the early returns below ends the method.
            super.onResume()

            if (!mModel.isAuthenticated) {
                CLog.v(TAG, "not authenticated")
                return
            }

            delay
            // Cards resume only for authenticated sessions, matching onDashboardCardsPaused in
            // onPause.
            onDashboardCardsResumed()
            // The delay getter returns FORCED only while this flag is true, and it is cleared
            // right after the cards have been resumed, so later reads get OK.
            FORCE_REFRESH = false

            checkStandbyMode()
            hideWarningBanners()

            // Registration happens before the gates below, so bus events still reach the
            // subscriber when a terms, onboarding or lockout screen ends the method early.
            BusProvider.getInstance().register(mSubscriber)
            // The following gates end resume handling in this order: terms, activity onboarding,
            // lockout, nearby devices lockout, disabled Bluetooth lockout, and onboarding
            // permissions. When one of them returns, no welcome dialog is queued and the banners
            // and trial text are not updated.
            if (shouldShowTermsScreen()) return // don't bother showing other things
            // do not show popups if activity and/or sensor data collection onboarding has not been completed
            if (mActivity.activityOnboardingNotComplete()) {
                mActivity.showActivityPermissionFragment()
                return
            }

            if (mActivity.isLockoutShownThroughActivity() || mActivity.showLockout()) {
                return
            }

            if (mActivity.shouldShowNearbyDevicesLockout()) {
                // Both lockout branches compute dismissibility the same way: only non-tag users
                // with the Bluetooth connect lockout marked dismissible in config. The branches
                // differ only in the first argument they pass.
                val dismissible =
                    (!mModel.accountManager.isTagUser() && ConfigUtils.isBluetoothConnectLockoutDismissible(
                        mActivity
                    ))
                mActivity.handleDismissibleLockout(
                    1,
                    dismissible
                )
                return
            } else if (mActivity.showDisabledBluetoothDismissibleLockout()) {
                val dismissible =
                    (!mModel.accountManager
                        .isTagUser() && ConfigUtils.isBluetoothConnectLockoutDismissible(mActivity))
                mActivity.handleDismissibleLockout(
                    2,
                    dismissible
                )
                return
            }

            // Returns true when an onboarding screen was opened, and that screen takes over the
            // rest of this resume.
            val onboardingRequestedPermissions = requestPermissions()
            if (onboardingRequestedPermissions) {
                return
            }

            // Both branches queue the same welcome dialog with weight 12 under one key, and tag
            // users also need the welcome dialog resource enabled. Because the key is queued
            // "once", later resumes cannot queue it again in this fragment instance.
            if (mModel.accountManager.isTagUser()) {
                // Tag app
                if (resources.getBoolean(R.bool.enableWelcomeDialogForTagApp) && mActivity.shouldShowWelcomeDialog()) {
                    queueWeightedActionOnce(
                        KEY_POST_REGISTRATION_WELCOME_DIALOG,
                        12.0f
                    ) { showWelcomeDialog() }
                }
            } else {
                // Non Tag app
                if (mActivity.shouldShowWelcomeDialog()) {
                    queueWeightedActionOnce(
                        KEY_POST_REGISTRATION_WELCOME_DIALOG,
                        12.0f
                    ) { showWelcomeDialog() }
                }
            }
            // Resetting both values lets handleCumulativeScoreSwitch send the current score
            // request again on this resume.
            canCallCurrentUserScoreApi = true
            mCurrentUserScore = null // the cumulative score is fetched again on every resume
            // With the cumulative switch on, the speedo label is hidden and the score comes from
            // the cumulative path. onUserSummaryChanged then skips its own speedo update.
            if (mIsSpeedoCardEnabled && mIsCumulativeScoreSwitchEnabled) {
                mFragmentView.findViewById<View>(R.id.speedo_label).visibility = View.GONE
                handleCumulativeScoreSwitch()
            }

            if (ConfigUtils.isRewardsEnabled(mActivity)) {
                requestRewardBalance()
            }
            showStateBanners()
            // The safety reminder screen needs the feature enabled, an authenticated session that
            // is not the first authentication, and the controller's own decision.
            if (mActivity.isSafetyReminderEnabled() && mActivity.isAuthenticated() && !mActivity.isFirstAuthentication() && SafetyReminderController.getInstance()
                    .shouldShowSafetyReminder(mActivity)
            ) {
                showSafetyReminderScreen()
            }
            // days is compared with a configured threshold; take 3 as an example. With 5 the
            // banner is hidden; 3 or 2 uses the plural text; 1 the singular; 0 the last-day text;
            // and -1 pops the back stack and opens the trial expired screen.
            val days = mActivity.daysRemainingInTrial
            if (days <= resources.getInteger(R.integer.min_days_to_show_trial_expiration_banner)) {
                if (days < 0) {
                    mActivity.popBackStack(true)
                    mActivity.showFragment("TrialExpiredFragment")
                } else {
                    if (days == 1) {
                        mDashTrialEndingTextView.text =
                            getString(R.string.dashDaysRemainingInTrialSingular)
                    } else if (days == 0) {
                        mDashTrialEndingTextView.text =
                            getString(R.string.dashDaysRemainingInTrialLastDay)
                    } else {
                        mDashTrialEndingTextView.text = String.format(
                            getString(R.string.dashDaysRemainingInTrialPlural), days
                        )
                    }
                    mDashTrialEndingTextView.visibility = View.VISIBLE
                }
            } else {
                mDashTrialEndingTextView.visibility = View.GONE
            }
            // When the activity already has vehicles, the tag linking check runs right away and
            // the list is posted. Otherwise a forced pull is requested, and onVehiclesResponse
            // handles the Vehicles events.
            if (shouldPullVehicles()) {
                val vehicles = mActivity.vehicles
                if (vehicles != null) {
                    checkTagLinkingWarning(vehicles)
                    vehiclesLiveData.postValue(vehicles)
                } else {
                    mModel.vehicleTagsManager.pullVehicles(Delay.FORCED, null)
                }
            } else {
                CLog.i(TAG, "Not pulling vehicles because shouldPullVehicles() is false")
            }
            mModel.serviceManager.loadStandbyEndTime()
            // The preference is written whether or not any text was shown, so the intro popup
            // check passes only on the first authenticated resume that gets this far.
            if (!mActivity.getSharedPreferences().contains(DASH_INTRO_POPUP_SHOWN)) {
                // The popup content is shown as a message dialog once upon entering the dashboard.
                val popup = mMarketing.resolve("DASH_INTRO_POPUP")
                if (popup != null && popup.text != null && !popup.text.isEmpty()) {
                    mActivity.showDialog(null, popup.text, false, false)
                }
                putSharedPreference(DASH_INTRO_POPUP_SHOWN, true, TAG)
            }

            // Legacy banner state changes are dispatched back into this fragment. The subscription
            // lives until onPause disposes it.
            mDashboardDisposables.put(
                LEGACY_BANNER_STATE_DISPOSABLE_KEY,
                mActivity.observableLegacyBannerState()
                    .subscribe(com.talvario.drivewell.api.DispatchConsumer(1, this@DashboardFragment))
            )
            // showBanner returns null without showing anything while any legacy banner is visible.
            showBanner(TAG, mFragmentView.findViewById<View>(R.id.dashboard_warnings) as ViewGroup)

            // only update battery when resumed
            mModel.serviceManager.loadBatteryState()
            // Adds a profile observer owned by the fragment. scheduleTutorial disposes any pending
            // timer before starting a new one, so only the latest timer can show the tutorial.
            showTutorialIfNotSuppressed()
            // Removing this fragment's friend manager observers first leaves exactly one observer
            // after each resume.
            DataCache.get().friendManager.removeObservers(this@DashboardFragment)
            DataCache.get().friendManager.observe(this@DashboardFragment, DashboardObserver(this, 1))
            FamilyUtils.loadFamilySharingConfig(requireContext())
        } finally {
            // Runs the highest-priority queued action only if no action has ever run in this
            // fragment. After that, the queue advances only from onRequestPermissionsResult.
            processFirstWeightedAction()
        }
    }

    override fun onStart() {
        super.onStart()
        TutorialUtils.initializeTutorialState()
        // Removing then re-adding keeps one observer per view lifecycle. Each networking manager
        // delivered triggers a user summary fetch on the io scheduler, with the result handled on
        // the main thread.
        DataCache.get().currentNetworkingManager.removeObservers(viewLifecycleOwner)
        DataCache.get().currentNetworkingManager.observe(viewLifecycleOwner, Observer { networkingManager ->
            Single.fromCallable {
                networkingManager.getLinkedGroupObject(
                    "/mobile/v3/get_user_summary", UserSummary::class.java, 0L,
                    System.currentTimeMillis()
                ) as UserSummary
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DwAppResultConsumer(1, this), ThrowableConsumer(1))
        })
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only this request code with a first result of granted refreshes the GPS banner and
        // forwards the result to the activity. Every result, granted or not, still advances the
        // action queue below.
        if (requestCode == 200
            && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            // in case gps warning banner is still visible
            mGpsWarningTextView.refresh()
            mActivity.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

        // When this method is called, we have finished processing a weighted action.
        processNextWeightedAction()
    }

    override fun onAcknowledgeDialogDismissed() {
        // After an acknowledgement dialog closes, the tutorial check runs again through a new
        // profile observer.
        showTutorialIfNotSuppressed()
    }

    /**
     * Open so subclasses can decide their own delay; the base follows FORCE_REFRESH.
     */
    open val delay: Delay
        get() = if (FORCE_REFRESH) Delay.FORCED else Delay.OK

    /**
     * Keys are resource strings, so getString needs the fragment attached. The context checks
     * guard the ConfigUtils reads, while the client config lookups run without them. Embedded
     * learning goes through the open putDashboardCardManager so overrides see it; the other cards
     * are written straight into the map.
     */
    open fun registerDashboardCardManagers() {
        if (context != null && !ConfigUtils.shouldHideTrendsCard(context)) {
            mDashboardCardMap[getString(R.string.card_id_trends)] = getTrendsCardManager()
        }
        if (context != null && !ConfigUtils.shouldHideLatestTripCard(context)) {
            mDashboardCardMap[getString(R.string.card_id_latest_trip)] =
                LatestTripCardManager()
        }
        if (context != null && ConfigUtils.shouldEnableLeaderboards(context)) {
            mDashboardCardMap[getString(R.string.card_id_leaderboards)] =
                LeaderboardCardManager()
        }
        if (context != null && !ConfigUtils.shouldHideBadges(context)) {
            mDashboardCardMap[getString(R.string.card_id_achievements)] =
                AchievementsCardManager()
        }
        if (context != null && !ConfigUtils.shouldHideStreaksCard(
                context
            )
        ) {
            mDashboardCardMap[getString(R.string.card_id_streaks)] = getStreaksCardManager()
        }
        if (DwApplication.mClientConfigManager
                .getBoolean(getString(R.string.mobile_config_key_group_sharing))
        ) {
            mDashboardCardMap[getString(R.string.card_id_family_sharing)] =
                FamilySharingCardFragment()
        }
        if (DwApplication.mClientConfigManager
                .getBoolean(getString(R.string.mobile_config_key_enable_rewards))
        ) {
            mDashboardCardMap[getString(R.string.card_id_rewards)] = getRewardCardManager()
        }
        if (DwApplication.mClientConfigManager
                .getBoolean(getString(R.string.mobile_config_key_dashboard_bottom_text_card))
        ) {
            mDashboardCardMap[getString(R.string.card_id_footer_text_card)] = getDashboardFooterTextCardManager()
        }
        if (DwApplication.mClientConfigManager
                .getBoolean(getString(R.string.mobile_config_key_personal_insights))
        ) {
            mDashboardCardMap[getString(R.string.card_id_personal_insights)] =
                PersonalInsightsCardManager()
        }
        if (context != null && ConfigUtils.isDistractionContentEnabled(context)) {
            mDashboardCardMap[getString(R.string.card_id_distraction)] =
                DistractionCardManager()
        }
        if (DwApplication.mClientConfigManager
                .getBoolean(getString(R.string.mobile_config_key_show_vehicles_score_card))
        ) {
            mDashboardCardMap[getString(R.string.card_id_vehicle_score)] = getVehiclesCardManager()
        }
        if (DwApplication.mClientConfigManager
                .getBoolean(getString(R.string.mobile_config_key_enable_embedded_learning))
        ) {
            putDashboardCardManager(
                getString(R.string.card_id_embedded_learning), getEmbeddedLearningCardManager()
            )
        }
        if (context != null && ConfigUtils.isMileageContentEnabled(context)) {
            // The mileage content flag maps UpdateDrivingPlanCardManager under the custom card
            // key, which the remote id customCard also points to.
            mDashboardCardMap[getString(R.string.card_id_custom)] = UpdateDrivingPlanCardManager()
        }
        val discountUtils = DiscountUtils
        // The discount config must be loaded before enableDiscountCard is read. requireContext
        // throws IllegalStateException when the fragment is not attached.
        discountUtils.loadDiscountConfig(requireContext())
        if (discountUtils.enableDiscountCard()) {
            mDashboardCardMap[getString(R.string.card_id_discount)] = DiscountCardFragment()
        }
    }

    open fun initializeComponents() {
        mGeocodeAdapter = GeocodeAdapter(mActivity)
        if (mIsSpeedoCardEnabled) {
            mDashScoreAdapter = getDashScoreAdapter()
        }
        mTagConnectionStateTextView = mFragmentView.findViewById(R.id.dashTagConnectionStateTextView)
        mBtWarningTextView = mFragmentView.findViewById(R.id.dashBluetoothWarningTextView)
        mGpsWarningTextView = mFragmentView.findViewById(R.id.dashGpsWarningTextView)
        mPhysicalActivityWarningTextView = mFragmentView.findViewById(R.id.physActivityWarningTextView)
        mDashTrialEndingTextView = mFragmentView.findViewById(R.id.dashTrialEndingTextView)
        mBatteryWarningTextView = mFragmentView.findViewById(R.id.dashBatteryWarningTextView)
        // One config flag left-aligns all five banners together.
        if (isConfigEnabled(R.bool.dashBannerMessageLeftAlign)) {
            mBtWarningTextView.gravity = Gravity.START
            mBatteryWarningTextView.gravity = Gravity.START
            mTagConnectionStateTextView.gravity = Gravity.START
            mPhysicalActivityWarningTextView.gravity = Gravity.START
            mGpsWarningTextView.gravity = Gravity.START
        }
    }

    /**
     * Called only from setupSpeedoCardUI after the toggle is looked up, so the !! dereferences
     * rely on the layout containing cumulative_score_toggle.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupCumulativeScoreSwitch() {
        mCumulativeScoreToggle!!.setTextLeft(
            mActivity.resources.getString(R.string.cumulative_dashboard)
        )
        mCumulativeScoreToggle!!.setTextRight(
            mActivity.resources.getString(R.string.two_week_dashboard)
        )
        mCumulativeScoreToggle!!.setDrawableSwitch(
            mActivity.getDrawable(R.drawable.bg_cumulative_score_switch_thumb)
        )
        mCumulativeScoreToggle!!.visibility = View.VISIBLE
    }

    private fun setupSpeedoCardUI() {
        if (mIsSpeedoCardEnabled) {
            mScoreLayout = mFragmentView.findViewById(R.id.dashScoreLayout)
            if (mActivity.getResources().getBoolean(R.bool.isSpeedoInfoButtonEnabled)) {
                handleSpeedoInfoButton()
            }
            mFleetDashScoredDistanceTitle =
                mFragmentView.findViewById(R.id.scored_distance_label)
            mFleetDashSummaryTripsTitle = mFragmentView.findViewById(R.id.scored_trips_label)
            mScoredTripsContainer = mFragmentView.findViewById(R.id.scored_trips_container)
            mScoredDistanceContainer = mFragmentView.findViewById(R.id.scored_distance_container)
            mYouFleetToggle = mFragmentView.findViewById(R.id.you_fleet_toggle)
            mCumulativeScoreToggle = mFragmentView.findViewById(R.id.cumulative_score_toggle)

            if (ConfigUtils.isCumulativeScoreSwitchEnabled(mActivity)) {
                setupCumulativeScoreSwitch()
            }

            // The value chooses the distance caption in the fleet layout: miles when true,
            // kilometres otherwise.
            val useSiUnits = mActivity.isMilesPreferred()
            mScoredDistanceContainer.visibility = View.VISIBLE
            mScoredTripsContainer.visibility = View.VISIBLE
            // There are three caption modes. The fleet miles layout shows distance in miles or km
            // plus trips, unless percent view is on. The non-car trips mode shows driving trips
            // plus non-car trips. With neither, both containers are hidden.
            if (mIsFleetMilesLayoutEnabled) {
                if (!isPercentViewEnabled()) {
                    if (useSiUnits) {
                        mFleetDashScoredDistanceTitle!!.setText(R.string.dash_summary_miles)
                    } else {
                        mFleetDashScoredDistanceTitle!!.setText(R.string.dash_summary_km)
                    }
                    mFleetDashSummaryTripsTitle!!.setText(R.string.dash_summary_trips)
                }
            } else if (mActivity.resources.getBoolean(R.bool.showNonCarTripsOnDashboard)) {
                mFleetDashScoredDistanceTitle!!.setText(R.string.dash_summary_driving_trips)
                if (!isPercentViewEnabled()) {
                    mFleetDashSummaryTripsTitle!!.setText(R.string.dash_summary_non_car_trips)
                }
            } else {
                mScoredDistanceContainer.visibility = View.GONE
                mScoredTripsContainer.visibility = View.GONE
            }
        } else {
            // Without the speedo card the whole trip card is hidden. mScoreLayout and the scored
            // containers stay uninitialized, so code touching them must check the speedo flag or
            // isInitialized first.
            tripMeterCard = mFragmentView.findViewById(R.id.dashTripCard)
            tripMeterCard!!.visibility = View.GONE
        }
    }

    /**
     * The button opens a web view fragment whose content comes from the marketing key for the
     * speedo info link.
     */
    private fun handleSpeedoInfoButton() {
        (mFragmentView.findViewById<View>(R.id.speedoInfoButton) as Button).setOnClickListener {
            mActivity.showFragment(
                "DwWebViewFragment",
                DwWebViewFragment.newInstance(
                    "DASH_SPEEDO_CARD_INFO_LINK",
                    MarketingMaterialContentType.URL, R.string.dash_speedo_info_screen_title,
                    AppAnalyticsScreenDw.DASHBOARD_SPEEDO_INFO_SCREEN, true, null
                )
            )
        }
    }

    /**
     * fetchTrendsData installs it with false and onScoreHistoryLoaded with true. Each call
     * replaces the listener, switching a tap from a "no trends" dialog to opening TrendsFragment.
     */
    private fun setScoreLayoutClickListener(isTrendsDataAvailable: Boolean) {
        mScoreLayout.setOnClickListener {
            if (isTrendsDataAvailable) {
                mActivity.showFragment("TrendsFragment")
            } else {
                val dialog = AlertDialog.Builder(activity).create()
                dialog.setMessage(getString(R.string.dash_no_trends))
                dialog.setButton(
                    AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                    DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
                dialog.show()
            }
        }
    }

    /**
     * Both reads use requireContext, so this must run while the fragment is attached.
     */
    private fun shouldFetchTrendsData(): Boolean {
        return !ConfigUtils.shouldHideTrendsCard(requireContext())
                || ConfigUtils.isSpeedoCardLinkedToTrends(requireContext())
    }

    /**
     * Both observers are bound to the view lifecycle and stop with the view. The score layout
     * starts with its no-data tap behaviour until history arrives.
     */
    private fun fetchTrendsData() {
        if (mIsSpeedoCardEnabled) {
            setScoreLayoutClickListener(false)
            DataCache.get().scoreHistory.observe(viewLifecycleOwner, CardChangeObserver(0, this))
        }
        DataCache.get().currentProfile.observe(viewLifecycleOwner, DashboardObserver(this, 0))
    }

    /**
     * Returns false when the fragment is detached. Otherwise it delegates to ConfigUtils with the
     * ratings feedback key, its enabled sub key and the dashboard resource flag.
     */
    private fun isAppExperienceDialogEnabledOnDashBoard(): Boolean {
        if (!isAdded) {
            return false
        }
        if (mActivity == null) {
            return false
        }
        return ConfigUtils.isSubConfigEnabled(
            mActivity.getString(R.string.mobile_config_key_app_ratings_feedback),
            mActivity.getString(R.string.mobile_sub_config_app_ratings_feedback_enabled),
            mActivity.resources.getBoolean(R.bool.app_ratings_feedback_enabled_in_dashboard)
        )
    }

    /**
     * A remote key exists only if the activity maps the resource to a non-empty string. When the
     * client config has that key, the remote boolean wins; otherwise the resource flag applies. An
     * empty key string returns false even if the resource flag is on.
     */
    private fun isRateAppOnDashBoardEnabled(): Boolean {
        if (!isAdded) {
            return false
        }
        if (mActivity == null) {
            return false
        }
        val stringForKey = mActivity.getStringForKey(R.string.mobile_config_key_enable_rate_dialog_dashboard)
        if (stringForKey.isEmpty()) {
            return false
        }
        val configEnabled = isConfigEnabled(R.bool.enableRateAppOnDashboard)
        val clientConfigManager: ClientConfigurationManager? = DwApplication.mClientConfigManager
        return if (clientConfigManager != null && clientConfigManager.hasKey(stringForKey))
            DwApplication.mClientConfigManager.getBoolean(stringForKey) else configEnabled
    }

    /**
     * Hook for subclasses. When it returns true, the trip caption is left unchanged in every
     * caption update.
     */
    open fun isPercentViewEnabled(): Boolean {
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sharing needs mScoreLayout, which exists only with the speedo card. The isInitialized
        // check keeps the handler from touching an unassigned lateinit property when that card is
        // off.
        if (item.itemId == R.id.menu_share && this::mScoreLayout.isInitialized) {
            mActivity.share(
                mMarketing.resolve("SHARE_TITLE_SCORE").text,
                mMarketing.resolve("SHARE_URL")?.text ?: "",
                mMarketing.resolve("SHARE_TEXT_SCORE")?.text ?: "",
                mScoreLayout
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Returns early when the share menu was never inflated. Otherwise the item is visible only
        // while sharing is enabled and a share title text resolves.
        val shareMenu = menu.findItem(R.id.menu_share) ?: return
        shareMenu.isVisible = mActivity.isShareEnabled
        // enable the share
        if (mActivity.isShareEnabled) {
            val title = mMarketing.resolve("SHARE_TITLE_SCORE")
            if (title != null && title.text != null) {
                shareMenu.setTitle(title.text)
            } else {
                shareMenu.isVisible = false
            }
        }
    }
    // endregion

    open fun formatDate(numDaysAgo: Int): CharSequence {
        // 0 gives today and 1 gives yesterday. Any other value subtracts that many days from now
        // and formats it as short month and day, so 3 on the 10th of a month gives that month's
        // abbreviation and 7. A negative value moves forward in time.
        CLog.v(TAG, "formatDate daysAgo=$numDaysAgo")
        if (numDaysAgo == 0) {
            return getString(R.string.today)
        } else if (numDaysAgo == 1) {
            return getString(R.string.yesterday)
        }

        val cal: Calendar = Calendar.getInstance()
        cal.setTime(Date())
        cal.add(Calendar.DATE, -numDaysAgo)
        val date: Date = cal.getTime()

        val format = SimpleDateFormat("MMM d")
        return format.format(date)
    }

    /**
     * Uses the default locale's short time style. A null date throws NullPointerException at the
     * !! dereference.
     */
    open fun formatTime(date: Date?): CharSequence {
        val dateFormat = DateFormat.getTimeInstance(
            DateFormat.SHORT, Locale.getDefault()
        )
        return dateFormat.format(date!!)
    }

    /**
     * Cumulative score from the last successful fetch. onResume clears it so the fetch runs again.
     */
    private var mCurrentUserScore: Score? = null

    // This flag is used to avoid pinging the api/v1 more than once to get the cumulative score.
    private var canCallCurrentUserScoreApi = true

    /**
     * Returns without action until the activity and view exist. It replaces the current score
     * observer, then requests the current score once per resume through PassThroughManager,
     * registering the path built from the profile's short user id before the request. The flag is
     * cleared right after sending, and the response observer sets it back on completion or error.
     */
    @SuppressLint("CheckResult")
    private fun handleCumulativeScoreSwitch() {
        if (mActivity == null || view == null) {
            return
        }

        DataCache.get().currentScore.removeObservers(viewLifecycleOwner)
        DataCache.get().currentScore.observe(viewLifecycleOwner, ScoreObserver(this, 0))
        val profile =
            DataCache.get().currentProfile.value
        // Needs a cached profile. With no profile yet nothing is requested and the flag stays
        // true, so a later call can still send the request.
        if (canCallCurrentUserScoreApi && mCurrentUserScore == null && profile != null) {
            val endPointString = "/api/v1/appusers/" +
                    profile.shortUserId +
                    "/score/current"
            val passThroughManager = PassThroughManager.get()
            passThroughManager.registerEndpoint(
                PassThroughManager.EndpointConfiguration(
                    endPointString,
                    Score::class.java
                )
            )
            passThroughManager.requestAppServerData(
                Score::class.java,
                currentUserScoreResponseObserver
            )
            canCallCurrentUserScoreApi = false
        }

        mCumulativeScoreToggle!!.setOnCheckedChangeListener(cumulativeScoreSwitchCheckedListener)
    }

    /**
     * A getter, so each access builds a new listener. Checked shows the current score through set,
     * unchecked through setCumulative, both reading DataCache's current score at toggle time.
     */
    private val cumulativeScoreSwitchCheckedListener: CompoundButton.OnCheckedChangeListener
        get() = CompoundButton.OnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            val currentScore = DataCache.get().currentScore.value
            if (isChecked) {
                mDashScoreAdapter!!.set(currentScore)
            } else {
                mDashScoreAdapter!!.setCumulative(currentScore)
            }
        }

    /**
     * A getter returning a new observer per access. onNext stores the score and posts it to
     * DataCache. On error the cumulative view is cleared only while the toggle is unchecked, which
     * is the cumulative side.
     */
    private val currentUserScoreResponseObserver: RxObserver<Score>
        get() = object : RxObserver<Score> {
            override fun onComplete() {
                canCallCurrentUserScoreApi = true
            }

            override fun onError(throwable: Throwable) {
                canCallCurrentUserScoreApi = true
                if (!mCumulativeScoreToggle!!.isChecked) {
                    mDashScoreAdapter!!.setCumulative(null)
                }
                CLog.e(TAG, "onError: Cumulative score API failed: ", throwable)
            }

            override fun onSubscribe(disposable: Disposable) {}

            override fun onNext(score: Score) {
                mCurrentUserScore = score
                DataCache.get().post(score)
            }
        }

    /**
     * The summary is captured when the listener is built, so a new listener is installed for each
     * summary. With the scored miles flag on, the captions switch between miles/trips and
     * driving/non-car trips together with the score source.
     */
    private fun getYouFleetSwitchCheckedListener(userSummary: UserSummary): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                mDashScoreAdapter!!.setTeam(userSummary.team)
                mYouFleetToggle!!.setTextColor(ContextCompat.getColor(mActivity, R.color.fleet_red))
                if (mActivity != null && mActivity.resources
                        .getBoolean(R.bool.isFleetToggleScoredMiles)
                ) {
                    mFleetDashScoredDistanceTitle!!.setText(R.string.dash_summary_miles)
                    if (!isPercentViewEnabled()) {
                        mFleetDashSummaryTripsTitle!!
                            .setText(R.string.dash_summary_trips)
                    }
                }
            } else {
                mDashScoreAdapter!!.set(userSummary)
                mYouFleetToggle!!.setTextColor(ContextCompat.getColor(mActivity, R.color.main_color))
                if (mActivity != null && mActivity.resources
                        .getBoolean(R.bool.isFleetToggleScoredMiles)
                ) {
                    mFleetDashScoredDistanceTitle!!
                        .setText(R.string.dash_summary_driving_trips)
                    if (!isPercentViewEnabled()) {
                        mFleetDashSummaryTripsTitle!!.setText(R.string.dash_summary_non_car_trips)
                    }
                }
            }
        }
    }

    /**
     * Applies the toggle's current state before attaching the listener, so the speedo matches the
     * switch even before the user touches it.
     */
    private fun handleYouFleetSwitch(summary: UserSummary) {
        if (mActivity == null) {
            return
        }
        if (mYouFleetToggle!!.isChecked) {
            mDashScoreAdapter!!.setTeam(summary.team)
        } else {
            mDashScoreAdapter!!.set(summary)
        }
        mYouFleetToggle!!.visibility = View.VISIBLE
        mYouFleetToggle!!.setOnCheckedChangeListener(getYouFleetSwitchCheckedListener(summary))
    }

    // region: UI Warning Banners
    internal fun showVehiclesScreen() {
        if (mActivity == null) return
        val bundle = Bundle()
        bundle.putBoolean("is_launched_from_dashboard", true)
        mActivity.showFragment("VehiclesFragment", bundle)
    }

    /**
     * Only the five state banners are hidden. The trial, gyro, linking and suspend banners keep
     * their state, and resume refreshes the state banners afterwards through showStateBanners.
     */
    private fun hideWarningBanners() {
        mTagConnectionStateTextView.visibility = View.GONE
        mBtWarningTextView.visibility = View.GONE
        mGpsWarningTextView.visibility = View.GONE
        mBatteryWarningTextView.visibility = View.GONE
        mPhysicalActivityWarningTextView.visibility = View.GONE
    }

    open fun checkStandbyMode() {
        // When config hides standby mode, each authenticated resume forces the standby duration to
        // zero minutes.
        if (ConfigUtils.shouldHideStandbyMode(context)) {
            if (mModel != null && mModel.serviceManager != null) {
                mModel.serviceManager.setStandbyDurationMinutes(0)
            }
        }
    }

    /**
     * Counts vehicles that have a tag MAC address. Fleet users get a dialog when any vehicle lacks
     * a tag but never the banner, and the skip preference is set. Without add-vehicle support,
     * handleShowBannerDialog decides. Otherwise an empty or partly untagged list defers to the
     * latest trip and returns before storing the banner flag. Example: a fleet account with 3
     * vehicles and 2 tags gives dialog true and banner false.
     */
    open fun checkTagLinkingWarning(list: List<Vehicle>?) {
        if (!canPerformFGProcess()) {
            return
        }
        if (list == null) {
            CLog.v(TAG, "checkTagLinkingWarning: no information")
            return
        }
        val fleetUser = mModel.getConfiguration().isFleetUser()
        val vehicleCount = list.size
        var showBanner = false
        var tagCount = 0
        for (vehicle in list) {
            if (vehicle.tagMacAddress != null) {
                tagCount++
            }
        }
        CLog.v(TAG, "checkTagLinkingWarning vehicleCount=$vehicleCount tagCount=$tagCount")
        val showDialog: Boolean
        if (fleetUser) {
            showDialog = vehicleCount > 0 && vehicleCount != tagCount
            // Writing this preference makes shouldPullVehicles and onVehiclesResponse skip the tag
            // check on later resumes.
            putSharedPreference("ENABLE_TAG_SKIPPED", true, TAG)
        } else if (!resources.getBoolean(R.bool.enableAddVehicles)) {
            val pair = handleShowBannerDialog(vehicleCount, tagCount)
            if (pair != null) {
                showBanner = pair.first ?: false
                showDialog = pair.second ?: false
            } else {
                showDialog = false
            }
        } else {
            // With no vehicles or any untagged vehicle, a most recent trip scored 0 or less shows
            // both banner and dialog. A scored trip hides both and sets the skip preference. This
            // branch never writes PREF_SHOULD_SHOW_TAG_LINK_BANNER.
            if (vehicleCount <= 0 || vehicleCount != tagCount) {
                // Decide from the latest trip whether the user still has to link a tag
                mModel.getTripManager().loadMostRecentTrip(object : Callback<ProcessedTripSummary> {
                    override fun post(summary: ProcessedTripSummary) {
                        if (summary.score <= 0.0f) {
                            displayTagLinkingWarning(true, true)
                        } else {
                            displayTagLinkingWarning(false, false)
                            putSharedPreference("ENABLE_TAG_SKIPPED", true, TAG)
                        }
                    }
                })
                return
            }
            showDialog = false
        }
        // The banner decision is stored under PREF_SHOULD_SHOW_TAG_LINK_BANNER before the views
        // are updated.
        val editor: SharedPreferences.Editor = mActivity.getSharedPreferences().edit()
        editor.putBoolean(PREF_SHOULD_SHOW_TAG_LINK_BANNER, showBanner)
        editor.apply()
        displayTagLinkingWarning(showBanner, showDialog)
    }

    /**
     * Returns null when there is at least one vehicle and every vehicle has a tag. Zero vehicles
     * gives banner and dialog. Otherwise it gives banner with a null dialog, which the caller
     * reads as false. Example: 2 vehicles with 1 tag gives (true, null).
     */
    open fun handleShowBannerDialog(vehicleCount: Int, tagCount: Int): Pair<Boolean?, Boolean?>? {
        if (vehicleCount > 0 && vehicleCount == tagCount) {
            return null
        }
        if (vehicleCount == 0) {
            return Pair(true, true)
        }
        return Pair(true, null)
    }

    /**
     * The click listener is attached whenever either flag is set, even when config suppresses the
     * banner view. The dialog case opens the vehicles screen directly unless the skip constant or
     * the suppress config is on. In every case the activity is then told the legacy banner state
     * changed.
     */
    open fun displayTagLinkingWarning(showBanner: Boolean, showDialog: Boolean) {
        CLog.v(TAG, "displayTagLinkingWarning showBanner=$showBanner showDialog=$showDialog")
        val textView = mFragmentView.findViewById<TextView>(R.id.dashLinkingRequiredTextView)
        val bannerSuppressed = ConfigUtils.isConfigEnabled(
            mActivity,
            mActivity.resources.getString(R.string.mobile_config_key_suppress_unlinked_vehicles_banner),
            R.bool.suppressUnlikedVehicleBanner
        )
        // Condition for displaying the banner / dialog
        if (showBanner || showDialog) {
            textView.setOnClickListener { showVehiclesScreen() }
            textView.visibility = if (showBanner && !bannerSuppressed) View.VISIBLE else View.GONE
            if (showBanner && mActivity != null && mActivity.resources
                    .getBoolean(R.bool.dashBannerMessageLeftAlign)
            ) {
                textView.gravity = Gravity.START
            }
            // Condition to show new Tag Add flow.
            if (showDialog && !DwApp.SKIP_ENABLE_TAG_PROMPT && !ConfigUtils.isConfigEnabled(
                    mActivity,
                    mActivity.resources.getString(R.string.mobile_config_key_suppress_automatic_tag_flow),
                    R.bool.shouldHideVehicleScreenDuringOnboarding
                )
            ) {
                showVehiclesScreen()
            }
        } else {
            CLog.v(TAG, "onLinkedVehicles: not showing warning")
            textView.visibility = View.GONE
            textView.setOnClickListener(null)
        }
        if (mActivity != null) {
            mActivity.onLegacyBannerStateChange(true)
        }
    }

    open fun showStateBanners() {
        // The tag connection and GPS banners are refreshed on every Android version.
        mTagConnectionStateTextView.refresh()
        mGpsWarningTextView.refresh()

        // The Bluetooth and physical activity banners are only refreshed before Android 11.
        if (mIsAndroid11) {
            return
        }
        mBtWarningTextView.refresh()
        mPhysicalActivityWarningTextView.refresh()
    }

    /**
     * A missing view counts as hidden, and the four optional views are looked up on each call.
     * showBanner and onLegacyBannerChanged use the result so the newer banner is not shown over
     * any of these.
     */
    private fun legacyBannerVisible(): Boolean {
        val gyroWarningTextView =
            mFragmentView.findViewById<View>(R.id.dashGyroWarningTextView)
        val linkRequiredTextView =
            mFragmentView.findViewById<View>(R.id.dashLinkingRequiredTextView)
        val offDutyTextView =
            mFragmentView.findViewById<View>(R.id.dashOffDutyTextView)
        val suspendTextView =
            mFragmentView.findViewById<View>(R.id.dashSuspendTextView)

        return mBtWarningTextView.visibility == View.VISIBLE ||
                mGpsWarningTextView.visibility == View.VISIBLE ||
                mBatteryWarningTextView.visibility == View.VISIBLE ||
                mPhysicalActivityWarningTextView.visibility == View.VISIBLE ||
                mDashTrialEndingTextView.visibility == View.VISIBLE ||
                (gyroWarningTextView != null && gyroWarningTextView.visibility == View.VISIBLE) ||
                (linkRequiredTextView != null && linkRequiredTextView.visibility == View.VISIBLE) ||
                (offDutyTextView != null && offDutyTextView.visibility == View.VISIBLE) ||
                (suspendTextView != null && suspendTextView.visibility == View.VISIBLE)
    }

    /**
     * Gives legacy banners priority: while any is visible, no banner is shown and null is
     * returned.
     */
    override fun showBanner(bannerTag: String?, container: ViewGroup?): View? {
        if (legacyBannerVisible()) {
            return null
        }
        return super.showBanner(bannerTag, container)
    }

    /**
     * Shown only when the device has no gyroscope and the user has not yet pressed OK in the
     * explanation dialog. Tapping the banner hides it at once, but only OK stores
     * GYRO_WARNING_CLICKED. If the dialog closes another way, the banner returns the next time
     * this runs.
     */
    open fun showGyroWarning() {
        val gyroWarning = mFragmentView.findViewById<TextView>(R.id.dashGyroWarningTextView)
        if (!mModel.getDeviceSettingsManager().hasGyro()
            && !AppPrefs.get(mActivity).getBoolean("GYRO_WARNING_CLICKED", false)
        ) {
            gyroWarning.visibility = View.VISIBLE
            gyroWarning.text = Html.fromHtml(getString(R.string.dashGyroWarning))
            gyroWarning.setOnClickListener {
                gyroWarning.visibility = View.GONE
                val builder = AlertDialog.Builder(mActivity)
                builder.setMessage(
                    String.format(getString(R.string.dashGyroExplanation), getString(R.string.app_name))
                )
                    .setTitle(R.string.dashGyroExplanationTitle)
                    .setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialogInterface, _ ->
                        AppPrefs.get(mActivity).edit()
                            .putBoolean("GYRO_WARNING_CLICKED", true).apply()
                        dialogInterface.dismiss()
                    })
                    .setNeutralButton(R.string.menu_feedback, DialogInterface.OnClickListener { _, _ ->
                        mActivity.showFragment(
                            "ContactUsByEmailFragment",
                            ContactUsByEmailFragment.newInstance(FeedbackSource.HELP)
                        )
                    })
                builder.create().show()
            }
        } else {
            gyroWarning.visibility = View.GONE
        }
    }

    open fun showSafetyReminderScreen() {
        mActivity.showFragment("SafetyReminderFragment")
    }

    open fun showWelcomeDialog() {
        // The acknowledge button's own action is empty; the second runnable is built with this
        // fragment.
        showPopupAcknowledgementDialog(
            getString(R.string.welcome_dialog_header),
            getString(R.string.welcome_dialog_message),
            getString(R.string.welcome_dialog_ack_button),
            { },
            // the welcome dialog counts as shown only after the user dismisses it
            CallbackRunnable(this, 1))
    }

    /**
     * Private; the companion's markWelcomeDialogShown gives outside code access to it.
     */
    private fun markWelcomeDialogShown() {
        mActivity.setWelcomeDialogShown()
    }

    private fun showTutorialIfNotSuppressed() {
        // The observer is owned by the fragment, not the view, so it stays attached across view
        // recreation until the fragment is destroyed.
        DataCache.get().currentProfile.observe(this, ObserverDispatcher(1, this))
    }

    /**
     * Works as a debounce. Any pending timer is disposed and a new 1000 ms timer is stored under
     * the tutorial key, so when several profiles arrive within a second only the last one can show
     * the tutorial. The tutorial is shown on the main thread unless TutorialUtils suppresses it,
     * and a pause inside that second cancels it.
     */
    private fun scheduleTutorial(profile: Profile) {
        run {
            if (mDashboardDisposables.containsKey(TUTORIAL_DISPOSABLE_KEY)) {
                val disposable = mDashboardDisposables[TUTORIAL_DISPOSABLE_KEY]
                if (disposable != null && !disposable.isDisposed) {
                    disposable.dispose()
                }
            }
            val tutorialDisposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (!TutorialUtils.suppressAllTutorials(mActivity, profile)) {
                        TutorialUtils.showTutorial(mActivity, false, profile)
                    }
                }
            mDashboardDisposables[TUTORIAL_DISPOSABLE_KEY] = tutorialDisposable
        }
    }

    //endregion

    open fun addDashboardNote() {
        // The note goes one position further down when a discount card is registered. Example: a
        // configured index of 3 gives position 4 without a discount card and 5 with one. addView
        // throws IndexOutOfBoundsException if the position exceeds the child count.
        if (mDashboardCardMap.containsKey(getString(R.string.card_id_discount))) {
            mDashboardContainer.addView(
                mMessageLayout,
                resources.getInteger(R.integer.dashboard_note_card_index) + 2
            )
        } else {
            mDashboardContainer.addView(
                mMessageLayout,
                resources.getInteger(R.integer.dashboard_note_card_index) + 1
            )
        }
    }

    override fun loadRuntimeConfiguration() {
        // Each config delivery is routed through the companion into the private
        // applyDashboardConfig.
        subscribeToConfig(
            DashboardConfig::class.java
        ) { config: DashboardConfig? -> applyDashboardConfig(this, config) }
    }

    /**
     * Every mapped key missing from the item set is handled: a card already in the dashboard is
     * hidden, and any other card is disabled so a later build skips it. Keys in the item set are
     * left as they are, so nothing is re-enabled here.
     */
    private fun applyDashboardConfig(config: DashboardConfig?) {
        run {
            // hide or disable the cards that are not part of the configured set
            val itemSet = config!!.getItemSet()
            for (key in mDashboardCardMap.keys) {
                if (!itemSet.contains(key)) {
                    val manager = mDashboardCardMap[key]
                    if (manager!!.isInDashboard()) {
                        manager.hide(true)
                        continue
                    }
                    manager.setEnable(false)
                }
            }
        }
    }

    /**
     * Index 0 holds the ones digit and index 4 the ten-thousands digit. The array is cached until
     * onPause clears it.
     */
    internal var digitsViews: Array<TextView?>? = null // track mapping between digit and view
    /**
     * Digit views above the number's highest digit are set to 0 first, then digits are written
     * from the ones place upward. Example: 42 zeroes indexes 4, 3 and 2, then writes 2 at index 0
     * and 4 at index 1, showing 00042. For 100000 or more only the lowest five digits are written.
     */
    open fun setTicketDisplay(numTickets: Int) {
        if (digitsViews == null) {
            digitsViews = arrayOfNulls<TextView>(5)
            digitsViews!![0] = mFragmentView.findViewById(R.id.tickets1)
            digitsViews!![1] = mFragmentView.findViewById(R.id.tickets10)
            digitsViews!![2] = mFragmentView.findViewById(R.id.tickets100)
            digitsViews!![3] = mFragmentView.findViewById(R.id.tickets1000)
            digitsViews!![4] = mFragmentView.findViewById(R.id.tickets10000)
        }

        // zero out digits
        var n = numTickets
        for (i in 4 downTo 1) {
            if (n < Math.pow(10.toDouble(), i.toDouble())
                    .toInt()
            ) digitsViews!![i]!!.text = "0"
        }
        if (n == 0) digitsViews!![0]!!.text = "0"

        // set each digit, lowest first
        var i = 0
        while (true) {
            val d = n % 10
            if (i >= 0 && i < 5) digitsViews!![i]!!.text = "" + d
            n /= 10
            i++
            if (n <= 0) break
        }
    }

    /**
     * An unchanged count is drawn directly. A changed count is stored first, then animated from 0
     * up to the new value, not from the previously shown value.
     */
    open fun displayTickets(numTickets: Int, vg: ViewGroup?) {
        val amtShown = mActivity.getSharedPreferences().getInt("USER_TICKETS_SHOWN_LAST", 0)
        if (numTickets == amtShown) {
            setTicketDisplay(numTickets)
        } else {
            val editor: SharedPreferences.Editor = mActivity.getSharedPreferences().edit()
            editor.putInt("USER_TICKETS_SHOWN_LAST", numTickets)
            editor.apply()
            AnimateTicketChangeTask(0, numTickets).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    /**
     * Spreads the count over about five seconds: the step interval is 5000 ms divided by the
     * distance, with a minimum distance of 1. Example: 0 to 50 waits 1000 ms before the first step
     * and then 100 ms per step, about 5.9 s in all. Integer division truncates, so 0 to 3000 gives
     * 1 ms steps.
     */
    open inner class AnimateTicketChangeTask(start: Int, stop: Int) : AsyncTask<Void?, Int?, Void?>() {
        var mStart: Int
        var mEnd: Int
        var mSleepInterval: Long

        init {
            mStart = start
            mEnd = stop
            mSleepInterval = (5000 / Math.max(1, abs(mStart - mEnd))).toLong()
            CLog.v(
                TAG,
                "start=" + mStart + " end=" + mEnd + " sleep interval " + mSleepInterval
            )
        }

        override fun doInBackground(vararg voids: Void?): Void? {
            // The direction is fixed at the start, and each loop step moves v by one toward mEnd.
            val down = mEnd < mStart
            var v = mStart
            while (v != mEnd) {
                publishProgress(v)
                // Cancellation is checked after every publish, so a cancelled task stops before
                // its next sleep.
                if (isCancelled) {
                    return null
                }

                // wait longer before the first step
                var sleep = mSleepInterval
                if (v == mStart) sleep = 1000L
                try {
                    Thread.sleep(sleep)
                } catch (ignored: InterruptedException) {
                }
                if (down) {
                    v--
                } else {
                    v++
                }
            }
            // Publishes the final value, which also covers start equal to end, where the loop
            // never runs.
            publishProgress(v)
            return null
        }

        override fun onProgressUpdate(vararg progress: Int?) {
            // Once the fragment can no longer do foreground work, the task cancels itself without
            // interrupting. doInBackground then stops at its next check and no further digits are
            // drawn.
            if (!canPerformFGProcess()) {
                this.cancel(false)
                return
            }
            setTicketDisplay(progress[0]!!)
        }
    }

    /**
     * Returns only managers whose isPresent is true. Keys come in HashMap order, so resume and
     * pause callbacks reach cards in no fixed order.
     */
    open fun getCardManagersPresent(): ArrayList<DashboardCardManager?> {
        val cardManagers = ArrayList<DashboardCardManager?>()
        for (key in mDashboardCardMap.keys) {
            if (isCardPresent(key)) {
                cardManagers.add(getCardManager(key))
            }
        }
        return cardManagers
    }

    open fun onDashboardCardsResumed() {
        // Paired with onDashboardCardsPaused; both run only in authenticated sessions.
        for (manager in getCardManagersPresent()) {
            manager!!.onDashboardResumed()
        }
    }

    open fun onDashboardCardsPaused() {
        for (manager in getCardManagersPresent()) {
            manager!!.onDashboardPaused()
        }
    }

    open fun getContainer(): LinearLayout {
        return mDashboardContainer
    }

    open fun getRewardCardManager(): DashboardCardManager {
        return RewardsCardManager()
    }

    open fun getStreaksCardManager(): DashboardCardManager {
        return StreaksCardManager()
    }

    open fun getDashboardFooterTextCardManager(): DashboardCardManager {
        return DashboardFooterCardManager()
    }

    open fun getTrendsCardManager(): DashboardCardManager {
        return TrendsCardManager()
    }

    /**
     * Starts disabled. configureDashboardCardManagers enables it unless the embedded learning
     * preference is stored as false.
     */
    open fun getEmbeddedLearningCardManager(): DashboardCardManager {
        val embeddedLearningCardManager: DashboardCardManager = EmbeddedLearningCardManager()
        embeddedLearningCardManager.setEnable(false)
        return embeddedLearningCardManager
    }

    open fun getCrashAssistCardManager(): DashboardCardManager {
        return CrashAssistCardManager()
    }

    open fun getVehiclesCardManager(): DashboardCardManager {
        return VehiclesCardManager()
    }

    open fun getDeeplinkCardManager(config: DeepLinkConfig): DeepLinkCardManager {
        return DeepLinkCardManager(config)
    }

    open fun getSubscriber(): Subscriber {
        return Subscriber()
    }

    /**
     * With an enabled deep link config, the card's view is created and inserted at index 0. The
     * manager is mapped under "deepLinkCard", so resume, pause and config filtering reach it like
     * the other cards.
     */
    private fun setupDeepLinkCard() {
        val config = ConfigUtils.loadDeepLinkConfig(mActivity)
        if (config != null && config.enabled) {
            val deeplinkCardManager: DashboardCardManager = getDeeplinkCardManager(config)
            mDashboardContainer.addView(deeplinkCardManager.onActivityCreated(this, mDashboardContainer), 0)
            putDashboardCardManager("deepLinkCard", deeplinkCardManager)
        }
    }

    /**
     * Throws IllegalStateException when no activity is attached. Cards are added in the order from
     * loadDashboardCardList; disabled managers are skipped and unknown keys are logged. Top cards
     * go to index 0, so several top cards end up in reverse list order above the rest.
     */
    open fun addVariableDashboardCards(container: ViewGroup) {
        if (activity == null) {
            throw IllegalStateException(
                "Can't call 'addVariableDashboardCards' until activity is created"
            )
        }
        // Setup deep link card if eligible
        if (Sp.get().getBoolean("com.talvario.drivewell.IS_CARD_CLOSED", true)) {
            setupDeepLinkCard()
        }
        // Subclass hook that runs after the deep link card and before the ordered cards.
        addCustomTopCard()

        // all cards initialized and added to map during onCreate, here's where we create UI
        val cardKeyList: Array<out String?> = loadDashboardCardList()
        for (key in cardKeyList) {
            val manager: DashboardCardManager? = mDashboardCardMap[key]
            if (manager != null) {
                if (manager.isEnabled()) {
                    container.addView(
                        manager.onActivityCreated(this, container),
                        if (manager.isTopCard()) 0 else container.childCount
                    )
                } else {
                    CLog.i(TAG, "Skipped loading dashboard card: $key")
                }
            } else {
                CLog.w(TAG, "Unregistered dashboard card key: $key")
            }
        }
    }

    open fun addCustomTopCard() {}

    /**
     * A non-empty remote order is parsed as a JSON string array of DashboardCardID names and
     * translated to card keys, dropping unknown ids. Example: ["trends","unknownId","streaks"]
     * yields the trends and streaks keys. An empty value falls back to the resource array, which
     * already holds card keys. Malformed JSON makes Gson throw.
     */
    private fun loadDashboardCardList(): Array<out String?> {
        initDashboardCardIdMap()
        val configValue =
            ConfigUtils.getConfigValue(mActivity.getString(R.string.mobile_config_key_dashboard_card_order), "")
        return if (!configValue.isEmpty()) {
            val dashboardCardIds = Gson().fromJson(
                configValue,
                Array<String?>::class.java
            ) as Array<String?>
            val dashboardCards: MutableList<String?> = ArrayList<String?>()
            for (id in dashboardCardIds) {
                if (mDashboardCardIdMap.containsKey(id)) {
                    dashboardCards.add(mDashboardCardIdMap[id])
                }
            }
            dashboardCards.toTypedArray()
        } else {
            resources.getStringArray(R.array.dashboard_card_order)
        }
    }

    /**
     * Fills the map once; later calls do nothing while it is non-empty. Cards such as vehicle
     * score, footer text, crash assist and mileage verification have no entry, so a remote order
     * cannot place them.
     */
    open fun initDashboardCardIdMap() {
        if (mDashboardCardIdMap.isEmpty()) {
            mDashboardCardIdMap[DashboardCardID.customCard.name] =
                getString(R.string.card_id_custom)
            mDashboardCardIdMap[DashboardCardID.latestTrip.name] =
                getString(R.string.card_id_latest_trip)
            mDashboardCardIdMap[DashboardCardID.group.name] =
                getString(R.string.card_id_family_sharing)
            mDashboardCardIdMap[DashboardCardID.trends.name] =
                getString(R.string.card_id_trends)
            mDashboardCardIdMap[DashboardCardID.streaks.name] =
                getString(R.string.card_id_streaks)
            mDashboardCardIdMap[DashboardCardID.leaderboard.name] =
                getString(R.string.card_id_leaderboards)
            mDashboardCardIdMap[DashboardCardID.mileageCredit.name] =
                getString(R.string.card_id_monthly_credit)
            mDashboardCardIdMap[DashboardCardID.mileageCreditHistory.name] =
                getString(R.string.card_id_mileage_history)
            mDashboardCardIdMap[DashboardCardID.distraction.name] =
                getString(R.string.card_id_distraction)
            mDashboardCardIdMap[DashboardCardID.rewardStatus.name] =
                getString(R.string.card_id_rewards)
            mDashboardCardIdMap[DashboardCardID.embeddedLearning.name] =
                getString(R.string.card_id_embedded_learning)
            mDashboardCardIdMap[DashboardCardID.personalInsights.name] =
                getString(R.string.card_id_personal_insights)
            mDashboardCardIdMap[DashboardCardID.achievements.name] =
                getString(R.string.card_id_achievements)
            mDashboardCardIdMap[DashboardCardID.discount.name] =
                getString(R.string.card_id_discount)
        }
    }

    /**
     * Hook for subclasses. Returning true stops onResume right after bus registration.
     */
    open fun shouldShowTermsScreen(): Boolean {
        return false
    }

    /**
     * True only for the TAG drive detector and only until the skip preference exists.
     * checkTagLinkingWarning writes that preference in the fleet and scored-trip cases.
     */
    open fun shouldPullVehicles(): Boolean {
        return mModel.getConfiguration().getActiveDriveDetector() == DriveDetectorType.TAG
                && !mActivity.getSharedPreferences().contains("ENABLE_TAG_SKIPPED")
    }

    /**
     * Nothing is requested once onboarding is complete. Tag users whose device and target are
     * Android 12 or above start at the Bluetooth step; everyone else starts at location. The
     * activity's return value tells onResume whether a screen was shown.
     */
    open fun requestPermissions(): Boolean {
        if (mActivity.onboardingComplete()) {
            return false
        }
        if (Utils.deviceAndTarget12OrAbove(mActivity) && mModel.accountManager.isTagUser()) {
            return mActivity.showNextOnboardingScreen(OnboardingStep.BLUETOOTH)
        }
        return mActivity.showNextOnboardingScreen(OnboardingStep.LOCATION)
    }

    open fun configureDashboardCardManagers() {
        // override this method to modify dashboard card managers for different app versions.
        val familyCardManager = getCardManager(R.string.card_id_family_sharing)
        if (ConfigUtils.isFamilySharingEnabled(mActivity)) {
            if (familyCardManager != null) {
                if (!FamilyUtils.shouldShowFamilyCard()) {
                    CLog.i(TAG, "Hiding family card based on sp")
                    familyCardManager.setEnable(false)
                }
            }
        } else {
            familyCardManager?.setEnable(false)
        }

        // Embedded learning card
        val embeddedLearningCardManager = getCardManager(getString(R.string.card_id_embedded_learning))
        // Re-enables the embedded learning card that its factory created disabled; the preference
        // defaults to true when it is absent.
        if (embeddedLearningCardManager != null
            && mActivity.getSharedPreferences().getBoolean(PREF_SHOULD_SHOW_EMBEDDED_LEARNING_CARD, true)
        ) {
            embeddedLearningCardManager.setEnable(true)
        }

        // Enabling this card only for mileage pay as you go or mileage verification
        if (mMileageConfig != null && mMileageConfig!!.isCreditMode()) {
            // The mileage cards are registered here rather than in onCreate, because
            // mMileageConfig is only loaded in onActivityCreated.
            mDashboardCardMap[getString(R.string.card_id_monthly_credit)] =
                MileageCreditCard()
        }

        // Enabling this card only for mileage pay as you go or mileage verification
        if (mMileageConfig != null && mMileageConfig!!.isVerificationMode()) {
            mDashboardCardMap[getString(R.string.card_id_mileage_verification)] =
                MileageVerificationCard()
        }

        // Enabling this card for display only when needed
        if (mMileageConfig != null && mMileageConfig!!.enableHistory) {
            mDashboardCardMap[getString(R.string.card_id_mileage_history)] =
                MileageCreditHistoryCard()
        }

        // Use the impact manager to check for crash assist dash card enabled
        if (impactManager != null && impactManager!!.isCrashAssistDashCardEnabled()) {
            // The crash assist card goes through the open putDashboardCardManager when the impact
            // manager enables it.
            putDashboardCardManager(
                getString(R.string.card_id_crash_assist), getCrashAssistCardManager()
            )
        }
    }

    open fun getCardManager(key: String?): DashboardCardManager? {
        return mDashboardCardMap[key]
    }

    open fun getMessageLayout(): View? {
        // Inflate the note layout when there is none yet or its webview is missing from the view.
        val shouldReloadMessageLayout = null == mMessageLayout || mFragmentView.findViewById<View>(
            R.id.dash_message_webview
        ) == null
        // A fresh layout is inflated without a parent and inserted through addDashboardNote. This
        // also happens when an earlier layout exists but its web view is no longer under
        // mFragmentView.
        if (shouldReloadMessageLayout) {
            mMessageLayout = mInflater.inflate(R.layout.message_layout, null)
            addDashboardNote()
            CLog.v(TAG, "Created message layout")
        }
        return mMessageLayout
    }

    open fun getCardManager(cardResID: Int): DashboardCardManager? {
        return getCardManager(getString(cardResID))
    }

    open fun isCardPresent(key: String): Boolean {
        // A missing or null manager counts as not present.
        val manager = mDashboardCardMap[key]
        return manager != null && manager.isPresent()
    }

    open fun isCardPresent(cardResID: Int): Boolean {
        return isCardPresent(getString(cardResID))
    }

    open fun putDashboardCardManager(key: String, cardManager: DashboardCardManager?) {
        mDashboardCardMap[key] = cardManager
    }

    open fun removeDashboardCardManager(key: String) {
        mDashboardCardMap.remove(key)
    }

    open fun setAchievements(badge: Badge?): Boolean {
        return false
    }

    /**
     * Each More screen id is resolved as a style resource in this package. The MoreItemAttribute
     * attribute at index 2 is compared with "TrendsFragment". Each typed array is recycled before
     * the next check or the return.
     */
    open fun isTrendsOptionPresentInMoreScreen(): Boolean {
        val cardIds = loadMoreOptionCardsIdList()
        val styleIds = IntArray(cardIds.size)
        for (i in cardIds.indices) {
            styleIds[i] = resources.getIdentifier(
                cardIds[i],
                "style",
                context!!.packageName
            )
        }
        for (styleId in styleIds) {
            val cardAttribute = context!!.theme.obtainStyledAttributes(
                styleId, R.styleable.MoreItemAttribute
            )
            val isTrendsFragment = "TrendsFragment" == cardAttribute.getString(2)
            cardAttribute.recycle()
            if (isTrendsFragment) {
                return true
            }
        }
        return false
    }

    open fun hasExecutedAction(key: String): Boolean {
        synchronized(mWeightedActionRunCount) {
            // False for unknown keys and for keys still at -1; true after at least one run.
            return hasQueuedAction(key) && mWeightedActionRunCount[key]!! > 0
        }
    }

    open fun hasExecutedAnyAction(): Boolean {
        synchronized(mWeightedActionRunCount) {
            // True as soon as any key has a run count above zero.
            for ((_, count) in mWeightedActionRunCount) {
                if (count > 0) {
                    return true
                }
            }
            return false
        }
    }

    open fun hasQueuedAction(key: String): Boolean {
        synchronized(mWeightedActionRunCount) {
            return mWeightedActionRunCount.containsKey(key)
        }
    }

    open fun processFirstWeightedAction(): Boolean {
        // Called at the end of onResume. Once anything has run, later resumes leave the queue to
        // processNextWeightedAction.
        synchronized(mWeightedActionRunCount) {
            if (!hasExecutedAnyAction()) {
                return processNextWeightedAction()
            }
            return false
        }
    }

    open fun processNextWeightedAction(): Boolean {
        synchronized(mWeightedActionRunCount) {
            // Runs the head on the caller's thread while holding the lock. A runnable that queues
            // another action re-enters the same monitor, which Java allows.
            val runnable = mPrioritizedActionQueue.poll()
            if (runnable != null) {
                runnable.run()
                return true
            }
            return false
        }
    }

    open fun queueWeightedAction(weight: Float, runnable: Runnable) {
        // A random UUID key means every call queues a separate entry, so the "once" check can
        // never match it.
        queueWeightedAction(UUID.randomUUID().toString(), weight, runnable)
    }

    open fun queueWeightedActionOnce(key: String, weight: Float, runnable: Runnable) {
        queueWeightedAction(key, weight, runnable, true)
    }

    open fun queueWeightedAction(key: String, weight: Float, runnable: Runnable) {
        queueWeightedAction(key, weight, runnable, false)
    }

    /**
     * With once, any key seen before is ignored, even after it has run. Without once, the same key
     * can be queued again and its existing count is kept. Example: queueWeightedActionOnce("A")
     * twice leaves one entry; after it runs, A's count is 1.
     */
    open fun queueWeightedAction(key: String, weight: Float, item: Runnable, once: Boolean) {
        synchronized(mWeightedActionRunCount) {
            if (!once || !hasQueuedAction(key)) {
                if (!hasQueuedAction(key)) {
                    mWeightedActionRunCount[key] = -1
                }
                // When run, the wrapper raises the count from -1 to 1, or by one, then runs the
                // item. Through processNextWeightedAction the item still runs with the lock held.
                mPrioritizedActionQueue.add(object : WeightedRunnable(weight) {
                    override fun run() {
                        // -1 marks an action that was queued but never run
                        synchronized(mWeightedActionRunCount) {
                            val count = mWeightedActionRunCount[key]
                            val runCount = if (count!! == -1) 0 else count
                            mWeightedActionRunCount[key] = runCount + 1
                        }
                        item.run()
                    }
                })
            }
        }
    }

    /**
     * Shows at most one friend request dialog per fragment instance, picking a random received
     * request; Accept and Ignore answer that request.
     */
    open fun onFriendRequestsResponse(response: FriendRequestsResponse) {
        if (response.httpCode == 200) {
            val requestsReceived = response.requestsReceived
            if (requestsReceived != null && requestsReceived.size != 0 && !mFriendRequestShown) {
                mFriendRequestShown = true
                // Shuffling and then taking the first element picks one received request at
                // random.
                Collections.shuffle(response.requestsReceived)
                val request: FriendRequest = response.requestsReceived[0]
                val builder = AlertDialog.Builder(mActivity)
                builder.setTitle(R.string.dashFriendRequestTitle)
                builder.setMessage(
                    String.format(
                        Locale.getDefault(), getString(R.string.dashFriendRequestBody),
                        request.fromName
                    )
                )
                builder.setPositiveButton(
                    R.string.dashFriendRequestAccept,
                    AcceptInviteClickListener(this, request))
                builder.setNegativeButton(
                    R.string.dashFriendRequestIgnore,
                    IgnoreInviteClickListener(this, request))
                builder.show()
            }
        }
    }

    open fun pullFriendRequests(friendManager: FriendManager) {
        // Saves the response into the friend manager before the dialog logic runs. Errors are only
        // logged, so a failed call leaves mFriendRequestShown unchanged.
        PassThruRequester.get(mActivity).get(
            "/mobile/v3/get_friend_requests_received",
            FriendRequestsResponse::class.java,
            object : OnNextObserver<FriendRequestsResponse>() {
                override fun onNext(friendRequestsResponse: FriendRequestsResponse) {
                    friendManager.saveFriendRequestsReceived(friendRequestsResponse)
                    onFriendRequestsResponse(friendRequestsResponse)
                }

                override fun onError(throwable: Throwable) {
                    CLog.e(
                        TAG, "Error occurred during the GET API " +
                                "/mobile/v3/get_friend_requests_received call ", throwable
                    )
                }
            }, true
        )
    }

    open inner class Subscriber {
        /**
         * Defaults come from resources. A remote JSON setting can override JavaScript, where only
         * 1 enables it, and the minimum height, given in dp and converted to pixels. Example: 120
         * at density 2.0 becomes 240 px. Malformed JSON keeps the defaults, except for a value
         * already parsed before the error.
         */
        private fun configureWebView(webView: WebView) {
            val settings: WebSettings = webView.settings
            var jsEnabled = if (mActivity.resources.getBoolean(R.bool.javaScriptEnabled)) 1 else 0
            var minHeight = mActivity.resources.getDimensionPixelSize(R.dimen.dash_note_min_height)
            val clientConfigManager: ClientConfigurationManager? = DwApplication.mClientConfigManager
            if (clientConfigManager != null
                && clientConfigManager.hasKey(getString(R.string.mobile_config_key_dashboard_notes_settings))
            ) {
                try {
                    val notesSettings = JSONObject(
                        DwApplication.mClientConfigManager.getString(getString(R.string.mobile_config_key_dashboard_notes_settings))
                    )
                    if (notesSettings.has(getString(R.string.mobile_sub_config_js_enabled))) {
                        jsEnabled = notesSettings.getInt(getString(R.string.mobile_sub_config_js_enabled))
                        jsEnabled = if (jsEnabled != 1) 0 else 1
                    }
                    if (notesSettings.has(getString(R.string.mobile_sub_config_min_height))) {
                        minHeight = notesSettings.getInt(getString(R.string.mobile_sub_config_min_height))
                        // the configured height is in dp
                        minHeight = Math.round(minHeight * resources.displayMetrics.density)
                    }
                } catch (e: JSONException) {
                    CLog.e(
                        TAG,
                        " Unable to extract dashboard notes settings from mobile config. Using default values", e
                    )
                }
            }
            webView.minimumHeight = minHeight
            settings.javaScriptEnabled = jsEnabled != 0
        }

        /**
         * Checked shows the summary's score. Unchecked shows the cached cumulative score, which
         * may still be null.
         */
        private fun getCumulativeScoreSwitchCheckedListener(userSummary: UserSummary): CompoundButton.OnCheckedChangeListener {
            return CompoundButton.OnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                if (isChecked) {
                    mDashScoreAdapter!!.set(userSummary)
                } else {
                    mDashScoreAdapter!!.setCumulative(mCurrentUserScore)
                }
            }
        }

        /**
         * On success the score is stored and drawn while the toggle is unchecked. Both success and
         * error allow the fetch again.
         */
        private fun getCurrentUserScoreResponseObserver(): SingleObserver<Score> {
            return object : SingleObserver<Score> {
                override fun onError(throwable: Throwable) {
                    canCallCurrentUserScoreApi = true
                    if (!mCumulativeScoreToggle!!.isChecked) {
                        mDashScoreAdapter!!.setCumulative(null)
                    }
                    CLog.e(TAG, "onError: Cumulative score API failed: ", throwable)
                }

                override fun onSubscribe(disposable: Disposable) {}

                override fun onSuccess(score: Score) {
                    canCallCurrentUserScoreApi = true
                    mCurrentUserScore = score
                    if (!mCumulativeScoreToggle!!.isChecked) {
                        mDashScoreAdapter!!.setCumulative(mCurrentUserScore)
                    }
                }
            }
        }

        private fun getYouFleetSwitchCheckedListener(userSummary: UserSummary): CompoundButton.OnCheckedChangeListener {
            return CompoundButton.OnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                if (isChecked) {
                    mDashScoreAdapter!!.setTeam(userSummary.team)
                    mYouFleetToggle!!.setTextColor(ContextCompat.getColor(mActivity, R.color.fleet_red))
                    if (mActivity != null && mActivity.resources.getBoolean(R.bool.isFleetToggleScoredMiles)) {
                        mFleetDashScoredDistanceTitle!!.setText(R.string.dash_summary_miles)
                        if (!isPercentViewEnabled()) {
                            mFleetDashSummaryTripsTitle!!.setText(R.string.dash_summary_trips)
                        }
                    }
                } else {
                    mDashScoreAdapter!!.set(userSummary)
                    mYouFleetToggle!!.setTextColor(ContextCompat.getColor(mActivity, R.color.main_color))
                    if (mActivity != null && mActivity.resources.getBoolean(R.bool.isFleetToggleScoredMiles)) {
                        mFleetDashScoredDistanceTitle!!.setText(R.string.dash_summary_driving_trips)
                        if (!isPercentViewEnabled()) {
                            mFleetDashSummaryTripsTitle!!.setText(R.string.dash_summary_non_car_trips)
                        }
                    }
                }
            }
        }

        /**
         * Draws from the summary or the cached cumulative score according to the toggle, then
         * fetches the cumulative score once on the io scheduler. A null networking manager makes
         * the callable throw, which reaches onError and allows the fetch again.
         */
        private fun handleCumulativeScoreSwitch(summary: UserSummary) {
            if (mActivity == null) {
                return
            }
            if (mCumulativeScoreToggle!!.isChecked) {
                mDashScoreAdapter!!.set(summary)
            } else if (mCurrentUserScore != null) {
                mDashScoreAdapter!!.setCumulative(mCurrentUserScore)
            }
            val profile = DataCache.get().currentProfile.value
            if (canCallCurrentUserScoreApi && mCurrentUserScore == null && profile != null) {
                val endPointString = "/api/v1/appusers/" + profile.shortUserId + "/score/current"
                Single.fromCallable {
                    DataCache.get().currentNetworkingManager.value!!
                        .getLinkedGroupObject(endPointString, Score::class.java) as Score
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getCurrentUserScoreResponseObserver())
                canCallCurrentUserScoreApi = false
            }
            mCumulativeScoreToggle!!.setOnCheckedChangeListener(getCumulativeScoreSwitchCheckedListener(summary))
        }

        /**
         * Priority order: the team switch when it is enabled and the summary has a team, then the
         * cumulative switch, then a plain set of the summary.
         */
        private fun handleSpeedoCardSwitches(summary: UserSummary) {
            if (mActivity.resources.getBoolean(R.bool.enableFleetTeamSwitch) && summary.team != null) {
                handleYouFleetSwitch(summary)
            } else if (ConfigUtils.isCumulativeScoreSwitchEnabled(mActivity)) {
                mFragmentView.findViewById<View>(R.id.speedo_label).visibility = View.GONE
                handleCumulativeScoreSwitch(summary)
            } else {
                mDashScoreAdapter!!.set(summary)
            }
        }

        private fun handleYouFleetSwitch(summary: UserSummary) {
            if (mActivity == null) {
                return
            }
            if (mYouFleetToggle!!.isChecked) {
                mDashScoreAdapter!!.setTeam(summary.team)
            } else {
                mDashScoreAdapter!!.set(summary)
            }
            mYouFleetToggle!!.visibility = View.VISIBLE
            mYouFleetToggle!!.setOnCheckedChangeListener(getYouFleetSwitchCheckedListener(summary))
        }

        /**
         * Open so subclasses can change how the note is handled; the base only delegates.
         */
        open fun handleDashboardNote(summary: UserSummary) {
            handleDashboardNoteOperations(summary)
        }

        /**
         * Non-empty note contents are loaded as UTF-8 HTML with an empty base URL into a web view
         * configured by configureWebView. getMessageLayout inflates and inserts the layout the
         * first time. A missing or empty note hides any existing layout.
         */
        open fun handleDashboardNoteOperations(summary: UserSummary) {
            CLog.i(TAG, "Using cached version of userSummary: $summary")
            val dashboardNote = summary.dashboardNote
            if (dashboardNote != null) {
                val contents = dashboardNote.contents
                if (contents != null && !contents.isEmpty()) {
                    CLog.i(TAG, "onUserSummaryChanged with dashboard note: " + summary.dashboardNote.contents)
                    mMessageLayout = getMessageLayout()
                    val webView: WebView = mFragmentView.findViewById<DwWebView>(R.id.dash_message_webview)
                    webView.webViewClient = DwWebViewClient(mActivity)
                    configureWebView(webView)
                    webView.loadDataWithBaseURL(
                        "", summary.dashboardNote.contents, "text/html; charset=UTF-8", "UTF-8",
                        null
                    )
                    mMessageLayout!!.visibility = View.VISIBLE
                    return
                }
            }
            val messageLayout = mMessageLayout
            if (messageLayout != null) {
                messageLayout.visibility = View.GONE
            }
        }

        @Subscribe
        open fun onBatteryStateChanged(state: BatteryState) {
            CLog.v(TAG, "onBatteryStateChanged $state")
            mBatteryWarningTextView.refresh()
        }

        @Subscribe
        open fun onBluetoothStateChanged(state: Device.BluetoothState) {
            CLog.v(TAG, "onBluetoothStateChanged $state")
            if (mIsAndroid11) {
                mActivity.handlePermissionLockout()
            } else {
                mBtWarningTextView.refresh()
            }
            mTagConnectionStateTextView.refresh()
        }

        @Subscribe
        open fun onCompetitionModeChange(mode: CompetitionMode) {
        }

        @Subscribe
        open fun onLocationProviderChanged(change: Device.GPSProviderChange) {
            CLog.v(TAG, "onLocationProviderChanged $change")
            mGpsWarningTextView.refresh()
            mModel.accountManager.pushInitialLocationIfNecessary()
        }

        @Subscribe
        open fun onSuspendEndDate(date: StandbyEndDate) {
            val textView = mFragmentView.findViewById<TextView>(R.id.dashSuspendTextView)
            if (date.endDate != null) {
                val today = LocalDate()
                // show only the time when standby ends today
                val format = if (Days.daysBetween(LocalDate(date.endDate), today).days == 0)
                    DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                else
                    DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                textView.text = String.format(getString(R.string.dashSuspendBanner), format.format(date.endDate))
                textView.visibility = View.VISIBLE
                textView.setOnClickListener { mActivity.showFragment("SettingsFragment") }
            } else {
                textView.visibility = View.GONE
            }
            if (mActivity != null) {
                mActivity.onLegacyBannerStateChange(true)
            }
        }

        @Subscribe
        open fun onTagStateChanged(change: TagStateChange) {
            CLog.v(TAG, "onTagStateChanged $change")
            mTagConnectionStateTextView.refresh()
        }

        @Subscribe
        open fun onUserSummaryChanged(summary: UserSummary) {
            CLog.v(TAG, "onUserSummaryChanged $summary")
            if (!canPerformFGProcess()) {
                return
            }
            notifyChangeInUserSummary()
            if (mIsSpeedoCardEnabled && !mIsCumulativeScoreSwitchEnabled) {
                handleSpeedoCardSwitches(summary)
            }
            if (summary.tripMetrics != null) {
                val currentRatingType = this@DashboardFragment.ratingType
                if (currentRatingType == RATING_TYPE.OLD) {
                    val sharedPreferences = mActivity.getSharedPreferences()
                    if (sharedPreferences.getLong(PREF_IN_APP_RATING_SHOWN_FROM_BADGE_DATE, 0L) == 0L) {
                        val appOpenCount = mActivity.getSharedPreferences().getInt("APP_OPEN_COUNT", 0)
                        val tripMetrics: TripMetrics = summary.tripMetrics
                        // The OLD rating dialog needs no stored badge date, more than 4 trips,
                        // more than 40.24 scored km, and an app open count that is positive and
                        // divisible by 4. It also needs a latest badge. Example: 5 trips, 50 km
                        // and 8 opens qualify, while 6 opens do not. Afterwards the badge date is
                        // stored; a badge with no date stores 0, which leaves the dialog eligible
                        // again.
                        if (tripMetrics.totalTrips > 4 && tripMetrics.userScoreKm > 40.24 && appOpenCount % 4 == 0
                            && appOpenCount > 0 && summary.latestBadge != null
                        ) {
                            RatingDialog.newInstance(mActivity)
                                .show(mActivity.getFragmentManager(), "RatingDialog")
                            val editor: SharedPreferences.Editor = mActivity.getSharedPreferences().edit()
                            val badgeDate = summary.latestBadge.date
                            editor.putLong(
                                PREF_IN_APP_RATING_SHOWN_FROM_BADGE_DATE,
                                if (badgeDate != null) badgeDate.time else 0L
                            )
                            editor.apply()
                        }
                    }
                } else if (currentRatingType == RATING_TYPE.NEW && view != null) {
                    // Removing the previous observer keeps at most one crash assist profile
                    // observer, and it is bound to the view lifecycle.
                    mCrashAssistProfileObserver?.let { DataCache.get().currentProfile.removeObserver(it) }
                    val crashAssistObserver: Observer<in Profile> = CrashAssistObserver(0, this, summary)
                    mCrashAssistProfileObserver = crashAssistObserver
                    DataCache.get().currentProfile.observe(viewLifecycleOwner, crashAssistObserver)
                }
            } else {
                CLog.w(TAG, "userSummary.tripMetrics is null.  Bypassing app rating dialog")
            }
            handleDashboardNote(summary)
            if (mModel.accountManager.isCompetition()) {
                displayTickets(summary.tickets, mTicketsLayout)
            }
        }

        fun applyUserSummaryWithProfile(summary: UserSummary, profile: Profile) {
            // The popup decision runs only when the profile has a registration date.
            if (mActivity != null && profile.registrationDate != null) {
                appExperienceManager.showAppExperiencePopupBasedOnConstraints(summary, profile)
            }
        }

        @Subscribe
        open fun onVehiclesResponse(vehicles: Vehicles) {
            CLog.v(TAG, "onVehiclesResponse $vehicles")
            if (isAdded && vehicles.isSuccess) {
                val receivedVehicles = vehicles.vehicles
                val vehicleList: List<Vehicle> = if (receivedVehicles != null && receivedVehicles.size != 0) {
                    vehicles.vehicles
                } else {
                    ArrayList<Vehicle>()
                }
                vehiclesLiveData.postValue(vehicleList)
                if (mModel.getConfiguration().getActiveDriveDetector() == DriveDetectorType.TAG
                    && !mActivity.getSharedPreferences().contains("ENABLE_TAG_SKIPPED")
                ) {
                    checkTagLinkingWarning(vehicleList)
                }
                if (mActivity != null) {
                    val manager = mDashboardCardMap[mActivity.getString(R.string.card_id_vehicle_score)]
                    if (mDashboardCardMap.containsKey(mActivity.getString(R.string.card_id_vehicle_score))
                        && manager != null
                    ) {
                        (mDashboardCardMap[mActivity.getString(R.string.card_id_vehicle_score)] as VehiclesCardManager)
                            .updateTitle(vehicleList)
                    }
                }
            }
        }

        @Subscribe
        open fun onWiFiStateChanged(state: Device.WiFiState) {
            CLog.v(TAG, "onWiFiStateChanged $state")
        }

        @Subscribe
        open fun onLocationProviderChanged(change: Device.NetlocProviderChange) {
            CLog.v(TAG, "onLocationProviderChanged $change")
            mGpsWarningTextView.refresh()
            mModel.accountManager.pushInitialLocationIfNecessary()
        }
    }

    /**
     * OLD is the RatingDialog flow driven by trip metrics and badges, and NEW adds a profile
     * observer for each summary. NONE, the initial value, takes neither branch in
     * onUserSummaryChanged.
     */
    enum class RATING_TYPE {
        OLD,
        NEW,
        NONE
    }

    /**
     * Static bridges that take the fragment or subscriber as a parameter. They give access to
     * private members such as markWelcomeDialogShown, scheduleTutorial and applyDashboardConfig.
     */
    companion object {
        @JvmStatic
        fun onLegacyBannerChanged(fragment: DashboardFragment, visible: Boolean?) {
            // The newer banner is removed whenever any legacy banner is showing; the visible
            // argument does not affect the outcome.
            if (fragment.legacyBannerVisible()) {
                fragment.removeCurrentBanner()
            }
        }

        @JvmStatic
        fun applyUserSummaryWithProfile(subscriber: Subscriber, summary: UserSummary, profile: Profile) {
            subscriber.applyUserSummaryWithProfile(summary, profile)
        }

        @JvmStatic
        fun onProfileForEmail(fragment: DashboardFragment, profile: Profile) {
            // Opens the email step when the activity decides this profile's email still needs
            // collecting.
            if (fragment.mActivity != null && fragment.mActivity.shouldShowEmailCollectionStep(profile.email)) {
                fragment.mActivity.showFragment("ProvideEmailFragment")
            }
        }

        @JvmStatic
        fun forwardUserSummary(fragment: DashboardFragment, userSummary: UserSummary) {
            // Forwards only while the fragment is added; mSubscriber exists from onCreate on.
            if (fragment.isAdded) {
                fragment.mSubscriber!!.onUserSummaryChanged(userSummary)
            }
        }

        @JvmStatic
        fun startFriendManager(fragment: DashboardFragment, friendManager: FriendManager) {
            // The friend manager is started and checked before requests are pulled, so the
            // response can be saved into it.
            friendManager.onStart()
            friendManager.checkState()
            fragment.pullFriendRequests(friendManager)
        }

        @JvmStatic
        fun onUserSummaryFetched(fragment: DashboardFragment, userSummary: UserSummary) {
            CLog.i(TAG, "UserSummary fetch success")
            // First-drive dialogs are checked before the summary is posted to DataCache, and
            // nothing happens when the fragment cannot do foreground work.
            if (fragment.canPerformFGProcess()) {
                fragment.checkAndShowFirstDriveDialogs(userSummary)
                DataCache.get().post(userSummary)
            } else {
                CLog.e(TAG, "Fragment is not added to activity")
            }
        }

        @JvmStatic
        fun logUserSummaryError(throwable: Throwable) {
            CLog.e(TAG, " error fetch caching UserSummary updates " + throwable.message)
        }

        @JvmStatic
        fun onScoreHistoryLoaded(fragment: DashboardFragment, scoreHistory: ScoreHistoryResponse?) {
            // The history content is not inspected: any delivery, even null, switches the score
            // layout tap to opening trends.
            fragment.setScoreLayoutClickListener(true)
        }

        @JvmStatic
        fun fetchTrendsForProfile(fragment: DashboardFragment, profile: Profile) {
            // Creates a new view model on each call and requests score history for the profile's
            // short user id, passing TrendsUtils.show91DaysTrends as the last argument.
            TrendsViewModel(TrendsService())
                .fetchScoreHistoryData(profile.shortUserId, null, TrendsUtils.show91DaysTrends(fragment.mActivity))
        }

        @JvmStatic
        fun onCurrentScoreChanged(fragment: DashboardFragment, score: Score) {
            // Unchecked is the cumulative side, so the score goes to setCumulative; checked shows
            // it through set. It dereferences the toggle and adapter, so it only works with the
            // speedo card on.
            if (!fragment.mCumulativeScoreToggle!!.isChecked) {
                fragment.mDashScoreAdapter!!.setCumulative(score)
            } else {
                fragment.mDashScoreAdapter!!.set(score)
            }
        }

        @JvmStatic
        fun markWelcomeDialogShown(fragment: DashboardFragment) {
            fragment.markWelcomeDialogShown()
        }

        @JvmStatic
        fun scheduleTutorial(fragment: DashboardFragment, profile: Profile) {
            fragment.scheduleTutorial(profile)
        }

        @JvmStatic
        fun applyDashboardConfig(fragment: DashboardFragment, config: DashboardConfig?) {
            fragment.applyDashboardConfig(config)
        }

        /**
         * Preference key written after the first dashboard intro popup check, whether or not a
         * popup was shown.
         */
        const val DASH_INTRO_POPUP_SHOWN = "DASH_INTRO_POPUP_SHOWN"

        /**
         * Process-wide flag. The next authenticated resume reads it through delay, resumes the
         * cards, and clears it.
         */
        @JvmField
        var FORCE_REFRESH: Boolean = false
        const val IS_REGISTRATION = "IS_REGISTRATION"
        const val KEY_LOCATION_PERM_POPUP_DIALOG = "LOCATION-PERMISSION-POPUP-DIALOG"
        /**
         * Key for the welcome dialog in the weighted action queue; queued with "once", so it runs
         * at most once per fragment instance.
         */
        const val KEY_POST_REGISTRATION_WELCOME_DIALOG = "POST-REGISTRATION-WELCOME-DIALOG"
        /**
         * The badge preference stores the latest badge's date, or 0 when the badge has none. The
         * promo preference stores the time the promo rating dialog was shown, in milliseconds.
         */
        const val PREF_IN_APP_RATING_SHOWN_FROM_BADGE_DATE = "PREF_IN_APP_RATING_SHOWN_FROM_BADGE_DATE"
        const val PREF_IN_APP_RATING_SHOWN_FROM_PROMO_DATE = "PREF_IN_APP_RATING_SHOWN_FROM_PROMO_DATE"
        /**
         * Read with a default of true, so the embedded learning card is enabled until this
         * preference is stored as false.
         */
        const val PREF_SHOULD_SHOW_EMBEDDED_LEARNING_CARD = "PREF_SHOULD_SHOW_EMBEDDED_LEARNING_CARD"
        const val PREF_SHOULD_SHOW_TAG_LINK_BANNER = "PREF_SHOULD_SHOW_TAG_LINK_BANNER"
        const val TAG = "DashboardFragment"

        @JvmStatic
        fun newInstance(): DashboardFragment {
            val fragment = DashboardFragment()
            CLog.v(TAG, "DashboardFragment newInstance")
            return fragment
        }
    }
}
