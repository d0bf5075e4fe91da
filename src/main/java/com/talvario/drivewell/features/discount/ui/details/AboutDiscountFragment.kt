/*
 * Shows the about-discount screen: a list of discount categories plus a discount card filled from
 * the view model's score and from values held in DiscountRepo. On each resume it sets the title,
 * logs the screen as shown, hides card parts unused here and asks the view model for the current
 * score; on pause it logs the screen as hidden. Two view-model flows, started in onViewCreated and
 * collected only while the view is at least STARTED, drive the UI: state toggles the spinner and
 * list or shows a toast, and each score builds the adapter and fills the card. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.talvario.drivewell.features.discount.ui.details

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentDiscountAboutBinding
import com.talvario.drivewell.types.groups.Score
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountUiState
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.types.AppAnalyticsScreen
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.talvario.drivewell.features.discount.ui.common.toDisplayValue

@AndroidEntryPoint
open class AboutDiscountFragment : Hilt_AboutDiscountFragment(),
    DefaultLifecycleObserver {

    /**
     * Non-null only while the view exists; reading viewBinding outside that window throws a
     * NullPointerException.
     */
    private var _viewBinding: FragmentDiscountAboutBinding? = null
    val viewBinding
        get() = _viewBinding!!

    private val mViewModel: AboutDiscountViewModel by viewModels()
    /**
     * The same screen key goes to both analytics calls, true on resume and false on pause, so the
     * two calls pair up.
     */
    private val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDw.ABOUT_DISCOUNT

    init {
        mLayoutResId = R.layout.fragment_discount_about
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _viewBinding = FragmentDiscountAboutBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view is not kept; the collectors run in viewLifecycleOwner's
        // scope, so they stop with the view and do not touch the binding after this.
        _viewBinding = null
    }

    override fun onPause() {
        super<Hilt_AboutDiscountFragment>.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super<Hilt_AboutDiscountFragment>.onResume()
        val title = mActivity.resources.getString(R.string.about_discount_screen_title)
        mActivity.setActionBarTitle(DiscountUtils.getMarketingMaterialString(
            "DISCOUNT_SCREEN_TITLE",
            title,
            mActivity))
        analyticsLogger.logAnalytics(SCREEN, true)
        mActivity.setDisplayHomeAsUpEnabled(true)
        // The result does not come back here but through mDiscountRiskScore into onScoreFetched;
        // since this runs on every resume, the score is requested again whenever the screen
        // returns.
        mViewModel.getCurrentScore(mActivity)
        // The card layout also carries dashboard parts; the header, about button and state text
        // are hidden here, and setDiscountData shows the state text again once a usable score
        // arrives.
        viewBinding.discountCardContainer.dailyUpdateText.isVisible = true
        viewBinding.discountCardContainer.aboutButton.isGone = true
        viewBinding.discountCardContainer.discountState.isGone = true
        viewBinding.discountCardContainer.discountCardHeader.isGone = true
    }

    private fun displayEmptyState() {
        val resources = mActivity.resources
        val emptyDiscountStateObj = resources.getString(R.string.null_discount_state)
        viewBinding.discountCardContainer.discountState.text = DiscountUtils.getMarketingMaterialString(
            "DISCOUNT_INITIAL_STATE",
            emptyDiscountStateObj,
            mActivity)
        // With no valid value the card shows two dashes followed by the unit, for example "--"
        // plus the unit string.
        viewBinding.discountCardContainer.discount.text = "--${DiscountUtils.getProjectedDiscountUnit()}"
        viewBinding.discountCardContainer.seekbar.seekbarContainer.isGone = true
        viewBinding.discountCardContainer.aboutButton.isGone = true
        viewBinding.discountCardContainer.projectedDiscountText.isGone = true
    }

    /**
     * Exactly one of the spinner and the list is visible at a time.
     */
    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            viewBinding.loadingProgressBar.isVisible = true
            viewBinding.aboutDiscountRecyclerview.isGone = true
        } else {
            viewBinding.loadingProgressBar.isGone = true
            viewBinding.aboutDiscountRecyclerview.isVisible = true
        }
    }

    private fun handleState(state: DiscountUiState) {
        // Only loading and error states affect this screen; any other state is ignored.
        when(state) {
            is DiscountUiState.IsLoading -> {
                handleLoading(state.isLoading)
            }

            is DiscountUiState.Error -> {
                showToast(requireActivity(), state.message)
            }

            else -> {}
        }
    }

    private fun observeScores() {
        // flowWithLifecycle stops collecting when the view drops below STARTED and starts again on
        // the way back, so no UI work runs while it is stopped.
        mViewModel.mDiscountRiskScore
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { score ->
                onScoreFetched(score)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeState() {
        mViewModel.mState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state -> handleState(state) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observer() {
        observeState()
        observeScores()
    }

    private fun onScoreFetched(score: Score?) {
        if (score != null) {
            // The list and card are filled only for a non-null score with a non-zero userId while
            // the discount feature is enabled; otherwise the view keeps whatever it showed before.
            if (score.userId != 0 && mViewModel.isEnabledDiscount()) {
                val drivingFactor = mViewModel.getRiskCatagory()
                val adapter = DiscountCategoryAdapter(mActivity, drivingFactor, score)
                viewBinding.aboutDiscountRecyclerview.adapter = adapter
                setDiscountData()
                setCurrentDiscount()
            }
        }
    }

    private fun setDiscountData() {
        val resources = mActivity.resources
        val factorsCommonTextObj = resources.getString(R.string.discount_about_common_text)
        viewBinding.aboutDiscountText.text = Html.fromHtml(DiscountUtils.getMarketingMaterialString(
            "DISCOUNT_SCREEN_FACTORS_INFO_TEXT",
            factorsCommonTextObj,
            mActivity), 0)
        val projectedDiscountString = resources.getString(R.string.projected_discount)
        viewBinding.discountCardContainer.projectedDiscountText.text = DiscountUtils.getMarketingMaterialString(
            "DISCOUNT_CARD_SUBTITLE",
            projectedDiscountString,
            mActivity)
        val dailyUpdateObj = resources.getString(R.string.daily_discount_update)
        viewBinding.discountCardContainer.dailyUpdateText.text = DiscountUtils.getMarketingMaterialString(
            "DISCOUNT_CARD_DISCLAIMER_TEXT",
            dailyUpdateObj,
            mActivity)

        viewBinding.discountCardContainer.aboutButton.isGone = true
        viewBinding.discountCardContainer.projectedDiscountText.isVisible = true
        viewBinding.discountCardContainer.discountState.isVisible = true

        // The repo value is read once at this point rather than observed, so a later change to it
        // appears only when the next score arrives.
        val discount = DiscountRepo.mDiscountObj.value?.discountSecondary

        // Null when the repo has no object or no secondary discount; otherwise the value is
        // converted into the projected-discount unit.
        val discountRange: Number? =  discount?.let { secondaryDiscount ->
            DiscountUtils.discountUnitConversion(mActivity, (secondaryDiscount.toDouble()), DiscountUtils.getProjectedDiscountUnit())
        }

        val minDiscount = resources.getInteger(R.integer.discountMinRange)
        val maxDiscount = resources.getInteger(R.integer.discountMaxRange)

        // The range check uses resource bounds: with, say, bounds 0 and 20, a converted value of
        // 25 or a missing value shows the empty state and leaves the seekbar hidden.
        if (discountRange == null || discountRange.toDouble() !in minDiscount.toDouble()..maxDiscount.toDouble()) {
            displayEmptyState()
            return
        }
        setDiscountStateMessage(discountRange.toDouble())

        // The number is formatted by toDisplayValue and the unit is appended directly after it.
        viewBinding.discountCardContainer.discount.text = "${discountRange.toDouble().toDisplayValue()}${DiscountUtils.getProjectedDiscountUnit()}"
        val cmtSeekbar = viewBinding.discountCardContainer.seekbar
        cmtSeekbar.seekbarContainer.isVisible = true
        // Clamp the seekbar progress to its own range
        when {
            // With, say, mMin 0 and mMax 10, a value of 12 sets the progress to 10 and a value of
            // -3 sets it to 0.
            discountRange.toDouble() < cmtSeekbar.cmtSeekbar.mMin -> cmtSeekbar.cmtSeekbar.mProgress = cmtSeekbar.cmtSeekbar.mMin
            discountRange.toDouble() > cmtSeekbar.cmtSeekbar.mMax -> cmtSeekbar.cmtSeekbar.mProgress = cmtSeekbar.cmtSeekbar.mMax
            else -> cmtSeekbar.cmtSeekbar.mProgress = discountRange.toFloat()
        }
    }

    private fun setDiscountStateMessage(discountRange: Double) {
        // The text is replaced only when the config holds message ranges; otherwise discountState
        // keeps its earlier text.
        DiscountRepo.mDiscountConfig.value?.discountMessage?.discountRange?.let { messageRange ->
            viewBinding.discountCardContainer.discountState.text = DiscountUtils.getDiscountStateMessage(
                messageRange,
                discountRange,
                mActivity)
        }
    }

    /**
     * Shows the message for the long toast duration.
     */
    private fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    /**
     * Open so that subclasses can override it; the current-saving row appears only when the config
     * flag is exactly true, and a missing config hides it.
     */
    open fun setCurrentDiscount() {
        if (DiscountRepo.mDiscountConfig.value?.discountCurrent?.enable == true) {
            viewBinding.discountCardContainer.currentSavingContainer.isVisible = true
            // If the repo holds no discount object, the text is set to null and the row stays
            // visible but empty.
            viewBinding.discountCardContainer.currentSaving.text = DiscountRepo.mDiscountObj.value?.let {
                DiscountUtils.setCurrentSaving(
                    mActivity, it)
            }
        } else {
            viewBinding.discountCardContainer.currentSavingContainer.isGone = true
        }
    }

    companion object {
        const val TAG = "AboutDiscountFragment"

        @JvmStatic
        fun newInstance(): AboutDiscountFragment {
            return AboutDiscountFragment()
        }
    }

}
