/*
 * Runs the rewards screen, from the list of reward brands through to claiming one. onResume asks
 * the server for the balance and the reward spec. RewardsAdapter sorts the spec's brands into one
 * bucket per tab and shows them in a two-column grid. Tapping an affordable brand switches the
 * same RecyclerView to a BrandAdapter list of that brand's values. Tapping a value opens
 * RewardsDialog, which posts the claim; RewardsSaveEmailDialog opens first when an email is still
 * needed. Adapters, holders and dialogs all read the fragment's shared mBalance, mSelectedTab and
 * mState. onActivityCreated must run before onResume, because it binds the lateinit views and
 * registers the endpoints.
 */
package com.talvario.drivewell.app

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.RewardsHelper
import com.talvario.drivewell.types.ClaimRewardRequest
import com.talvario.drivewell.types.ClaimRewardResponse
import com.talvario.drivewell.types.LoginIdentifier
import com.talvario.drivewell.types.RewardCardConfig
import com.talvario.drivewell.types.RewardSettings
import com.talvario.drivewell.types.v2.GetRewardsBalanceV2Response
import com.talvario.drivewell.types.v2.GetRewardsSpecV2Response
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.FrontendUtilities
import com.talvario.drivewell.util.RewardUtils
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import com.talvario.sdk.types.Profile
import com.talvario.sdk.util.EmailUtils
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import io.reactivex.Observer
import androidx.fragment.app.DialogFragment
import io.reactivex.disposables.Disposable
import com.squareup.otto.Subscribe
import java.util.Locale

/**
 * mState tracks which view is shown: STATE_LIST_REWARDS is the brand grid and STATE_SELECT_VALUE
 * is one brand's values. A back press in the value state returns to the grid by calling onResume.
 */
class RewardsFragment: DwFragment() {
    lateinit var mListView: RecyclerView
    lateinit var mBalanceView: TextView
    lateinit var mAdapter: RewardsAdapter
    lateinit var mBrandAdapter: BrandAdapter
    lateinit var mSelectedBrandTitle: TextView
    lateinit var mSelectedBrandImage: ImageView
    lateinit var mSelectedBrandType: TextView
    lateinit var mGeneralTerms: TextView
    private lateinit var rewardsList: ViewGroup
    private lateinit var rewardsWebView: DwWebView

    private lateinit var rewardCardConfig: RewardCardConfig
    private var showRewardsBottomStaticText = false

    /**
     * mSelectedTab is a tab position and indexes RewardsAdapter.mBrands after that adapter
     * reorders its buckets. getSelectedTabResId reads the same number as a GIFT_CARD_INDEX,
     * DONATION_INDEX or CASH_EQUIVALENT_INDEX constant.
     */
    var mSelectedTab = GIFT_CARD_INDEX
    /**
     * Holds the dialog opened by the last value tap. onResume dismisses it, and
     * processProfileChanges replaces it.
     */
    var mSelectedValueDialog: DialogFragment? = null

    /**
     * Both values are kept after the tap, so processProfileChanges can build RewardsDialog again
     * once the profile has been saved.
     */
    private var mChosenVT: ValueToken? = null
    private var mChosenBrand: GetRewardsSpecV2Response.Brand? = null

    /**
     * A width in dp that caps mImageWidthDp.
     */
    val MAX_IMAGE_WIDTH = 300

    var mState = 0

    /**
     * The balance stays 0 until the first server answer, so until then every brand and value row
     * binds as locked.
     */
    private var mBalance = 0f
    /**
     * Reused only between onResume and onPause; onPause clears it, so each new visit fetches the
     * spec again.
     */
    private var mCachedResponse: GetRewardsSpecV2Response? = null
    private var mProfile : Profile? = null
    /**
     * Config strings whose order sets the order of the tabs and of RewardsAdapter's buckets.
     */
    private var allowedRewardTypes : Array<String>? = null
    lateinit var mTabLayout : TabLayout

    /**
     * These LifecycleOwner overloads do nothing; the screen's work runs in onCreate(Bundle),
     * onResume and onPause further down.
     */
    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    /**
     * An Otto bus subscriber, registered in onResume and unregistered in onPause. isRegistered
     * keeps those two calls paired across repeated resumes.
     */
    inner class BaseSubscriber {

        var isRegistered = false
        /**
         * Receives Profile events from the bus, such as the answer to loadProfile in onResume or
         * to pushProfile in RewardsSaveEmailDialog.
         */
        @Subscribe
        fun onProfileChanged(profile: Profile) {
            processProfileChanges(profile)
        }

    }

    /**
     * Confirmation dialog for one brand and one value. Continue posts the claim and keeps the
     * dialog open, with a progress bar, until the server answers.
     */
    class RewardsDialog: DialogFragment() {
        private lateinit var mValueToken: ValueToken
        private lateinit var mBrand: GetRewardsSpecV2Response.Brand
        private lateinit var mFragment: RewardsFragment
        /**
         * Set when Continue is tapped and cleared in both callbacks, so taps made while a request
         * is pending are ignored.
         */
        private var mIsClaiming = false

        private fun claim(dialog: AlertDialog, loading: ProgressBar) {
            CLog.i(TAG, "claim rewardName=${mBrand.items[0].rewardName} value=${mValueToken.value} balance=${mFragment.mBalance}")
            // Sends the value's token, its amount and the balance the client currently holds.
            val request = ClaimRewardRequest(mValueToken.token, mValueToken.value, mFragment.mBalance)
            PassThruRequester.get(requireActivity())
                .post("/mobile/v3/claim_reward_v2", request, ClaimRewardRequest::class.java, ClaimRewardResponse::class.java, object: Observer<ClaimRewardResponse> {
                    override fun onComplete() {
                    }

                    // On failure the dialog closes and the fragment shows its generic error
                    // dialog; the balance is left unchanged.
                    override fun onError(e: Throwable) {
                        mIsClaiming = false
                        loading.visibility = View.GONE
                        dialog.dismiss()
                        CLog.e(TAG, "claim reward failed ${e.message}")
                        mFragment.showGenericFailure()
                    }

                    override fun onNext(response: ClaimRewardResponse) {
                        mIsClaiming = false
                        loading.visibility = View.GONE
                        dialog.dismiss()
                        mFragment.mActivity.showDialog(R.string.rewards_confirm_success_title, R.string.rewards_confirm_success_body, true)
                        CLog.i(TAG, "claim succeeded balance=${response.balance}")
                        // The server's balance replaces the local one. For example, with 40 before
                        // and a 25 claim, the response carries the new figure and the header shows
                        // it.
                        mFragment.mBalance = response.balance
                        mFragment.mBalanceView.text = getRewardBalance(response.balance, mFragment.mActivity)
                        // Calling onResume directly dismisses mSelectedValueDialog, hides the
                        // brand header, fetches the balance again and returns the screen to the
                        // brand grid.
                        mFragment.onResume()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
        }
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The brand, value and screen are set only by newInstance. An instance the fragment
            // manager builds again, after the activity is re-created, has none and shows no dialog.
            if (!::mBrand.isInitialized) {
                setShowsDialog(false)
                return super.onCreateDialog(savedInstanceState)
            }
            val res = context!!.resources
            val builder = AlertDialog.Builder(activity!!)
            val v = activity!!.layoutInflater.inflate(R.layout.rewards_dialog_confirm, null)
            builder.setView(v)
            val titleTxt = TextView(activity)
            titleTxt.text =
                "${mBrand.brandName} ${getString(getSelectedTabResId(mFragment.mSelectedTab))}"
            titleTxt.setPadding(20, 20, 20, 20)
            titleTxt.gravity = Gravity.LEFT
            titleTxt.setTextColor(res.getColor(R.color.rewards_card_bar_text_color))
            titleTxt.setBackgroundColor(res.getColor(R.color.main_color))
            titleTxt.textSize = 20f
            builder.setCustomTitle(titleTxt)
            // The listener is null here and set later through getButton in the show listener. A
            // listener given to the builder would make AlertDialog close itself on the tap, before
            // the claim finishes.
            builder.setPositiveButton(R.string.Continue, null)
            // AlertDialog closes itself on the negative button, so this empty listener is enough
            // for Cancel.
            builder.setNegativeButton(R.string.Cancel, object: DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {

                }
            })
            val dialog = builder.create()
            // The inflated content and the buttons are looked up here, after the dialog is shown,
            // and every lookup uses !!.
            dialog.setOnShowListener {
                val loading = dialog.findViewById<ProgressBar>(R.id.rewards_loading)!!
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    if (!mIsClaiming) {
                        mIsClaiming = true
                        loading.visibility = View.VISIBLE
                        claim(dialog, loading)
                    }
                }
                dialog.window!!.setBackgroundDrawable(
                    ColorDrawable(
                    Color.WHITE
                ))
                val icon = dialog.findViewById<ImageView>(R.id.rewards_selected_image)!!
                // Sized like a grid cell, through the shared mImageWidthDp and mDpScale.
                setImageViewDimensions(icon)
                Picasso.get()
                    .load(getImageUrl(mBrand)).into(icon)
                val valueText = dialog.findViewById<TextView>(R.id.rewards_selected_value_selected)!!
                valueText.text = Html.fromHtml(String.format(Locale.US, getString(R.string.rewards_selected_value), getFormattedCurrency(mValueToken.value, context!!)))
                val newBalanceText = dialog.findViewById<TextView>(R.id.rewards_selected_new_balance)!!
                // A preview made before the claim, for example balance 40 minus value 25 gives 15.
                // On success the server's balance replaces it.
                val newBalance = mFragment.mBalance - mValueToken.value
                newBalanceText.text = Html.fromHtml(String.format(Locale.US, getString(R.string.rewards_selected_new_balance),  getRewardBalance(newBalance, context!!)))

                val selectedTxt = dialog.findViewById<TextView>(R.id.rewards_selected_info)!!
                // Paragraph tags are stripped first, so Html.fromHtml adds no paragraph spacing
                // around the brand text.
                selectedTxt.text = Html.fromHtml(getNoHtmlParagraphs(mBrand.description))
                // LinkMovementMethod makes links in the parsed HTML clickable.
                selectedTxt.movementMethod = LinkMovementMethod.getInstance()
                val policiesTxt = dialog.findViewById<TextView>(R.id.rewards_selected_restrictions)!!
                policiesTxt.text = Html.fromHtml(getNoHtmlParagraphs(mBrand.disclaimer))
                policiesTxt.movementMethod = LinkMovementMethod.getInstance()
            }
            return dialog
        }

        companion object {
            const val TAG = "RewardsDialog"

            /**
             * The values are set on the instance itself, with no arguments Bundle; the check at
             * the top of onCreateDialog handles an instance built without them.
             */
            fun newInstance(f: RewardsFragment, vt: ValueToken, b: GetRewardsSpecV2Response.Brand): RewardsDialog {
                val result = RewardsDialog()
                result.mValueToken = vt
                result.mBrand = b
                result.mFragment = f
                return result
            }
        }
    }

    /**
     * Asks for an email before a claim when checkIfEmailNeeded says one is missing. Saving pushes
     * the profile and leaves this dialog open; the next Profile event, in processProfileChanges,
     * replaces it with RewardsDialog.
     */
    class RewardsSaveEmailDialog: DialogFragment() {
        private lateinit var fragment : RewardsFragment
        private lateinit var savedEmail: EditText
        /**
         * Nothing in this class clears it, so only the first valid tap on this instance pushes the
         * profile.
         */
        private var mIsClaiming = false

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The screen is set only by newInstance. An instance the fragment manager builds
            // again, after the activity is re-created, has none and shows no dialog.
            if (!::fragment.isInitialized) {
                setShowsDialog(false)
                return super.onCreateDialog(savedInstanceState)
            }
            val res = context!!.resources
            val builder = AlertDialog.Builder(activity!!)
            val v = activity!!.layoutInflater.inflate(R.layout.rewards_save_email_dialog, null)
            builder.setView(v)
            val titleTxt = TextView(activity)
            titleTxt.text = getString(R.string.rewards_save_email_title)
            titleTxt.setPadding(20, 20, 20, 20)
            titleTxt.gravity = Gravity.LEFT
            titleTxt.setTextColor(res.getColor(R.color.rewards_card_bar_text_color))
            titleTxt.setBackgroundColor(res.getColor(R.color.main_color))
            titleTxt.textSize = 20f
            builder.setCustomTitle(titleTxt)
            builder.setPositiveButton(R.string.rewards_save_email_positive, null)
            val dialog = builder.create()
            dialog.setOnShowListener {
                val loading = dialog.findViewById<ProgressBar>(R.id.rewards_loading)!!
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    // The tap does anything only when no save is under way and the trimmed text is
                    // non-empty and passes EmailUtils.isValidEmail.
                    if (!mIsClaiming && !TextUtils.isEmpty(savedEmail.text.toString().trim()) && EmailUtils.isValidEmail(savedEmail.text.toString().trim())) {
                        mIsClaiming = true
                        loading.visibility = View.VISIBLE
                        // mProfile is non-null here, because checkIfEmailNeeded opens this dialog
                        // only after a profile has arrived.
                        fragment.mProfile!!.email = savedEmail.text.toString().trim()
                        fragment.mActivity.model.accountManager.pushProfile(fragment.mProfile!!, null)
                        fragment.hideSoftKeyboard()
                    }
                }
                dialog.window!!.setBackgroundDrawable(
                    ColorDrawable(
                        Color.WHITE
                    ))
                // Assigned once the dialog is shown; the button listener reads it only at click
                // time, which is later.
                savedEmail = dialog.findViewById<EditText>(R.id.rewards_email)!!
            }
            return dialog
        }

        companion object {
            const val TAG = "RewardsSaveEmailDialog"

            fun newInstance(f: RewardsFragment): RewardsSaveEmailDialog {
                val result = RewardsSaveEmailDialog()
                result.fragment = f
                return result
            }
        }
    }

    /**
     * Binds the views and computes the image size. It then builds one tab per allowed type and
     * registers each endpoint path with its response class. fetchRewards and displayBalance later
     * request data by response class alone.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        RewardsHelper.init(model)

        mListView = mFragmentView.findViewById(R.id.rewards_list)
        mBalanceView = mFragmentView.findViewById(R.id.rewards_point_balance)
        mAdapter = RewardsAdapter(mActivity, listOf())
        mSelectedBrandTitle = mFragmentView.findViewById(R.id.rewards_selected_title)
        mSelectedBrandImage = mFragmentView.findViewById(R.id.rewards_selected_image)
        mSelectedBrandType = mFragmentView.findViewById(R.id.rewards_selected_type)
        mGeneralTerms = mFragmentView.findViewById(R.id.rewards_general_terms)
        rewardsList = mFragmentView.findViewById(R.id.rewards_list_layout)
        rewardsWebView = mFragmentView.findViewById(R.id.webView)

        // toFloat throws if the resource string is not a number.
        MIN_REWARD_VALUE = mActivity.resources.getString(
            R.string.reward_min_value
        ).toFloat()
        // This is the smaller width of the screen, as we accommodate 2 images side-by-side horizontally
        mImageWidthDp = resources.configuration.screenWidthDp / 2
        if (mImageWidthDp > MAX_IMAGE_WIDTH) {
            mImageWidthDp = MAX_IMAGE_WIDTH
        }
        // setImageViewDimensions multiplies dp by this density to get pixels.
        mDpScale = resources.displayMetrics.density
        mTabLayout = mFragmentView.findViewById(R.id.rewards_tabs)
        rewardCardConfig = RewardUtils.getRewardCardConfig(mActivity)
        // The !! throws if the card config has no allowed reward types.
        allowedRewardTypes = rewardCardConfig.allowedRewardTypes!!
        // Tab i is created for allowedRewardTypes[i], which matches bucket i after RewardsAdapter
        // reorders mBrands.
        for (type in allowedRewardTypes!!) {
            val tab: TabLayout.Tab = mTabLayout.newTab()
            tab.setText(RewardUtils.getRewardDisplayType(mActivity, type))
            mTabLayout.addTab(tab)
        }
        // RewardsAdapter reads mSelectedTab for its count and rows, so notifyDataSetChanged is
        // enough to redraw the grid with the chosen bucket.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mSelectedTab = tab.position
                mAdapter.notifyDataSetChanged()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        PassThroughManager.get().registerEndpoint(PassThroughManager.EndpointConfiguration(
            "/mobile/v3/get_rewards_balance_v2", GetRewardsBalanceV2Response::class.java))
        PassThroughManager.get().registerEndpoint(PassThroughManager.EndpointConfiguration(
            "/mobile/v3/get_rewards_spec_v2", GetRewardsSpecV2Response::class.java))
        PassThroughManager.get().registerEndpoint(PassThroughManager.EndpointConfiguration(
            "/mobile/v3/claim_reward_v2", ClaimRewardResponse::class.java))

        if (mActivity.isFirstDriveRewardDialogEnabled) {
            // request reward balance even if the fragment is not active yet
            requestRewardBalance()
        }
    }

    /**
     * A new adapter is built on each call. hideEmptyTabs may remove tabs, so the tab bar is shown
     * only when at least 2 types are allowed and at least 2 tabs remain. For example, with 3
     * allowed types but only gift cards present, 1 tab remains and the bar is hidden.
     */
    private fun displayRewards(response: GetRewardsSpecV2Response) {
        mAdapter = RewardsAdapter(mActivity, response.brands)
        if (rewardCardConfig.shouldHideEmptyRedeemableRewardCategory) {
            mAdapter.hideEmptyTabs()
        }
        if (allowedRewardTypes!!.size >= 2 && mTabLayout.tabCount >= 2) {
            mTabLayout.visibility = View.VISIBLE
        } else {
            mTabLayout.visibility = View.GONE
        }
        // The brand grid always has two columns; onBrandSelected swaps in a linear manager.
        val lm = GridLayoutManager(activity, 2)
        mListView.layoutManager = lm
        mListView.adapter = mAdapter
    }

    /**
     * A back press calls onResume with no onPause in between, so the cache is still set and the
     * grid comes back without a request.
     */
    private fun fetchRewards() {
        if (mCachedResponse != null) {
            displayRewards(mCachedResponse!!)
            return
        }
        PassThroughManager.get().requestAppServerData(GetRewardsSpecV2Response::class.java, object : Observer<GetRewardsSpecV2Response> {
            override fun onSubscribe(d: Disposable) {
            }
            override fun onNext(response: GetRewardsSpecV2Response) {
                CLog.v(TAG, "response=$response")
                // Answered after the user left the screen: its view is gone, and the next resume
                // asks again.
                if (this@RewardsFragment.view == null) return
                // Cached only when the view exists, so a late answer is neither stored nor drawn.
                mCachedResponse = response
                displayRewards(response)
            }
            // On failure only a toast and a log appear; the list stays as it was.
            override fun onError(e: Throwable) {
                mActivity.toast("RewardsFragment", "There was an error showing your rewards.  Please try again later", Toast.LENGTH_LONG)
                CLog.i(TAG, "get_rewards_spec_v2 failed ${e.message}")
            }
            override fun onComplete() {
            }
        })
    }

    /**
     * Sets the layout and title resources that DwFragment uses for this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_rewards
        mTitleResId = R.string.menu_rewards
    }

    /**
     * Requested on every resume. On failure the error is only logged and mBalance keeps its last
     * value.
     */
    private fun displayBalance() {
        PassThroughManager.get().requestAppServerData(GetRewardsBalanceV2Response::class.java, object : Observer<GetRewardsBalanceV2Response> {
            override fun onSubscribe(d: Disposable) {
            }
            override fun onNext(response: GetRewardsBalanceV2Response) {
                CLog.v(TAG, "response=$response")
                // Answered after the user left the screen: its view is gone, and the next resume
                // asks again.
                if (this@RewardsFragment.view == null) return
                // mListView.adapter below may be either the grid or a brand's value list; both
                // bind against this value.
                mBalance = response.balance
                mBalanceView.text = getRewardBalance(mBalance, context!!)
                // Rows bound before the balance came are bound again, open or locked by it.
                mListView.adapter?.notifyDataSetChanged()
            }
            override fun onError(e: Throwable) {
                CLog.i(TAG, "get_rewards_balance_v2 failed ${e.message}")
            }
            override fun onComplete() {
            }
        })
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
        // Dropping the cache makes the next visit fetch the spec again.
        mCachedResponse = null
        // Unregistered here, so Profile events that arrive while the screen is away are not
        // handled.
        if (mBaseSubscriber.isRegistered) {
            BusProvider.getInstance().unregister(mBaseSubscriber)
            mBaseSubscriber.isRegistered = false
        }
    }

    /**
     * Also used to reset the screen: onBackPressed and a successful claim both call it directly.
     */
    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(SCREEN, true)
        if (mSelectedValueDialog != null) {
            mSelectedValueDialog!!.dismiss()
            mSelectedValueDialog = null
        }
        showBrandHeader(null)
        displayBalance()
        // When this config flag is on, a web view of marketing text replaces the list and no spec
        // is fetched.
        showRewardsBottomStaticText = ConfigUtils.isConfigEnabled(mActivity, mActivity.resources.getString(R.string.mobile_config_key_show_rewards_bottom_static_text), R.bool.showRewardsBottomStaticText)
        if (showRewardsBottomStaticText) {
            showRewardsBottomStaticText()
        } else {
            fetchRewards()
        }
        mState = STATE_LIST_REWARDS
        if (!mBaseSubscriber.isRegistered) {
            BusProvider.getInstance().register(mBaseSubscriber)
            mBaseSubscriber.isRegistered = true
        }
        // The profile arrives later as a bus event, handled by processProfileChanges. Until then
        // mProfile is null and checkIfEmailNeeded returns false.
        mModel.accountManager.loadProfile()
    }

    /**
     * Returns true, consuming the back press, only in the value state; false lets the host handle
     * it.
     */
    override fun onBackPressed(): Boolean {
        if (mState == STATE_SELECT_VALUE) {
            onResume()
            return true
        }
        return false
    }

    private fun onValueSelected(vt: ValueToken, brand: GetRewardsSpecV2Response.Brand) {
        CLog.i(TAG, "onValueSelected value=${vt.value} brand=${brand.brandName}")
        mChosenVT = vt
        mChosenBrand = brand
        // Either dialog is kept in mSelectedValueDialog, so onResume or a profile change can
        // dismiss it.
        if (checkIfEmailNeeded()) {
            mSelectedValueDialog = RewardsSaveEmailDialog.newInstance(this).also {
                it.show(mActivity.supportFragmentManager, "RewardsSaveEmailDialog")
            }
        } else {
            mSelectedValueDialog = RewardsDialog.newInstance(this, vt, brand).also {
                it.show(mActivity.supportFragmentManager, "RewardsDialog")
            }
        }
    }

    /**
     * Only profiles that are marked successful or cached are stored.
     */
    fun processProfileChanges(profile: Profile) {
        CLog.d(TAG, "onProfileChanged: $profile")
        if (profile.isSuccess || profile.isCached) {
            mProfile = profile
            // If user coming from RewardsSaveEmailDialog, dismiss and recreate RewardsDialog with updated profile
            if (mSelectedValueDialog != null && mChosenBrand != null && mChosenVT != null) {
                // This runs for any Profile event that arrives while a dialog is held and a value
                // is chosen, so an open RewardsDialog is also rebuilt.
                mSelectedValueDialog!!.dismiss()
                mSelectedValueDialog = RewardsDialog.newInstance(this, mChosenVT!!, mChosenBrand!!).also {
                    it.show(mActivity.supportFragmentManager, "RewardsDialog")
                }
            }
        }
    }

    private fun showGenericFailure() {
        mActivity.showDialog(
            0,
            R.string.appserver_error_code_8,
            true
        )

    }

    /**
     * Returns true only when the login identifier is SMS, a profile has been loaded, and its email
     * is null or fails EmailUtils.isValidEmail.
     */
    private fun checkIfEmailNeeded(): Boolean {
        val identifier = LoginIdentifier.identifierFrom(resources.
            getInteger(R.integer.loginIdentifierType))
        if (mProfile == null) {
            CLog.i(TAG, "Attempting to redeem reward with null profile")
            return false // TODO Error State?
        }
        if (identifier == LoginIdentifier.SMS) {
            if (mProfile!!.email == null || !EmailUtils.isValidEmail(mProfile!!.email) ) {
                CLog.d(TAG, "No valid e-mail on file; prompting user for e-mail address")
                return true // if e-mail null or is not valid
            }
        }
        return false
    }

    /**
     * Value rows for a single brand, built once in init from the valueType of the first item. when
     * compares that valueType exactly, so one that matched RewardsAdapter only by ignoring case
     * fills no rows.
     */
    inner class BrandAdapter(val mBrand: GetRewardsSpecV2Response.Brand) : RecyclerView.Adapter<ValueHolder>() {
        val mValues = mutableListOf<ValueToken>()

        override fun getItemCount(): Int {
            return mValues.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueHolder {
            val v = LayoutInflater.from(context).inflate(R.layout.reward_value_item, parent, false)
            return ValueHolder(v)
        }

        override fun onBindViewHolder(holder: ValueHolder, position: Int) {
            holder.bindValue(mValues[position], mBrand)
        }

        init {
            val firstItem = mBrand.items[0]
            when (firstItem.valueType) {
                VALUE_TYPE_FIXED -> populateFixedTypeRewards(mBrand)
                VALUE_TYPE_VARIABLE -> populateVariableTypeRewards(firstItem)
            }
        }

        /**
         * All rows share the first item's utid and keep the order of the config list, with no
         * sort. For example, allowed amounts 5, 10, 25, 100 with a range of 10 to 50 give 10 and
         * 25.
         */
        private fun populateVariableTypeRewards(
            firstItem: GetRewardsSpecV2Response.BrandItem
        ) {
            // Offer each allowed reward amount that lies within the item's value range
            val rewardSettingsConfig: RewardSettings = RewardUtils.
                getRewardSettingsConfig(mActivity)
            val allowedRewards = rewardSettingsConfig.allowedRewardAmounts
            allowedRewards.forEach {
               val value = it.toFloat()
               if (value >= firstItem.minValue && value <= firstItem.maxValue) {
                   mValues.add(ValueToken(value, firstItem.utid))
               }
            }
        }

        /**
         * An item is offered when its faceValue equals one of the allowed amounts exactly. For
         * example, allowed 10 and 25 with items 5, 10 and 25 give rows 10 and 25, sorted through
         * ValueToken.compareTo.
         */
        private fun populateFixedTypeRewards(mBrand: GetRewardsSpecV2Response.Brand) {
            val rewardSettingsConfig: RewardSettings = RewardUtils.
                getRewardSettingsConfig(mActivity)
            // this will have which item to show in ValueHolder's list
            val itemToShow = mutableSetOf<Float>()
            val allowedRewardAmounts = rewardSettingsConfig.allowedRewardAmounts
            for (item: String in allowedRewardAmounts) {
                itemToShow.add(item.toFloat())
            }
            mBrand.items.forEach {
                if (itemToShow.contains(it.faceValue)) {
                    mValues.add(ValueToken(it.faceValue, it.utid))
                }
            }
            mValues.sort()
        }
    }

    /**
     * Binds one value row. It is enabled only when the balance covers the value: with a balance of
     * 20, a 10 row is open and a 25 row shows the insufficient-funds text.
     */
    inner class ValueHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mButton: Button = view.findViewById(R.id.button)
        private val mText: TextView = view.findViewById(R.id.text)

        fun bindValue(vt: ValueToken, brand: GetRewardsSpecV2Response.Brand) {
            val formattedCurrency = getFormattedCurrency(vt.value, mActivity)
            mButton.text = formattedCurrency
            if (mBalance >= vt.value) {
                mText.text =
                    String.format(
                        Locale.US,
                        getString(R.string.rewards_reward_item),
                        formattedCurrency
                    )
                mButton.setOnClickListener {
                    onValueSelected(vt, brand)
                }
                mButton.isEnabled = true
                mText.isEnabled = true
            } else {
                mButton.isEnabled = false
                mText.isEnabled = false
                mText.setText(R.string.rewards_insufficient_funds)
            }
        }
    }

    /**
     * With null the screen is in the grid state: the brand header is hidden with INVISIBLE, so it
     * keeps its space, and the general terms show. A brand fills the header and hides the terms.
     */
    private fun showBrandHeader(brand: GetRewardsSpecV2Response.Brand?) {
        if (brand == null) {
            mSelectedBrandTitle.visibility = View.INVISIBLE
            mSelectedBrandImage.visibility = View.INVISIBLE
            mSelectedBrandType.visibility = View.INVISIBLE

            mGeneralTerms.visibility = View.VISIBLE
        } else {
            mSelectedBrandTitle.text = brand.brandName
            mSelectedBrandType.text = getString(getSelectedTabResId(mSelectedTab))

            mSelectedBrandTitle.visibility = View.VISIBLE
            mSelectedBrandImage.visibility = View.VISIBLE
            mSelectedBrandType.visibility = View.VISIBLE

            mGeneralTerms.visibility = View.GONE
            Picasso.get().load(getImageUrl(brand)).into(mSelectedBrandImage)
        }
    }

    private
    /**
     * The analytics screen that onResume logs as entered and onPause logs as left.
     */
    val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.REWARDS
    /**
     * Reuses the same RecyclerView for the value list and hides the tabs. onResume, through
     * displayRewards, brings back the grid and the tab bar.
     */
    private fun onBrandSelected(brand: GetRewardsSpecV2Response.Brand) {
        mState = STATE_SELECT_VALUE
        mTabLayout.visibility = View.GONE
        mBrandAdapter = BrandAdapter(brand)
        val lm = LinearLayoutManager(activity)
        mListView.layoutManager = lm
        mListView.adapter = mBrandAdapter
        showBrandHeader(brand)
    }

    /**
     * mBrands holds one bucket of brands per tab. getItemCount and onBindViewHolder read
     * mBrands[mSelectedTab], so mSelectedTab must stay below mBrands.size.
     */
    inner class RewardsAdapter(context: Context, list: List<GetRewardsSpecV2Response.Brand>) : RecyclerView.Adapter<RewardsHolder>() {
        val mContext = context.applicationContext
        var mBrands: MutableList<MutableList<GetRewardsSpecV2Response.Brand>> = mutableListOf()

        override fun getItemCount(): Int {
            return mBrands[mSelectedTab].size
        }

        override fun onBindViewHolder(holder: RewardsHolder, position: Int) {
            holder.bindBrand(mBrands[mSelectedTab][position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RewardsHolder {
            val v = LayoutInflater.from(mContext).inflate(R.layout.reward_item, parent, false)
            // Every grid cell gets the same pixel size from the shared width and density.
            setImageViewDimensions(v)
            return RewardsHolder(mContext, v)
        }

        /**
         * Builds the tabs again from allowedRewardTypes, as an earlier call may have removed some,
         * with one only for a non-empty bucket, and drops the empty buckets, so tab position i still
         * reads mBrands[i]. When every bucket is empty, no tabs remain and mBrands keeps them all.
         * The selected position stays selected where it remains.
         */
        fun hideEmptyTabs() {
            val kept = mBrands.indices.filter { mBrands[it].isNotEmpty() }
            mTabLayout.removeAllTabs()
            if (kept.isEmpty()) {
                return
            }
            // For example, bucket sizes [4, 0, 2] with tab 2 selected keep [0, 2]. Since 2 is not
            // below 2, selection falls back to 0. addTab with true fires the tab listener, which
            // sets mSelectedTab.
            val selected = if (mSelectedTab < kept.size) mSelectedTab else 0
            mBrands = kept.map { mBrands[it] }.toMutableList()
            for (i in kept) {
                val tab = mTabLayout.newTab()
                tab.setText(RewardUtils.getRewardDisplayType(mActivity, allowedRewardTypes!![i]))
                mTabLayout.addTab(tab, mTabLayout.tabCount == selected)
            }
        }

        /**
         * Starts with TAB_COUNT buckets at fixed indexes. Each brand is added once to every bucket
         * its items name, because the HashSet drops repeats. The buckets are then rearranged into
         * allowedRewardTypes order.
         */
        init {
            for (i in 0 until TAB_COUNT) {
                mBrands.add(ArrayList())
            }
            for (brand in list) {
                //brands are duplicated in reward spec if they are available in more than one reward type
                val rewardTypes = HashSet<Int>()
                // A brand with no items is only logged and placed in no bucket.
                if (brand.items == null || brand.items.size == 0) {
                    CLog.w(TAG, "${brand.brandName} contains no items")
                } else {
                    // The brand is skipped when the first item's valueType is null or is neither
                    // variable nor fixed, ignoring case.
                    if (brand.items[0].valueType == null ||
                        (!VALUE_TYPE_VARIABLE.equals(brand.items[0].valueType, ignoreCase = true)) && !VALUE_TYPE_FIXED.equals(brand.items[0].valueType, ignoreCase = true)) {
                        CLog.w(TAG, "${brand.brandName} contains bad valueType ${brand.items[0].valueType}")
                        continue
                    }
                    // A rewardType that matches none of the three names puts the brand in no
                    // bucket.
                    for (item in brand.items) {
                        if ("cash equivalent".equals(item.rewardType, ignoreCase = true)) {
                            rewardTypes.add(CASH_EQUIVALENT_INDEX)
                        } else if ("gift card".equals(item.rewardType, ignoreCase = true)) {
                            rewardTypes.add(GIFT_CARD_INDEX)
                        } else if ("donation".equals(item.rewardType, ignoreCase = true)) {
                            rewardTypes.add(DONATION_INDEX)
                        }
                    }
                    for (rewardType in rewardTypes) {
                        mBrands[rewardType].add(brand)
                    }
                }
            }
            // Each allowed type picks a bucket, and any string other than the gift-card and
            // donations config values picks the cash-equivalent one. For example, [donations, gift
            // card] gives mBrands = [donation bucket, gift-card bucket].
            if (allowedRewardTypes != null) {
                val mTempBrands = mutableListOf<MutableList<GetRewardsSpecV2Response.Brand>>()
                for(type in allowedRewardTypes!!){
                    when (type) {
                        getString(R.string.rewards_tab_gift_card_config) -> mTempBrands.add(mBrands[GIFT_CARD_INDEX])
                        getString(R.string.rewards_tab_donations_config) -> mTempBrands.add(mBrands[DONATION_INDEX])
                        else -> mTempBrands.add(mBrands[CASH_EQUIVALENT_INDEX])
                    }
                }
                mBrands = mTempBrands
            } else {
                CLog.w(TAG, "AllowedRewardTypes contains no items")
            }
        }
    }

    /**
     * A grid cell for one brand. The overlay image marks it locked, and only an unlocked cell
     * responds to taps.
     */
    inner class RewardsHolder(context: Context, view: View) : RecyclerView.ViewHolder(view) {
        private val mImage: ImageView = view.findViewById(R.id.image)
        private val mDisabled: ImageView = view.findViewById(R.id.disabled)
        private val mContext = context.applicationContext

        fun bindBrand(brand: GetRewardsSpecV2Response.Brand) {
            Picasso.get().load(getImageUrl(brand)).into(mImage)

            // When the config requires an effective date, brands stay locked until RewardUtils
            // reports that the date has been reached.
            val shouldApplyRedeemableRule = if (rewardCardConfig.redeemRewardsAfterEffectiveDate) RewardUtils.isEffectiveDateReached() else true
            // For example, a balance of 8 against fixed values of 10 and 25 is below the minimum
            // of 10, so the cell is locked.
            if (mBalance >= getMinValue(brand) && shouldApplyRedeemableRule) {
                mDisabled.visibility = View.INVISIBLE
                mImage.setOnClickListener {
                    if (brand.items.size == 0) {
                        return@setOnClickListener
                    }
                    onBrandSelected(brand)
                }
            } else {
                mDisabled.visibility = View.VISIBLE
                mImage.setOnClickListener(null)
            }
        }
    }

    /**
     * Needs at least one item; RewardsAdapter leaves brands without items out of every bucket.
     */
    private fun getMinValue(brand: GetRewardsSpecV2Response.Brand): Float {
        val item = brand.items[0]
        // For a variable brand, only the first item is read: a minValue above MIN_REWARD_VALUE
        // returns 5, and otherwise MIN_REWARD_VALUE is returned.
        if (VALUE_TYPE_VARIABLE.equals(item.valueType, ignoreCase = true)) {
            return if (item.minValue > MIN_REWARD_VALUE) 5f else MIN_REWARD_VALUE
        }
        // For a fixed brand, the smallest faceValue wins: 25, 10 and 50 give 10.
        var minValue = brand.items[0].faceValue
        for (item1 in brand.items) {
            if (item1.faceValue < minValue) {
                minValue = item1.faceValue
            }
        }
        return minValue
    }

    /**
     * Hides the rewards list and shows the web view in its place.
     */
    private fun showRewardsBottomStaticText() {
        rewardsList.visibility = View.GONE
        rewardsWebView.visibility = View.VISIBLE

        val rewardsBottomStaticTextMaterial = mMarketing.resolve(REWARDS_BOTTOM_STATIC_TEXT_KEY)
        // When the marketing material or its text is missing, the web view loads no content.
        val rewardsBottomStaticText = if (rewardsBottomStaticTextMaterial != null && rewardsBottomStaticTextMaterial.text != null) rewardsBottomStaticTextMaterial.text else ""
        rewardsWebView.loadDataWithBaseURL("", rewardsBottomStaticText, "text/html; charset=UTF-8", "UTF-8", null)
    }

    /**
     * Created together with the fragment; onResume and onPause register and unregister this single
     * instance.
     */
    val mBaseSubscriber = BaseSubscriber()

    /**
     * One selectable amount together with the token sent as ClaimRewardRequest's token. compareTo
     * orders tokens by value for mValues.sort.
     */
    inner class ValueToken(val value: Float, val token: String) : Comparable<ValueToken> {
        override fun compareTo(o: ValueToken): Int {
            return (value - o.value).toInt()
        }
    }

    companion object {
        const val TAG = "RewardsFragment"
        const val STATE_LIST_REWARDS = 0
        const val STATE_SELECT_VALUE = 1
        const val STATE_CONFIRM_REWARD = 2
        const val TAB_COUNT = 3
        const val GIFT_CARD_INDEX = 0
        const val DONATION_INDEX = 1
        const val CASH_EQUIVALENT_INDEX = 2
        private const val VARIABLE_REWARD_VALUE_INCREMENT = 5.0F
        private const val GOLDEN_RATIO = 1.618f
        /**
         * These three values are shared by every instance. onActivityCreated overwrites
         * mImageWidthDp and MIN_REWARD_VALUE and sets mDpScale, which stays 0 until then, so cells
         * sized earlier get zero pixels.
         */
        private var mImageWidthDp = 200
        private var mDpScale = 0f
        private var MIN_REWARD_VALUE = 0f
        private const val ALT_MIN_REWARD_VALUE = 5F
        private const val MAX_VARIABLE_REWARD_VALUE = 50F
        private const val VALUE_TYPE_FIXED = "FIXED_VALUE"
        private const val VALUE_TYPE_VARIABLE = "VARIABLE_VALUE"
        private const val REWARDS_BOTTOM_STATIC_TEXT_KEY = "REWARDS_BOTTOM_STATIC_TEXT"
        /**
         * Lasts as long as the process, keyed by brandKey; a null URL is cached too.
         */
        private val brandKey2imageUrl: MutableMap<String?, String?> = HashMap()
        fun newInstance(): RewardsFragment {
            return RewardsFragment()
        }

        /**
         * Shown as points or as currency, depending on the reward card config.
         */
        private fun getRewardBalance(rewardPoint: Float, context: Context): String? {
            val rewardCardConfig = RewardUtils.getRewardCardConfig(context)
            return if (rewardCardConfig.showRewardsAsPoints) {
                FrontendUtilities.getRewardBalanceAsPoints(rewardPoint, context)
            } else {
                getFormattedCurrency(rewardPoint, context)
            }
        }

        /**
         * Chooses the RewardUtils formatter when currency formatting is enabled in config, and the
         * reward-settings formatter otherwise.
         */
        fun getFormattedCurrency(rewardValue: Float, context: Context): String? {
            return if (ConfigUtils.isCurrencyFormattingEnabled(context)) {
                RewardUtils.formatCurrency(context, rewardValue)
            } else {
                FrontendUtilities.formatCurrencyWithRewardSettings(context, rewardValue)
            }
        }

        /**
         * For example, 200 dp at density 2.625 gives a width of 525 px and a height of 525 / 1.618
         * = 324 px after truncation.
         */
        private fun setImageViewDimensions(view: View) {
            view.layoutParams.width = (mImageWidthDp * mDpScale).toInt()
            view.layoutParams.height = (view.layoutParams.width / GOLDEN_RATIO).toInt()
        }

        /**
         * Removes only these four exact tags; a paragraph tag that carries attributes stays.
         */
        private fun getNoHtmlParagraphs(s: String): String? {
            return s.replace("<P>", "").replace("</P>", "").replace(
                "<p>",
                ""
            ).replace("</p>", "")
        }

        private fun getImageUrl(brand: GetRewardsSpecV2Response.Brand): String? {
            if (!brandKey2imageUrl.containsKey(brand.brandKey)) {
                var url: String? = null
                // Take the first image, preferring one whose key starts with "1200"
                for ((key, value) in brand.imageUrls) {
                    // The first entry is taken, then any key starting with "1200" overrides it, so
                    // the last such key in map order wins. For example, keys "small" and "1200x"
                    // give the second URL. An empty map gives null.
                    if (url == null || key.startsWith("1200")) url = value
                }
                brandKey2imageUrl[brand.brandKey] = url
            }
            return brandKey2imageUrl[brand.brandKey]
        }

        /**
         * Position 0 gives gift card, 1 gives donations, and any other position gives cash
         * equivalent.
         */
        private fun getSelectedTabResId(i: Int): Int {
            return when (i) {
                GIFT_CARD_INDEX -> R.string.rewards_tab_gift_card
                DONATION_INDEX -> R.string.rewards_tab_donations
                else -> R.string.rewards_tab_cash_equivalent
            }
        }
    }
}
