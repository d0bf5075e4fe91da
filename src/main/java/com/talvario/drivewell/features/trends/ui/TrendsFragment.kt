/*
 * Shows the signed-in profile's score history as a list, driven by states from TrendsViewModel.
 * When the view is created, it starts collecting the view model's state flow and sets up the
 * optional cumulative switch from config. It then stores the cumulative flag in the view model and
 * observes the current profile to request the history. Each state shows or hides the loading
 * spinner, then either rebuilds the list adapter or shows a toast for no data or an error. The
 * switch writes the inverse of its checked state back to the view model, and the adapter is built
 * from that flag plus the 91-day setting read in onResume.
 */
package com.talvario.drivewell.features.trends.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.TrendsAdapter
import com.talvario.drivewell.databinding.FragmentTrendsBinding
import com.talvario.drivewell.features.trends.domain.TrendsViewModel
import com.talvario.drivewell.features.trends.domain.TrendsViewModel.TrendsState
import com.talvario.drivewell.types.ScoreHistory
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.TrendsUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TrendsFragment : Hilt_TrendsFragment() {
    private var _viewBinding: FragmentTrendsBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because the backing
     * field is null there.
     */
    private val viewBinding get() = _viewBinding!!
    private val mViewModel: TrendsViewModel by viewModels()
    private val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.TRENDS
    /**
     * Refreshed in each onResume and read only when an adapter is built, so it can differ from the
     * value passed to the fetch.
     */
    private var show91DaysTrends = false

    init {
        mLayoutResId = R.layout.fragment_trends
        mTitleResId = R.string.trends_screen_title
    }

    /**
     * The 91-day setting wins over the cumulative flag. For example, with it off, cumulative true
     * gives -1 and cumulative false gives 14.
     */
    private fun getFilerDays(isCumulative: Boolean) = if (show91DaysTrends) 91
        else if (isCumulative) -1 else 14

    private fun fetchScoreHistoryData() {
        // Bound to the view's lifecycle, so each new profile value triggers another fetch. The
        // 91-day flag is read fresh here rather than taken from the field.
        DataCache.get().currentProfile.observe(viewLifecycleOwner) { profile ->
            mViewModel.fetchScoreHistoryData(
                profile.shortUserId,
                ConfigUtils.getTrendsOrder(requireContext(), true),
                TrendsUtils.show91DaysTrends(mActivity)
            )
        }
    }

    /**
     * Content and spinner are always set to opposite visibilities, so only one shows at a time.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            viewBinding.rootView.visibility = View.GONE
            viewBinding.loadingProgressBar.visibility = View.VISIBLE
        } else {
            viewBinding.rootView.visibility = View.VISIBLE
            viewBinding.loadingProgressBar.visibility = View.GONE
        }
    }

    private fun setupAdapter(scoreHistoryList: List<ScoreHistory>, isCumulative: Boolean) {
        val adapter = TrendsAdapter(
            requireContext(), R.layout.trends_item, scoreHistoryList, false,
            isCumulative, getFilerDays(isCumulative)
        )
        // A new adapter replaces the old one on every loaded state, so a changed cumulative flag
        // only shows after the next ScoreLoaded.
        viewBinding.trendsList.adapter = adapter
    }

    private fun setupCumulativeScoreSwitch(isCumulativeTrendsShown: Boolean) {
        if (isCumulativeTrendsShown) {
            viewBinding.cumulativeSwitchLayout.visibility =
                View.VISIBLE
            // If the fragment is detached, the layout is already visible but the toggle is left
            // unset and gets no listener.
            val context = context ?: return
            val cumulativeScoreSwitch = viewBinding.trendsCumulativeSwitch
            val toggle = cumulativeScoreSwitch.toggle
            toggle.setTextLeft(context.resources.getString(R.string.cumulative_trends))
            toggle.setTextRight(context.resources.getString(R.string.two_week_trends))
            toggle.setDrawableSwitch(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_cumulative_score_switch_thumb_trends
                )
            )
            toggle.setVisibility(View.VISIBLE)
            // The listener is declared at the end of the class, but property initializers run at
            // construction, so it is set before any view is created.
            toggle.setOnCheckedChangeListener(cumulativeSwitchCheckedChangeListener)
        } else {
            viewBinding.cumulativeSwitchLayout.visibility = View.GONE
        }
    }

    private fun setupStateFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Uses the view's lifecycle, so collection stops at view teardown and a recreated
            // view starts its own collector.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mViewModel.stateFlow.collect { state ->
                    if (state is TrendsState.Loading) {
                        setLoading(true)
                    } else {
                        setLoading(false)
                    }

                    when (state) {
                        is TrendsState.ScoreLoaded -> showScore(state.scoreHistory)
                        is TrendsState.NoData -> showNoData()
                        is TrendsState.Error -> showError(state.e)
                        else -> {}
                    }
                }
            }
        }
    }

    private fun showError(e: Exception?) {
        mActivity.toast(TAG, mActivity.getString(R.string.trends_api_failure_toast), 0)
        CLog.e(TAG, "onError: ", e)
    }

    private fun showNoData() {
        mActivity.toast(TAG, mActivity.getString(R.string.dash_no_trends), 0)
    }

    private fun showScore(scoreHistory: List<ScoreHistory>) {
        // Takes the cumulative flag at the moment the history arrives. Toggling the switch does
        // not rebuild the list on its own.
        setupAdapter(scoreHistory, mViewModel.cumulativeStateFlow.value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _viewBinding = FragmentTrendsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStateFlow()
        val isCumulativeTrendsShown: Boolean = ConfigUtils.isCumulativeScoreSwitchEnabled(context)
        setupCumulativeScoreSwitch(isCumulativeTrendsShown)
        // Set before the fetch starts, so a loaded result reads the configured flag rather than a
        // leftover one.
        mViewModel.setCumulativeState(isCumulativeTrendsShown)
        fetchScoreHistoryData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the view's scope when its job is active or cannot be found, which also stops the
        // state collector.
        if (viewLifecycleOwner.lifecycleScope.coroutineContext[Job]?.isActive ?: true) {
            viewLifecycleOwner.lifecycleScope.cancel()
        }
        // Dropped after teardown so the binding does not keep the destroyed views alive.
        _viewBinding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with the true call in onResume to mark the screen as left.
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(SCREEN, true)
        show91DaysTrends = TrendsUtils.show91DaysTrends(mActivity)
    }

    companion object {
        const val TAG = "TrendsFragment"

        @JvmStatic
        fun newInstance(): TrendsFragment {
            return TrendsFragment()
        }
    }

    private val cumulativeSwitchCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            mViewModel.setCumulativeState(!isChecked)
        }
}
