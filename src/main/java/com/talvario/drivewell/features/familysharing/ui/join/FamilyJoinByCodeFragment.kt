/*
 * A screen where the user types an invitation code to join a family group. A text watcher enables
 * the join button only when the trimmed input is non-blank and mJoinPossibleP is still true. The
 * click listener is built from this fragment. onViewClicked disables the button and collects the
 * view model's joinGroup flow on the view lifecycle. It maps each FamilyDecisionResult to
 * navigation or an acknowledgement dialog. The binding is valid only between onCreateView and
 * onDestroyView, and analytics record the screen as shown on resume and hidden on pause.
 */
package com.talvario.drivewell.features.familysharing.ui.join

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.registrationFields.MultiTargetClickListener
import com.talvario.drivewell.databinding.FragmentJoinByCodeBinding
import com.talvario.drivewell.features.familysharing.data.model.FamilyDecisionResult
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import dagger.hilt.android.AndroidEntryPoint
import java.net.UnknownHostException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class FamilyJoinByCodeFragment : Hilt_FamilyJoinByCodeFragment() {

    companion object {

        /**
         * Disabling the button first blocks a second tap from starting another join while this
         * flow is active. The flow is collected in viewLifecycleOwner's scope, so collection is
         * cancelled when the view is destroyed. That matters because binding throws once _binding
         * is cleared.
         */
        @JvmStatic
        fun onViewClicked(fragment: FamilyJoinByCodeFragment, view: View) {
            with(fragment) {
                binding.butJoinGroup.isEnabled = false
                viewLifecycleOwner.lifecycleScope.launch {
                    // The text is passed as typed, untrimmed. The watcher only checks that its
                    // trimmed form is non-empty.
                    viewModel.joinGroup(binding.editInvitationCode.text.toString())
                        .catch { e ->
                            errorAcknowledgeDialog(
                                e, R.string.family_error_cannot_create_family, R.string.OK
                            )
                            // errorAcknowledgeDialog picks the title from the exception type: an
                            // UnknownHostException gets the no-network title, and anything else
                            // gets the generic one. The create-family string becomes the message.
                            CLog.e(
                                TAG, "Failed to join group", e
                            )
                            // Re-enabling after a failure lets the user retry with the same or an
                            // edited code.
                            binding.butJoinGroup.isEnabled = true
                        }
                        .collect { result ->
                            binding.butJoinGroup.isEnabled = true

                            // The button has already been re-enabled above. The ALREADY_JOINED
                            // branch therefore has to disable it again.
                            when (result) {
                                FamilyDecisionResult.JOINED -> {
                                    mActivity.showFragment("FamilySharingDetailsFragment")
                                }

                                FamilyDecisionResult.SHOW_JOIN -> {
                                    binding.butJoinGroup.isEnabled = true
                                }

                                FamilyDecisionResult.ALREADY_JOINED -> {
                                    acknowledgeDialog(
                                        R.string.family_generic_error_dialog_title,
                                        R.string.family_create_join_multiple_group_error
                                    )
                                    // Clearing this flag stops the text watcher from re-enabling
                                    // the button on later edits. Nothing in this file sets it back
                                    // to true.
                                    mJoinPossibleP = false
                                    binding.butJoinGroup.isEnabled = false
                                }

                                FamilyDecisionResult.ERROR -> {
                                    // The view model's errorResponse string picks the dialog.
                                    // VALIDATION_ERROR shares the invalid-code texts, and any
                                    // unlisted value is shown raw inside the message.
                                    when (viewModel.errorResponse) {

                                        "VALIDATION_ERROR",
                                        "INVALID_INVITATION_CODE" -> acknowledgeDialog(
                                            getString(R.string.family_error_title_INVALID_INVITATION_CODE),
                                            getString(R.string.family_error_desc_INVALID_INVITATION_CODE),
                                            getString(R.string.OK)
                                        )

                                        "INVITATION_CODE_EXPIRED" -> acknowledgeDialog(
                                            getString(R.string.family_error_title_INVITATION_CODE_EXPIRED),
                                            getString(R.string.family_error_desc_INVITATION_CODE_EXPIRED),
                                            getString(R.string.OK)
                                        )

                                        "INVITATION_CODE_LIMIT_EXCEEDED" -> acknowledgeDialog(
                                            getString(R.string.family_error_title_INVITATION_CODE_LIMIT_EXCEEDED),
                                            getString(R.string.family_error_desc_INVITATION_CODE_LIMIT_EXCEEDED),
                                            getString(R.string.OK)
                                        )

                                        else -> acknowledgeDialog(
                                            getString(R.string.family_generic_error_dialog_title),
                                            "unable to join ${viewModel.errorResponse}",
                                            getString(R.string.OK)
                                        )
                                    }
                                }

                                else -> {}
                            }
                        }
                }

            }
        }
        const val TAG = "FamilyJoinByCodeFragment"

        @JvmStatic
        fun newInstance() = FamilyJoinByCodeFragment()
    }

    private val analyticsScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.FAMILY_JOIN_BY_CODE

    private var _binding: FragmentJoinByCodeBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    val viewModel: FamilyJoinViewModel by viewModels()

    /**
     * Set to false only once the user is found to be in a group already. It gates the button in
     * the text watcher.
     */
    var mJoinPossibleP = true

    /**
     * These base-class fields are set at construction, before any lifecycle callback runs.
     */
    init {
        mLayoutResId = R.layout.fragment_join_by_code
        mTitleResId = R.string.family_join_with_code_fragment_title
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentJoinByCodeBinding.inflate(inflater, container, false)

        // Must run after _binding is assigned, because configureUI reads binding.
        configureUI()
        return binding.root
    }


    fun configureUI() {
        binding.butJoinGroup.isEnabled = true
        binding.editInvitationCode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, "   " trims to length 0 and disables the button. "AB12" enables it
                // only while mJoinPossibleP is true.
                binding.butJoinGroup.isEnabled = mJoinPossibleP &&
                        (s?.toString()?.trim()?.length ?: 0) > 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // set up the Join button
        binding.butJoinGroup.apply {
            // This overrides the true set above, so the button stays off until the watcher sees
            // non-blank text.
            isEnabled = false
            setOnClickListener(MultiTargetClickListener(7, this@FamilyJoinByCodeFragment))
        }
    }


    /**
     * Resolves both resources and uses the shared OK label for the button.
     */
    fun acknowledgeDialog(titleResid: Int, messageResid: Int) {
        acknowledgeDialog(
            getString(titleResid),
            getString(messageResid),
            getString(R.string.OK)
        )
    }


    /**
     * The first string comes from the error type and becomes the dialog title. titleResid fills
     * the message, and messageResid becomes the button label. In onViewClicked, this means OK is
     * the button text.
     */
    fun errorAcknowledgeDialog(
        error: Throwable,
        @StringRes titleResid: Int,
        @StringRes messageResid: Int
    ) {
        acknowledgeDialog(
            getString(
                when (error) {
                    is UnknownHostException -> R.string.family_error_no_network
                    else -> R.string.family_generic_error_dialog_title
                }
            ),
            getString(titleResid),
            getString(messageResid)
        )
    }

    /**
     * dialogTitle is the title, titleResID is the body text, and okResID is the button text. Its
     * only action is to dismiss the dialog.
     */
    fun acknowledgeDialog(
        dialogTitle: String,
        titleResID: String,
        okResID: String
    ) {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(dialogTitle)
        builder.setMessage(titleResID)
        builder.setPositiveButton(okResID) { d, _ -> d.dismiss() }
        builder.create().show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws. This is why onViewClicked ties its coroutine to
        // viewLifecycleOwner.
        _binding = null
    }


    override fun onPause() {
        super.onPause()
        // Logs the screen as no longer visible. It is paired with the true call in onResume.
        analyticsLogger.logAnalytics(analyticsScreen, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(analyticsScreen, true)
    }


    /**
     * These overloads take a LifecycleOwner and are separate from the fragment callbacks above.
     * They do nothing here.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

}
