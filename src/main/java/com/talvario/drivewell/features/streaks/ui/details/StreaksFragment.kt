/*
 * Shows the user's streaks as a vertical list, or an empty-state message when no streak has a best
 * run with trips. Once the view exists it collects two view-model flows, UI state and streak data,
 * in the view lifecycle scope and only while that lifecycle is at least STARTED. State events
 * switch the progress bar or show error toasts. Streak data is filtered and ordered against the
 * configured streaks before it is bound. The binding lives only between onCreateView and
 * onDestroyView, and resume and pause log screen visibility to analytics.
 */
package com.talvario.drivewell.features.streaks.ui.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentStreaksBinding
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.drivewell.features.streaks.ui.common.StreaksUtils
import com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel.StreaksUiState
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StreaksFragment : Hilt_StreaksFragment() {

    private var _viewBinding: FragmentStreaksBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; the flows are collected in the
     * view lifecycle scope, so their callbacks stay within that window.
     */
    private val viewBinding: FragmentStreaksBinding
        get() = _viewBinding!!

    private val mViewModel : StreaksViewModel by viewModels()
    private val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.STREAKS

    init {
        mLayoutResId = R.layout.fragment_streaks
        mTitleResId = R.string.streaks_title
    }

    /**
     * These LifecycleOwner callbacks are empty; the fragment's work is done in the framework
     * overrides further down.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    private fun handleLoading(isLoading: Boolean) {
        when(isLoading) {
            true -> viewBinding.loadingProgressBar.visibility = View.VISIBLE
            false -> viewBinding.loadingProgressBar.visibility = View.GONE
        }
    }

    private fun handleState(state: StreaksViewModel.StreaksUiState) {
        when {
            state is StreaksUiState.IsLoading -> {
                handleLoading(state.isLoading)
            }

            // Init leaves the views as they are.
            state is StreaksUiState.Init -> {}

            state is StreaksUiState.Error -> {
                // Only an IsLoading(false) state hides the progress bar, so an error on its own
                // leaves the bar as it was.
                showToast(requireActivity(), state.message)
            }
        }
    }

    private fun observeState() {
        // flowWithLifecycle cancels collection when the view drops below STARTED and collects the
        // upstream again when it returns to STARTED.
        mViewModel.getMState()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { handleState(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeStreaks() {
        mViewModel.getMStreaksDetails()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { onStreaksFetched(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observer() {
        observeState()
        observeStreaks()
    }

    /**
     * A null value is ignored, leaving whatever list or empty text was shown before.
     */
    private fun onStreaksFetched(streaks: Streaks?) {
        streaks?.let {
            val streaksDetails = streaks.streaks
            // This shadows the parameter, so from here on `streaks` is the configured list and the
            // fetched entries are in streaksDetails.
            val streaks = ConfigUtils.getConfiguredStreaks(mActivity)

            val data = StreaksUtils.filterAndOrderStreaks(streaks, streaksDetails)

            // Only show the list when at least one streak has a best run with trips
            val hasTrips = data?.any { (it.best?.tripCount ?: 0) > 0 } == true
            // hasTrips can only be true when data is non-null, so the list branch below always
            // gets a non-null adapter. For example, if every best is null or has a tripCount of 0,
            // the empty text is shown instead.
            val streaksAdapter = when (hasTrips) {
                true -> {
                    data?.let { StreaksRecyclerAdapter(it, mActivity, false, mActivity.isMilesPreferred()) }
                }
                else -> null
            }

            when (hasTrips) {
                false -> {
                    viewBinding.txtEmpty.visibility = View.VISIBLE
                    viewBinding.txtEmpty.text = mActivity.resources.getString(R.string.dash_no_streaks)
                    viewBinding.streaksList.visibility = View.GONE
                }
                else -> {
                    // Each emission builds a new layout manager and adapter, replacing the
                    // previous ones.
                    viewBinding.streaksList.layoutManager =
                        LinearLayoutManager(mActivity.applicationContext, LinearLayoutManager.VERTICAL,false)
                    viewBinding.streaksList.adapter = streaksAdapter
                    viewBinding.txtEmpty.visibility = View.GONE
                    viewBinding.streaksList.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showToast(ctxt: Context, s: String){
        Toast.makeText(ctxt, s, Toast.LENGTH_LONG).show()
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    {
        _viewBinding = FragmentStreaksBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observer()
    }

    override fun onPause() {
        super.onPause()

        // Logging false here and true in onResume marks the span during which the screen is
        // visible.
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()

        analyticsLogger.logAnalytics(SCREEN, true)

        mActivity.setDisplayHomeAsUpEnabled(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; any later viewBinding access throws.
        _viewBinding = null
    }

    companion object {
        const val TAG = "StreaksFragment"

        @JvmStatic
        fun newInstance(): StreaksFragment {
            return StreaksFragment()
        }
    }
}
