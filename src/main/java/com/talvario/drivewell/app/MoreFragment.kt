/*
 * Builds the app's "More" menu list and its diagnostics options menu. disableMoreTags fills a set
 * of hidden item tags from remote config, account type, impact state and family-sharing state.
 * addItems then resolves an ordered list of style resources into MoreItem rows, skipping disabled
 * tags and any tag outside the optional allow-list, and slots in tutorial entries before handing
 * the list to MoreAdapter. onCreate must run first because it creates the disabled-tag set;
 * onActivityCreated computes the tags and builds the list, and every onResume re-checks the impact
 * entry and rebuilds it. The adapter draws section headers and dividers and sends row clicks to a
 * tutorial, ImpactActivity or showFragment.
 */
package com.talvario.drivewell.app

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.RewardsHelper
import com.talvario.drivewell.api.impact.ImpactManager
import com.talvario.drivewell.app.impact.ImpactActivity
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingConfig
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.types.TutorialConfig
import com.talvario.drivewell.types.configuration.MoreMenuConfig
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.TutorialUtils
import com.talvario.sdk.AppConfiguration
import com.talvario.sdk.CLog
import com.talvario.sdk.TickUploaderHelper
import com.talvario.sdk.UserManager
import com.talvario.sdk.types.Profile
import com.talvario.sdk.util.Sp
import com.google.android.gms.analytics.GoogleAnalytics
import com.squareup.picasso.Picasso

/**
 * Menu listing the additional features and screens of the app.
 */
open class MoreFragment : Hilt_MoreFragment() {
    /**
     * Optional allow-list set from MoreMenuConfig.itemSet by applyMenuConfig; while null no
     * allow-list filtering happens, otherwise addItems drops every tag not in it.
     */
    protected var mAllowedTags: HashSet<String>? = null
    /**
     * Tags of menu rows to hide, created in onCreate; disableMoreTags clears and refills it, and
     * checkForImpact adds or removes only the impact tag.
     */
    protected lateinit var mDisabledMoreTags: HashSet<String>

    /**
     * Returns true when the family card should not be shown at all; with size constraints off it
     * returns false, otherwise true only when the member count is below the minimum_family_size
     * integer, e.g. minimum 2 and 1 member gives true.
     */
    open fun shouldDisableFamilyManagementCard(): Boolean {
        return if (FamilyUtils.shouldShowFamilyCard().not()) {
            true
        } else {
            if (!FamilyUtils.areFamilySizeConstraintsEnabled(requireContext())) {
                CLog.i(TAG, "Family size constraints not enabled.")
                false
            } else {
                CLog.i(
                    TAG,
                    "Family size constraints enabled. Size: ${FamilyUtils.familyMemberSize}"
                )
                FamilyUtils.familyMemberSize < mActivity.resources.getInteger(R.integer.minimum_family_size)
            }
        }
    }

    /**
     * Resolves the manager on each read from the application context; with no mActivity it yields
     * null, so the checks below then report false.
     */
    private val impactManager: ImpactManager?
        get() {
            val context = mActivity ?: return null
            return ImpactManager.getInstance(context.applicationContext)
        }

    fun isImpactEnabled(): Boolean {
        return impactManager?.isDetectionEnabled ?: false
    }

    fun isImpactMenuEnabled(): Boolean {
        return impactManager?.isImpactMenuEnabled ?: false
    }

    fun isMoreMenuCrashAssistRequirementsEnabled(): Boolean {
        return impactManager?.isMoreMenuCrashAssistRequirementsEnabled ?: false
    }

    /**
     * Recomputes the hidden set from scratch, so a tag hidden on an earlier call shows again if
     * its condition no longer holds; each string must match the tag stored in the item's style.
     */
    fun disableMoreTags() {
        mDisabledMoreTags.clear()
        if (!shouldShowImpactMenuOption()) disableMoreItemTag(ImpactActivity.TAG)
        if (ConfigUtils.shouldHideTrendsCard(context)) disableMoreItemTag(
            "TrendsFragment"
        )
        if (ConfigUtils.shouldHideDrivingTips(context)) {
            disableMoreItemTag("TipsViewPagerFragment")
        }

        if (!isImpactEnabled() || !isMoreMenuCrashAssistRequirementsEnabled()) {
            disableMoreItemTag("CrashRequirementsFragment")
        }

        // Streaks are hidden for TW-scoring users or when config hides the streaks card.
        if (isTwScoringUser() || ConfigUtils.shouldHideStreaksCard(context)) {
            disableMoreItemTag("StreaksFragment")
        }

        // Non-tag users lose both vehicle and tag-statement rows; the tag statement can also be
        // hidden separately by its own config check below.
        if (!mModel.accountManager.isTagUser) {
            disableMoreItemTag("VehiclesFragment")
            disableMoreItemTag("TagStatementFragment")
        }

        if (shouldDisableTagStatement()) {
            disableMoreItemTag("TagStatementFragment")
        }

        // RewardsHelper is initialised before its settings are read, and a null settings result
        // hides rewards even when the config flag is on.
        RewardsHelper.init(model)
        if (!DwApplication.mClientConfigManager.getBoolean(getString(R.string.mobile_config_key_enable_rewards)) ||
            RewardsHelper.settings() == null
        )
            disableMoreItemTag("RewardsFragment")

        if (!DwApplication.mClientConfigManager.getBoolean(getString(R.string.mobile_config_key_group_sharing))) {
            disableMoreItemTag("FamilyDecisionFragment")
            disableMoreItemTag("FamilySharingDetailsFragment")
        } else {
            // With group sharing on, exactly one of the two family rows is hidden in the usual
            // case: an empty member list or a disabled management card hides details, and the
            // decision row is then also hidden only when group controls are disabled; otherwise
            // the decision row is hidden.
            if (FamilySharingRepo.mMemberProfile.value?.isEmpty() == true || shouldDisableFamilyManagementCard()
            ) {
                disableMoreItemTag("FamilySharingDetailsFragment")
                // Loads the family sharing config when none is cached yet, so disableGroupControls
                // can be read on the next line.
                if (FamilySharingRepo.mFSConfig.value == null) FamilyUtils.loadFamilySharingConfig(
                    requireContext()
                )
                if ((FamilySharingRepo.mFSConfig.value as FamilySharingConfig).disableGroupControls == true) {
                    disableMoreItemTag("FamilyDecisionFragment")
                }
            } else {
                disableMoreItemTag("FamilyDecisionFragment")
            }
        }

        if (!DwApplication.mClientConfigManager.getBoolean(getString(R.string.mobile_config_key_personal_insights))) disableMoreItemTag(
            "PersonalInsightsFragment"
        )

        mActivity?.let {
            if (!ConfigUtils.isDistractionContentEnabled(it)) {
                disableMoreItemTag("DistractionSummaryFragment")
            }
        }

        // The comparison with false means a missing activity or preferences falls into the else
        // branch rather than hiding the invite row.
        if (mActivity?.sharedPreferences?.getBoolean(
                "PREF_SHOULD_SHOW_INVITE_DRIVERS",
                false
            ) == false
        ) {
            disableMoreItemTag("InviteDriversFragment")
        } else {
            // The result is cached in the companion object, so it is computed once and reused by
            // later calls and by other instances of this fragment.
            if (mNoOtherDriverInPolicy == null) mNoOtherDriverInPolicy =
                noOtherDriversInPolicy()
            if (mNoOtherDriverInPolicy == true) disableMoreItemTag(
                "InviteDriversFragment"
            )
        }

        // Compared with false so that a null activity leaves the safety reminder row visible.
        if (mActivity?.isSafetyReminderEnabled == false) disableMoreItemTag(
            "SafetyReminderFragment"
        )

        if (mActivity?.let { ConfigUtils.isFriendFeatureEnabled(it) } == false)
            disableMoreItemTag("InviteFriendsFragment")
    }

    /**
     * True only when the activity has neither connected nor non-connected drivers; false when
     * there is no activity.
     */
    private fun noOtherDriversInPolicy(): Boolean {
        return mActivity?.run {
            connectedDrivers.isEmpty() && nonConnectedDrivers.isEmpty()
        } ?: false
    }

    /**
     * Reads the icon from index 1 of the item's styled attributes; the style id is unused here but
     * passed so subclasses can choose by style.
     */
    open fun getIconForStyle(style: Int, a: TypedArray): Int {
        return a.getResourceId(1, 0)
    }

    /**
     * Title comes from the string resource at index 3 of the styled attributes.
     */
    open fun getTitle(itemTag: String, a: TypedArray): String {
        return getString(a.getResourceId(3, 0))
    }

    open fun handleItemClick(itemTag: String) {
        showFragment(itemTag)
    }

    /**
     * True only when the impact manager reports an impact to retry.
     */
    fun hasImpactToDisplay(): Boolean {
        return impactManager?.hasRetryImpact() ?: false
    }

    fun isTwScoringUser(): Boolean {
        return mModel.accountManager.isTwScoring
    }

    /**
     * Hidden tags must be computed before addItems filters on them; the config subscription's
     * callback only stores the allow-list, which addItems applies.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        disableMoreTags()
        subscribeToConfig(MoreMenuConfig::class.java) { mobileConfig: MoreMenuConfig -> applyMenuConfig(this, mobileConfig) }
        addItems()
    }

    /**
     * These LifecycleOwner callbacks are empty; the fragment's own onCreate and onResume further
     * down carry the logic.
     */
    override fun onCreate(owner: LifecycleOwner) {

    }

    /**
     * The manual-record diagnostics menu is inflated only when shouldShowOptionsMenu is true,
     * while the device-logs menu is inflated every time; onPrepareOptionsMenu then decides its
     * visibility.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        CLog.v(TAG, "onCreateOptionsMenu")
        super.onCreateOptionsMenu(menu, inflater)
        if (shouldShowOptionsMenu()) {
            CLog.v(TAG, "Showing manual record")
            inflater.inflate(R.menu.menu_manual_record, menu)

            // Mirrors the stored fast-analytics preference into the checkbox so the menu shows the
            // current state.
            val fastAnalyticEnabled =
                mActivity.sharedPreferences.getBoolean("PREF_FAST_ANALYTIC_REPORTING", false)

            if (fastAnalyticEnabled) {
                menu.findItem(R.id.menu_realtime_analytics).isChecked = true
            }
            if (!mActivity.isSafetyReminderEnabled) {
                menu.findItem(R.id.menu_clear_safety_reminder_flag).isVisible = false
            }


        } else {
            CLog.v(TAG, "Not showing manual record")
        }
        inflater.inflate(R.menu.menu_upload_device_logs, menu)
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    /**
     * Only manual record and shared preferences return true directly; every other branch does its
     * work and then falls through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.menu_upload_analytics) {
            TickUploaderHelper.tickUploaderRotate(mActivity)
        } else if (id == R.id.menu_manual_record) {
            mActivity.showFragment("ManualRecordFragment")
            return true
        } else if (id == R.id.menu_realtime_analytics) {
            // Flips the checkbox, persists the new state, and sets the analytics local dispatch
            // period to 1 second when on or 30 seconds when off.
            item.isChecked = !item.isChecked
            putSharedPreference(
                "PREF_FAST_ANALYTIC_REPORTING",
                item.isChecked,
                TAG
            )
            if (item.isChecked) {
                GoogleAnalytics.getInstance(mActivity).setLocalDispatchPeriod(1)
            } else {
                GoogleAnalytics.getInstance(mActivity).setLocalDispatchPeriod(30)
            }
        } else if (id == R.id.menu_upload_device_logs) {
            model.serviceManager.uploadDeviceLogs()
        } else if (id == R.id.menu_reset_sequences) {
            // Writes 0 to both drive sequence counters in the SDK's shared preferences.
            val preferences: SharedPreferences = Sp.get()
            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putInt("com.talvario.drivewell.DRIVE_LIST_SEQUENCE", 0)
            editor.putInt("com.talvario.drivewell.DRIVE_LABEL_SEQUENCE", 0)
            editor.apply()
            CLog.i(TAG, "reset sequences")
        } else if (id == R.id.menu_enable_debug_log) {
            // Reads the current flag before flipping it, so the toast reports the new state: if
            // logging was verbose the toast says it was disabled.
            val isVerbose = model.configuration.isLogcatVerbose
            model.configuration.enableVerboseLogcat(!isVerbose)
            toast(
                TAG,
                if (isVerbose) "Disabled verbose logging" else "Enabled verbose logging",
                Toast.LENGTH_LONG
            )
        } else if (id == R.id.menu_enable_toasts) {
            // Same read-then-flip pattern as verbose logging, applied to toasts.
            val canShow = model.configuration.canShowToasts()
            model.configuration.enableToasts(!canShow)
            toast(TAG, if (canShow) "Disabled toasts" else "Enabled toasts", Toast.LENGTH_LONG)
        } else if (id == R.id.menu_fetch_config) {
            AppConfiguration.refreshConfig(context)
        } else if (id == R.id.menu_crash_now) {
            // Deliberately throws to crash the app from the diagnostics menu.
            throw RuntimeException("Manually crashed from more menu")
        } else if (id == R.id.menu_shared_preferences) {
            mActivity.showFragment("SharedPreferencesFragment")
            return true
        } else if (id == R.id.menu_clear_safety_reminder_flag) {
            // Overwrites the per-user safety-reminder key with an empty string so the reminder
            // counts as not yet shown for the current user ID.
            mActivity.sharedPreferences.edit()
                .putString(
                    "SAFETY_REMINDER_SHOWN_" + UserManager.get(mActivity).userID,
                    ""
                )
                .apply()
        } else if (id == R.id.menu_clear_app_rating_flag) {
            // Removes the rating-dialog counters and the impact shown date so those prompts are
            // evaluated afresh.
            val prefEdit: SharedPreferences.Editor = mActivity.sharedPreferences.edit()
            prefEdit.remove("RATING_DIALOG_SHOWN_COUNT_IN_DASHBOARD")
            prefEdit.remove("RATING_DIALOG_SHOWN_DATE_IN_DASHBOARD")
            prefEdit.remove("IMPACT_SHOWN_DATE")
            prefEdit.apply()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    /**
     * The device-logs item is only ever made visible here, never hidden, and only while
     * diagnostics are allowed.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.menu_upload_device_logs)
        if (item != null && shouldShowOptionsMenu()) {
            item.isVisible = true
        }
    }

    /**
     * Each resume re-evaluates the impact row and rebuilds the whole list, so new impacts appear
     * without recreating the fragment.
     */
    override fun onResume() {
        super.onResume()

        checkForImpact()
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    /**
     * Sets the layout and title the base fragment uses, and creates the disabled-tag set that
     * onActivityCreated depends on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_more
        mTitleResId = R.string.menu_more
        mDisabledMoreTags = HashSet()
    }

    /**
     * Impact visibility is toggled independently of the rest of disableMoreTags so it can change
     * on every resume.
     */
    private fun checkForImpact() {
        if (shouldShowImpactMenuOption()) allowMoreItemTag(ImpactActivity.TAG)
        else disableMoreItemTag(ImpactActivity.TAG)

        // Place it in the list
        addItems()
    }

    /**
     * The impact row needs detection on, the menu option on, and a retryable impact present; any
     * false hides it.
     */
    private fun shouldShowImpactMenuOption(): Boolean {
        val impactEnabled = isImpactEnabled()
        val impactMenuEnabled = isImpactMenuEnabled()
        val hasImpactToDisplay = hasImpactToDisplay()
        return impactEnabled && impactMenuEnabled && hasImpactToDisplay
    }

    /**
     * One row of the list; the constructors differ in whether the section is text or a resource id
     * and whether the icon is a resource or a URL.
     */
    inner class MoreItem {
        /**
         * Evaluated per item at construction from config, falling back to the
         * enableMoreSectionHeader boolean resource; it only affects the resource-id constructor.
         */
        internal var enableMoreHeader =
            ConfigUtils.isConfigEnabled(
                mActivity,
                mActivity.resources.getString(R.string.mobile_config_key_enable_more_section_header),
                R.bool.enableMoreSectionHeader
            )!!
        val tag: String
        val text: String
        val section: String?

        val iconResId: Int
        val iconUrl: String?

        constructor(tag: String, text: String, section: String?, iconResId: Int) {
            this.tag = tag
            this.text = text
            this.section = section
            this.iconResId = iconResId
            this.iconUrl = null
        }

        /**
         * Section 0 means the row continues the previous section and gets null; a non-zero id
         * becomes the header text, or an empty string when headers are disabled, which still marks
         * the row as starting a section.
         */
        constructor(tag: String, text: String, section: Int, iconResId: Int) {
            this.tag = tag
            this.text = text
            this.section = if (section == 0) {
                null
            } else {
                if (enableMoreHeader) getString(
                    section
                ) else ""
            }

            this.iconResId = iconResId
            this.iconUrl = null
        }

        /**
         * Used for server-configured tutorial entries; iconResId is set to -1 because the icon
         * comes from the URL.
         */
        constructor(tag: String, text: String, section: String?, iconUrl: String?) {
            this.tag = tag
            this.text = text
            this.section = section
            this.iconResId = -1
            this.iconUrl = iconUrl
        }
    }

    /**
     * Builds a new adapter over the list on each call and then gives subclasses the chance to add
     * a footer.
     */
    fun setAdapter(list: List<MoreItem>) {
        val lv = mFragmentView.findViewById<ListView>(R.id.more_list)
        val adapter = MoreAdapter(mActivity, R.layout.more_item, list)
        lv.adapter = adapter

        setFooterIfRequired(lv)
    }

    inner class MoreAdapter(
        private val context: Context,
        textViewResourceId: Int,
        items: List<MoreItem>,
    ) :
        ArrayAdapter<MoreItem?>(context, textViewResourceId, items) {

        /**
         * When the tag maps to a tutorial, the current profile is observed with a
         * DashboardProfileObserver holding this adapter and the config; an unknown tag does
         * nothing.
         */
        private fun showTutorial(itemTag: String) {
            val tutorial = TutorialUtils.tutorialFromKey(itemTag)
            tutorial?.let { config ->
                DataCache.get().currentProfile.observe(
                    this@MoreFragment, DashboardProfileObserver(1, this, config))
            }
        }

        fun runTutorialWithConfig(config: TutorialConfig) {
            TutorialUtils.showTutorialWithConfig(
                mActivity,
                config
            )
        }

        private fun applyStartMargin(view: View) {
            val lp = view.layoutParams as LinearLayout.LayoutParams?
            if (lp != null) {
                val leftMargin =
                    resources.getDimensionPixelSize(R.dimen.more_divider_start_margin)
                lp.leftMargin = leftMargin
                view.layoutParams = lp
            }
        }

        /**
         * Inflates a fresh row on every call and styles it from the item and its neighbour at
         * position + 1.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val isNewDesignEnabled = context.resources.getBoolean(R.bool.isNewDesignEnabled)
            val item = getItem(position)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.more_item, parent, false)
            (view.findViewById<View>(R.id.row_name) as TextView).text = item!!.text
            val topDivider =
                view.findViewById<View>(R.id.divider_top)
            val bottomDivider =
                view.findViewById<View>(R.id.divider_bottom)
            val layout =
                view.findViewById<View>(R.id.more_layout)
            val sectionText = view.findViewById<TextView>(R.id.section_name)
            val moreNavigationIcon =
                view.findViewById<ImageView>(R.id.more_navigate_arrow)
            if (resources.getBoolean(R.bool.tileNavigationIconEnabled) && null != moreNavigationIcon) {
                moreNavigationIcon.visibility = View.VISIBLE
            }
            val iv =
                view.findViewById<ImageView>(R.id.row_icon)
            // Resource icons are used only when there is no URL and the tag lacks "mobileui";
            // otherwise Picasso loads the URL with the tour icon as placeholder and error image,
            // or the tour icon itself when no URL is given.
            if (TextUtils.isEmpty(item.iconUrl) && !item.tag.contains("mobileui")) {
                iv.setImageResource(item.iconResId)
            } else {
                if (TextUtils.isEmpty(item.iconUrl)) {
                    Picasso.get()
                        .load(R.drawable.app_tour_icon)
                        .into(iv)
                } else {
                    Picasso.get()
                        .load(item.iconUrl)
                        .placeholder(R.drawable.app_tour_icon)
                        .error(R.drawable.app_tour_icon)
                        .into(iv)
                }
            }

            val section = item.section
            // A null section means the row continues a section: no header and no top divider; in
            // the new design a continuation row gets a bottom divider and white background only if
            // it is last or the next row starts a section, e.g. in S-start, null, null, T-start
            // the middle rows get border, divider.
            if (section == null) {
                sectionText.visibility = View.GONE
                topDivider.visibility = View.GONE
                if (isNewDesignEnabled && bottomDivider != null) {
                    if (count == position + 1 || getItem(position + 1)!!.section != null) { //last item, or the next item starts a new section
                        bottomDivider.visibility = View.VISIBLE
                        layout.setBackgroundResource(R.color.white)
                    } else {
                        bottomDivider.visibility = View.GONE
                        layout.setBackgroundResource(R.drawable.border_set)
                    }
                }
            } else {
                // A section-start row shows its header; in the new design, if the next row
                // continues the section, the bottom divider is hidden and the bordered background
                // joins the two.
                sectionText.text = section
                sectionText.visibility = View.VISIBLE
                if (isNewDesignEnabled && bottomDivider != null) {
                    if (count != position + 1 && getItem(position + 1)!!.section == null) {
                        bottomDivider.visibility = View.GONE
                        layout.setBackgroundResource(R.drawable.border_set)
                    }
                }
            }
            // Empty tags ignore clicks; tutorial tags take priority, then the impact activity tag,
            // and everything else goes through the overridable handleItemClick.
            view.setOnClickListener {
                if (!item.tag.isEmpty()) {
                    if (TutorialUtils.isTutorialTag(mActivity, item.tag)) {
                        showTutorial(item.tag)
                    } else if (isActivityTag(item.tag)) {
                        showActivity(item.tag)
                    } else {
                        handleItemClick(item.tag)
                    }
                }
            }
            return view
        }

        private fun isActivityTag(tag: String): Boolean {
            return tag.equals(ImpactActivity.TAG, ignoreCase = true)
        }
    }


    /**
     * Only the impact tag launches an activity, flagged with FROM_MORE_MENU so the activity knows
     * its caller; other tags do nothing here.
     */
    fun showActivity(tag: String) {
        if (tag.equals(ImpactActivity.TAG, ignoreCase = true)) {
            val intent = Intent(mActivity, ImpactActivity::class.java)
            intent.putExtra("FROM_MORE_MENU", true)
            startActivity(intent)
        }
    }

    /**
     * Style names from loadMoreOptionCardsIdList are resolved to style ids in the app package; the
     * list order sets the menu order.
     */
    open fun addItems() {

        val moreOptionCardObjectIdList = loadMoreOptionCardsIdList()
        val moreOptionsCard = IntArray(moreOptionCardObjectIdList.size)
        for (i in moreOptionCardObjectIdList.indices) {
            moreOptionsCard[i] = resources.getIdentifier(
                moreOptionCardObjectIdList[i],
                "style",
                context!!.packageName
            )
        }
        val list: MutableList<MoreItem> = ArrayList()
        var lastSectionResId = 0
        var tutorialsAdded = false
        // Each style holds MoreItemAttribute values: index 0 section, 1 icon, 2 tag, 3 title;
        // skipped items do not update lastSectionResId, so hidden rows never affect header
        // placement.
        for (style in moreOptionsCard) {
            var set: TypedArray? = null
            try {
                set = context!!.theme.obtainStyledAttributes(
                    style,
                    R.styleable.MoreItemAttribute
                )
                val itemTag = set?.getString(2)
                if (mDisabledMoreTags.contains(itemTag)) continue

                if (mAllowedTags != null && !mAllowedTags!!.contains(itemTag)) continue
                val icon = getIconForStyle(style, set!!)
                val sectionResId =
                    set.getResourceId(0, 0)
                val title = getTitle(itemTag!!, set)
                // A section id is passed only when it differs from the previous kept item, so only
                // the first row of a run shows a header: sections S, S, T become S, 0, T.
                val item = MoreItem(
                    tag = itemTag,
                    text = title,
                    section = if (sectionResId != lastSectionResId) sectionResId else 0,
                    iconResId = icon
                )

                // Both branches store sectionResId; the else branch fires when one non-zero
                // section gives way to a different one, so tutorial rows are inserted once, right
                // before the first item of the second section, e.g. S, S, T puts them between the
                // last S item and T.
                lastSectionResId = if (sectionResId == 0 || lastSectionResId == 0 ||
                    sectionResId == lastSectionResId
                ) {
                    sectionResId
                } else {
                    if (!tutorialsAdded) {
                        list.addAll(getTutorialEntries())
                        tutorialsAdded = true
                    }
                    sectionResId
                }
                list.add(item)
            } finally {
                set?.recycle()
            }
        }

        // always add the tutorial entries if they haven't already been added
        if (!tutorialsAdded) {
            list.addAll(getTutorialEntries())
        }
        setAdapter(list)
    }

    open fun setFooterIfRequired(lv: ListView) {}
    /**
     * Collects enabled tutorials whose more-menu config is explicitly enabled, keyed by
     * mobileConfigKey with server-provided title and icon URL and no section, so they render as
     * continuation rows.
     */
    private fun getTutorialEntries(): ArrayList<MoreItem> {
        val tutors = ArrayList<MoreItem>()
        mActivity?.let { dwApp ->
            val configs = TutorialUtils.getAllEnabledTutorials(dwApp)
            for (config in configs) {
                val moreConfig = config.moreMenuConfig
                if (moreConfig != null && moreConfig.enabled != null && moreConfig.enabled) {
                    val tag = config.mobileConfigKey!!
                    val text = TutorialUtils.textFromServerContent(
                        mActivity,
                        moreConfig.moreMenuTitle.orEmpty()
                    )
                    tutors.add(MoreItem(tag, text, null, moreConfig.moreMenuIconUrl))
                }
            }
        }
        return tutors
    }

    /**
     * Removing a tag makes its row eligible again on the next addItems.
     */
    fun allowMoreItemTag(itemTag: String) {
        mDisabledMoreTags.remove(itemTag)
    }

    fun disableMoreItemTag(itemTag: String) {
        mDisabledMoreTags.add(itemTag)
    }

    /**
     * Invite drivers gets an argument marking the More-menu route, and safety reminder and profile
     * get prebuilt fragment instances; every other tag is shown by name alone.
     */
    fun showFragment(fragmentTag: String) {
        when (fragmentTag) {
            "InviteDriversFragment" -> {
                val args = Bundle()
                args.putBoolean("IS_ROUT_FROM_MORE_MENU", true)
                mActivity.showFragment(fragmentTag, args)
            }
            "SafetyReminderFragment" -> {
                mActivity.showFragment(
                    fragmentTag,
                    SafetyReminderFragment.newInstance(true)
                )
            }
            "ProfileFragment" -> {
                mActivity.showFragment(
                    fragmentTag,
                    ProfileFragment.newInstance()
                )
            }
            else -> {
                mActivity.showFragment(fragmentTag)
            }
        }
    }


    /**
     * An explicit config value wins; when it is absent, the menu shows outside release mode, or
     * falls back to the shouldShowDiagnosticsMenuDefault resource when no configuration is loaded.
     */
    open fun shouldShowOptionsMenu(): Boolean {
        val result = ConfigUtils.isConfigEnabled(
            context,
            resources.getString(R.string.mobile_config_key_diagnostics_menu)
        )
        return result ?: if (mConfig != null) {
            !mConfig.isReleaseMode
        } else resources.getBoolean(R.bool.shouldShowDiagnosticsMenuDefault)
    }

    /**
     * True without an activity or whenever the show-tag-statement config is false or null, so the
     * row appears only when it is explicitly true.
     */
    private fun shouldDisableTagStatement(): Boolean {
        return if (mActivity == null) true else ConfigUtils.isConfigEnabled(
            mActivity,
            mActivity.getString(R.string.mobile_config_key_show_tag_statement),
            R.bool.show_tag_statement
        ) != true
    }

    companion object {
        @JvmStatic
        fun runTutorialWithConfig(adapter: MoreAdapter, config: TutorialConfig, profile: Profile?) {
            adapter.runTutorialWithConfig(config)
        }

        @JvmStatic
        fun applyMenuConfig(fragment: MoreFragment, mobileConfig: MoreMenuConfig) {
            fragment.mAllowedTags = mobileConfig.itemSet
        }

        const val TAG = "MoreFragment"

        /**
         * Shared by every instance of this fragment; once set non-null it is not recomputed by
         * disableMoreTags.
         */
        @JvmField
        var mNoOtherDriverInPolicy: Boolean? = null

        @JvmStatic
        fun newInstance(): MoreFragment {
            return MoreFragment()
        }
    }
}
