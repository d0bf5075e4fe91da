/*
 * Shows the user's standing across leaderboard categories fetched from the server. On each resume
 * the fragment logs a screen-enter event and, when leaderboards are enabled, requests the
 * leaderboard and hands the result to onLeaderboardLoaded. That method either hides everything or
 * fills a ListView of categories through VariableLeaderboardAdapter. When exactly one category
 * arrives and a resource flag allows it, the category is also shown in an ExpandableListView, with
 * the user's own row drawn above it. Views are bound in onActivityCreated, which must run before
 * any result arrives, and showLeaderboard indexes the category list stored by the last load.
 */
package com.talvario.drivewell.app

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.LeaderboardAdapter
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.Leaderboard
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.OnNextObserver
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppAnalyticsScreen

import kotlin.math.floor

/**
 * Open so a subclass can override canDisplayLeaderboards and handleLeaderboardsHidden to gate the
 * screen; newInstance builds this base class itself.
 */
open class VariableLeaderboardFragment : DwFragment() {
    /**
     * Renders one row per category with the title, the user's rank text and a SeekBar showing the
     * share of participants ranked below the user; isMultiLeaderboard marks rows as entries that
     * open details rather than a single summary.
     */
    inner class VariableLeaderboardAdapter(
        private val context: Context,
        i: Int,
        private val leaderboards: List<Leaderboard.Category>,
        private val isMultiLeaderboard: Boolean
    ) : ArrayAdapter<Leaderboard.Category>(context, i, leaderboards) {

        /**
         * The listener consumes every touch on the row's SeekBar, so a short tap on the bar is
         * turned here into opening that row's details.
         */
        fun getTouchListener(
            position: Int,
            isMultiLeaderboard: Boolean
        ): View.OnTouchListener {
            return object : View.OnTouchListener {
                private var startX: Float = 0.0f
                private var startY: Float = 0.0f

                /**
                 * Largest movement on either axis, in the event's coordinates, between down and up
                 * for the gesture to still count as a tap; a drag of 150 right and 50 down still
                 * counts.
                 */
                private val CLICK_ACTION_THRESHHOLD = 200

                private fun isAClick(
                    startX: Float,
                    endX: Float,
                    startY: Float,
                    endY: Float
                ): Boolean {
                    val differenceX = Math.abs(startX - endX)
                    val differenceY = Math.abs(startY - endY)
                    // The threshold is inclusive: a move of exactly 200 on an axis is still a
                    // click.
                    return !(differenceX > CLICK_ACTION_THRESHHOLD || differenceY > CLICK_ACTION_THRESHHOLD)
                }

                /**
                 * Records the down position and decides on up; other actions such as MOVE or
                 * CANCEL are ignored, so a cancelled gesture never opens details.
                 */
                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x
                            startY = event.y
                        }
                        MotionEvent.ACTION_UP -> {
                            val endX = event.x
                            val endY = event.y
                            // All three must hold: the list has several categories, the finger
                            // stayed within the threshold, and the detail screen is enabled by
                            // resource.
                            if (isMultiLeaderboard && isAClick(startX, endX, startY, endY) &&
                                resources.getBoolean(R.bool.enableLeaderboardDetails)
                            ) {
                                showLeaderboard(position)
                            }
                        }
                    }
                    // Returning true for every event keeps the SeekBar from handling the touch
                    // itself, so the user cannot drag the progress value.
                    return true
                }
            }
        }

        /**
         * Reuses convertView when the list offers one, inflating only for new rows, and caches
         * child lookups in a LeaderboardHolder stored as the view tag.
         */
        override fun getView(i: Int, convertView: View?, group: ViewGroup?): View {
            val category = leaderboards[i]
            var view = convertView
            if (view == null) {
                val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                view = layoutInflater.inflate(R.layout.variable_leaderboard_item, group, false)

            }
            val holder =
                if (view!!.getTag() != null) {
                    view.getTag() as LeaderboardHolder
                } else {
                    val holder = LeaderboardHolder()
                    holder.leaderboardIcon = view.findViewById(R.id.leaderboard_icon) as ImageView
                    holder.leaderboardName = view.findViewById(R.id.leaderboard_name) as TextView
                    holder.userRanking = view.findViewById(R.id.user_ranking) as TextView
                    holder.seekBar = view.findViewById(R.id.leaderboard_progress) as SeekBar
                    holder.variableLeaderboardItem = view.findViewById(R.id.variable_leaderboard_item) as LinearLayout
                    view.setTag(holder)
                    holder
                }

            if (!isMultiLeaderboard) {
                // Removes the row background when rows do not open details.
                holder.variableLeaderboardItem.setBackgroundResource(0)
            }

            // Titles may carry HTML markup, parsed in legacy mode, and are then forced bold on top
            // of the current typeface.
            holder.leaderboardName.setText(Html.fromHtml(category.title, Html.FROM_HTML_MODE_LEGACY))
            holder.leaderboardName.setTypeface(holder.leaderboardName.getTypeface(), Typeface.BOLD)
            val userRank = category.userRank
            // A missing rank object, a null rank or a rank of 0 all count as unranked and reset
            // the bar to 0, so a recycled row does not keep the previous row's progress.
            if (userRank == null || userRank.rank == null || userRank.rank == 0) {
                holder.userRanking.setText(getString(R.string.leaderboard_not_ranked))
                holder.seekBar.setProgress(0)
            } else {
                // A null count falls back to 1 so the division below has a nonzero divisor; with
                // displayCount true the text shows rank and total, otherwise rank alone.
                val total = category.count ?: 1
                val rank = userRank.rank!!
                if (category.displayCount == true) {
                    holder.userRanking.setText(String.format(getString(R.string.leaderboard_ranking), rank, total))
                } else {
                    holder.userRanking.setText(String.format(getString(R.string.leaderboard_ranking_no_total), rank))
                }
                // Percentage of participants below the user: rank 10 of 50 gives round(40 / 50 *
                // 100) = 80.
                var betterThan = Math.round((total - rank).toFloat() / total * 100)
                // First place is pinned to 100; rank 1 of 4 would otherwise give round(3 / 4 *
                // 100) = 75.
                if (rank == 1) betterThan = 100
                holder.seekBar.setProgress(betterThan)
            }

            // Set on every bind so a recycled row's bar opens the details for its current
            // position, not the one it was first created for.
            holder.seekBar.setOnTouchListener(getTouchListener(i, isMultiLeaderboard))
            return view
        }
    }

    /**
     * Logs enter or exit of the leaderboard list screen, but only when the activity does not treat
     * this fragment as a tab.
     */
    private fun logScreenAnalytics(isEnter: Boolean) {
        if (!mActivity.isTabFragment(TAG)) {
            analyticsLogger.logAnalytics(SCREEN, isEnter)
        }
    }

    /**
     * Replaces the start margin with the leaderboard_margin_start dimension; the view's layout
     * params must be ConstraintLayout params or the cast throws.
     */
    private fun adjustMarginStart(view: View) {
        val params = view.getLayoutParams() as ConstraintLayout.LayoutParams
        params.marginStart = mActivity.getResources().getDimensionPixelSize(R.dimen.leaderboard_margin_start)
        view.setLayoutParams(params)
    }

    /**
     * Hook for subclasses; the base returns true, so onLeaderboardLoaded shows the lists unless
     * this is overridden.
     */
    open fun canDisplayLeaderboards(): Boolean {
        CLog.v(TAG, "canDisplayLeaderboards")
        return true
    }

    /**
     * These lifecycle-observer callbacks stay empty; the fragment's own onCreate, onResume and
     * onPause carry the work.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * Binds the list views and container from mFragmentView and starts with an empty category
     * list.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mVariableLeaderboardListview = mFragmentView.findViewById(R.id.leaderboard_list) as ListView
        mLeaderboardListview = mFragmentView.findViewById(R.id.leaderboard) as ExpandableListView
        mLeaderboardContainer = mFragmentView.findViewById(R.id.leaderboard_fragment_container) as RelativeLayout
        mHiddenLeaderboardsView = mFragmentView.findViewById(R.id.leaderboards_hidden)
        mLeaderboards = ArrayList()
    }

    /**
     * Applies one server response to the screen; it may arrive after the fragment has detached,
     * hence the context check.
     */
    fun onLeaderboardLoaded(leaderboard: Leaderboard) {
        if (context == null) {
            return
        }

        // When display is refused, the list views are hidden, the placeholder is shown, the
        // subclass hook runs, and the adapters are left as they were.
        if (!canDisplayLeaderboards()) {
            mVariableLeaderboardListview.setVisibility(View.GONE)
            mLeaderboardListview.setVisibility(View.GONE)
            mLeaderboardContainer.setVisibility(View.GONE)
            mHiddenLeaderboardsView.setVisibility(View.VISIBLE)
            handleLeaderboardsHidden()
            return
        } else {
            // The divider is hidden on every displayable load, whichever branch follows.
            mFragmentView.findViewById<View>(R.id.divider).setVisibility(View.GONE)
            mHiddenLeaderboardsView.setVisibility(View.GONE)
            mVariableLeaderboardListview.setVisibility(View.VISIBLE)
            mLeaderboardListview.setVisibility(View.VISIBLE)
            mLeaderboardContainer.setVisibility(View.VISIBLE)
        }

        val categories = leaderboard.categories
        // Stored before the adapters are built so taps resolve positions against this response's
        // categories.
        mLeaderboards = categories
        var showDetails = false

        // Single-category mode needs exactly one category and the showSingleLeaderboardItem flag;
        // every other case, including a null list, takes the multi-row branch.
        if (categories != null &&
            categories.size == 1 &&
            resources.getBoolean(R.bool.showSingleLeaderboardItem)
        ) {

            mLeaderboardContainer.setVisibility(View.VISIBLE)
            val category = categories.get(0)
            val disableLeaderboardRowExpansion = ConfigUtils.isConfigEnabled(
                mActivity,
                mActivity.getResources().getString(R.string.mobile_config_key_disable_leaderboard_expansion),
                R.bool.disableLeaderboardRowExpansion
            )
            // When the remote or resource config disables expansion the rows start collapsed;
            // otherwise they start expanded unless the title contains "Team vs Team".
            val shouldExpand: Boolean =
                if (disableLeaderboardRowExpansion) {
                    !disableLeaderboardRowExpansion
                } else {
                    !category.title.contains("Team vs Team")
                }
            mLeaderboardAdapter = LeaderboardAdapter(
                mActivity,
                mLeaderboardListview,
                category,
                shouldExpand
            )

            mLeaderboardListview.setAdapter(mLeaderboardAdapter)

            // The user's own row sits outside the expandable list; these fields are bound only
            // here, so they stay uninitialized until a single-category load has run.
            mLeaderboardItemRank = mFragmentView.findViewById<View>(R.id.leaderboardItemRank) as TextView
            mLeaderboardItemName = mFragmentView.findViewById<View>(R.id.leaderboardItemName) as TextView
            mLeaderboardItemScore = mFragmentView.findViewById<View>(R.id.leaderboardItemScore) as TextView
            mLeaderboardItemDescription = mFragmentView.findViewById<View>(R.id.leaderboardItemDescription) as TextView
            mLeaderboardItemMiles = mFragmentView.findViewById<View>(R.id.leaderboardItemMiles) as TextView
            mLeaderboardItemRank.setTextColor(ContextCompat.getColor(mActivity, R.color.app_white))
            mLeaderboardItemName.setTextColor(ContextCompat.getColor(mActivity, R.color.app_white))
            mLeaderboardItemScore.setTextColor(ContextCompat.getColor(mActivity, R.color.app_white))
            mLeaderboardItemDescription.setTextColor(ContextCompat.getColor(mActivity, R.color.app_white))
            mLeaderboardItemMiles.setTextColor(ContextCompat.getColor(mActivity, R.color.app_white))

            val userRank = category.userRank
            // A null rank or score shows the no-rank string; numbers are shown as plain decimal
            // text.
            if (userRank.rank != null) {
                mLeaderboardItemRank.text = "" + userRank.rank
            } else {
                mLeaderboardItemRank.setText(R.string.leaderboard_no_rank)
            }

            mLeaderboardItemName.text = userRank.name
            if (userRank.score != null) {
                mLeaderboardItemScore.text = "" + userRank.score
            } else {
                mLeaderboardItemScore.setText(R.string.leaderboard_no_rank)
            }

            val distanceDescription = userRank.description
            // A null description leaves whatever text the view already had.
            if (distanceDescription != null) {
                mLeaderboardItemDescription.text = distanceDescription
            }

            val isMiles = mActivity.isMilesPreferred()
            val distanceValue = userRank.distance

            // A positive distance is shown rounded, a zero or negative one shows the low-distance
            // string, and a null distance hides the field.
            if (distanceValue != null) {
                if (distanceValue > 0) {
                    if (isMiles) {
                        // Miles: the distance times 0.621371, rounded, so 100 becomes 62.
                        val miles = Math.round(distanceValue * 0.621371f)
                        mLeaderboardItemMiles.text = String.format(
                            getString(R.string.leaderboard_item_miles),
                            miles
                        )
                    } else {
                        // Kilometres are rounded down to a multiple of ten: 137 becomes
                        // floor(13.7) * 10 = 130.
                        val kilometers = floor((distanceValue / 10.0f).toDouble()).toInt() * 10
                        mLeaderboardItemMiles.text = String.format(
                            getString(R.string.leaderboard_item_kilometers),
                            kilometers
                        )
                    }
                } else {
                    if (isMiles) {
                        mLeaderboardItemMiles.text = getString(R.string.leaderboard_item_low_miles)
                    } else {
                        mLeaderboardItemMiles.text = getString(R.string.leaderboard_item_low_kilometers)
                    }
                }
                mLeaderboardItemMiles.visibility = View.VISIBLE
            } else {
                mLeaderboardItemMiles.visibility = View.GONE
            }

        } else {
            // Several leaderboards: tapping a row opens that leaderboard's details
            mLeaderboardContainer.setVisibility(View.GONE)
            // Marks adapter rows as tappable so their SeekBars also open details.
            showDetails = true
            if (resources.getBoolean(R.bool.enableLeaderboardDetails)) {
                // The item position is the index into mLeaderboards that showLeaderboard uses.
                mVariableLeaderboardListview.setOnItemClickListener { _, _, i, _ -> showLeaderboard(i) }
            }
        }
        // With a null list no adapter is set, so any earlier adapter stays in place.
        if (categories != null) {
            mAdapter =
                VariableLeaderboardAdapter(
                    mActivity,
                    R.layout.variable_leaderboard_item,
                    categories,
                    showDetails
                )
            mVariableLeaderboardListview.setAdapter(mAdapter)
        }

        // Hiding numeric scores removes the score header and, when the user's row is bound, its
        // score and distance, then resets the start margin of the name header and the user's name
        // and description.
        if (ConfigUtils.shouldHideNumericScore(mActivity)) {
            mFragmentView.findViewById<View>(R.id.leaderboardScoreTitle).visibility = View.GONE
            // The isInitialized checks are needed because the single-category views exist only
            // after that branch has run at least once.
            if (::mLeaderboardItemScore.isInitialized) {
                mLeaderboardItemScore.visibility = View.GONE
                mLeaderboardItemMiles.visibility = View.GONE
            }
            adjustMarginStart(mFragmentView.findViewById(R.id.leaderboardNameTitle) as TextView)
            if (::mLeaderboardItemName.isInitialized) {
                adjustMarginStart(mLeaderboardItemName)
                adjustMarginStart(mLeaderboardItemDescription)
            }
        }
    }

    /**
     * Called after the hidden placeholder is shown; empty here for subclasses to fill.
     */
    open fun handleLeaderboardsHidden() {}

    /**
     * Holds a row's child views so getView looks them up once per inflated row.
     */
    class LeaderboardHolder internal constructor() {
        internal lateinit var leaderboardIcon: ImageView
        internal lateinit var leaderboardName: TextView
        internal lateinit var userRanking: TextView
        internal lateinit var seekBar: SeekBar
        internal lateinit var variableLeaderboardItem: LinearLayout
    }

    protected lateinit var mAdapter: VariableLeaderboardAdapter
    private lateinit var mLeaderboardAdapter: LeaderboardAdapter
    protected lateinit var mVariableLeaderboardListview: ListView
    private lateinit var mLeaderboardListview: ExpandableListView
    private lateinit var mLeaderboardContainer: RelativeLayout
    lateinit var mHiddenLeaderboardsView: View
    /**
     * Replaced on each load; empty after onActivityCreated and null when a response carries no
     * categories.
     */
    protected var mLeaderboards: List<Leaderboard.Category>? = null
    private lateinit var mLeaderboardItemRank: TextView
    private lateinit var mLeaderboardItemName: TextView
    private lateinit var mLeaderboardItemScore: TextView
    private lateinit var mLeaderboardItemDescription: TextView
    private lateinit var mLeaderboardItemMiles: TextView

    /**
     * Adds the invite-friends menu only when the friend feature is on and the user is not a fleet
     * user blocked by disableAddFriendsForFleet.
     */
    override fun onCreateOptionsMenu(menuItem: Menu, inflater: MenuInflater) {
        CLog.v(TAG, "onCreateOptionsMenu")
        super.onCreateOptionsMenu(menuItem, inflater)
        val friendFeatureEnabled = ConfigUtils.isFriendFeatureEnabled(mActivity)
        val disabledForFleet = resources.getBoolean(R.bool.disableAddFriendsForFleet)
        if (friendFeatureEnabled && !(disabledForFleet && model.configuration.isFleetUser)) inflater.inflate(
            R.menu.menu_invite_friends,
            menuItem
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * The invite item opens the invite fragment and consumes the event; every other item goes to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_invite_friends) {
            mActivity.showFragment("InviteFriendsFragment")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Passes the selected category, serialized, to LeaderboardFragment; pos must be a valid index
     * into the last loaded list.
     */
    fun showLeaderboard(pos: Int) {
        val args = Bundle()
        args.putSerializable("leaderboard", mLeaderboards!![pos])
        mActivity.showFragment("LeaderboardFragment", args)
    }

    /**
     * Chooses this screen's layout and title resource ids.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_variable_leaderboard
        mTitleResId = R.string.menu_leaderboard
    }

    /**
     * Pairs with onResume so each visible period logs one enter and one exit event.
     */
    override fun onPause() {
        super.onPause()
        logScreenAnalytics(false)
    }

    /**
     * Requests the leaderboard on every resume, so returning to the screen refreshes it.
     */
    override fun onResume() {
        super.onResume()
        logScreenAnalytics(true)
        if (context != null && ConfigUtils.shouldEnableLeaderboards(mActivity)) {
            val requester = PassThruRequester.get(mActivity)
            requester.get(
                "/mobile/v3/get_leaderboard",
                Leaderboard::class.java,
                object : OnNextObserver<Leaderboard>() {
                    // Only onNext is overridden, so each delivered Leaderboard is rendered and the
                    // screen keeps its previous state when none arrives.
                    override fun onNext(leaderboard: Leaderboard) {
                        onLeaderboardLoaded(leaderboard)
                    }
                },
                true
            )
        }
    }

    companion object {
        const val TAG = "VariableLeaderboardFragment"
        /**
         * The analytics screen id that logScreenAnalytics reports.
         */
        private var SCREEN : AppAnalyticsScreen = AppAnalyticsScreenDw.LEADERBOARDS_LIST

        @JvmStatic
        fun newInstance(): VariableLeaderboardFragment {
            return VariableLeaderboardFragment()
        }
    }
}
