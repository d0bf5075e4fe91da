/*
 * Shows one leaderboard category, which is read from the fragment arguments under the key
 * "leaderboard", as an expandable list with a summary row for the current user above it.
 * onActivityCreated looks up the views, builds the LeaderboardAdapter and fills the summary row
 * from the category's userRank. Resource booleans and ConfigUtils flags switch on the optional
 * header with rank text and a progress bar, hide numeric scores and disable row expansion. When
 * branding is enabled, an AppBarLayout offset listener moves the footer as the app bar collapses;
 * onStart adds this listener and onStop removes it. The options menu offers sharing and inviting
 * friends, and onPause and onResume log screen analytics.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.LeaderboardAdapter
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.BrandingFeatures
import com.talvario.drivewell.types.Leaderboard
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.google.android.material.appbar.AppBarLayout

import androidx.core.content.ContextCompat

import kotlin.math.floor
import kotlin.math.roundToInt

class LeaderboardFragment : DwFragment() {
    private var category: Leaderboard.Category? = null
    private var appBarLayout: AppBarLayout? = null
    private lateinit var mLeaderboardHeader: LinearLayout
    private lateinit var mLeaderboardItemRank: TextView
    private lateinit var mLeaderboardItemName: TextView
    private lateinit var mLeaderboardItemScore: TextView
    private lateinit var mLeaderboardItemDescription: TextView
    private lateinit var mLeaderboardItemMiles: TextView
    private lateinit var mLeaderboardView: ExpandableListView
    private lateinit var mLeaderboardAdapter: LeaderboardAdapter
    private lateinit var bottomView: View
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private var mIsAddFriendsEnabled = false

    override fun onCreate(owner: LifecycleOwner) {}
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base DwFragment is given the layout and title resources here, before any view
        // exists.
        mLayoutResId = R.layout.fragment_leaderboard
        mTitleResId = R.string.menu_leaderboard_category
        val application = activity!!.application as DwApplication
    }

    /**
     * Keeps the footer's bottom margin equal to the part of the app bar still on screen.
     * AppBarLayout reports an offset of 0 when fully expanded, and the offset grows more negative
     * as it collapses. For example, a height of 300 and an offset of -120 give a margin of 180.
     */
    private fun adjustFooterPosition(verticalOffset: Int) {
        val appBarHeight = appBarLayout!!.measuredHeight
        val footerLayoutParams =
            bottomView.layoutParams as RelativeLayout.LayoutParams?
        if (footerLayoutParams != null) {
            footerLayoutParams.bottomMargin = verticalOffset + appBarHeight
            bottomView.layoutParams = footerLayoutParams
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bottomView = mFragmentView.findViewById(R.id.leaderboardFooterContainer)
        appBarLayout = mActivity.findViewById(R.id.profile_card_container)
        val topDivider = mFragmentView.findViewById<View>(R.id.divider)
        topDivider.visibility = View.GONE
        // The offset listener exists only when branding is enabled, so without branding onStart
        // and onStop find no listener and the footer keeps its layout margin.
        if (ConfigUtils.isBrandingFeatureEnabled(
                mActivity,
                BrandingFeatures.BRANDING
            )
        ) {
            // Sets the margin for the expanded state at once, because the listener does not report
            // an offset until the app bar moves.
            adjustFooterPosition(0)
            offsetChangedListener =
                AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    adjustFooterPosition(
                        verticalOffset
                    )
                }
        }
        // The category must be in the arguments before this runs, because the adapter, the summary
        // row and onResume all read it. newInstance does not set it.
        category = arguments!!.getSerializable("leaderboard") as Leaderboard.Category?
        mIsAddFriendsEnabled = ConfigUtils.isFriendFeatureEnabled(mActivity)
        CLog.v(TAG, "isAddFriendsEnabled$mIsAddFriendsEnabled")
        mLeaderboardView =
            mFragmentView.findViewById<View>(R.id.leaderboard) as ExpandableListView
        val disableLeaderboardRowExpansion =
            ConfigUtils.isConfigEnabled(
                mActivity,
                mActivity.resources.getString(R.string.mobile_config_key_disable_leaderboard_expansion),
                R.bool.disableLeaderboardRowExpansion
            )
        // The adapter's last argument enables row expansion, so it is the negation of the disable
        // flag.
        mLeaderboardAdapter = LeaderboardAdapter(
            mActivity,
            mLeaderboardView,
            category,
            !disableLeaderboardRowExpansion
        )
        mLeaderboardView.setAdapter(mLeaderboardAdapter)
        mLeaderboardItemRank = mFragmentView.findViewById(R.id.leaderboardItemRank)
        mLeaderboardItemName = mFragmentView.findViewById(R.id.leaderboardItemName)
        mLeaderboardItemScore = mFragmentView.findViewById(R.id.leaderboardItemScore)
        mLeaderboardItemDescription = mFragmentView.findViewById(R.id.leaderboardItemDescription)
        mLeaderboardItemMiles = mFragmentView.findViewById(R.id.leaderboardItemMiles)
        val leaderboardTextColor = ContextCompat.getColor(mActivity, R.color.app_white)
        mLeaderboardItemRank.setTextColor(leaderboardTextColor)
        mLeaderboardItemName.setTextColor(leaderboardTextColor)
        mLeaderboardItemScore.setTextColor(leaderboardTextColor)
        mLeaderboardItemDescription.setTextColor(leaderboardTextColor)
        mLeaderboardItemMiles.setTextColor(leaderboardTextColor)
        // The rest of this method expects userRank to be present and reads rank, name, score,
        // description and distance from it.
        val rank = category!!.userRank
        val rankValue: Int? = rank!!.rank
        if (rankValue != null) {
            // A null rank and a null score both show the leaderboard_no_rank string.
            mLeaderboardItemRank.text = rankValue.toString() + ""
        } else {
            mLeaderboardItemRank.setText(R.string.leaderboard_no_rank)
        }

        if (resources.getBoolean(R.bool.shouldDisplayNameAsLastnameFirstNameInLeaderboard)) {
            mLeaderboardItemName.text = mActivity.getCurrentUserNameAsLastnameFirstname()
        } else {
            mLeaderboardItemName.text = rank.name
        }
        val leaderboardScore = rank.score
        if (leaderboardScore != null) {
            mLeaderboardItemScore.text = leaderboardScore.toString() + ""
        } else {
            mLeaderboardItemScore.setText(R.string.leaderboard_no_rank)
        }
        val description = rank.description
        // With no description, the view keeps whatever text the layout gives it.
        if (description != null) {
            mLeaderboardItemDescription.text = description
        }
        val milesPrefered = mActivity.isMilesPreferred
        // A null distance hides the distance view. Zero or a negative value shows a fixed "low"
        // string for the preferred unit. A positive value is converted and formatted.
        val meters = rank.distance
        if (meters != null) {
            if (meters > 0f) {
                if (milesPrefered) {
                    // For example, a distance of 1234 gives 766.77 in this branch, which rounds to
                    // 767.
                    val miles = 0.621371f * meters
                    val roundMiles = miles.roundToInt()
                    mLeaderboardItemMiles.text = String.format(
                        getString(R.string.leaderboard_item_miles),
                        roundMiles
                    )
                } else {
                    // Dividing by 10, flooring and multiplying by 10 rounds down to a multiple of
                    // ten. For example, 1234 becomes 123.4, then 123, then 1230.
                    val km = meters / 10
                    val roundKm = floor(km.toDouble()).toInt() * 10
                    mLeaderboardItemMiles.text = String.format(
                        getString(R.string.leaderboard_item_kilometers),
                        roundKm
                    )
                }
            } else if (milesPrefered) {
                mLeaderboardItemMiles.text =
                    getString(R.string.leaderboard_item_low_miles)
            } else {
                mLeaderboardItemMiles.text =
                    getString(R.string.leaderboard_item_low_kilometers)
            }
            mLeaderboardItemMiles.visibility = View.VISIBLE
        } else {
            mLeaderboardItemMiles.visibility = View.GONE
        }
        // The header is looked up only when this resource flag is set, so mLeaderboardHeader stays
        // uninitialized otherwise and must not be read elsewhere.
        if (resources.getBoolean(R.bool.enableHeaderOnLeaderboards)) {
            mLeaderboardHeader =
                mFragmentView.findViewById<View>(R.id.header_leaderboard) as LinearLayout
            mLeaderboardHeader.visibility = View.VISIBLE
            (mLeaderboardHeader.findViewById<View>(R.id.leaderboard_name) as TextView).text = Html.fromHtml(category!!.title, 0)
            (mLeaderboardHeader.findViewById<View>(R.id.user_ranking) as TextView).text =
                getRankText(category!!)
            (mLeaderboardHeader.findViewById<View>(R.id.leaderboard_progress) as SeekBar).progress =
                calculateProgress(category!!)
        }

        /*hide numeric score element/s*/if (ConfigUtils.shouldHideNumericScore(mActivity)) {
            // This block runs after the distance view is made visible, so hiding numeric scores
            // overrides that. The name title, name and description then move to the
            // leaderboard_margin_start inset to fill the space.
            mFragmentView.findViewById<View>(R.id.leaderboardScoreTitle).visibility = View.GONE
            mLeaderboardItemScore.visibility = View.GONE
            mLeaderboardItemMiles.visibility = View.GONE
            adjustMarginStart((mFragmentView.findViewById<View>(R.id.leaderboardNameTitle) as TextView))
            adjustMarginStart(mLeaderboardItemName)
            adjustMarginStart(mLeaderboardItemDescription)
        }
    }

    /**
     * Only works for views whose parent is a ConstraintLayout, because of the cast. Assigning
     * layoutParams back makes the view lay itself out again.
     */
    private fun adjustMarginStart(view: View) {
        val layoutParams =
            view.layoutParams as ConstraintLayout.LayoutParams
        val newMarginStart = mActivity.resources.getDimensionPixelSize(R.dimen.leaderboard_margin_start)
        layoutParams.marginStart = newMarginStart
        view.layoutParams = layoutParams
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.menu_invite_friends, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The invite item is always inflated and is only hidden here, so the friend flag read in
        // onActivityCreated decides whether it appears.
        if (!mIsAddFriendsEnabled) {
            val menuItem = menu.findItem(R.id.menu_invite_friends)
            if (menuItem != null) {
                menuItem.isVisible = false
            }
        }
        // The share item is not in menu_invite_friends, so it may be missing from the menu, hence
        // the null check. Its title comes from the marketing text for the key
        // SHARE_TITLE_LEADERBOARD.
        val menuItemShare = menu.findItem(R.id.menu_share)
        if (menuItemShare != null) {
            menuItemShare.isVisible = mActivity.isShareEnabled
            if (mActivity.isShareEnabled) {
                menuItemShare.title = mMarketing.resolve("SHARE_TITLE_LEADERBOARD").text
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // After starting the share, the result still comes from the superclass, whereas
            // inviting friends reports the item as handled directly.
            R.id.menu_share -> {
                mActivity.share(
                    mMarketing.resolve("SHARE_TITLE_LEADERBOARD").text,
                    mMarketing.resolve("SHARE_URL").text,
                    mMarketing.resolve("SHARE_TEXT_LEADERBOARD").text
                )
                return super.onOptionsItemSelected(item)
            }
            R.id.menu_invite_friends -> {
                mActivity.showFragment("AddFriendFragment")
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    public override fun onPause() {
        super.onPause()
        // The boolean passed to the analytics logger is false on pause and true on resume for the
        // same LEADERBOARD screen.
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.LEADERBOARD, false)
    }

    public override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.LEADERBOARD, true)
        // The category title can contain HTML, so it is parsed with Html.fromHtml (flag 0 is the
        // legacy mode) for both the action bar and the header.
        mActivity.setActionBarTitle(Html.fromHtml(category!!.title, 0))
    }

    public override fun onStart() {
        super.onStart()
        // Adding the listener here and removing it in onStop means the footer only follows the app
        // bar while the fragment is started.
        appBarLayout?.let { appBar ->
            offsetChangedListener?.let {
                appBar.addOnOffsetChangedListener(it)
            }
        }
    }

    public override fun onStop() {
        super.onStop()
        appBarLayout?.let { appBar ->
            offsetChangedListener?.let {
                appBar.removeOnOffsetChangedListener(it)
            }
        }
    }

    /**
     * The LifecycleOwner callbacks are empty, so all lifecycle work happens in the fragment
     * overrides above.
     */
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Turns the rank into a 0–100 value for the header SeekBar. A missing rank or rank 0 gives 0,
     * and rank 1 gives 100. Otherwise the result is (count − rank) / count × 100, rounded. For
     * example, rank 11 of 50 gives 39/50 × 100 = 78.
     */
    private fun calculateProgress(category: Leaderboard.Category): Int {
        var rankValue: Int? = null
        val rank = category.userRank
        if (rank != null) {
            rankValue = rank.rank
        }
        if (rankValue == null || rankValue == 0) {
            return 0
        }
        val rankNumber: Int = rankValue
        val maxRank = if (category.count != null) category.count else 0
        return if (rankNumber == 1) {
            100
        } else ((maxRank.toFloat() - rankNumber) / maxRank * 100.toFloat()).roundToInt()
    }

    /**
     * A missing rank or rank 0 gives the leaderboard_not_ranked string. When displayCount is true,
     * the text includes the total, with count falling back to 1 if it is null. Otherwise only the
     * rank number is formatted.
     */
    private fun getRankText(category: Leaderboard.Category): String {
        var rankValue: Int? = null
        var rankText: String
        val rank = category.userRank
        if (rank != null) {
            rankValue = rank.rank
        }
        if (rankValue == null || rankValue == 0) {
            return getString(R.string.leaderboard_not_ranked)
        }
        val rankNumber: Int = rankValue
        val maxRank = if (category.count != null) category.count else 1
        if (category.displayCount != null && category.displayCount!!) {
            rankText = String.format(getString(R.string.leaderboard_ranking), rankNumber, maxRank)
        } else {
            rankText = String.format(getString(R.string.leaderboard_ranking_no_total), rankNumber)
        }
        return rankText
    }

    companion object {
        /**
         * TAG is the log tag used for the CLog message in onActivityCreated.
         */
        const val TAG = "LeaderboardFragment"

        @JvmStatic
        fun newInstance(): LeaderboardFragment {
            return LeaderboardFragment()
        }
    }
}
