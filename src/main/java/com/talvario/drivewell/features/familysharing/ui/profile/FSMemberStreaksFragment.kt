/*
 * Shows one family member's driving streaks, or a notice naming the member when none of their
 * streaks has a best trip count above zero. onCreate reads the member position from the arguments.
 * The first onResume with a position then asks the view model for that member's streaks and
 * collects two flows while the view is at least started: one carries loading and error state, the
 * other member profile details. Each emitted profile is converted, filtered against the configured
 * streaks, and either bound to the list or replaced by the notice. Without a position, onResume
 * switches to another fragment instead.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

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
import com.talvario.drivewell.databinding.FragmentFamilyStreaksBinding
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.features.streaks.ui.common.StreaksUtils
import com.talvario.drivewell.features.streaks.ui.details.StreaksRecyclerAdapter
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class FSMemberStreaksFragment : Hilt_FSMemberStreaksFragment() {
    companion object {
        const val TAG = "FSMemberStreaksFragment"

        @JvmStatic
        fun newInstance(): FSMemberStreaksFragment {
            val fragment = FSMemberStreaksFragment()
            CLog.v(TAG, "FSMemberStreaksFragment newInstance")
            return fragment
        }
    }

    private var _binding: FragmentFamilyStreaksBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!

    private val familyViewModel: FSDetailedViewModel by viewModels()

    var mPosition: Int? = null

    /**
     * Keeps onResume from adding a second pair of collectors on every resume. onDestroyView clears
     * it because the old collectors end with the view lifecycle scope, so the next view needs
     * fresh ones.
     */
    private var observersStarted = false

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingProgressBar.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            binding.loadingProgressBar.visibility = View.GONE
        }
    }

    private fun handleState(state: FamilySharingUiState) {
        when (state) {
            is FamilySharingUiState.Init -> {
                // Handle the initial state if necessary
            }

            is FamilySharingUiState.IsLoading -> {
                handleLoading(state.isLoading)
            }

            is FamilySharingUiState.Error -> {
                showToast(requireActivity(), state.message)
            }
        }
    }

    private fun observeFamilyStreaks() {
        mPosition?.let {
            // Only requests the data; the result arrives later through mMemberProfileDetails,
            // collected just below.
            familyViewModel.getFamilySharingStreaks(it)
        }

        // Collection pauses below STARTED and is cancelled with the view's lifecycle scope, so it
        // never runs after onDestroyView has set the binding to null.
        familyViewModel.mMemberProfileDetails
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { member ->
                onStreaksFetched(member)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeState() {
        familyViewModel.mState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                handleState(state)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observer() {
        // The state collector starts before the streak request, so loading and error updates
        // caused by that request are already being collected.
        observeState()
        observeFamilyStreaks()
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_family_streaks
        arguments?.let {
            // getInt returns 0 when the key is absent, so any arguments bundle makes mPosition
            // non-null; it stays null only when there are no arguments at all.
            mPosition = it.getInt("MEMBER_POSITION")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        _binding = FragmentFamilyStreaksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        observersStarted = false
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        mActivity.setDisplayHomeAsUpEnabled(true)
        // A null position means no member was chosen, so the list view is left for the named
        // fragment.
        if (mPosition != null) {
            if (!observersStarted) {
                observersStarted = true
                observer()
            }
        } else {
            mActivity.showFragment("FamilySharingDetailsFragment")
        }
    }

    private fun onStreaksFetched(detailedMember: MemberProfile?) {

        // Return if member is null
        if (detailedMember == null) return

        // Return if streaks are null
        val streaks = detailedMember.streaks ?: return

        // Get Streaks
        val streakList = familyViewModel.convertLegacyStreakFormat(streaks)

        // Get Configurations
        val streakConfiguredList = ConfigUtils.getConfiguredStreaks(mActivity)
        // The result may be null, which the checks below treat like an empty list.
        val safeDrivingData =
            StreaksUtils.filterAndOrderStreaks(streakConfiguredList, streakList)

        // True when at least one streak has a best trip count above zero. For example, counts of 0
        // and 3 give true, while a null or empty list gives false.
        val hasStreak = safeDrivingData?.any { streakItem ->
            streakItem.best?.tripCount?.let {
                it > 0
            } ?: false
        } ?: false

        val name = FamilyUtils.getFamilyMemberNameForDisplay(
            detailedMember
        )
        if (!hasStreak) {
            binding.frmNoDataNoticeContainer.visibility = View.VISIBLE
            binding.txtNoDataNotice.text =
                mActivity.resources.getString(R.string.family_profile_no_streaks_prompt, name)
            binding.streaksList.visibility = View.GONE
        } else {
            // hasStreak is true only for a non-null list, so in this branch the adapter is always
            // built.
            val adapter = safeDrivingData?.let { data ->
                StreaksRecyclerAdapter(data, mActivity, false, mActivity.isMilesPreferred)
            }

            // A new layout manager and adapter are attached on every emitted profile, replacing
            // the previous ones.
            val layoutManager = LinearLayoutManager(mActivity.applicationContext, LinearLayoutManager.VERTICAL, false)
            binding.streaksList.layoutManager = layoutManager
            binding.streaksList.adapter = adapter
            binding.frmNoDataNoticeContainer.visibility = View.GONE
            binding.streaksList.visibility = View.VISIBLE
        }
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
