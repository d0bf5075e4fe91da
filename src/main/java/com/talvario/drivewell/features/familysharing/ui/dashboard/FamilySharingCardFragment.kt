/*
 * Dashboard card that shows family-sharing membership, switching between a members strip, a
 * create-family prompt and a hidden or disabled state. createView inflates the card, gets an
 * activity-scoped FamilySharingDashboardViewModel and loads the shared config into
 * FamilySharingRepo once. Each onDashboardResumed starts a fetch and re-subscribes to the view
 * model's state and member-profile flows. Member lists go through handleFamilyInfo, which enables
 * or disables the card, picks a layout and then checks for pending invitations. The three nullable
 * bindings are swapped as content is re-inflated into the card's container.
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.LockoutClickHandler
import com.talvario.drivewell.app.impact.FragmentClickRouter
import com.talvario.drivewell.app.registrationFields.MultiTargetClickListener
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.databinding.CreateFamilyCardContentBinding
import com.talvario.drivewell.databinding.DashCardFamilySharingBinding
import com.talvario.drivewell.databinding.ViewFamilyCardContentBinding
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.MembershipStatus
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.sdk.CLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FamilySharingCardFragment : DashboardCardManager(R.layout.dash_card_family_sharing) {

    private var _viewBinding: DashCardFamilySharingBinding? = null
    /**
     * Throws IllegalStateException if read before createView sets the binding.
     */
    private val viewBinding get() = checkNotNull(_viewBinding)

    private var _viewSubBinding: CreateFamilyCardContentBinding? = null
    /**
     * Non-null only after setFamilyDecisionCardContent has inflated the create-family content.
     */
    private val viewSubBinding get() = checkNotNull(_viewSubBinding)

    private var _viewFamilyViewBinding: ViewFamilyCardContentBinding? = null
    /**
     * Non-null only after setFamilyViewCardContent has inflated the members content.
     */
    private val viewFamilyViewBinding get() = checkNotNull(_viewFamilyViewBinding)

    lateinit var familyviewmodel: FamilySharingDashboardViewModel

    /**
     * Each job is kept so re-observing can cancel the previous collector before starting a new
     * one.
     */
    private var stateJob: Job? = null
    private var familyInfoJob: Job? = null
    private var userPrefJob: Job? = null

    override fun createView(): View {

        super.createView()

        _viewBinding =
            DashCardFamilySharingBinding.inflate(mInflater, mParentlayout, false)
        mCardView = viewBinding.root

        // Scoping to mActivity means fragments in the same activity share this view model
        // instance.
        val viewModelFactory: ViewModelProvider.Factory = mActivity.defaultViewModelProviderFactory
        familyviewmodel = ViewModelProvider(
            mActivity,
            viewModelFactory
        )[FamilySharingDashboardViewModel::class.java]

        val familyService = FamilySharingRepo
        // The config is held in the FamilySharingRepo singleton, so it is loaded only while that
        // value is still null.
        if (familyService.mFSConfig.value == null) {
            familyService.mFSConfig.value = FamilyUtils.loadFamilySharingConfig(mActivity)
        }
        return mCardView
    }

    override fun onDashboardResumed() {
        super.onDashboardResumed()
        // The card stays disabled until handleFamilyInfo receives profiles and passes the size
        // checks.
        setEnable(false)

        familyviewmodel.fetchFamilySharingDetails()
        observe()
    }

    /**
     * Reads groups straight from FamilySharingRepo; shows the invitation dialog if at least one
     * group is INVITE_PENDING, and does nothing for null or empty results.
     */
    private fun checkInvitation() {
        var invitedGroup = ArrayList<UserGroups.UserGroup>()
        var usergGroups = FamilySharingRepo.mUserGroupsObj.value
        var userGroup = usergGroups?.results
        if (userGroup != null && !userGroup.isEmpty()) {
            for (elm in userGroup) {
                // Null entries fail this comparison and are skipped.
                if (elm?.membershipStatus == MembershipStatus.INVITE_PENDING) {
                    invitedGroup.add(elm)
                }
            }

            if (!invitedGroup.isEmpty()) {
                mActivity.showFragment("FSInvitationDialogFragment")
            }
        }
    }

    private fun handleFamilyInfo(profile: List<MemberProfile>) {
        val familyutils = FamilyUtils
        // The member count is stored on FamilyUtils before the constraint checks run.
        familyutils.familyMemberSize = profile.size

        val is_family_sharing_enable =
            familyutils.areFamilySizeConstraintsEnabled(mActivity)
        // Example: constraints on and not satisfied disables the card and returns early, so no
        // layout is set and no invitation check runs.
        if (is_family_sharing_enable) { // family sharing enable
            val is_family_sharing_enable_for_above_two =
                familyutils.isFamilySizeConstraintSatisfied(mActivity)
            if (!is_family_sharing_enable_for_above_two) {
                setEnable(false)
                return
            }
        }

        setEnable(true)
        if (profile.isEmpty()) {
            // set family decision card layout
            setFamilyCardBasedOnUserPref()
        } else {
            // Stops the preference collector so a later emission cannot replace the members view
            // with the decision card.
            userPrefJob?.cancel()
            setFamilyViewCardContent(profile)
        }

        // Runs after either layout has been chosen, whether or not the list was empty.
        checkInvitation()

    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) viewBinding.loadingProgressBar.visibility = View.VISIBLE
        else viewBinding.loadingProgressBar.visibility = View.GONE
    }

    private fun handleState(state: FamilySharingUiState) {
        when (state) {
            is FamilySharingUiState.IsLoading ->
                handleLoading(state.isLoading);

            is FamilySharingUiState.Init -> {}

            is FamilySharingUiState.Error ->
                showToast(mDashboard.requireActivity(), state.message);
        }
    }

    private fun observe() {
        observeState()
        observeFamilyInfo()
    }

    private fun observeFamilyInfo() {
        // Cancelling first keeps repeated resumes from stacking collectors on the same flow.
        familyInfoJob?.cancel()
        // Collection pauses below STARTED and ends with the view lifecycle scope.
        familyInfoJob = familyviewmodel.mMemberProfileInfo.flowWithLifecycle(
            mDashboard.viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
            handleFamilyInfo(it)
        }.launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }

    private fun observeState() {
        stateJob?.cancel()
        stateJob = familyviewmodel.mState.flowWithLifecycle(
            mDashboard.viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
            handleState(it)
        }.launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }

    private fun onDismissFamilyCard() {
        // saveUserData(true) stores the flag; a true value read back through readUserData makes
        // setFamilyDecisionCardContent hide the card.
        hide(true)
        familyviewmodel.saveUserData(true)
    }

    private fun onViewFamily() {
        mActivity.showFragment("FamilySharingDetailsFragment")
    }

    private fun setFamilyCardBasedOnUserPref() {
        userPrefJob?.cancel()
        userPrefJob = familyviewmodel.readUserData().flowWithLifecycle(
            mDashboard.viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
            setFamilyDecisionCardContent(it)
        }.launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A false flag shows the create-family prompt; true hides the card.
     */
    private fun setFamilyDecisionCardContent(isDismissed: Boolean) {
        if (!isDismissed) {

            // The !! after ?. throws if the main binding is null.
            _viewBinding?.txtFamilyCardTitle!!.visibility = View.GONE
            _viewBinding?.loadingProgressBar!!.visibility = View.GONE

            // Clearing first makes each emission replace the content instead of adding another
            // copy, since inflate attaches to the container.
            _viewBinding?.frmFamilyCardContent!!.removeAllViews()
            val inflater = mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflate the new layout into the content container
            _viewSubBinding = CreateFamilyCardContentBinding.inflate(
                inflater,
                _viewBinding?.frmFamilyCardContent!!,
                true
            )

            // The close button's visibility depends on the view model's isShowCloseBtn check.
            if (familyviewmodel.isShowCloseBtn(mActivity)) {
                viewSubBinding.imgButCancel.visibility = View.VISIBLE
            } else viewSubBinding.imgButCancel.visibility = View.GONE


            viewSubBinding.butFamilyMore.setOnClickListener(MultiTargetClickListener(6, this))

            viewSubBinding.imgButCancel.setOnClickListener(LockoutClickHandler(10, this))


        } else {
            hide(true)
        }
    }

    private fun setFamilyViewCardContent(profile: List<MemberProfile>) {

        _viewBinding?.txtFamilyCardTitle!!.text =
            mDashboard.getString(R.string.dash_card_title_family_sharing_view)
        _viewBinding?.txtFamilyCardTitle!!.typeface = Typeface.DEFAULT_BOLD
        _viewBinding?.txtFamilyCardTitle!!.visibility = View.VISIBLE
        _viewBinding?.navigateArrow!!.visibility = View.VISIBLE
        _viewBinding?.loadingProgressBar!!.visibility = View.GONE

        // Cleared so switching from the decision card or re-receiving profiles leaves one content
        // view.
        _viewBinding?.frmFamilyCardContent!!.removeAllViews()

        val inflater = mActivity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        _viewFamilyViewBinding = ViewFamilyCardContentBinding.inflate(
            inflater,
            _viewBinding?.frmFamilyCardContent!!,
            true
        )

        // The adapter gets a mutable copy of the profile list.
        val adapter = FamilySharingCardAdapter(profile.toMutableList(), mActivity)
        adapter.notifyDataSetChanged()

        viewFamilyViewBinding.hrzgFamilyIcons.adapter = adapter
        // Lays the member icons out in one wrap-content row.
        viewFamilyViewBinding.hrzgFamilyIcons.setNumRows(1)
        viewFamilyViewBinding.hrzgFamilyIcons.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)


        // Without this check passing, the arrow is shown but gets no click listener here.
        if (familyviewmodel.isShowFamilyDetailsBtn(mActivity)) _viewBinding?.navigateArrow!!.setOnClickListener(FragmentClickRouter(2, this))

    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    companion object {

        @JvmStatic
        fun onViewClicked(fragment: FamilySharingCardFragment, view: View) {
            fragment.mActivity.showFragment("FamilyDecisionFragment")
        }

        @JvmStatic
        fun onDismissClick(fragment: FamilySharingCardFragment, view: View) {
            fragment.onDismissFamilyCard()
        }

        @JvmStatic
        fun onViewFamilyClick(fragment: FamilySharingCardFragment, view: View) {
            fragment.onViewFamily()
        }
        /**
         * Used as the log tag in newInstance.
         */
        const val TAG = "FamilySharingCardFragment"

        @JvmStatic
        fun newInstance() = FamilySharingCardFragment().apply {
            CLog.v(TAG, "FamilySharingCardFragment newInstance")
        }
    }
}
