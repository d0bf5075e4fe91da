/*
 * Shows the rewards screen: a balance and a score-based reward goal at the top, and below them a
 * two-column grid of reward brands grouped into tabs by reward type, or a marketing web page in
 * its place when a config flag says so. Tapping an affordable brand swaps the grid for a list of
 * that brand's allowed values. Tapping a value opens a confirm dialog, or first an email prompt
 * for SMS-login users without a valid email, and Continue posts the claim. onResume drives the
 * flow: it resets to the brand grid, requests the balance and the rewards spec through
 * PassThroughManager, and loads the profile, whose bus event can replace the email prompt with the
 * confirm dialog. The balance, the selected tab, the chosen brand and value, and the cached spec
 * response are fragment fields shared by the adapters, the holders and both dialogs.
 */
package com.talvario.drivewell.cards.new_reward

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observer
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.RewardsHelper
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.app.configuration.ClientConfiguration
import com.talvario.drivewell.types.ClaimRewardRequest
import com.talvario.drivewell.types.ClaimRewardResponse
import com.talvario.drivewell.types.LoginIdentifier
import com.talvario.drivewell.types.RewardCardConfig
import com.talvario.drivewell.types.UserSummary
import com.talvario.drivewell.types.v2.GetRewardsBalanceV2Response
import com.talvario.drivewell.types.v2.GetRewardsSpecV2Response
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.FrontendUtilities
import com.talvario.drivewell.util.RewardUtils
import com.talvario.drivewell.util.Utils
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
import androidx.fragment.app.DialogFragment
import io.reactivex.disposables.Disposable
import java.text.ParseException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.squareup.otto.Subscribe

class NewRewardFragment : DwFragment() {
    /**
     * Position of the selected tab, used directly as an index into RewardsAdapter.mBrands and into
     * TabLayout.getTabAt; it starts at 0, the first tab setupViews selects.
     */
    var mSelectedTab: Int = 0
    /**
     * The dialog now shown for a chosen value, either the email prompt or the confirm dialog;
     * onResume dismisses and clears it, and processProfileChanges swaps it for a fresh confirm
     * dialog.
     */
    var mSelectedValueDialog: DialogFragment? = null

    /**
     * Cap, in dp, on the brand image width that setupViews derives from half the screen width.
     */
    private val MAX_IMAGE_WIDTH = 300

    lateinit var mListView: RecyclerView
    lateinit var mTabLayout: TabLayout
    lateinit var rewardsBrandHeader: LinearLayout
    /**
     * Brand and value from the last onValueSelected, kept so processProfileChanges can reopen the
     * confirm dialog for them when a profile arrives.
     */
    private var mChosenBrand: GetRewardsSpecV2Response.Brand? = null
    private var mChosenVT: ValueToken? = null

    /**
     * Last rewards spec from the server. fetchRewards redraws from it without a request, as when
     * going back from a brand; onPause clears it, so the next visit fetches anew.
     */
    private var mCachedResponse: GetRewardsSpecV2Response? = null


    private val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.REWARDS

    /**
     * STATE_LIST_REWARDS while the brand grid shows, STATE_SELECT_VALUE while a brand's value list
     * shows; onBackPressed reads it.
     */
    var mState: Int = 0


    private var showRewardsBottomStaticText = false



    /**
     * Going back from the value list rebuilds the brand grid by running onResume again, which also
     * dismisses any open dialog and requests the balance again; returning false in any other state
     * leaves the back press to the host.
     */
    override fun onBackPressed(): Boolean {
        // only the brand value list pops back to the rewards list

        if (mState != STATE_SELECT_VALUE) {
            return false
        }

        // go back to list
        onResume()

        return true
    }

    /**
     * Receives profile changes from the bus.
     */
    inner class BaseSubscriber {
        /**
         * Tracks whether this subscriber is on the bus, so onResume registers it only once and
         * onPause unregisters it only when it is registered.
         */
        var isRegistered: Boolean = false

        /**
         * Otto delivers each Profile posted on the bus here while the subscriber is registered,
         * which is between onResume and onPause.
         */
        @Subscribe
        fun onProfileChanged(profile: Profile) {
            processProfileChanges(profile)
        }
    }


    var mBaseSubscriber: BaseSubscriber = BaseSubscriber()

    /**
     * These lifecycle-owner callbacks are left empty; the screen's setup runs in the Fragment
     * callbacks onCreate(Bundle), onActivityCreated, onResume and onPause.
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

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read from a string resource and parsed as a float; getMinValue compares variable-value
        // brands against it. It lives in the companion, so every instance shares the last value
        // read.
        MIN_REWARD_VALUE = mActivity.getResources().getString(R.string.reward_min_value)
            .toFloat()
        RewardsHelper.init(model)
        rewardCardConfig = RewardUtils.getRewardCardConfig(mActivity)
        // setupViews binds the views and builds the tabs, and it needs the card config loaded on
        // the line above.
        setupViews()

        // Each registration pairs an endpoint path with the class its reply is parsed into.
        // displayBalance and fetchRewards later request data by that class alone, and the claim
        // path is the one RewardsDialog posts to.
        PassThroughManager.get().registerEndpoint(
            PassThroughManager.EndpointConfiguration(
                "/mobile/v3/get_rewards_balance_v2",
                GetRewardsBalanceV2Response::class.java
            )
        )
        PassThroughManager.get().registerEndpoint(
            PassThroughManager.EndpointConfiguration(
                "/mobile/v3/get_rewards_spec_v2",
                GetRewardsSpecV2Response::class.java
            )
        )
        PassThroughManager.get().registerEndpoint(
            PassThroughManager.EndpointConfiguration(
                "/mobile/v3/claim_reward_v2",
                ClaimRewardResponse::class.java
            )
        )

        // Get balance to show first drive reward dialog
        if (mActivity.isFirstDriveRewardDialogEnabled) {
            requestRewardBalance()
        }
    }

    /**
     * Binds every view field the rest of the fragment uses, so it must run before any of them is
     * touched; onActivityCreated calls it before anything reads them.
     */
    fun setupViews() {
        rewardProgressView = mFragmentView.findViewById(R.id.reward_view)
        endDate = mFragmentView.findViewById(R.id.end_date)
        mTextReward = mFragmentView.findViewById(R.id.text_reward)
        mRewardLyt = mFragmentView.findViewById(R.id.reward_lyt)
        // The progress bar is hidden in one of two ways: with hideProgressBarBeforeEffectiveDate
        // set, only until the effective date; otherwise whenever showProgressBar is false.
        // shouldShowProgressBar applies the same rule later.
        if (rewardCardConfig.hideProgressBarBeforeEffectiveDate!!) {
            if (!RewardUtils.isEffectiveDateReached()) {
                mFragmentView.findViewById<View>(R.id.reward_progress_view).visibility = View.GONE
            }
        } else {
            if (!rewardCardConfig.showProgressBar!!) {
                mFragmentView.findViewById<View>(R.id.reward_progress_view).visibility = View.GONE
            }
        }
        mListView = mFragmentView.findViewById(R.id.rewards_list)
        rewardsBrandHeader = mFragmentView.findViewById(R.id.rewards_brand_header)
        rewardHeader = mFragmentView.findViewById(R.id.reward_card)
        mSelectedBrandTitle = mFragmentView.findViewById(R.id.rewards_selected_title)
        mSelectedBrandImage = mFragmentView.findViewById(R.id.rewards_selected_image)
        mSelectedBrandType = mFragmentView.findViewById(R.id.rewards_selected_type)
        mBrandBalanceView = mFragmentView.findViewById(R.id.rewards_point_balance)
        mBalanceView = mFragmentView.findViewById(R.id.rewards_point_balance_value)
        mBalanceView.setTypeface(mBalanceView.getTypeface(), Typeface.BOLD)
        // An empty adapter, so mAdapter is set before the first rewards response; the tab listener
        // below notifies whatever adapter the field holds at that moment.
        mAdapter = RewardsAdapter(mActivity, ArrayList())
        mGeneralTerms = mFragmentView.findViewById(R.id.rewards_general_terms)
        rewardsList = mFragmentView.findViewById(R.id.rewards_list_layout)
        rewardsWebView = mFragmentView.findViewById(R.id.webView)
        val screenWidthDp = resources.getConfiguration().screenWidthDp

        // Image width in dp is half the screen, capped at MAX_IMAGE_WIDTH: 400 dp gives 200, and
        // 720 dp gives 360, capped to 300. These are companion fields, so setImageViewDimensions
        // reads the last values set here.
        mImageWidthDp = screenWidthDp / 2

        if (mImageWidthDp > MAX_IMAGE_WIDTH) {
            mImageWidthDp = MAX_IMAGE_WIDTH
        }

        mDpScale = resources.getDisplayMetrics().density

        mTabLayout = mFragmentView.findViewById(R.id.rewards_tabs)
        allowedRewardTypes = rewardCardConfig.allowedRewardTypes
        // One tab per allowed type, in config order, so tab position i matches
        // allowedRewardTypes[i] and the list RewardsAdapter places at mBrands[i]. The check on
        // tabCount selects only the first tab added.
        for (type in allowedRewardTypes!!) {
            val tabDisplayType = RewardUtils.getRewardDisplayType(mActivity, type)
            val tab = mTabLayout.newTab()
            tab.setText(tabDisplayType)
            mTabLayout.addTab(tab, mTabLayout.tabCount == 0)
        }
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Switching tabs changes which mBrands list the adapter indexes, so a full rebind is
            // needed.
            override fun onTabSelected(tab: TabLayout.Tab) {
                mSelectedTab = tab.position
                mAdapter.notifyDataSetChanged()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Only sets which layout and title the base fragment uses; the views exist from
     * onActivityCreated on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setup fragment
        mLayoutResId = R.layout.fragment_new_reward
        mTitleResId = R.string.menu_rewards
    }

    protected lateinit var mBalanceView: TextView
    protected lateinit var mTextReward: TextView
    protected lateinit var mRewardLyt: LinearLayout
    protected var mProfile: Profile? = null
    /**
     * Balance from the last server reply. It is 0 until one arrives, so cards and value buttons
     * bound before then show as unaffordable until displayBalance rebinds them.
     */
    protected var mBalance: Float = 0f
    lateinit var mBrandBalanceView: TextView
    lateinit var mSelectedBrandTitle: TextView
    lateinit var mSelectedBrandImage: ImageView
    lateinit var mSelectedBrandType: TextView
    protected lateinit var rewardHeader: LinearLayout

    /**
     * Reward types from the card config, in tab order; RewardsAdapter orders its category lists by
     * it.
     */
    private var allowedRewardTypes: Array<String>? = null


    /**
     * Shown when a claim fails.
     */
    private fun showGenericFailure() {
        mActivity.showDialog(0, R.string.appserver_error_code_8, true)
    }

    /**
     * A profile that neither loaded nor came from cache is ignored, and mProfile stays as it was.
     * Otherwise the profile is stored. If a value dialog is showing while a brand and value are
     * chosen, that dialog is dismissed and a new confirm dialog is shown for the stored choice.
     * This is how the email prompt gives way to the confirm dialog when a profile arrives while
     * the prompt is open.
     */
    fun processProfileChanges(profile: Profile) {
        CLog.d(TAG, "onProfileChanged: $profile")

        if (!profile.isSuccess && !profile.isCached) {
            return
        }

        mProfile = profile

        val brand = mChosenBrand
        val vt = mChosenVT
        if (mSelectedValueDialog?.dialog?.isShowing == true && brand != null && vt != null) {
            mSelectedValueDialog!!.dismiss()
            mSelectedValueDialog = RewardsDialog.newInstance(this, vt, brand)
            mSelectedValueDialog!!.show(mActivity.getSupportFragmentManager(), RewardsDialog.TAG)
        }
    }

    /**
     * Asks for an email before a claim. It saves the address into the fragment's profile, pushes
     * the profile and then stays open with a spinner; the step to the confirm dialog comes from
     * processProfileChanges.
     */
    class RewardsSaveEmailDialog : DialogFragment() {
        private var mIsClaiming = false
        private lateinit var savedEmail: EditText
        private lateinit var fragment: NewRewardFragment

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // fragment is set only by newInstance. An instance the fragment manager builds again,
            // after the activity is re-created, has none and shows no dialog.
            if (!::fragment.isInitialized) {
                setShowsDialog(false)
                return super.onCreateDialog(savedInstanceState)
            }
            val resources: Resources = context!!.getResources()
            val builder = AlertDialog.Builder(activity!!)
            val inflater = activity!!.getLayoutInflater()
            val view = inflater.inflate(R.layout.rewards_save_email_dialog, null)
            builder.setView(view)

            val title = TextView(activity)
            title.setText(R.string.rewards_save_email_title)
            title.setPadding(20, 20, 20, 20)
            title.setGravity(Gravity.LEFT)
            title.setTextColor(resources.getColor(R.color.rewards_card_bar_text_color))
            title.setBackgroundColor(resources.getColor(R.color.main_color))
            title.setTextSize(20f)

            builder.setCustomTitle(title)
            // The positive button gets no listener here. onShow replaces its click handler, so a
            // tap does not close the dialog and it stays open while the profile is pushed.
            builder.setPositiveButton(R.string.rewards_save_email_positive, null)

            val dialog = builder.create()
            dialog.setOnShowListener(DialogInterface.OnShowListener {
                val loading = dialog.findViewById<ProgressBar>(R.id.rewards_loading)

                val continueButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

                continueButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // mIsClaiming stops a second tap from pushing the profile again while the
                        // first push is pending; nothing here resets it, so the dialog pushes at
                        // most once.
                        if (mIsClaiming) {
                            return
                        }

                        // A blank or invalid address is ignored with no message, and the dialog
                        // stays open.
                        if (TextUtils.isEmpty(savedEmail.getText().toString().trim()) || !EmailUtils.isValidEmail(
                                savedEmail.getText().toString().trim()
                            )
                        ) {
                            return
                        }

                        mIsClaiming = true
                        loading!!.visibility = View.VISIBLE

                        // mProfile is non-null here, because checkIfEmailNeeded asks for an email
                        // only when a profile is loaded.
                        fragment.mProfile!!.email = savedEmail.getText().toString().trim()
                        fragment.mModel.getAccountManager()
                            .pushProfile(fragment.mProfile, null)
                        fragment.hideSoftKeyboard()
                    }
                })

                val window = dialog.getWindow()
                window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))

                // Bound in onShow after the listener is set; the listener reads it only at click
                // time, by which point it is assigned.
                savedEmail = dialog.findViewById<EditText>(R.id.rewards_email)!!
            })

            return dialog
        }

        companion object {
            val TAG: String = "RewardsSaveEmailDialog"

            /**
             * The only place fragment is set, as a plain field rather than through arguments; see
             * the check at the top of onCreateDialog.
             */
            fun newInstance(fragment: NewRewardFragment): RewardsSaveEmailDialog {
                val d: RewardsSaveEmailDialog = RewardsSaveEmailDialog()

                d.fragment = fragment

                return d
            }
        }
    }

    /**
     * Returns true only when the login identifier type is SMS and the profile has no email or an
     * invalid one. With no profile loaded it returns false, so the caller goes straight to the
     * confirm dialog.
     */
    fun checkIfEmailNeeded(): Boolean {
        val type = LoginIdentifier.identifierFrom(resources.getInteger(R.integer.loginIdentifierType))

        if (mProfile == null) {
            CLog.i(TAG, "Attempting to redeem reward with null profile")
            return false
        }

        // Check if the user is required to have a valid email address and that they do.
        // If not, we need to prompt them.
        if (type == LoginIdentifier.SMS) {
            val email = mProfile!!.email

            if (email == null || !EmailUtils.isValidEmail(email)) {
                CLog.d(TAG, "No valid e-mail on file; prompting user for e-mail address")
                return true
            }
        }

        return false
    }

    lateinit var mBrandAdapter: BrandAdapter
    /**
     * Switches the same RecyclerView from the brand grid to a one-column list of the brand's
     * values and shows the brand header; onBackPressed undoes this through onResume.
     */
    private fun onBrandSelected(brand: GetRewardsSpecV2Response.Brand) {
        mState = STATE_SELECT_VALUE

        // remove the tabs - we are showing the values table for a single brand
        mTabLayout.setVisibility(View.GONE)

        mBrandAdapter = BrandAdapter(brand)
        val mLayoutManager: LinearLayoutManager = LinearLayoutManager(activity)
        mListView.setLayoutManager(mLayoutManager)
        mListView.setAdapter(mBrandAdapter)
        showBrandHeader(brand)
    }

    /**
     * Stores the choice for processProfileChanges and opens either the email prompt or the confirm
     * dialog; either way the dialog is kept in mSelectedValueDialog.
     */
    private fun onValueSelected(vt: ValueToken, brand: GetRewardsSpecV2Response.Brand) {
        CLog.v(TAG, "onValueSelected value=" + vt.value + " brand=" + brand.brandName)
        mChosenVT = vt
        mChosenBrand = brand

        val needsEmail = checkIfEmailNeeded()

        if (needsEmail) {
            // get from the user
            mSelectedValueDialog = RewardsSaveEmailDialog.newInstance(this)
            mSelectedValueDialog!!.show(mActivity.getSupportFragmentManager(), RewardsSaveEmailDialog.TAG)
        } else {
            mSelectedValueDialog = RewardsDialog.newInstance(this, vt, brand)
            mSelectedValueDialog!!.show(mActivity.getSupportFragmentManager(), RewardsDialog.TAG)
        }
    }

    /**
     * Resets the screen to the brand grid, and the order of steps matters. A leftover dialog is
     * dismissed first. The balance request starts before the list is drawn. The list comes from
     * mCachedResponse when it is set, so a back press or a finished claim redraws without fetching
     * the spec again. The profile is loaded last, after the subscriber is registered, so a profile
     * posted on the bus as a result can reach processProfileChanges.
     */
    override fun onResume() {
        super.onResume()

        // let analytics know we just came on screen
        analyticsLogger.logAnalytics(SCREEN, true)
        if (mSelectedValueDialog != null) {
            mSelectedValueDialog!!.dismiss()
            mSelectedValueDialog = null
        }
        // show the rewards header
        showBrandHeader(null)

        // show balance
        displayBalance()


        /*
         * The flag 'showRewardsBottomStaticText' is set by a mobile config key.
         */

        showRewardsBottomStaticText = ConfigUtils.isConfigEnabled(mActivity,
            mActivity.getResources().getString(R.string.mobile_config_key_show_rewards_bottom_static_text),
            R.bool.showRewardsBottomStaticText)
        // The marketing page and the rewards list are alternatives: with the flag on, no spec is
        // fetched.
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

        val am = mModel.accountManager
        am.loadProfile()
    }

    /**
     * Clearing the cache here means the next resume fetches the spec again, while a back press
     * from the value list, which does not pass through onPause, reuses it.
     */
    override fun onPause() {
        super.onPause()

        analyticsLogger.logAnalytics(SCREEN, false)

        mCachedResponse = null

        if (mBaseSubscriber.isRegistered) {
            BusProvider.getInstance().unregister(mBaseSubscriber)
            mBaseSubscriber.isRegistered = false
        }
    }

    /**
     * Display current points balance.
     */
    fun displayBalance() {
        // Asks for the balance. onNext stores and shows it, rebinds whatever adapter the list
        // holds and attaches the user-summary observer again. Errors are only logged, and the
        // previous balance stays in place.
        PassThroughManager.get().requestAppServerData(
            GetRewardsBalanceV2Response::class.java,
            object : Observer<GetRewardsBalanceV2Response> {
                override fun onComplete() {
                }

                override fun onError(t: Throwable) {
                    CLog.i(TAG, "get_rewards_balance_v2 failed " + t.message)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: GetRewardsBalanceV2Response) {
                    CLog.v(TAG, "response=$response")
                    // Answered after the user left the screen: its view is gone, and the next
                    // resume asks again.
                    if (this@NewRewardFragment.view == null) return
                    this@NewRewardFragment.mBalance = response.balance
                    val balance = getRewardBalance(mBalance, context)
                    mBalanceView.text = balance
                    // Cards drawn before the balance arrived are enabled against it now.
                    mListView.adapter?.notifyDataSetChanged()
                    val dataCache = DataCache.get()
                    // removeObservers drops every observer tied to this view owner, including one
                    // attached on an earlier resume. So each resume leaves one observer, and each
                    // score change runs showRewardsScore once. Math.round turns a score of 79.6
                    // into 80.
                    dataCache.usersummary.removeObservers(viewLifecycleOwner)
                    dataCache.usersummary.observe(
                        viewLifecycleOwner,
                        object : androidx.lifecycle.Observer<UserSummary> {
                            override fun onChanged(userSummary: UserSummary) {
                                showRewardsScore(Math.round(userSummary.score))
                            }
                        })
                }
            })
    }


    /**
     * Fetch rewards available for redemption.
     */
    fun fetchRewards() {
        // show cached stuff right away
        if (mCachedResponse != null) {
            displayRewards(mCachedResponse!!)
            return
        }
        // Without a cached response the spec is requested; a reply whose view still exists is
        // cached and drawn.
        PassThroughManager.get().requestAppServerData(
            GetRewardsSpecV2Response::class.java,
            object : Observer<GetRewardsSpecV2Response> {
                override fun onComplete() {
                }

                // A failed fetch shows a toast and leaves the list as it was.
                override fun onError(t: Throwable) {
                    mActivity.toast(
                        TAG,
                        "There was an error showing your rewards.  Please try again later",
                        Toast.LENGTH_LONG
                    )
                    CLog.i(TAG, "get_rewards_spec_v2 failed " + t.message)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: GetRewardsSpecV2Response) {
                    CLog.v(TAG, "response=$t")
                    // Answered after the user left the screen: its view is gone, and the next
                    // resume asks again.
                    if (this@NewRewardFragment.view == null) return
                    // Cached only after the view check, so a reply that arrives too late is
                    // neither shown nor kept.
                    mCachedResponse = t
                    displayRewards(t)
                }
            })
    }

    /**
     * Display available rewards.
     */
    private fun displayRewards(response: GetRewardsSpecV2Response) {
        // show the adapter
        mAdapter = RewardsAdapter(mActivity, response.brands)
        // The adapter just built holds fresh lists for this response. hideEmptyTabs rebuilds the
        // tabs, so the tab count checked next is the count after empty categories are dropped.
        if (rewardCardConfig.shouldHideEmptyRedeemableRewardCategory == true) {
            mAdapter.hideEmptyTabs()
        }
        // The tab bar is hidden when there are fewer than two tabs; for example, three allowed
        // types with two empty lists leave one tab after hideEmptyTabs and no bar. Otherwise the
        // bar is shown, which also brings it back after onBrandSelected hid it.
        if (allowedRewardTypes!!.size < 2 || mTabLayout.getTabCount() < 2) {
            mTabLayout.setVisibility(View.GONE)
        } else {
            mTabLayout.setVisibility(View.VISIBLE)
        }

        // always a 2 column grid
        val mLayoutManager: GridLayoutManager = GridLayoutManager(activity, 2)
        mListView.setLayoutManager(mLayoutManager)
        mListView.setAdapter(mAdapter)
    }

    lateinit var mAdapter: RewardsAdapter
    protected lateinit var endDate: TextView
    lateinit var mGeneralTerms: TextView
    protected lateinit var rewardProgressView: RewardProgressView
    private lateinit var rewardsList: ViewGroup
    private lateinit var rewardsWebView: DwWebView
    protected lateinit var rewardCardConfig: RewardCardConfig

    /**
     * Show card for Rewards brand.
     *
     * @param brand the selected brand, or null to show the rewards header
     */
    fun showBrandHeader(brand: GetRewardsSpecV2Response.Brand?) {
        // Passing null swaps back to the reward card and the general terms. A brand swaps in its
        // own header: the balance formatted as currency whatever the points setting, the brand
        // name, the text of the selected tab and the brand image.
        if (brand == null) {
            rewardHeader.setVisibility(View.VISIBLE)
            rewardsBrandHeader.setVisibility(View.GONE)
            mGeneralTerms.setVisibility(View.VISIBLE)
        } else {
            rewardHeader.setVisibility(View.GONE)
            rewardsBrandHeader.setVisibility(View.VISIBLE)
            mBrandBalanceView.text = getFormattedCurrency(mBalance, context)
            mSelectedBrandTitle.text = brand.brandName
            mSelectedBrandType.text = mTabLayout.getTabAt(mSelectedTab)?.text
            Picasso.get().load(getImageUrl(brand))
                .into(mSelectedBrandImage)
            mGeneralTerms.setVisibility(View.GONE)
        }
    }

    /**
     * A claimable amount paired with the item token that the claim request carries. compareTo
     * returns the difference truncated to Int, so 10 against 25 gives -15 and sorting puts 10
     * first.
     */
    inner class ValueToken(val value: Float, val token: String?) : Comparable<ValueToken> {
        override fun compareTo(valueToken: ValueToken): Int {
            val delta: Float = (value - valueToken.value)
            return delta.toInt()
        }
    }

    inner class ValueHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val mButton: Button
        private val mText: TextView

        /**
         * A value is claimable when the balance covers it. With a balance of 20, a 25 button is
         * disabled and shows the insufficient-funds text, while a 10 button shows the formatted
         * offer and opens the claim flow. Both branches set the enabled state, because holders are
         * reused across rows.
         */
        fun bindValue(vt: ValueToken, brand: GetRewardsSpecV2Response.Brand) {
            val formatted = getFormattedCurrency(vt.value, mActivity)
            mButton.text = formatted
            if (mBalance >= vt.value) {
                mText.text = String.format(
                    Locale.US,
                    getString(R.string.rewards_reward_item),
                    formatted
                )
                mButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        onValueSelected(vt, brand)
                    }
                })
                mButton.setEnabled(true)
                mText.setEnabled(true)
            } else {
                mButton.setEnabled(false)
                mText.setEnabled(false)
                mText.setText(R.string.rewards_insufficient_funds)
            }
        }

        init {
            mButton = itemView.findViewById<Button>(R.id.button)
            mText = itemView.findViewById<TextView>(R.id.text)
        }
    }

    /**
     * Lists the amounts one brand can be claimed for, computed once in init from the first item's
     * value type and the allowed amounts in the reward settings config; a value type that is
     * neither variable nor fixed leaves the list empty.
     */
    inner class BrandAdapter(val mBrand: GetRewardsSpecV2Response.Brand) :
        RecyclerView.Adapter<ValueHolder>() {
        val mValues: MutableList<ValueToken> = ArrayList()
        override fun getItemCount(): Int {
            return mValues.size
        }

        override fun onBindViewHolder(vh: ValueHolder, position: Int) {
            val vt = mValues[position]
            vh.bindValue(vt, mBrand)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ValueHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.reward_value_item, viewGroup, false)
            val vh = ValueHolder(view)
            return vh
        }



        /**
         * For a variable brand, every allowed amount inside the item's range, bounds included,
         * becomes a token with the item's utid, in config order. With allowed amounts 5, 10 and 25
         * and a range of 5 to 20, the list is 5 and 10.
         */
        private fun populateVariableTypeRewards(item: GetRewardsSpecV2Response.BrandItem) {
            val config = RewardUtils.getRewardSettingsConfig(mActivity)
            val allowedRewardAmounts = config.allowedRewardAmounts

            for (allowedRewardAmount in allowedRewardAmounts!!) {
                val amount = java.lang.Float.parseFloat(allowedRewardAmount!!)
                if (amount >= item.minValue && amount <= item.maxValue) {
                    val vt = ValueToken(amount, item.utid)
                    mValues.add(vt)
                }
            }
        }

        /**
         * For a fixed brand, each item whose face value equals an allowed amount is kept, and the
         * list is then sorted ascending. With allowed amounts 5, 10 and 25 and items 25, 15 and
         * 10, the list is 10 and 25. Matching is exact float equality on the parsed amounts.
         */
        private fun populateFixedTypeRewards(brand: GetRewardsSpecV2Response.Brand) {
            val config = RewardUtils.getRewardSettingsConfig(mActivity)
            val allowedRewardAmounts = HashSet<Float>()
            for (allowedRewardAmount in config.allowedRewardAmounts!!) {
                allowedRewardAmounts.add(allowedRewardAmount!!.toFloat())
            }

            for (item in brand.items!!) {
                if (allowedRewardAmounts.contains(item.faceValue)) {
                    val vt = ValueToken(item.faceValue, item.utid)
                    mValues.add(vt)
                }
            }
            Collections.sort(mValues)
        }

        init {
            val item = mBrand.items[0]
            // Upper-cased with Locale.US, so the match against the constants ignores case, as the
            // filter in RewardsAdapter does.
            when (item.valueType?.toUpperCase(Locale.US)) {
                VALUE_TYPE_VARIABLE -> {
                    populateVariableTypeRewards(item)
                }

                VALUE_TYPE_FIXED -> {
                    populateFixedTypeRewards(mBrand)
                }
            }

        }
    }

    /**
     * One brand tile in the grid, with an overlay image that marks it as disabled.
     */
    inner class RewardsHolder internal constructor(context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val mContext: Context
        private val mImage: ImageView
        private val mDisabled: ImageView

        fun bindBrand(brand: GetRewardsSpecV2Response.Brand) {
            Picasso.get().load(getImageUrl(brand))
                .into(mImage)
            // When redemption waits for the effective date, tiles stay disabled until that date is
            // reached; otherwise the date does not matter.
            val isAfterEffectiveDate: Boolean =
                if (rewardCardConfig.redeemRewardsAfterEffectiveDate == true) RewardUtils.isEffectiveDateReached() else true


            // A tile is usable only when the balance covers both the configured minimum and the
            // brand's own minimum from getMinValue. With a balance of 12, a brand whose cheapest
            // fixed item is 10 is usable, and one whose cheapest is 25 is not.
            val showBrand = ((mBalance >= RewardUtils.getMinAllowedRewardConfig(
                mActivity
            ))
                    && (mBalance >= getMinValue(brand)) && isAfterEffectiveDate)

            if (showBrand) {
                mDisabled.visibility = View.INVISIBLE
                mImage.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // A brand with no items would have nothing to list; RewardsAdapter already
                        // leaves such brands out.
                        if (brand.items.size == 0) {
                            return
                        }
                        onBrandSelected(brand)
                    }
                })
            } else {
                mDisabled.visibility = View.VISIBLE
                // Clearing the listener matters because holders are reused: a tile bound as usable
                // and later rebound as disabled must stop opening the brand.
                mImage.setOnClickListener(null)
            }
        }

        init {
            mContext = context.getApplicationContext()
            mImage = itemView.findViewById<ImageView>(R.id.image)
            mDisabled = itemView.findViewById<ImageView>(R.id.disabled)
        }
    }

    /**
     * Grid of brands for the selected tab. mBrands holds one list per tab, and getItemCount and
     * onBindViewHolder index it with mSelectedTab, so mBrands needs at least as many lists as
     * there are tabs.
     */
    inner class RewardsAdapter(context: Context, brands: List<GetRewardsSpecV2Response.Brand>) :
        RecyclerView.Adapter<RewardsHolder>() {
        var mBrands: MutableList<MutableList<GetRewardsSpecV2Response.Brand>> =
            mutableListOf<MutableList<GetRewardsSpecV2Response.Brand>>()
        val mContext: Context = context.getApplicationContext()

        override fun getItemCount(): Int {
            return mBrands[mSelectedTab].size
        }

        override fun onBindViewHolder(vh: RewardsHolder, position: Int) {
            val brand: GetRewardsSpecV2Response.Brand = mBrands[mSelectedTab][position]
            vh.bindBrand(brand)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RewardsHolder {
            val inflater = LayoutInflater.from(mContext)
            val view = inflater.inflate(R.layout.reward_item, viewGroup, false)
            setImageViewDimensions(view)
            val vh = RewardsHolder(mContext, view)
            return vh
        }

        /**
         * Rebuilds the tabs so only non-empty categories get one, and drops the empty lists from
         * mBrands so a tab position still indexes straight into mBrands. With lists
         * [full, empty, full], two tabs remain. When every list is empty, no tabs remain and
         * mBrands keeps all its lists. The tab at the selected position stays selected, so going
         * back from a brand keeps the user's tab.
         */
        fun hideEmptyTabs() {
            val kept = mBrands.indices.filter { mBrands[it].isNotEmpty() }
            mTabLayout.removeAllTabs()
            if (kept.isEmpty()) {
                return
            }
            val types = allowedRewardTypes!!
            // A selected position past the new number of tabs falls back to the first tab.
            val selected = if (mSelectedTab < kept.size) mSelectedTab else 0
            mBrands = kept.map { mBrands[it] }.toMutableList()
            for (i in kept) {
                val tab = mTabLayout.newTab()
                // types[i] uses the index from before the empty lists were dropped, which matches
                // because init ordered mBrands by allowedRewardTypes.
                tab.setText(RewardUtils.getRewardDisplayType(mActivity, types[i]))
                mTabLayout.addTab(tab, mTabLayout.tabCount == selected)
            }
        }

        /**
         * Builds three category lists, indexed by GIFT_CARD_INDEX, DONATION_INDEX and
         * CASH_EQUIVALENT_INDEX, and then reorders them to follow allowedRewardTypes.
         */
        init {
            for (ii in 0 until TAB_COUNT) {
                mBrands.add(ArrayList())
            }

            /*
             * A brand can appear in more than one category, so it is
             * added to each category its items belong to.
             */
            for (brand in brands) {
                var addToCategory = HashSet<Int?>()
                // Brands with no items, or whose first item's value type is neither VARIABLE_VALUE
                // nor FIXED_VALUE in any letter case, are logged and left out of every tab, since
                // BrandAdapter and getMinValue read items[0].
                if (((brand.items == null) || (brand.items.size == 0))) {
                    CLog.w(TAG, "" + brand.brandName + " contains no items")
                    continue
                }
                if ((brand.items[0].valueType == null) || (!("VARIABLE_VALUE".equals(
                        brand.items[0].valueType,
                        ignoreCase = true
                    )) && !("FIXED_VALUE".equals(
                        brand.items[0].valueType,
                        ignoreCase = true
                    )))
                ) {
                    CLog.w(TAG, "" + brand.brandName + " contains bad valueType " + brand.items[0].valueType)
                    continue
                }

                // The set keeps a brand from being added twice to one list when several of its
                // items share a type. Items of any other reward type add nothing, so a brand made
                // only of those appears in no tab.
                for (item in brand.items) {
                    if (("cash equivalent".equals(item.rewardType, ignoreCase = true))) {
                        addToCategory.add(CASH_EQUIVALENT_INDEX)
                    } else if (("gift card".equals(item.rewardType, ignoreCase = true))) {
                        addToCategory.add(GIFT_CARD_INDEX)
                    } else if (("donation".equals(item.rewardType, ignoreCase = true))) {
                        addToCategory.add(DONATION_INDEX)
                    }
                }

                // copy brand into the right subcategories
                for (category in addToCategory) {
                    mBrands[category!!].add(brand)
                }
            }
            // With no allowed types, mBrands keeps its three lists in index order.
            if (allowedRewardTypes == null) {
                CLog.w(TAG, "AllowedRewardTypes contains no items")
            } else {
                val newBrands: MutableList<MutableList<GetRewardsSpecV2Response.Brand>> =
                    mutableListOf<MutableList<GetRewardsSpecV2Response.Brand>>()
                // Each allowed type picks one list: the gift-card config string takes list 0, the
                // donations string takes list 1, and any other string takes list 2. With allowed
                // types donations then gift card, tab 0 shows donations and tab 1 shows gift
                // cards. Two entries that map to the same list share it.
                for (allowedRewardTypes in allowedRewardTypes!!) {
                    if ((allowedRewardTypes == getString(R.string.rewards_tab_gift_card_config))) {
                        newBrands.add(mBrands[0])
                    } else if (allowedRewardTypes == getString(R.string.rewards_tab_donations_config)) {
                        newBrands.add(mBrands[1])
                    } else {
                        newBrands.add(mBrands[2])
                    }
                }
                mBrands = newBrands
            }
        }
    }

    /**
     * Replaces the rewards list with HTML from the marketing key; a missing entry or missing text
     * loads an empty page.
     */
    fun showRewardsBottomStaticText() {
        rewardsList.setVisibility(View.GONE)
        rewardsWebView.setVisibility(View.VISIBLE)
        var content = ""
        val staticText = mMarketing.resolve(REWARDS_BOTTOM_STATIC_TEXT_KEY)
        if (staticText != null && staticText.text != null) {
            content = staticText.text!!
        }
        rewardsWebView.loadDataWithBaseURL("", content, "text/html; charset=UTF-8", "UTF-8", null)
    }

    /**
     * Called on each user-summary change; the progress view gets the score only when
     * shouldShowProgressBar allows it.
     */
    fun showRewardsScore(score: Int) {
        showRewardLevels(score.toFloat())
        if (shouldShowProgressBar()) {
            rewardProgressView.showRewardProgress(score)
        }
    }

    /**
     * Reads the rewards settings JSON from the active client configuration: a program start, an
     * interval in days used for the payout date, and reward_levels, taken as ascending score
     * thresholds with amounts. The score picks one of three states. With thresholds 60, 75 and 90
     * and amounts 5, 10 and 20, a score of 50 gives state 0 toward 60 for 5, and 95 gives state 2
     * at 90 for 20. Bad JSON or a failed date parse is logged, and the goal text stays as it was.
     */
    private fun showRewardLevels(score: Float) {
        val clientConfiguration: ClientConfiguration = DwApplication.mClientConfigManager
            .getActiveConfiguration()

        try {
            val rewardsSetting =
                JSONObject(clientConfiguration.getString("mobileui:rewards_settings"))
            val startDate = rewardsSetting.getString("program_start_date_time")
            val intervalDays: Int = rewardsSetting.getInt("reward_interval_days")
            val rewardLevels: JSONArray = rewardsSetting.getJSONArray("reward_levels")

            // Runs before the date is computed, so the progress view gets its levels even if a
            // later step throws.
            showRewardsAmount(rewardLevels, score)

            val endDateText =
                RewardUtils.calculateRewardDistributeDate(context, startDate, intervalDays)
            endDate.setText(endDateText)

            val firstRewardLevel = rewardLevels.getJSONObject(0)
            val lastRewardLevel = rewardLevels.getJSONObject(rewardLevels.length() - 1)

            // Thresholds are rounded, so 74.5 compares as 75.
            val minScoreForReward: Int = firstRewardLevel.getDouble("score_threshold").roundToInt()
            val maxScoreForReward: Int = lastRewardLevel.getDouble("score_threshold").roundToInt()
            val minRewardAmount: Float = firstRewardLevel.getDouble("reward_amount").toFloat()
            val maxRewardAmount: Float = lastRewardLevel.getDouble("reward_amount").toFloat()

            // reward states: 0 = lowest, 1 = middle, 2 = highest
            if (score < minScoreForReward) {
                showReward(endDateText, minScoreForReward, minRewardAmount, 0, -1f)
            } else if (score >= maxScoreForReward) {
                showReward(endDateText, maxScoreForReward, maxRewardAmount, 2, -1f)
            } else {
                // Here the score is at least the first threshold and below the last, so with
                // ascending thresholds a pair matches before i reaches the last index. Example:
                // thresholds 60, 75, 90 with amounts 5, 10, 20 and score 80 match at i = 1,
                // showing 10 now and 20 at 90. The upper bound is excluded, so a score of exactly
                // 75 matches the later pair, 75 to 90.
                for (i in 0 until rewardLevels.length()) {
                    val currentRewardLevel = rewardLevels.getJSONObject(i)
                    val nextRewardLevel = rewardLevels.getJSONObject(i + 1)
                    val currentThreshold = currentRewardLevel.getDouble("score_threshold").roundToInt()
                    val currentRewardAmount: Float = currentRewardLevel.getDouble("reward_amount").toFloat()
                    val nextThreshold = nextRewardLevel.getDouble("score_threshold").roundToInt()
                    val nextRewardAmount: Float = nextRewardLevel.getDouble("reward_amount").toFloat()
                    if (score >= currentThreshold && score < nextThreshold) {
                        showReward(
                            endDateText,
                            nextThreshold,
                            nextRewardAmount,
                            1,
                            currentRewardAmount
                        )
                        break
                    }
                }
            }
        } catch (e: JSONException) {
            CLog.e(TAG, e.message)
        } catch (e: ParseException) {
            CLog.e(TAG, e.message)
        }
    }

    /**
     * Turns a reward state into the goal text: states 0 and 2 show the target threshold and
     * amount, and state 1 also shows the current amount. Amounts use currency formatting when it
     * is enabled, else the points-or-currency balance format. A non-empty score metric selects the
     * string variant that names it.
     */
    private fun showReward(
        endDate: String,
        nextThreshold: Int,
        nextRewardAmount: Float,
        rewardState: Int,
        currentRewardAmount: Float
    ) {
        //Show reward balance balance according to show reward as points flag.
        val nextRewardAmountString: String
        nextRewardAmountString = if (ConfigUtils.isCurrencyFormattingEnabled(mActivity)) {
            RewardUtils.formatCurrency(mActivity, nextRewardAmount)
        } else {
            getRewardBalance(nextRewardAmount, mActivity)
        }
        // With hideImprovementGoalBeforeEffectiveDate set, the goal appears only once the
        // effective date is reached; otherwise showImprovementGoal decides. When the goal is
        // hidden, the text view is gone and no text is built.
        val showRewards: Boolean =
            if (rewardCardConfig.hideImprovementGoalBeforeEffectiveDate!!) RewardUtils.isEffectiveDateReached() else rewardCardConfig.showImprovementGoal!!
        if (!showRewards) {
            mTextReward.visibility = View.GONE
            return
        }
        val rewardScoreMetric = RewardUtils.getRewardScoreMetric(mActivity)
        var s: SpannableStringBuilder? = null
        when (rewardState) {
            0 -> s = getRewardText(
                if (rewardScoreMetric.isEmpty()) mActivity.getString(
                    R.string.reward_lowest,
                    nextThreshold,
                    nextRewardAmountString,
                    endDate
                ) else mActivity.getString(
                    R.string.reward_sub_lowest,
                    rewardScoreMetric,
                    nextThreshold,
                    nextRewardAmountString,
                    endDate
                ),
                nextThreshold,
                nextRewardAmountString
            )

            2 -> s = getRewardText(
                if (rewardScoreMetric.isEmpty()) mActivity.getString(
                    R.string.reward_highest,
                    nextThreshold,
                    nextRewardAmountString,
                    endDate
                ) else mActivity.getString(
                    R.string.reward_sub_highest,
                    rewardScoreMetric,
                    nextThreshold,
                    nextRewardAmountString,
                    endDate
                ),
                nextThreshold,
                nextRewardAmountString
            )

            1 -> {
                val currentRewardAmountString =
                    if (ConfigUtils.isCurrencyFormattingEnabled(mActivity)) {
                        RewardUtils.formatCurrency(mActivity, currentRewardAmount)
                    } else {
                        getRewardBalance(currentRewardAmount, mActivity)
                    }
                val rewardText = if (rewardScoreMetric.isEmpty()) {
                    mActivity.getString(
                        R.string.reward_middle,
                        currentRewardAmountString,
                        nextThreshold,
                        nextRewardAmountString,
                        endDate
                    )
                } else {
                    mActivity.getString(
                        R.string.reward_sub_middle,
                        currentRewardAmountString,
                        rewardScoreMetric,
                        nextThreshold,
                        nextRewardAmountString,
                        endDate
                    )
                }
                s = getMiddleRewardString(
                    rewardText,
                    nextThreshold, nextRewardAmountString, currentRewardAmountString
                )
            }
        }
        // s stays null for a state other than 0, 1 or 2, and the text is then cleared;
        // showRewardLevels passes only those three.
        s?.append(mActivity.getString(R.string.reward_miles_threshold_text))
        mTextReward.visibility = View.VISIBLE
        mTextReward.setText(s, TextView.BufferType.SPANNABLE)
    }

    /**
     * Copies each level's amount and threshold, read as Int, into parallel arrays for the progress
     * view, in JSON order. Nothing happens when the fragment has no context or the progress bar is
     * not shown.
     */
    private fun showRewardsAmount(rewardLevels: JSONArray, score: Float) {
        if (context != null) {
            val rewardAmounts = IntArray(rewardLevels.length())
            val rewardThresholds = IntArray(rewardLevels.length())
            for (index: Int in 0..rewardLevels.length() - 1) {
                val rewardLevel: JSONObject = rewardLevels.getJSONObject(index)
                rewardAmounts[index] = rewardLevel.getInt("reward_amount")
                rewardThresholds[index] = rewardLevel.getInt("score_threshold")
            }
            if (shouldShowProgressBar()) {
                rewardProgressView.setRewardAmounts(rewardAmounts)
                rewardProgressView.setRewardThresholds(rewardThresholds)
            }
        }
    }

    /**
     * The same rule setupViews uses to hide the bar: the effective date when hiding before that
     * date is configured, else the showProgressBar flag. Both flags are unwrapped with !!, so the
     * config must set them.
     */
    fun shouldShowProgressBar(): Boolean {
        if (rewardCardConfig.hideProgressBarBeforeEffectiveDate!!) {
            return RewardUtils.isEffectiveDateReached()
        }
        return rewardCardConfig.showProgressBar!!
    }

    /**
     * For English only, it bolds and enlarges two parts: the word before the threshold through its
     * digits, and the reward amount through the end of the text. With "Score above 75 to earn $10
     * this period", the keyword "above" is found at 6, so 6 to 14 covers "above 75", and the
     * second span runs from the last "$10" to the end. Text in other languages comes back plain.
     */
    private fun getRewardText(
        rewardString: String,
        nextThreshold: Int,
        nextRewardAmountString: String
    ): SpannableStringBuilder {
        val spannableRewardText = SpannableStringBuilder(rewardString)
        if (!Utils.isLocaleLanguageEnglish()) {
            return spannableRewardText
        }

        // Keyword precedence: "above" first, then "to" when the text has no " at ", then "at";
        // when none matches, no spans are set.
        val textAbove = when {
            rewardString.contains("above") -> "above"
            rewardString.contains("to") && !rewardString.contains(" at ") -> "to"
            rewardString.contains(" at ") -> "at"
            else -> null
        }

        textAbove?.let {
            // the highlighted part runs from the preceding word through the threshold number
            val textAboveIndex = rewardString.lastIndexOf("$textAbove $nextThreshold")
            // Start of the threshold digits: the keyword start plus its length plus one space, so
            // "above" at 6 puts 75 at 12.
            val nextThresholdIndex = textAboveIndex + textAbove.length + 1

            spannableRewardText.setSpan(
                StyleSpan(Typeface.BOLD), textAboveIndex,
                nextThresholdIndex + nextThreshold.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableRewardText.setSpan(
                RelativeSizeSpan(1.1f), textAboveIndex,
                nextThresholdIndex + nextThreshold.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val rewardStringStartingIndex = rewardString.lastIndexOf(nextRewardAmountString)
            spannableRewardText.setSpan(
                StyleSpan(Typeface.BOLD), rewardStringStartingIndex,
                rewardString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableRewardText.setSpan(
                RelativeSizeSpan(1.1f), rewardStringStartingIndex,
                rewardString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableRewardText
    }

    /**
     * Adds a third emphasis, on the first occurrence of the current amount, to the spans
     * getRewardText set. The span covers the amount and one character after it: "$5" at 10 spans
     * 10 to 13.
     */
    private fun getMiddleRewardString(
        rewardString: String,
        nextThreshold: Int,
        nextRewardAmountString: String,
        currRewardAmountString: String
    ): SpannableStringBuilder {
        val spannableRewardText =
            SpannableStringBuilder(getRewardText(rewardString, nextThreshold, nextRewardAmountString))
        val currRewardAmountStringStartingIndex = spannableRewardText.toString().indexOf(currRewardAmountString)

        spannableRewardText.setSpan(
            StyleSpan(Typeface.BOLD), currRewardAmountStringStartingIndex,
            currRewardAmountStringStartingIndex + currRewardAmountString.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableRewardText.setSpan(
            RelativeSizeSpan(1.1f), currRewardAmountStringStartingIndex,
            currRewardAmountStringStartingIndex + currRewardAmountString.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableRewardText
    }

    /**
     * Lowest amount a brand tile needs. A variable brand gets MIN_REWARD_VALUE when its minimum is
     * at or below it, and ALT_MIN_REWARD_VALUE, 5, otherwise: with MIN_REWARD_VALUE at 1, a
     * minimum of 0.5 gives 1 and a minimum of 10 gives 5. Any other brand gives its smallest face
     * value, 10 for items 25, 10 and 50.
     */
    private fun getMinValue(brand: GetRewardsSpecV2Response.Brand): Float {
        val item = brand.items[0]
        if (VALUE_TYPE_VARIABLE.equals(item.valueType, ignoreCase = true)) {
            return if (item.minValue <= MIN_REWARD_VALUE) {
                MIN_REWARD_VALUE
            } else {
                ALT_MIN_REWARD_VALUE
            }
        } else {
            var min = brand.items[0].faceValue

            for (brandItem in brand.items) {
                if (brandItem.faceValue < min) {
                    min = brandItem.faceValue
                }
            }
            return min
        }
    }



    /**
     * Confirms and claims one value of one brand. Its state is set only by newInstance, so an
     * instance rebuilt by the fragment manager has no brand and shows nothing, like the email
     * dialog.
     */
    class RewardsDialog : DialogFragment() {
        private lateinit var mFragment: NewRewardFragment
        private lateinit var mValueToken: ValueToken
        private var mBrand: GetRewardsSpecV2Response.Brand? = null
        private var mIsClaiming = false
        /**
         * Posts the token, the amount and the current balance to the claim endpoint. Either
         * outcome clears mIsClaiming, hides the spinner and closes the dialog. On success the
         * returned balance replaces mBalance and the balance text, and onResume redraws the list,
         * from the cache when it is set, and requests the balance again. On failure the generic
         * error dialog is shown.
         */
        private fun claim(dialog: AlertDialog, loading: ProgressBar) {
            CLog.i(
                TAG, "claim rewardName=" + mBrand!!.items[0].rewardName
                        + " value=" + mValueToken.value + " balance=" + mFragment.mBalance
            )
            val req = ClaimRewardRequest(
                mValueToken.token, mValueToken.value,
                mFragment.mBalance
            )
            PassThruRequester.get(requireActivity()).post(
                "/mobile/v3/claim_reward_v2", req,
                ClaimRewardRequest::class.java, ClaimRewardResponse::class.java,
                object : Observer<ClaimRewardResponse> {
                    override fun onComplete() {
                    }

                    override fun onError(t: Throwable) {
                        mIsClaiming = false
                        loading.visibility = View.GONE
                        dialog.dismiss()
                        CLog.e(TAG, "claim reward failed " + t.message)
                        mFragment.showGenericFailure()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(response: ClaimRewardResponse) {
                        mIsClaiming = false
                        loading.visibility = View.GONE
                        dialog.dismiss()
                        mFragment.mActivity.showDialog(
                            R.string.rewards_confirm_success_title,
                            R.string.rewards_confirm_success_body, true
                        )
                        CLog.i(TAG, "claim succeeded balance=" + response.balance)
                        mFragment.mBalance = response.balance
                        val balance = getRewardBalance(mFragment.mBalance, mFragment.mActivity)
                        mFragment.mBalanceView.text = balance
                        // onResume also dismisses mSelectedValueDialog, the dialog just closed,
                        // and clears the field.
                        mFragment.onResume()
                    }
                })
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val brand = mBrand
            if (brand == null) {
                setShowsDialog(false)
                return super.onCreateDialog(savedInstanceState)
            }
            val resources: Resources = getContext()!!.getResources()
            val builder = AlertDialog.Builder(getActivity()!!)
            val inflater = getActivity()!!.getLayoutInflater()
            val view = inflater.inflate(R.layout.rewards_dialog_confirm, null)
            builder.setView(view)

            val title = TextView(getActivity())
            // The title is the brand name followed by the text of the selected tab.
            title.text = (brand.brandName + " "
                    + mFragment.mTabLayout.getTabAt(mFragment.mSelectedTab)?.text)
            title.setPadding(20, 20, 20, 20)
            title.setGravity(Gravity.LEFT)
            title.setTextColor(resources.getColor(R.color.rewards_card_bar_text_color))
            title.setBackgroundColor(resources.getColor(R.color.main_color))
            title.setTextSize(20f)

            builder.setCustomTitle(title)
            // As in the email dialog, the positive button's handler is replaced in onShow, so the
            // dialog stays open while the claim runs; the negative button only closes it.
            builder.setPositiveButton(R.string.Continue, null)
            builder.setNegativeButton(
                R.string.Cancel,
                object : DialogInterface.OnClickListener {
                    override fun onClick(arg0: DialogInterface, arg1: Int) {
                    }
                })

            val dialog = builder.create()
            dialog.setOnShowListener(object : DialogInterface.OnShowListener {
                override fun onShow(arg0: DialogInterface) {
                    val loading = dialog.findViewById<ProgressBar>(R.id.rewards_loading)

                    // set continue listener
                    val continueButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    continueButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The flag blocks a second claim while one is pending; claim's
                            // callbacks reset it.
                            if (mIsClaiming) {
                                return
                            }
                            mIsClaiming = true
                            loading!!.visibility = View.VISIBLE
                            claim(dialog, loading)
                        }
                    })

                    val window = dialog.getWindow()
                    window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))

                    // set image
                    val image = dialog.findViewById<ImageView>(R.id.rewards_selected_image)
                    setImageViewDimensions(image!!)
                    Picasso.get().load(getImageUrl(brand))
                        .into(image)

                    // text details
                    val selectedValue =
                        dialog.findViewById<TextView>(R.id.rewards_selected_value_selected)
                    selectedValue!!.setText(
                        Html.fromHtml(
                            String.format(
                                Locale.US,
                                getString(R.string.rewards_selected_value),
                                getFormattedCurrency(mValueToken.value, context)
                            )
                        )
                    )
                    // Shows the balance after the claim, the current balance minus the value: 30
                    // less 25 shows 5.
                    val newBalance =
                        dialog.findViewById<TextView>(R.id.rewards_selected_new_balance)
                    newBalance!!.setText(
                        Html.fromHtml(
                            String.format(
                                Locale.US,
                                getString(R.string.rewards_selected_new_balance),
                                getRewardBalance(mFragment.mBalance - mValueToken.value, context)
                            )
                        )
                    )
                    // description
                    val info = dialog.findViewById<TextView>(R.id.rewards_selected_info)
                    // Paragraph tags are stripped before Html.fromHtml, so the text gets no
                    // paragraph spacing; LinkMovementMethod makes its links tappable.
                    info!!.text = Html.fromHtml(getNoHtmlParagraphs(brand.description))
                    info.movementMethod = LinkMovementMethod.getInstance()

                    // disclaimer
                    val restrictions =
                        dialog.findViewById<TextView>(R.id.rewards_selected_restrictions)
                    restrictions!!.text = Html.fromHtml(getNoHtmlParagraphs(brand.disclaimer))
                    restrictions.movementMethod = LinkMovementMethod.getInstance()
                    // A brand with no disclaimer leaves no blank line to tap.
                    restrictions.visibility = if (restrictions.text.isBlank()) View.GONE else View.VISIBLE
                }
            })

            return dialog
        }

        companion object {
            const val TAG = "RewardsDialog"

            fun newInstance(
                fragment: NewRewardFragment,
                vt: ValueToken, brand: GetRewardsSpecV2Response.Brand
            ): RewardsDialog {
                val d = RewardsDialog()

                d.mValueToken = vt
                d.mBrand = brand
                d.mFragment = fragment

                return d
            }
        }
    }

    /**
     * Shared by every instance and by both dialogs: tab indices, states, value types, image size
     * values and the image URL cache.
     */
    companion object {
        val TAG: String = "RewardsFragment"

        /**
         * Indices of the three category lists RewardsAdapter builds before it reorders them by
         * allowedRewardTypes.
         */
        const val TAB_COUNT: Int = 3
        val GIFT_CARD_INDEX: Int = 0
        val DONATION_INDEX: Int = 1
        val CASH_EQUIVALENT_INDEX: Int = 2

        val STATE_LIST_REWARDS: Int = 0
        val STATE_SELECT_VALUE: Int = 1
        val STATE_CONFIRM_REWARD: Int = 2

        private val VALUE_TYPE_FIXED = "FIXED_VALUE"
        private val VALUE_TYPE_VARIABLE = "VARIABLE_VALUE"

        private val GOLDEN_RATIO = 1.618f

        /**
         * Set by setupViews; setImageViewDimensions multiplies them into pixels.
         */
        private var mDpScale = 0f
        private var mImageWidthDp = 200
        /**
         * Image URL per brand key, filled by getImageUrl and kept as long as the companion lives;
         * a brand with no images caches null.
         */
        private val brandKey2imageUrl: MutableMap<String?, String?> = HashMap()

        private val REWARDS_BOTTOM_STATIC_TEXT_KEY = "REWARDS_BOTTOM_STATIC_TEXT"


        private var MIN_REWARD_VALUE = 0f // used to limit minimum amount a reward brand has
        private val ALT_MIN_REWARD_VALUE = 5f

        private val MAX_VARIABLE_REWARD_VALUE = 50f
        private val VARIABLE_REWARD_VALUE_INCREMENT = 5f

        /**
         * Takes the first URL seen, then any later one whose key starts with 1200, so among
         * several such keys the last in the map's iteration order wins. The choice is cached by
         * brand key, so later changes to a brand's images are not picked up.
         */
        private fun getImageUrl(brand: GetRewardsSpecV2Response.Brand): String? {
            if (!brandKey2imageUrl.containsKey(brand.brandKey)) {
                var url: String? = null
                for (entry in brand.imageUrls.entries) {
                    if (url == null || entry.key!!.startsWith("1200") ) {
                        url = entry.value
                    }
                }
                brandKey2imageUrl.put(brand.brandKey, url)
            }
            return brandKey2imageUrl.get(brand.brandKey)
        }

        /**
         * Removes upper- and lower-case p tags only; the text must be non-null.
         */
        private fun getNoHtmlParagraphs(text: String?): String {
            return text!!.replace("<P>", "").replace("</P>", "")
                .replace("<p>", "").replace("</p>", "")
        }

        /**
         * Balance text in the form the card config asks for: points, or currency through
         * getFormattedCurrency.
         */
        fun getRewardBalance(rewardBalance: Float, context: Context?): String {
            val rewardCardConfig: RewardCardConfig =
                RewardUtils.getRewardCardConfig(context)
            return if (rewardCardConfig.showRewardsAsPoints) {
                FrontendUtilities.getRewardBalanceAsPoints(rewardBalance, context)
            } else {
                getFormattedCurrency(rewardBalance, context)
            }
        }

        /**
         * Uses RewardUtils currency formatting when it is enabled, and the reward-settings
         * formatting otherwise.
         */
        fun getFormattedCurrency(amount: Float, context: Context?): String {
            if (ConfigUtils.isCurrencyFormattingEnabled(context)) {
                return RewardUtils.formatCurrency(context, amount)
            }
            return FrontendUtilities.formatCurrencyWithRewardSettings(context, amount)
        }

        /**
         * Sizes a view in pixels from the dp width and the density, with the height set to the
         * width divided by 1.618. At 200 dp and density 2 that gives 400 by 247. It is called for
         * grid tiles and for the confirm dialog's image.
         */
        private fun setImageViewDimensions(view: View) {
            view.getLayoutParams().width = (mImageWidthDp * mDpScale).toInt()
            view.getLayoutParams().height =
                (view.getLayoutParams().width.toFloat() / 1.618f).toInt()
        }

        /**
         * Plain constructor; the fragment takes no arguments.
         */
        fun newInstance(): NewRewardFragment {
            return NewRewardFragment()
        }
    }
}
