/*
 * Shows one family member's score trends as a list, fed by the member position passed in the
 * fragment arguments. onCreate reads that position, and onResume starts observing only when the
 * position is set and the repository holds member profiles; otherwise it returns to the details
 * screen. Observing asks the view model for trends over a period picked from configuration, and
 * each emitted profile goes to onTrendsFetched. That method picks cumulative or plain history,
 * sorts it, shows either the list or a no-data notice, and builds a new adapter. All view access
 * relies on the binding existing between onCreateView and onDestroyView.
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
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentFamilyTrendsBinding
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.TrendsUtils
import com.talvario.sdk.CLog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class FSMemberTrendsFragment : Hilt_FSMemberTrendsFragment(){
    /**
     * Scoped to this fragment through the viewModels delegate, so its state lasts as long as the
     * fragment instance does.
     */
    private val familyviewmodel by viewModels<FSDetailedViewModel>()

    private var _binding: FragmentFamilyTrendsBinding? = null
    /**
     * Valid only after onCreateView and before _binding is cleared in onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Index of the member to show, taken from the arguments; it stays null when no arguments were
     * supplied, and onResume then navigates away.
     */
    var mPosition: Int?=null
    private var mAdapter: FSMemberTrendsAdapter? = null
    /**
     * The collector jobs are kept so that each onResume can cancel the previous collection before
     * starting a new one, leaving one active collector per flow.
     */
    private var mStateJob: Job? = null
    private var mTrendsJob: Job? = null

    companion object {
        const val TAG = "FSMemberTrendsFragment"
        @JvmStatic
        fun newInstance():FSMemberTrendsFragment{
            val fragment=FSMemberTrendsFragment()
            CLog.v(TAG,"FSMemberTrendsFragment newInstance")
            return fragment
        }

    }

    /**
     * Day count handed to the adapter: 91 when 91-day trends are enabled, otherwise -1.
     */
    private fun getFilerDays(): Int {
        return if (TrendsUtils.show91DaysTrends(mActivity)) 91
        else -1
    }
    private fun handleLoading(isLoading : Boolean){
        if(isLoading){
            binding.loadingProgressBar.visibility=View.VISIBLE
        }
        else{
            binding.loadingProgressBar.visibility=View.GONE
        }
    }

    /**
     * Init needs no UI change; loading toggles the progress bar and errors appear as a long toast.
     */
    private fun handleState(state : FamilySharingUiState){
        when(state){
            is FamilySharingUiState.IsLoading->{
                handleLoading(state.isLoading)
            }
            is FamilySharingUiState.Error->{
                showToast(requireActivity(),state.message)
            }
            is FamilySharingUiState.Init->{

            }
        }

    }

    private fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private fun observeState() {
        mStateJob?.cancel()
        // flowWithLifecycle suspends collection below STARTED, so no UI updates run while the view
        // is stopped.
        mStateJob = familyviewmodel.mState.flowWithLifecycle(viewLifecycleOwner.lifecycle,Lifecycle.State.STARTED).onEach { handleState(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeFamilyScoreHistory() {
        // The cumulative switch is checked first, so with both settings on the request uses the
        // one-year period (P1Y) rather than P91D; with neither on it falls back to P14D.
        if (ConfigUtils.isCumulativeScoreSwitchEnabled(mActivity)) {
            // The non-null assertion relies on onResume only calling observer when mPosition is
            // set.
            familyviewmodel.getFamilySharingTrends(
                mPosition!!,
                "?page_size=P1Y&max_age=P1Y"
            )
        }
        else if (TrendsUtils.show91DaysTrends(mActivity)) {
            familyviewmodel.getFamilySharingTrends(
                mPosition!!,
                "?page_size=P91D&max_age=P91D"
            )
        } else {
            familyviewmodel.getFamilySharingTrends(
                mPosition!!,
                "?page_size=P14D&max_age=P14D"
            )
        }

        // The fetch is requested before subscribing; the collector then receives whatever
        // mMemberProfileDetails emits for this member.
        mTrendsJob?.cancel()
        mTrendsJob = familyviewmodel.mMemberProfileDetails.flowWithLifecycle(viewLifecycleOwner.lifecycle,Lifecycle.State.STARTED).onEach { onTrendsFetched(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
    private fun observer(){
        observeState()
        observeFamilyScoreHistory()
    }
    private fun onTrendsFetched(memberprofile: MemberProfile?) {

        val trendScores = memberprofile?.scoreHistory

        val fsConfig = FamilySharingRepo.mFSConfig.value
        val showCumulativemetrics = fsConfig?.showCumulativeMetrics
        // Cumulative history is used only when the config flag is exactly true; a missing config
        // or flag selects plain history, and a null profile or history yields an empty list.
        var mScoreHistoryList = (trendScores?.let { if(showCumulativemetrics==true) it.cumulativeScoreHistory else it.scoreHistory } ?: ArrayList())

        // Reordered by the configured trends order before display.
        mScoreHistoryList = with(FamilyUtils) {
            mScoreHistoryList.sortScoreHistories(
                ConfigUtils.getTrendsOrder(mActivity, true)
            )
        }

        // An empty list hides the list and shows a prompt that includes the member's display name,
        // which is null when no profile was emitted.
        if (mScoreHistoryList.isEmpty()) {
            binding.frmNoDataNoticeContainer.visibility = View.VISIBLE
            val memberName = memberprofile?.let { FamilyUtils.getFamilyMemberNameForDisplay(it) }
            binding.txtNoDataNotice.text = mActivity.resources.getString(
                R.string.family_profile_no_trends_prompt,
                memberName
            )
            binding.trendsList.visibility = View.GONE
        } else {
            binding.frmNoDataNoticeContainer.visibility = View.GONE
            binding.trendsList.visibility = View.VISIBLE
        }

        // A new adapter is built for every emission and replaces the previous one on the list.
        mAdapter = FSMemberTrendsAdapter(
            binding.getRoot().context,
            R.layout.trends_item,
            mScoreHistoryList,
            false,
            showCumulativemetrics!!,
            getFilerDays()
        )
        binding.trendsList.adapter = mAdapter

    }

    /**
     * These lifecycle-owner callbacks do nothing; the work happens in the fragment's own lifecycle
     * overrides below.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_family_trends
        val args = arguments
        if (args != null) {
            // Bundle.getInt returns 0 when the key is absent, so any non-null arguments yield a
            // position.
            mPosition = args.getInt("MEMBER_POSITION")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding= FragmentFamilyTrendsBinding.inflate(inflater,container,false)
        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        mActivity.setDisplayHomeAsUpEnabled(true)
        // Profiles must already be loaded in the repository; without them, or without a position,
        // the user is sent back to the details fragment.
        if (mPosition != null && ((FamilySharingRepo.mMemberProfile.value as Collection<MemberProfile?>?)
                ?.isNotEmpty() == true)) {
            observer()
        } else {
            mActivity.showFragment("FamilySharingDetailsFragment")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops it from holding the destroyed view hierarchy, after
        // which the binding getter would throw.
        _binding=null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding=null
    }
}
