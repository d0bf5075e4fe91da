/*
 * Serves as the shared base for the app's screens. In onActivityCreated it binds each screen to
 * its hosting DwApp activity, its model, its configuration and its analytics logger. From onResume
 * it drives the title, up navigation, event-bus registration and profile-card display, and onPause
 * undoes the bus and banner work. Rx subscriptions made through its helpers collect in
 * mDisposableMap and are disposed in onDestroyView, while banner timers live in a separate
 * composite that every pause clears. Engagement banners flow from getBanner to showBanner, which
 * adds a tagged view to a host ViewGroup, logs it and may start a visibility timer; reward and
 * first-drive logic reads a balance or user summary plus preferences and remote config, then shows
 * acknowledgement dialogs whose callbacks navigate elsewhere.
 */
package com.talvario.drivewell.app

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.BoolRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.talvario.drivewell.R
import com.talvario.drivewell.app.configuration.FirstDriveRewardConfig
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.managers.EngagementBannerManager
import com.talvario.drivewell.managers.models.EngagementBannerConfiguration
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.BrandingFeatures
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.types.MoreOptionCardID
import com.talvario.drivewell.types.RewardBalance
import com.talvario.drivewell.types.TabOrderConfig
import com.talvario.drivewell.types.UserSummary
import com.talvario.drivewell.types.configuration.ConfigurableContainer
import com.talvario.drivewell.util.AppAnalyticsLogger
import com.talvario.drivewell.util.BannerUtils
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.RewardUtils
import com.talvario.drivewell.util.SamsungBatteryUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.ConnectionManager
import com.talvario.sdk.Model
import com.talvario.sdk.UserManager
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.types.Profile
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

/**
 * Subclasses set mLayoutResId and mTitleResId before onCreateView and onResume run, because
 * onCreateView inflates mLayoutResId and onResume uses mTitleResId to decide root status and the
 * action bar title. Most helpers read lateinit fields set in onAttach and onActivityCreated, so
 * they must not run earlier.
 */
abstract class DwFragment : Fragment(), DefaultLifecycleObserver {

    /**
     * Copied from the activity in onActivityCreated; screen logging and banner code use it, so
     * they must run after that.
     */
    protected lateinit var analyticsLogger: AppAnalyticsLogger

    /**
     * An override that returns null turns off appear and disappear logging for that screen; the
     * default UNKNOWN means screens that do not override still log.
     */
    open fun getScreenAnalyticsName(): AppAnalyticsScreen? = AppAnalyticsScreenDw.UNKNOWN

    /**
     * Assigned in both onAttach and onActivityCreated; the cast throws if the host activity is not
     * a DwApp.
     */
    lateinit var mActivity: DwApp
    protected lateinit var mConfig: Configuration
    /**
     * Layout that onCreateView inflates; a subclass must set it first, since 0 is never a valid
     * resource id.
     */
    protected var mLayoutResId: Int = 0
    protected var mShowMenuManualRecord = false
    protected var mShowMenuEditTrips = false
    /**
     * Zero means no title: isRootFragment then treats the screen as root, and setFragmentTitle
     * leaves the action bar unchanged.
     */
    @StringRes protected var mTitleResId = 0
    protected var mTitle: CharSequence = ""
    protected lateinit var mFragmentView: View // inflated in onCreateView() from mLayoutResId
    internal var TAG = "DwFragment"
    /**
     * Tracks event-bus registration so that onResume registers and onPause unregisters only once
     * per resume and pause pair.
     */
    internal var mIsBusRegistered = false
    internal var mCoachMarkTag: String? = null
    /**
     * Pairs logScreenAppear with logScreenDisappear so that each appear event is logged once until
     * a matching disappear.
     */
    private var appearedAnalyticsLogged = false
    /**
     * Stays null until createContactsService runs.
     */
    private var contactsService: UserContactsService? = null

    // Disposables collected here are cleared on teardown (onDestroyView)
    internal val mDisposableMap = hashSetOf<Disposable>()
    protected lateinit var mMarketing : MarketingMaterialsManager
    protected lateinit var mModel : Model
    /**
     * Holds the double-height bitmaps built by getCenteredIcon, keyed by drawable resource id;
     * entries stay for the life of the fragment instance.
     */
    internal val mIconCache = hashMapOf<Int, Bitmap>()
    /**
     * Titles that mark a root screen; initializeRootFragmentTitles fills it once and
     * isRootFragment reads it.
     */
    private var sRootFragmentTitles: HashSet<String>? = null
    /**
     * Holds only banner visibility timers. onPause clears it so a hidden banner's timer never
     * fires, and clear leaves it usable for the next showBanner.
     */
    private val bannerCompositeDisposable = CompositeDisposable()
    /**
     * The config and host of the banner on screen; showBanner sets them together and
     * removeCurrentBanner resets them together.
     */
    private var currentBannerConfig: EngagementBannerConfiguration? = null
    private var currentBannerViewGroup: ViewGroup? = null

    /**
     * Defaults to 2 and becomes 3 in onActivityCreated when the battery optimization screen
     * applies; only this class can change it.
     */
    var numPermissionScreens = 2
        private set
    /**
     * Maps config card ids to More-screen style names; loadMoreOptionCardsIdList rebuilds it on
     * every call.
     */
    protected lateinit var mMoreOptionCardIdMap:HashMap<String, String>

    protected lateinit var mUserManager:UserManager

    /**
     * Finds the banner in its host by the configKey tag that getBannerView sets. It is null when
     * no banner is tracked or when the host no longer holds a child with that tag.
     */
    private val currentBannerView: View?
        get() {
            return currentBannerConfig?.let { config ->
                currentBannerViewGroup?.findViewWithTag(config.configKey)
            }
        }

    /**
     * Fills the set only on the first call, with the app name, welcome and dashboard strings plus
     * every tab title from TabOrderConfig; later calls leave it as it is.
     */
    private fun initializeRootFragmentTitles(context: Context) {
        val tabTitles = TabOrderConfig.get(context).getTabTitles()
        if (sRootFragmentTitles == null) {
            sRootFragmentTitles = HashSet()

            sRootFragmentTitles!!.add(context.getString(R.string.app_name))
            sRootFragmentTitles!!.add(context.getString(R.string.menu_welcome))
            sRootFragmentTitles!!.add(context.getString(R.string.menu_dashboard))

            for (title in tabTitles) {
                sRootFragmentTitles!!.add(title)
            }
        }
    }

    /**
     * The speedometer info screen counts as non-root even if its title string matches a root
     * title.
     */
    fun isNonRootFragment(): Boolean {
        return mTitleResId == R.string.dash_speedo_info_screen_title
    }

    /**
     * Root status comes from the title. No title id means root; otherwise the title string must be
     * in sRootFragmentTitles, which onActivityCreated must already have filled. Example: a screen
     * titled R.string.menu_dashboard is root, so onResume hides the up arrow.
     */
    val isRootFragment: Boolean
        get() {
            if (mTitleResId == 0) {
                return true
            }

            return if (isNonRootFragment()) {
                false

            } else
                sRootFragmentTitles!!.contains(getString(mTitleResId))
        }

    /**
     * Overridable hook so that subclasses can redirect screen analytics or add to them.
     */
    open fun logAnalyticsForScreen(screen: AppAnalyticsScreen, appeared: Boolean) {
        analyticsLogger.logAnalytics(screen, appeared)
    }

    /**
     * A second call before logScreenDisappear does nothing. If the screen name is null, nothing is
     * logged and the flag stays false.
     */
    fun logScreenAppear() {

        if (!appearedAnalyticsLogged) {
            val analyticsScreen = getScreenAnalyticsName() ?: return
            logAnalyticsForScreen(analyticsScreen, true)
            appearedAnalyticsLogged = true
        }
    }

    /**
     * Logs only after an appear was logged, then resets the flag so the next logScreenAppear logs
     * again.
     */
    fun logScreenDisappear() {
        if (appearedAnalyticsLogged) {
            val analyticsScreen = getScreenAnalyticsName() ?: return
            logAnalyticsForScreen(analyticsScreen, false)
            appearedAnalyticsLogged = false
        }
    }

    /**
     * Receives errors from config subscriptions made by the two-argument subscribeToConfig,
     * through handleError.
     */
    private fun onConfigError(e: Throwable) {
        CLog.e(TAG, e.toString(), e)
    }

    open fun loadRuntimeConfiguration() {

    }

    /**
     * Registering the fragment as an observer of its own lifecycle makes the owner-based callbacks
     * below fire. setHasOptionsMenu enables the menu callbacks.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super<Fragment>.onCreate(savedInstanceState)
        lifecycle.addObserver(this)
        setHasOptionsMenu(true)
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Removes the self-observer added in onCreate before the fragment is destroyed.
     */
    override fun onDestroy() {
        lifecycle.removeObserver(this)
        super<Fragment>.onDestroy()
    }

    /**
     * Undoes onResume: it unregisters from the bus, removes the shown banner from its host and
     * cancels pending banner timers, so a paused screen receives no bus events and shows no
     * banner.
     */
    override fun onPause() {
        super<Fragment>.onPause()
        if (mIsBusRegistered) {
            BusProvider.getInstance().unregister(this)
            mIsBusRegistered = false
        }
        removeCurrentBanner()
        bannerCompositeDisposable.clear()
    }

    /**
     * A root screen hides up navigation and makes the fragment tagged TabFragment current when one
     * exists. Any other screen shows its own title, makes itself current and shows the up arrow.
     */
    override fun onResume() {
        super<Fragment>.onResume()
        if (isRootFragment) {
            mActivity.setDisplayHomeAsUpEnabled(false)
            if (fragmentManager!!.findFragmentByTag("TabFragment") as DwFragment? != null) {
                mActivity.setCurrentFragment(fragmentManager!!.findFragmentByTag("TabFragment") as DwFragment?)
            }
        } else {
            setFragmentTitle(mTitleResId)
            mActivity.setCurrentFragment(this)
            mActivity.setDisplayHomeAsUpEnabled(true)
        }
        // The flag prevents a second registration when onResume runs again without an onPause in
        // between.
        if (!mIsBusRegistered) {
            BusProvider.getInstance().register(this)
            mIsBusRegistered = true
            CLog.d(TAG, "DwFragment bus registered")
        }
        // With branding on, the activity shows the profile card for this fragment's tag and the
        // cached current profile.
        if (ConfigUtils.isBrandingFeatureEnabled(mActivity, BrandingFeatures.BRANDING)) {
            mActivity.showProfileCard(tag, DataCache.get().currentProfile.value)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * The view is inflated without attaching it to container, because the framework adds the
     * returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        CLog.v(TAG, "onCreateView")

        mFragmentView = inflater.inflate(mLayoutResId, container, false)
        return mFragmentView
    }

    // Screens read mActivity from their onCreate and onViewCreated on, before onActivityCreated.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = activity as DwApp
    }

    /**
     * Wires the fragment to the activity's shared objects. mModel is read before mConfig because
     * the configuration comes from the model, and most other members assume this method has run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mActivity = activity as DwApp
        mModel = mActivity.model
        mConfig = mModel.configuration
        analyticsLogger = mActivity.analyticsLogger

        initializeRootFragmentTitles(mActivity)

        mMarketing = MarketingMaterialsManager.get(mActivity)
        mUserManager = UserManager.get(mActivity)

        setNumPermissionScreens()
    }

    /**
     * Clears every item after super, so a subclass adds its own items after calling this method.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        CLog.v(TAG, "onCreateOptionsMenu")
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    /**
     * Handles no items itself; every selection goes to the default Fragment handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
    }

    /**
     * Disposes each collected subscription that is not already disposed, then empties the set. The
     * fragment instance and its set outlive the view, so a recreated view starts with an empty
     * set.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Per fragment tear down - dispose everything collected in mDisposableMap
        for (d in mDisposableMap) {
            if (!d.isDisposed) {
                d.dispose()
            }
        }
        mDisposableMap.clear()
    }

    /**
     * Only request code 200 is handled, and only the first result is checked; 0 is
     * PackageManager.PERMISSION_GRANTED. LocalBroadcastManager keeps the broadcast inside the app.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A granted location permission request is announced to local listeners
        if (requestCode == 200 && grantResults.isNotEmpty() && grantResults[0] == 0) {
            CLog.v(TAG, "onRequestPermissionsResult broadcast ACTION_GPS_PERMISSION_GRANTED")
            val intent = Intent("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED")
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent)
        }
    }

    /* Useful helpers to be reused */
    fun <T : ConfigurableContainer> subscribeToConfig(type: Class<*>, onNext: Consumer<T>) {
        // Errors go to handleError, which logs them through onConfigError. The disposable is kept
        // so that onDestroyView ends the subscription.
        val disposable = DwApplication.mClientConfigManager.subscribe(
            type, onNext, Consumer<Throwable> { e -> handleError(this, e) })
        mDisposableMap.add(disposable)
    }

    fun <T : ConfigurableContainer> subscribeToConfig(type: Class<*>, onNext: Consumer<T>,
                                    onError: Consumer<Throwable>) {
        val disposable = DwApplication.mClientConfigManager.subscribe(
            type, onNext, onError)
        mDisposableMap.add(disposable)
    }

    fun <T : ConfigurableContainer> subscribeToConfig(type: Class<*>, onNext: Consumer<T>,
                                    onError: Consumer<Throwable>,
                                    onComplete: Action) {
        val disposable = DwApplication.mClientConfigManager.subscribe(
            type, onNext, onError, onComplete)
        mDisposableMap.add(disposable)
    }

    fun <T : ConfigurableContainer> subscribeToConfig(type: Class<*>, observer: Observer<T>) {
        // The Observer form returns no disposable, so this wrapper captures it in onSubscribe for
        // disposal in onDestroyView and forwards every other event unchanged.
        DwApplication.mClientConfigManager.subscribe(type, object : Observer<T> {
            override fun onSubscribe(d: Disposable) {
                mDisposableMap.add(d)
            }

            override fun onNext(data: T) {
                observer.onNext(data)
            }

            override fun onError(e: Throwable) {
                observer.onError(e)
            }

            override fun onComplete() {
                observer.onComplete()
            }
        })
    }

    /**
     * For subscriptions made elsewhere that should end when the view is destroyed.
     */
    fun addScreenDisposable(d: Disposable) {
        mDisposableMap.add(d)
    }

    /**
     * Only logs whether a coach mark tag is set; this method shows no help.
     */
    fun onHelpClick() {
        if (mCoachMarkTag != null) {
            CLog.w(TAG, "Shoud show coach mark tag")
        } else {
            CLog.w(TAG, "Help shown with null coach mark tag")
        }
    }

    /**
     * The default only logs; onSyncClick always routes here.
     */
    open fun userRequestedSync() {
        CLog.v(TAG, "userRequestedSync not implemented")
    }

    fun onSyncClick() {
        userRequestedSync()
    }

    open fun setFragmentTitle(title: String) {
        mActivity.setActionBarTitle(title)
    }

    /**
     * A zero id is ignored, which leaves the current action bar title in place.
     */
    open fun setFragmentTitle(@StringRes resId: Int) {
        if (resId != 0) {
            mActivity.setActionBarTitle(getString(resId))
        }
    }
    open fun resetTitle() {
        setFragmentTitle(mTitleResId)
    }

    /**
     * Returns quietly when the value is null, when onCreateView has not run or when viewId is not
     * found. The cast throws if the view exists but is not a TextView.
     */
    open fun setTextView(viewId: Int, value: String?) {
        if (value == null) {
            CLog.d(TAG, "value is null")
            return
        }

        if (!::mFragmentView.isInitialized) {
            CLog.w(TAG, "fragmentView is null")
            return
        }
        val fragmentView = mFragmentView

        val view = fragmentView.findViewById<View>(viewId) as TextView?
        if (view == null) {
            CLog.d(TAG, "View is null")
            return
        }

        view.text = value
    }

    fun setTextView(viewId: Int, @StringRes stringid: Int) {
        setTextView(viewId, getString(stringid))
    }

    fun hideSoftKeyboard() {
        mActivity.hideSoftKeyboard()
    }

    /* Callback for UI client */
    fun canPerformFGProcess(): Boolean {
        // False once state is saved or when the fragment is not attached; toast uses it to skip
        // showing anything at those times.
        return !isStateSaved && isAdded
    }

    fun toast(tag: String, @StringRes msgResId: Int, duration: Int) {
        toast(tag, getString(msgResId), duration)
    }

    /**
     * Logs the message under the caller's tag even when the toast is skipped.
     */
    fun toast(tag: String, msg: String, duration: Int, ) {
        CLog.i(tag, "toast: $msg")
        if (!canPerformFGProcess()) {
            CLog.w(TAG, "toast: no activity")
            return
        }
        Toast.makeText(activity, msg, duration).show()
    }

    fun putSharedPreference(name: String, bVal: Boolean, tag: String) {
        mActivity.putSharedPreference(name, bVal, tag)
    }

    /**
     * Reads the banner key from the view tag that getBannerView set and reports the timeout. A
     * null view, an empty key or a missing activity does nothing, and a non-String tag is caught
     * and logged.
     */
    private fun onBannerTimeout(bannerView: View?) {
        var key: String? = null
        try {
            key = bannerView?.tag as String?
            if (!key.isNullOrEmpty() && ::mActivity.isInitialized) {
                mActivity.bannerUtils.onBannerVisibilityTimeout(key)
            }
        } catch (ex: ClassCastException) {
            CLog.e(TAG, "Failed to retrieve banner key from view", ex)
        }
    }

    /**
     * Returns false when no view has viewId.
     */
    fun getSwitchValue(viewId: Int): Boolean {
        val `switch` = mFragmentView!!.findViewById<View>(viewId) as Switch?
                ?: return false
        return `switch`.isChecked
    }

    val model: Model
        get() = mModel

    fun isConfigEnabled(@BoolRes configResId: Int): Boolean {
        // Returns false before onAttach sets mActivity, whatever the resource holds.
        return ::mActivity.isInitialized && mActivity.resources.getBoolean(configResId)
    }

    /**
     * Remote marketing text overrides the string resource when mMarketing resolves the key to
     * material with non-null text.
     */
    fun getMarketingString(key: String, @StringRes dflt: Int): String {
        val marketingMaterial: MarketingMaterial? = mMarketing.resolve(key)
        return marketingMaterial?.text ?: getString(dflt)
    }

    fun getProfileBundle(profile: Profile, nextPage: String): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("profile", profile)
        bundle.putString("nextPageName", nextPage)
        return bundle
    }

    fun isNetworkAvailable(): Boolean {
        val connMgr = ConnectionManager.get(mActivity)
        return connMgr.isAnyNetworkAvailable
    }


    /**
     * Builds the More screen's style order. The config value is a JSON array of rows of card ids,
     * read in row order and flattened, and ids with no mapped style are skipped. Example:
     * [["group","help"],["settings"]] with no family members gives the decision style, family
     * management, help and settings, plus add-friends last when that feature is on. An empty value
     * falls back to the more_item_style_order array.
     */
    fun loadMoreOptionCardsIdList(): Array<String> {
        // Because the map is new on each call, initMoreOptionCardIdMap always fills it here.
        mMoreOptionCardIdMap = hashMapOf<String, String>()
        initMoreOptionCardIdMap()

        val moreOptionCardsJsonString = ConfigUtils.getConfigValue(
            mActivity.getString(R.string.mobile_config_key_more_item_card_order), "")

        if (moreOptionCardsJsonString.isNotEmpty()) {

            val displayCardIdList = Gson().fromJson(
                moreOptionCardsJsonString, ArrayList::class.java
            ) as ArrayList<ArrayList<String>>

            val moreItemStyleNameList = ArrayList<String>()
            for (row: Int in displayCardIdList.indices) {
                for (cardId: String in displayCardIdList[row]) {
                    //add card id only if a style is mapped for it
                    if (mMoreOptionCardIdMap.contains(cardId)) {
                        //Family Sharing group without member profiles also gets the decision style
                        if (cardId.equals(MoreOptionCardID.group.name, ignoreCase = true)) {
                            if ((FamilySharingRepo.mMemberProfile.value as List<*>).isEmpty()) {
                                moreItemStyleNameList.add(getString(R.string.FamilySharingDecisionStyleName ))
                            }
                        }
                        // The mapped style is added for every recognized id, so a group card with
                        // no members adds two entries.
                        moreItemStyleNameList.add(mMoreOptionCardIdMap[cardId]!!)
                    }
                }
            }
            // The add-friends entry goes after all configured cards, and only on the config path;
            // the resource fallback never gets it.
            if (ConfigUtils.isFriendFeatureEnabled(mActivity)) {
                moreItemStyleNameList.add(getString(R.string.AddFriendsMoreStyleName))
            }
            return moreItemStyleNameList.toTypedArray()
        }
        return resources.getStringArray(R.array.more_item_style_order)
    }

    /**
     * Fills the map only when it is empty, so a filled map keeps its entries. mMoreOptionCardIdMap
     * must already be assigned, as loadMoreOptionCardsIdList does.
     */
    fun initMoreOptionCardIdMap() {
        // keep mapping of card id from config and card id used in styles
        if (mMoreOptionCardIdMap.isEmpty()) {
            mMoreOptionCardIdMap[MoreOptionCardID.crashDetected.name] = getString(R.string.ImpactMoreStyleName)
            mMoreOptionCardIdMap[MoreOptionCardID.distraction.name] = getString(R.string.PhoneDistractionMoreStyleName)
            mMoreOptionCardIdMap[MoreOptionCardID.drivingtips.name] = getString(R.string.TipsMoreStyleName)
            mMoreOptionCardIdMap[MoreOptionCardID.group.name] = getString(R.string.FamilySharingManagementStyleName )
            mMoreOptionCardIdMap[MoreOptionCardID.tagStatement.name] = getString(R.string.FccStatementMoreStyleName)
            mMoreOptionCardIdMap[MoreOptionCardID.help.name] = getString(R.string.HelpMoreStyleName)
            mMoreOptionCardIdMap[MoreOptionCardID.invite.name] = getString(R.string.InviteDriversMoreStyleName)
            mMoreOptionCardIdMap[MoreOptionCardID.leaderboard.name] = getString(R.string.LeaderboardsMoreStyleName)
            mMoreOptionCardIdMap[MoreOptionCardID.personalInsights.name] = getString(R.string.PersonalInsightsMoreStyleName)
            mMoreOptionCardIdMap[MoreOptionCardID.moreProfile.name] = getString(R.string.ProfileMoreStyleName)
            mMoreOptionCardIdMap[MoreOptionCardID.rewardStatus.name] = getString(R.string.RewardsMoreStyleName)
            mMoreOptionCardIdMap[MoreOptionCardID.safetyReminder.name] = getString(R.string.SafetyReminderMoreStyleName)
            mMoreOptionCardIdMap[MoreOptionCardID.settings.name] = getString(R.string.SettingsMoreStyleName)
            mMoreOptionCardIdMap[MoreOptionCardID.streaks.name] = getString(R.string.StreaksMoreStyleName)
            mMoreOptionCardIdMap[MoreOptionCardID.trends.name] = getString(R.string.TrendsMoreStyleName)
            mMoreOptionCardIdMap[MoreOptionCardID.tag.name] = getString(R.string.VehiclesMoreStyleName)
        }
    }

    /**
     * Returns true only when popping was turned off through setShouldPopBackOnBackPressed; by
     * default it returns false.
     */
    open fun onBackPressed(): Boolean {
        return !shouldPopBackOnBackPressed
    }

    private var shouldPopBackOnBackPressed = true

    fun setShouldPopBackOnBackPressed(shouldPopBackOnBackPressed: Boolean) {
        this.shouldPopBackOnBackPressed = shouldPopBackOnBackPressed
    }

    /**
     * When branding is on and a profile card exists, tints every menu icon white on a dark card
     * background and black otherwise; items without an icon are left alone.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (ConfigUtils.isBrandingFeatureEnabled(mActivity, BrandingFeatures.BRANDING)) {
            mActivity.profileCard?.let {
                val targetColor = if (it.isDarkBackground) R.color.white else R.color.app_black
                for (i in 0 until menu.size()) {
                    menu.getItem(i)?.let { menuItem ->
                        val icon = menuItem.icon
                        icon?.setTint(ContextCompat.getColor(requireContext(), targetColor))
                    }
                }
            }
        }
    }

    /**
     * Returns null before onAttach or when the activity has no banner manager. The configKey tag
     * lets currentBannerView and onBannerTimeout find the key later, and the click listener is set
     * through bannerUtils.
     */
    fun getBannerView(engagementBannerConfiguration: EngagementBannerConfiguration) : View? {
        if (::mActivity.isInitialized) {
            val bannerManager:EngagementBannerManager? = mActivity.engagementBannerManager
            bannerManager?.let { manager ->
                val bannerView = manager.getBannerView(mActivity,
                    engagementBannerConfiguration, R.layout.engagement_banner)
                // tag the view with the banner key
                bannerView.tag = engagementBannerConfiguration.configKey
                // set onclick
                bannerUtils?.setOnClickListener(this, engagementBannerConfiguration.configKey, bannerView)
                return bannerView
            }
        }
        return null
    }

    fun <T> getArgumentValue(key: String): T? {
        return getArgumentValue(key, null)
    }

    /**
     * Returns defaultValue when there are no arguments, when the key is missing or maps to null,
     * or when the cast fails.
     */
    fun <T> getArgumentValue(key: String, defaultValue: T?): T? {
        try {
            return if (arguments != null && arguments!!.get(key) != null) {
                arguments!!.get(key) as T?
            } else defaultValue
        } catch (ex: ClassCastException) {
            CLog.e(TAG, "Invalid class casting! Returning default value.", ex)
        }
        return defaultValue
    }

    /**
     * Any dialogAction other than the two below does nothing.
     */
    private fun handleFirstDriveRewardAction(config: FirstDriveRewardConfig) {
        when (config.dialogAction) {
            "trip" -> {
                mActivity.showFragment("TripListFragment")
            }
            "rewards" -> {
                mActivity.showFragment("RewardsFragment")
            }
        }
    }

    /**
     * Passes 10000L to DataCache.getRewardsData. The subscription is kept for disposal in
     * onDestroyView, and errors are only logged.
     */
    fun requestRewardBalance() {
        DataCache.get().getRewardsData(mActivity, 10000L, object : Observer<RewardBalance> {
            override fun onSubscribe(d: Disposable) {
                mDisposableMap.add(d)
            }

            override fun onNext(data: RewardBalance) {
                handleRewardBalanceResponse(data)
            }

            override fun onError(e: Throwable) {
                CLog.e(TAG, e.toString(), e)
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Hook that runs after any acknowledgement dialog is dismissed, following its onCancel.
     */
    open fun onAcknowledgeDialogDismissed() {

    }

    /**
     * A balance of 0 with no claimed rewards first sets the first-drive-reward flag. The
     * first-drive-reward dialog then takes priority over the first-reward dialog, and each call
     * shows at most one of them.
     */
    fun handleRewardBalanceResponse(balance: RewardBalance) {
        if (balance.balance == 0f && balance.numRewardsClaimed == 0) {
            RewardUtils.setShouldShowFirstDriveRewardDialog(mActivity, true)
        }
        if (RewardUtils.shouldShowFirstDriveRewardDialog(mActivity, balance)) {
            showFirstDriveRewardDialog()
        } else {
            if (RewardUtils.shouldShowFirstRewardDialog(mActivity, balance)) {
                showFirstRewardDialog()
            }
        }
    }

    /**
     * Acknowledging opens the rewards screen; dismissing records that the first-reward dialog was
     * shown.
     */
    private fun showFirstRewardDialog() {
        showPopupAcknowledgementDialog(
            getString(R.string.first_reward_dialog_header),
            getString(R.string.first_reward_dialog_message),
            getString(R.string.first_reward_dialog_ack_button),
            Runnable { mActivity.showFragment("RewardsFragment") }) { mActivity.setFirstRewardToRedeemDialogShown() }
    }

    /**
     * Every shorter overload ends in the seven-argument form, which defaults the layout to
     * dialog_welcome_in_app and close tracking to false.
     */
    fun showPopupAcknowledgementDialog(
        title: String, message: String?, acknowledgeButtonText: String,
        onAcknowledge: Runnable?, onCancel: Runnable?
    ) {
        showPopupAcknowledgementDialog(R.layout.dialog_welcome_in_app, title, message, acknowledgeButtonText, onAcknowledge, onCancel, false)
    }

    fun showPopupAcknowledgementDialog(
        title: String, message: String?, acknowledgeButtonText: String,
        onAcknowledge: Runnable?, onCancel: Runnable?, shouldTrackCloseButtonEvent: Boolean
    ) {
        showPopupAcknowledgementDialog(R.layout.dialog_welcome_in_app, title, message, acknowledgeButtonText, onAcknowledge, onCancel, shouldTrackCloseButtonEvent)
    }

    fun showPopupAcknowledgementDialog(
        layoutResId: Int, title: String, message: String?,
        acknowledgeButtonText: String, onAcknowledge: Runnable?, onCancel: Runnable?
    ) {
        showPopupAcknowledgementDialog(layoutResId, title, message, acknowledgeButtonText, onAcknowledge, onCancel, false)
    }


    fun showPopupAcknowledgementDialog(
        layoutResId: Int, title: String, message: String?,
        acknowledgeButtonText: String, onAcknowledge: Runnable?, onCancel: Runnable?, shouldTrackCloseButtonEvent: Boolean
    ) {
        val dialog = AcknowledgementDialog.newInstance(layoutResId, title, message, acknowledgeButtonText, shouldTrackCloseButtonEvent)
        // runOnResult runs onAcknowledge for every click event, whatever its Boolean value.
        val onClickDisposable = dialog.onClick().subscribe { runOnResult(onAcknowledge, it) }
        // On dismissal, onCancel runs first, then the onAcknowledgeDialogDismissed hook.
        val onDismissDisposable = dialog.onDismiss().subscribe {
            onCancel?.run()
            onAcknowledgeDialogDismissed()
        }
        // Both subscriptions are disposed in onDestroyView, so neither callback runs after the
        // view is destroyed.
        mDisposableMap.add(onClickDisposable)
        mDisposableMap.add(onDismissDisposable)
        // Showing it through childFragmentManager makes the dialog a child of this fragment.
        dialog.show(childFragmentManager, "AcknowledgementDialog")
    }

    /**
     * Acknowledging runs RefreshRunnable kind 0; dismissing marks the first-drive dialog as shown.
     */
    fun showFirstDriveDialog() {
        showPopupAcknowledgementDialog(
            getString(R.string.first_trip_dialog_header),
            getString(R.string.first_trip_dialog_message),
            getString(R.string.first_trip_dialog_ack_button),
            RefreshRunnable(this, 0),
            Runnable { markFirstDriveDialogShown() }
        )
    }

    private fun openTripList() {
        mActivity.showFragment("TripListFragment")
    }

    private fun markFirstDriveDialogShown() {
        mActivity.setFirstDriveDialogShown()
    }

    /**
     * Skipped with a log when the first-drive reward config is missing, and silently once the
     * message window has passed; otherwise shows the dialog and logs its appearance.
     */
    fun showFirstDriveRewardDialog() {
        val config = ConfigUtils.modelFromConfig(mActivity, FirstDriveRewardConfig::class.java,
            R.string.mobile_config_key_first_drive_reward)
        if (config == null) {
            CLog.e(TAG, "Attempted showFirstDriveRewardDialog; config not present")
            return
        }

        if (isFirstDriveRewardMessageExpired(config)) {
            return
        }

        showPopupAcknowledgementDialog(
            R.layout.dialog_first_drive_reward,
            getString(R.string.first_drive_reward_dialog_header),
            getString(R.string.first_drive_reward_dialog_message),
            getString(R.string.first_drive_reward_dialog_ack_button),
            Runnable { handleFirstDriveRewardAction(config) },
            Runnable { onAcknowledgeAfterFirstDriveReward() }
        )
        logFirstDriveRewardAnalytics(true)
    }

    private fun onAcknowledgeAfterFirstDriveReward() {
        RewardUtils.setShouldShowFirstDriveRewardDialog(mActivity, false)
        logFirstDriveRewardAnalytics(false)
    }

    /**
     * Counts as expired before onAttach. When no first-drive time is stored, the default is now,
     * so the window starts now and has not yet passed. Example: a stored time T with
     * retryExpirationMinutes 60 is expired once the clock passes T plus 60 minutes.
     */
    fun isFirstDriveRewardMessageExpired(config: FirstDriveRewardConfig): Boolean {
        if (!::mActivity.isInitialized) {
            return true
        }
        val firstDriveEpochMillis = mActivity.getSharedPreference(
            "PREF_FIRST_DRIVE_MILLIS",
            DateTime.now().millis
        )
        val messageTime = DateTime(firstDriveEpochMillis).plusMinutes(config.retryExpirationMinutes)
        return DateTime.now().isAfter(messageTime)
    }

    /**
     * Logs appear (true) or disappear (false) for the first-drive reward popup. When showing with
     * Firebase enabled, it also sets the user property named by the screen category to null, which
     * clears it.
     */
    open fun logFirstDriveRewardAnalytics(isShowingDialog: Boolean) {
        val activity = activity
        if (activity == null) {
            CLog.e(TAG, "activity == null in logFirstDriveRewardAnalytics; analytics not logged")
        } else {
            val application = activity.application as DwApplication
            val analyticsScreen = AppAnalyticsScreenDw.CMT_FIRST_DRIVER_REWARD_POPUP
            analyticsLogger.logAnalytics(analyticsScreen, isShowingDialog)
            if (application.isFirebaseAnalyticsEnabled && isShowingDialog) {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
                firebaseAnalytics.setUserProperty(analyticsScreen.category, null)
            }
        }
    }

    /**
     * Builds a bitmap as wide as the drawable and twice as tall, with the drawable in the top half
     * and a transparent bottom half. It is cached per resource id, so each drawable is decoded
     * once.
     */
    fun getCenteredIcon(resId: Int): Bitmap {
        if (!mIconCache.containsKey(resId)) {
            val origMap = BitmapFactory.decodeResource(resources, resId)
            val mapBuilder = Bitmap.createBitmap(origMap.width, 2 * origMap.height, Bitmap.Config.ARGB_8888)
            val canvasBuilder = Canvas(mapBuilder)
            canvasBuilder.drawBitmap(origMap, 0f, 0f, null)
            mIconCache[resId] = mapBuilder
        }
        return mIconCache[resId]!!
    }

    /**
     * Registers the service as a lifecycle observer of this fragment, so it follows the fragment's
     * lifecycle events.
     */
    fun createContactsService() {
        contactsService = UserContactsService.create(this)
        lifecycle.addObserver(contactsService!!)
    }

    /**
     * Gathers the banners for the screen name mapped from bannerKey and returns the first one that
     * bannerUtils allows for this fragment, or null.
     */
    fun getBanner(bannerKey: String): EngagementBannerConfiguration? {
        val bc = mActivity.bannerUtils
        val banners = mActivity.engagementBannerManager.getFragmentBanners(
            bc.screenNameForTag(bannerKey))
        if (banners.isEmpty()) {
            return null
        }
        return banners.firstOrNull{ bc.shouldShowBanner(this, it.configKey) }
    }

    /**
     * Keeps the current banner if it is still allowed and is the same as the next candidate;
     * otherwise it removes it. A new view goes in at index 0 only when none is kept. Example: with
     * A shown and getBanner returning A again, A's view is reused and nothing is logged; if
     * getBanner returns B, A is removed, B is added and logged.
     */
    open fun showBanner(currentBannerKey: String?, bannerViewGroup : ViewGroup?) : View? {
        if (currentBannerKey == null || bannerViewGroup == null) {
            return null
        }
        if (!::mActivity.isInitialized) {
            return null
        }
        val bannerController = mActivity.bannerUtils
        var bannerView: View?
        val nextBannerConfig = getBanner(currentBannerKey)
        val config = currentBannerConfig
        if (config != null && shouldReplaceCurrentBanner(config, nextBannerConfig)) {
            // The current banner is no longer valid, so it is removed
            removeCurrentBanner()
            bannerView = null
        } else {
            bannerView = currentBannerView
        }
        // We only want to set a new banner if we have removed the current
        // one or there is no current banner
        if (nextBannerConfig == null) {
            // Any current banner was already removed above, because a null candidate always forces
            // replacement.
            return null
        }
        if (bannerView == null) {
            bannerView = getBannerView(nextBannerConfig) ?: return null
            currentBannerConfig = nextBannerConfig
            currentBannerViewGroup = bannerViewGroup
            bannerViewGroup.addView(bannerView, 0)
            val analyticsScreen: AppAnalyticsScreen? = bannerController.bannerAnalytics(nextBannerConfig.getConfigKey())
            if (analyticsScreen != null) {
                analyticsLogger.logAnalytics(analyticsScreen, true)
            }
        }

        // Setup visibility timer if needed
        if (bannerController.shouldTimeBannerVisibility(nextBannerConfig.getConfigKey())) {
            bannerView?.let { bv ->
                observeBannerVisibility(bv)
            }
        }
        return bannerView
    }

    /**
     * Reads the delay in seconds from default_banner_visibility_delay and subscribes the timer on
     * the io scheduler. The disposable goes to bannerCompositeDisposable so that onPause cancels
     * it.
     */
    private fun observeBannerVisibility(view: View) {
        val context : Context = view.context ?: return
        val delaySeconds : Int = context.resources.getInteger(R.integer.default_banner_visibility_delay)
        // Emit the view once the delay has passed, then report the timeout on the main thread
        val disposable = Observable.just(view)
            .flatMap(
                Function<View, ObservableSource<Long>> { findChildView(delaySeconds, it) },
                BiFunction<View, Long, View> { bannerView, _ -> bannerView })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bannerView -> onViewReceived(this, bannerView) }
        bannerCompositeDisposable.add(disposable)
    }

    /**
     * Does nothing unless the tracked view is still found in its host. In that case it removes the
     * view, redraws the host and clears both the config and the host.
     */
    fun removeCurrentBanner() {
        currentBannerView?.let {
            currentBannerViewGroup!!.removeView(it)
            currentBannerViewGroup!!.invalidate()
            currentBannerConfig = null
            currentBannerViewGroup = null
        }
    }

    /**
     * Check if the incoming banner should replace the currently active banner
     * True if the current banner should no longer be shown, nextBanner is null,
     * or nextBanner is not the same banner as the current one
     * @param nextBanner The candidate replacement banner
     * @return If the nextBanner should replace the current
     */
    private fun shouldReplaceCurrentBanner(currentBanner: EngagementBannerConfiguration,
                                           nextBanner: EngagementBannerConfiguration?): Boolean {
        val bannerController = mActivity.bannerUtils
        return (!bannerController.shouldShowBanner(this, currentBanner.configKey)
                || nextBanner == null || !bannerController.isSameBanner(currentBanner, nextBanner))
    }

    /**
     * Null before onAttach.
     */
    open val bannerUtils: BannerUtils?
        get() = if (::mActivity.isInitialized) mActivity.bannerUtils else null

    /**
     * Runs at once on the main thread and otherwise posts to the activity handler; with a null
     * handler nothing is shown. Acknowledging opens warpToFragment.
     */
    fun showFatalErrorDialog(e: Exception, warpToFragment: String) {
        val r = Runnable {
            showPopupAcknowledgementDialog(
                "Errors!",
                e.message, requireContext().getString(R.string.ok),
                Runnable { mActivity.showFragment(warpToFragment) }, null
            )
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run()
        } else {
            mActivity.handler?.post {
                r.run()
            }
        }
    }

    /**
     * Same threading as showFatalErrorDialog, but with the caller's title and message.
     */
    fun showFragmentAfterAckDialog(title: String, message: String, warpToFragment: String) {
        val r = Runnable {
            showPopupAcknowledgementDialog(
                title, message, requireContext().getString(R.string.ok),
                Runnable { mActivity.showFragment(warpToFragment) }, null
            )
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run()
        } else {
            mActivity.handler?.post { r.run() }
        }
    }

    fun isAndroid11OrAbove() : Boolean {
        return (Build.VERSION.SDK_INT >= 30)
    }

    /**
     * Acts only when trip metrics exist with a positive total. It records the first-drive time
     * once, when the reward dialog feature is on and the stored value is -1, then shows the
     * first-drive dialog if the activity allows it. Example: totalTrips 1 with stored -1 stores
     * now; later calls see the stored time and keep it.
     */
    fun checkAndShowFirstDriveDialogs(userSummary: UserSummary?) {
        userSummary?.let { summary ->
            summary.tripMetrics?.let { tripMetrics ->
                val totalTrips = tripMetrics.totalTrips
                if (totalTrips != 0) {
                    if (mActivity.isFirstDriveRewardDialogEnabled && totalTrips > 0 &&
                        mActivity.getSharedPreference("PREF_FIRST_DRIVE_MILLIS", -1L) == -1L) {
                            // Remember when the first drive was first seen
                            val now = DateTime.now().millis
                            mActivity.putSharedPreference("PREF_FIRST_DRIVE_MILLIS", now, TAG)
                        }
                    if (mActivity.shouldShowFirstDriveDialog() && totalTrips > 0) {
                        showFirstDriveDialog()
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleError(fragment: DwFragment, e: Throwable) {
            fragment.onConfigError(e)
        }

        @JvmStatic
        fun runOnResult(onAcknowledge: Runnable?, clicked: Boolean?) {
            onAcknowledge?.run()
        }

        /** The banner's timeout: [delaySeconds] after the banner [view] was shown. */
        @JvmStatic
        fun findChildView(delaySeconds: Int, view: View?): ObservableSource<Long> {
            return Observable.timer(delaySeconds.toLong(), TimeUnit.SECONDS)
        }

        /** Kind 0 of [RefreshRunnable]: the first-drive dialog's acknowledge action. */
        @JvmStatic
        fun runPostedAction(fragment: DwFragment) {
            fragment.openTripList()
        }

        @JvmStatic
        fun onViewReceived(fragment: DwFragment, bannerView: View) {
            fragment.onBannerTimeout(bannerView)
        }

        const val PREF_SHOULD_SHOW_FIRST_DRIVE_REWARD_DIALOG = "PREF_SHOULD_SHOW_FIRST_DRIVE_REWARD_DIALOG"
        const val PREF_FAST_ANALYTIC_REPORTING = "PREF_FAST_ANALYTIC_REPORTING"
        const val FIRST_DRIVE_REWARD = "FIRST_DRIVE_REWARD"
        const val FIRST_REWARD_TO_REDEEM = "FIRST_REWARD_TO_REDEEM"
    }

    /**
     * Does nothing before onAttach, which leaves the default of 2.
     */
    private fun setNumPermissionScreens() {
        if (::mActivity.isInitialized) {
            numPermissionScreens = if (SamsungBatteryUtils.shouldShowBatteryOptimizationScreen(mActivity)) 3 else 2
        }
    }

    fun getContactsService() : UserContactsService? {
        return contactsService
    }
}
