/*
 * Builds the dashboard card that shows the projected discount, optional current savings and a seek
 * bar position. createView inflates the binding, gets an activity-scoped DiscountCardViewModel,
 * loads the discount config into DiscountRepo if it is absent, and sets the static marketing text.
 * Each onDashboardResumed asks the view model to fetch, then restarts two flow collectors tied to
 * the dashboard's view lifecycle. Non-null discount emissions go to setCardContent and null ones
 * go to displayEmptyState, while state emissions toggle the loading spinner or show error toasts.
 * viewBinding may only be used after createView has run.
 */
package com.talvario.drivewell.features.discount.ui.dashboard

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.databinding.FragmentDiscountCardBinding
import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.common.DiscountDialog
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils.discountFetchHappened
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils.discountUnitConversion
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils.getDiscountStateMessage
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils.getMarketingMaterialString
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils.getProjectedDiscountUnit
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils.getProjectedDiscountUnitLabel
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils.setCurrentSaving
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.talvario.drivewell.features.discount.ui.common.toDisplayValue

/**
 * Open so that subclasses can replace the view model and the discount observer.
 */
open class DiscountCardFragment : DashboardCardManager(R.layout.fragment_discount_card) {

    /**
     * Stays null until createView, so reading viewBinding earlier throws a NullPointerException
     * through the !! in its getter.
     */
    private var _viewBinding: FragmentDiscountCardBinding? = null
    /**
     * Kept so that a later resume can cancel the previous collector; without this each resume
     * would add another collector of the same flow.
     */
    private var discountJob: Job? = null
    private var stateJob: Job? = null
    /**
     * Taken from the activity's ViewModelProvider in createView, so every card created in the same
     * activity shares one instance.
     */
    open lateinit var discountCardViewModel: DiscountCardViewModel

    val viewBinding: FragmentDiscountCardBinding
        get() = _viewBinding!!

    /**
     * Uses the marketing string with an empty default, so an empty or missing entry falls back to
     * the dash_discount resource formatted with the app name.
     */
    private fun getDiscountCardTitle(): String {
        val cardTitle =
            getMarketingMaterialString(
                "DISCOUNT_CARD_TITLE",
                "",
                mActivity
            )
        return cardTitle.ifEmpty {
            mActivity.resources.getString(R.string.dash_discount, mActivity.resources.getString(R.string.app_name))
        }
    }

    /**
     * The spinner and the discount container are always in opposite visibility states.
     */
    private fun handleLoading(isLoading: Boolean) {
        with(viewBinding) {
            if (isLoading) {
                loadingProgressBar.visibility = View.VISIBLE
                discountContainer.visibility = View.GONE
            } else {
                loadingProgressBar.visibility = View.GONE
                discountContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Init leaves the UI unchanged, and Error shows a long toast with the state's message.
     */
    private fun handleState(state: DiscountUiState) {
        when (state) {
            is DiscountUiState.IsLoading -> {
                handleLoading(state.isLoading)
            }
            is DiscountUiState.Init -> {}
            is DiscountUiState.Error -> {
                showToast(mDashboard.requireActivity(), state.message)
            }
        }
    }

    private fun observe() {
        observeState()
        observeDiscount()
    }

    /**
     * The text is set only when both the config and its discountRange exist; otherwise the
     * previous state text stays.
     */
    private fun setDiscountStateMessage(discount: Double) {
        DiscountRepo.mDiscountConfig.value?.let { discountConfig ->
            discountConfig.discountMessage?.discountRange?.let { discountRange ->
                viewBinding.discountState.text =
                    getDiscountStateMessage(discountRange, discount, mActivity)
            }
        }
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The binding must exist before mCardView is assigned and before any with(viewBinding) block
     * runs.
     */
    override fun createView(): View {
        super.createView()
        _viewBinding = FragmentDiscountCardBinding.inflate(mInflater, mParentlayout, false)
        discountCardViewModel = ViewModelProvider(mActivity, mActivity.defaultViewModelProviderFactory)
            .get(DiscountCardViewModel::class.java)
        mCardView = viewBinding.root

        // DiscountRepo.mDiscountConfig is shared state, so the config is loaded only while it is
        // null and later cards reuse it.
        if (DiscountRepo.mDiscountConfig.value == null) {
            DiscountRepo.mDiscountConfig.value = DiscountUtils.loadDiscountConfig(mActivity)
        }

        with(viewBinding) {
            discountCardTitle.text = getDiscountCardTitle()
            discountCardTitle.typeface = ResourcesCompat.getFont(mActivity, R.font.roboto_medium)
            projectedDiscountText.text =
                getMarketingMaterialString(
                    "DISCOUNT_CARD_SUBTITLE",
                    mActivity.resources.getString(R.string.projected_discount),
                    mActivity
                )
            aboutButton.text =
                getMarketingMaterialString(
                    "DISCOUNT_CARD_BUTTON_TITLE",
                    mActivity.resources.getString(R.string.dash_about_discount),
                    mActivity
                )
            infoIcon.setOnClickListener {
                DiscountDialog
                    .newInstance(AppAnalyticsScreenDefault.OVERVIEW)
                    .show(mActivity.supportFragmentManager, "DiscountDialog")
            }
            discountContainer.setOnClickListener {
                mActivity.showFragment("AboutDiscountFragment")
            }
            // Hidden until setCardContent receives a discount within 0 to 100.
            aboutButton.visibility = View.GONE
        }

        return mCardView
    }

    /**
     * Sets the discount text to the no-value marketing string followed by the projected unit, and
     * hides the seek bar, the about button and the subtitle.
     */
    fun displayEmptyState() {
        with(viewBinding) {
            discountState.text =
                getMarketingMaterialString(
                    "DISCOUNT_INITIAL_STATE",
                    mActivity.resources.getString(R.string.null_discount_state),
                    mActivity
                )
            discount.text =
                getMarketingMaterialString(
                    "DISCOUNT_CARD_NOVALUE_TEXT",
                    mActivity.resources.getString(R.string.no_data),
                    mActivity
                ) + getProjectedDiscountUnit()
            seekbar.seekbarContainer.visibility = View.GONE
            aboutButton.visibility = View.GONE
            projectedDiscountText.visibility = View.GONE
        }
    }

    /**
     * The collector runs only while the dashboard view is at least STARTED and is restarted each
     * time it reaches STARTED again. The launchIn scope ends when that view is destroyed.
     */
    open fun observeDiscount() {
        val viewLifecycleOwner = mDashboard.viewLifecycleOwner
        discountJob?.cancel()
        discountJob = discountCardViewModel.mDiscount.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { discount ->
                if (discount != null) {
                    setCardContent(discount)
                } else {
                    displayEmptyState()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Follows the same cancel-and-relaunch pattern as observeDiscount, so each resume keeps a
     * single state collector.
     */
    fun observeState() {
        val viewLifecycleOwner = mDashboard.viewLifecycleOwner
        stateJob?.cancel()
        stateJob = discountCardViewModel.mState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { viewState ->
                handleState(viewState)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDashboardResumed() {
        super.onDashboardResumed()
        // The fetch is requested before the collectors are restarted, and the collectors then
        // receive the result through the view model's flows.
        discountCardViewModel.fetchDiscountDetails(mActivity)
        observe()
    }

    /**
     * Current savings are handled first and independently, so they stay visible even when the
     * projected part falls back to the empty state.
     */
    fun setCardContent(discountObj: Discount) {
        //Set Current Savings
        val discountConfig = DiscountRepo.mDiscountConfig.value
        // Comparing with true treats a null config or null discountCurrent as disabled.
        if (discountConfig?.discountCurrent?.enable == true) {
            viewBinding.currentSavingContainer.visibility = View.VISIBLE
            viewBinding.currentSaving.text =
                setCurrentSaving(mActivity, discountObj)
        } else {
            viewBinding.currentSavingContainer.visibility = View.GONE
        }

        //Set Projected Discount
        if (discountObj.discountSecondary == null) {
            // When the secondary value is missing, the projected section shows the empty state,
            // but the current-savings part already set above is kept.
            displayEmptyState()
            return
        }

        val projectedDiscountUnitTag = getProjectedDiscountUnit()
        // The value converted into the projected unit feeds the state message, the analytics event
        // and the range check that follow.
        val discount = discountUnitConversion(
            mActivity,
            discountObj.discountSecondary!!.toDouble(), projectedDiscountUnitTag
        )
        setDiscountStateMessage(discount)
        //Analytics Projected Discount- Fire when API recall happen
        if (discountFetchHappened) {
            // The shared flag is cleared before logging, so only the first setCardContent after a
            // fetch logs the event and later re-emissions skip it.
            discountFetchHappened = false
            mActivity.analyticsLogger.logCustomEventWithLabelAndValue(
                AppAnalyticsScreenDefault.OVERVIEW,
                AppAnalyticsScreenDw.PROJECTED_DISCOUNT,
                getProjectedDiscountUnitLabel(
                    mActivity,
                    projectedDiscountUnitTag
                ),
                discount.toDisplayValue()
            )
        }

        // The accepted range is 0 to 100 inclusive: 100 is shown, while 120 or -5 shows the empty
        // state. The analytics event has already been logged for such values.
        if (discount > 100 || discount < 0.0) {
            displayEmptyState()
        } else {
            with(viewBinding) {
                viewBinding.discount.text =
                    "${discount.toDisplayValue()}${getProjectedDiscountUnit()}"
                seekbar.seekbarContainer.visibility = View.VISIBLE
                aboutButton.visibility = View.VISIBLE
                projectedDiscountText.visibility = View.VISIBLE
                aboutButton.setOnClickListener {
                    mActivity.showFragment("AboutDiscountFragment")
                }

                //Set seek bar
                if (discount < seekbar.cmtSeekbar.mMin) {
                    // The progress is clamped into the seek bar's range. For example, with mMin 5
                    // and a discount of 3 the progress becomes 5, and with mMax 50 and a discount
                    // of 72 it becomes 50.
                    seekbar.cmtSeekbar.mProgress =
                        seekbar.cmtSeekbar.mMin
                } else if (discount > seekbar.cmtSeekbar.mMax) {
                    seekbar.cmtSeekbar.mProgress =
                        seekbar.cmtSeekbar.mMax
                } else {
                    seekbar.cmtSeekbar.mProgress =
                        discount.toFloat()
                }
            }
        }
    }


    /**
     * These static helpers take the card as an argument so that callers without an instance method
     * reference can open the dialog or the about screen.
     */
    companion object {
        @JvmStatic
        fun showDiscountDialog(fragment: DiscountCardFragment, view: View?) {
            // Uses the same dialog and tag as the info icon listener in createView.
            DiscountDialog
                .newInstance(AppAnalyticsScreenDefault.OVERVIEW)
                .show(fragment.mActivity.supportFragmentManager, "DiscountDialog")
        }

        @JvmStatic
        fun openAboutDiscountFromCard(fragment: DiscountCardFragment, view: View?) {
            // Opens the same about screen as the container and about-button listeners.
            fragment.mActivity.showFragment("AboutDiscountFragment")
        }

        @JvmStatic
        fun showAboutDiscount(fragment: DiscountCardFragment, view: View?) {
            fragment.mActivity.showFragment("AboutDiscountFragment")
        }

        @JvmStatic
        fun newInstance(): DiscountCardFragment =
            DiscountCardFragment().also {
                // Logs at verbose level each time a card is created through this factory.
                CLog.v(TAG, "DiscountCard newInstance")
            }

        /**
         * Used as the log tag in newInstance.
         */
        const val TAG = "DiscountCardFragment"
    }
}
