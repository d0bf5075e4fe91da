/*
 * Presents the screen where a user either creates a family group or joins one, and reports screen
 * visibility and button presses to analytics. onCreateView inflates the view binding, then
 * configureUI wires the two buttons and collects the view model's UI state while the view
 * lifecycle is at least STARTED. The static click handlers in the companion log an event, then
 * collect the view model's create or join flow in the view's lifecycle scope. Each emitted
 * FamilyDecisionResult goes to updateWithResult, which switches fragments or reports a conflict,
 * and a failure opens an error dialog. onDestroyView clears the binding, so binding access is
 * valid only between these two callbacks.
 */
package com.talvario.drivewell.features.familysharing.ui.create

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.cards.ViewClickDispatcher
import com.talvario.drivewell.databinding.FragmentFamilyDecisionBinding
import com.talvario.drivewell.features.familysharing.data.model.FamilyDecisionResult
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import dagger.hilt.android.AndroidEntryPoint
import java.net.UnknownHostException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FamilyDecisionFragment : Hilt_FamilyDecisionFragment() {

    /**
     * One screen identifier is shared by the pause/resume visibility logging and both button event
     * logs.
     */
    private val analyticsScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.FAMILY_CREATE_OR_JOIN

    override fun onPause() {
        super.onPause()
        // Logs the screen as no longer visible, and onResume logs the matching true value, so the
        // two calls bracket each period in the foreground.
        analyticsLogger.logAnalytics(analyticsScreen, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(analyticsScreen, true)
    }

    companion object {

        /**
         * It is static and takes the fragment explicitly, and the body runs with the fragment as
         * receiver to reach its members.
         */
        @JvmStatic
        fun onJoinClicked(fragment: FamilyDecisionFragment, view: View) {
            with(fragment) {
                analyticsLogger.logEvent(analyticsScreen, AppAnalyticsScreenDw.FAMILY_JOIN_BUTTON_PRESSED)
                // The join collection runs in the view lifecycle scope, so it is cancelled when
                // the view is destroyed, before the binding is set to null.
                viewLifecycleOwner.lifecycleScope.launch {
                    // On join failure a dialog is shown and the error is logged.
                    viewModel.joinGroup().catch {
                        errorAcknowledgeDialog(
                            it,
                            R.string.family_generic_error_dialog_body,
                            R.string.OK
                        )
                        CLog.e(TAG, "Unable to join family", it)
                    }.collect { result ->
                        updateWithResult(result)
                    }
                }
            }
        }

        @JvmStatic
        fun onCreateClicked(fragment: FamilyDecisionFragment, view: View) {
            with(fragment) {
                analyticsLogger.logEvent(
                    analyticsScreen,
                    AppAnalyticsScreenDw.FAMILY_CREATE_BUTTON_PRESSED
                )
                viewLifecycleOwner.lifecycleScope.launch {
                    // catch handles only failures raised by the create flow itself, and an
                    // exception thrown inside updateWithResult during collect is not intercepted
                    // here. After a caught failure the flow completes without emitting a result.
                    viewModel.createGroup(mActivity).catch {
                        errorAcknowledgeDialog(
                            it,
                            R.string.family_error_cannot_create_family,
                            R.string.OK
                        )
                        CLog.e(TAG, "Unable to create family", it)
                    }.collect { result ->
                        updateWithResult(result)
                    }
                }
            }
        }
        const val TAG = "FamilyDecisionFragment"

        @JvmStatic
        fun newInstance() = FamilyDecisionFragment()
    }

    internal val viewModel by viewModels<FamilyDecisionViewModel>()
    /**
     * The field is non-null only between onCreateView and onDestroyView, and the getter below
     * throws outside that window.
     */
    private var _binding: FragmentFamilyDecisionBinding? = null
    private val binding: FragmentFamilyDecisionBinding
        get() = _binding!!

    /**
     * Assigns the layout and title resources to the inherited fields at construction, before any
     * lifecycle callback runs.
     */
    init {
        mLayoutResId = R.layout.fragment_family_decision
        mTitleResId = R.string.family_decision_fragment_title
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private fun acknowledgeDialog(title: String, message: String, actionButton: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(actionButton) { d, _ ->
            d.dismiss()
        }
        builder.create().show()
    }

    private fun acknowledgeDialog(@StringRes titleId: Int, @StringRes messageId: Int) {
        acknowledgeDialog(getString(titleId), getString(messageId), getString(R.string.OK))
    }

    /**
     * Chooses the dialog title from the error type. An UnknownHostException, raised when a host
     * name cannot be resolved, gets the no-network title, and any other throwable, including null,
     * gets the generic title. The caller supplies the message and button text.
     */
    internal fun errorAcknowledgeDialog(
        e: Throwable?,
        @StringRes messageId: Int,
        @StringRes buttonId: Int
    ) {
        val titleId = if (e is UnknownHostException) {
            R.string.family_error_no_network
        } else {
            R.string.family_generic_error_dialog_title
        }
        acknowledgeDialog(getString(titleId), getString(messageId), getString(buttonId))
    }

    private fun configureUI() {
        observeState()
        // The config may be absent. A null config gives a null flag, which fails the == true
        // check, so both buttons stay visible.
        val mFSConfig = FamilySharingRepo.mFSConfig.value
        val disableGroupControls = mFSConfig?.disableGroupControls
        binding.butCreateFamily.setOnClickListener(ViewClickDispatcher(2, this))
        binding.butJoinGroup.setOnClickListener(FragmentClickListener(this, 0))
        if (disableGroupControls == true) {
            binding.butCreateFamily.isVisible = false
            binding.butJoinGroup.isVisible = false
        }
    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingProgressBar.isVisible = true
        } else {
            binding.loadingProgressBar.isVisible = false
        }
    }

    private fun handleState(state: FamilySharingUiState) {
        // Loading updates are handled apart from the other states. Of the rest, only Error acts by
        // showing its message in a long toast, and every other state is ignored.
        if (state is FamilySharingUiState.IsLoading) {
            handleLoading(state.isLoading)
        } else {
            when (state) {
                is FamilySharingUiState.Error -> {
                    showToast(requireActivity(), state.message)
                }

                else -> {
                    // nothing
                }
            }
        }
    }

    private fun observeState() {
        // Collection pauses when the view drops below STARTED and restarts when it returns to
        // STARTED, and the job is tied to the view lifecycle scope.
        viewModel.mState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach { state ->
            handleState(state)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    internal fun updateWithResult(result: FamilyDecisionResult) {
        when (result) {
            FamilyDecisionResult.CREATED -> {
                // Navigation works by passing a fragment name string to the host activity.
                mActivity.showFragment("FamilySharingDetailsFragment")
            }

            FamilyDecisionResult.SHOW_JOIN -> {
                mActivity.showFragment("FamilyJoinByCodeFragment")
            }

            // Opens an explanatory dialog and disables both buttons, so the user cannot start
            // another create or join from this screen while it stays shown.
            FamilyDecisionResult.ALREADY_JOINED -> {
                acknowledgeDialog(
                    R.string.family_generic_error_dialog_title,
                    R.string.family_create_join_multiple_group_error
                )
                binding.butCreateFamily.isEnabled = false
                binding.butJoinGroup.isEnabled = false
            }

            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentFamilyDecisionBinding.inflate(inflater, container, false)
        configureUI()
        return binding.root
    }

    /**
     * These LifecycleOwner callbacks have empty bodies and do nothing here, unlike the
     * parameterless onPause and onResume above, which log analytics.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
