/*
 * Shows a pending family-group invitation as a dialog and lets the user join or ignore it. When
 * the view is created, it reads the first member profile and the first group from
 * FamilySharingRepo's shared values. It then shows either a photo view or the member's
 * abbreviation, and fills an HTML greeting with a highlight color, the member name and the group
 * name. The two buttons get click listener objects that hold this fragment and that profile. The
 * companion's onMemberInviteClick and onMemberProfileClick run the view model's accept or reject
 * flow, show a toast built from its result and dismiss the dialog.
 */
package com.talvario.drivewell.features.familysharing.ui.invite

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.adapters.ItemClickListener
import com.talvario.drivewell.adapters.VehicleCellClickListener
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.databinding.FragmentFamilyInvitationBinding
import com.talvario.drivewell.features.familysharing.data.model.MembershipStatus
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.util.getColorHEXString
import com.talvario.sdk.CLog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FSInvitationDialogFragment : DialogFragment(), DialogInterface.OnDismissListener {
    private var _viewBinding: FragmentFamilyInvitationBinding? = null
    /**
     * Non-null view of the binding, which throws if read before onCreateView assigns _viewBinding.
     */
    private val viewBinding get() = _viewBinding!!

    /**
     * The host, cast to DwApp in onViewCreated; the later !! reads rely on that assignment having
     * already happened.
     */
    var mActivity: DwApp? = null
    var mStyle = STYLE_NORMAL
    var mTheme = R.style.Base_Theme_AppCompat_Light_Dialog_Alert

    val invitationUser: ArrayList<UserGroups.UserGroup> = arrayListOf()
    // This dialog has no Hilt base of its own, so the view model comes from the activity's Hilt
    // factory, which supplies its use case.
    private val viewModel: FamilyInviteNewMembersViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    @StringRes
    var mFragmentTitle = R.string.family_invitations_fragment_title

    @LayoutRes
    var mLayoutId = R.layout.fragment_family_invitation

    /**
     * Runs after the property initializers above, so it applies the initial mStyle and mTheme;
     * assigning either one later does not re-run setStyle.
     */
    init {
        setStyle(mStyle, mTheme)
    }

    fun showToast(context : Context, toast: String?){
        Toast.makeText(context, toast, Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inviteList = arrayListOf<UserGroups.UserGroup>()

        val groupList = FamilySharingRepo.mUserGroupsObj.value?.results
        if (groupList != null && groupList.isNotEmpty()) {
            for (group in groupList) {
                if (group.membershipStatus == MembershipStatus.INVITE_PENDING) {
                    inviteList.add(group)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A host that is not a DwApp makes this cast throw ClassCastException.
        mActivity = activity as DwApp?
        // Opened by showFragment into the activity's container, the fragment has no dialog.
        dialog?.setTitle(mFragmentTitle)
        dialog?.setOnDismissListener(this)
        val inviterHighlightColor = mActivity!!.getColor(R.color.family_invitations_inviter_highlight_color)
        val inviterHighlightHexColor = getColorHEXString(inviterHighlightColor, false)

       // Only the first profile in the repo's shared value is used. With a null or empty list
       // nothing below runs, so the greeting keeps its layout text and neither button gets a
       // listener.
       val profiles = FamilySharingRepo.mMemberProfile.value
       val memberProfile = profiles?.firstOrNull()
        if (memberProfile != null) {
            // A non-null photo URL picks the photo view; otherwise the abbreviation from
            // FamilyUtils is shown in its place.
            if (FamilyUtils.getFamilyMemberPhotourl(memberProfile) != null) {
                viewBinding.rimgProfilePhoto.visibility = View.VISIBLE
                viewBinding.txtMemberNameAbv.visibility = View.GONE
            } else {
                viewBinding.rimgProfilePhoto.visibility = View.GONE
                viewBinding.txtMemberNameAbv.visibility = View.VISIBLE

                var userAbv: String? = null
                if (mActivity != null) {
                    userAbv = FamilyUtils.getMemberAbv(memberProfile)
                }
                viewBinding.txtMemberNameAbv.text = userAbv
            }

            val memberName = FamilyUtils.getFamilyMemberNameForDisplay(memberProfile)
            // The resource's three format arguments are the highlight hex color, the display name
            // and the name of the first group in mGroupObj, which is null when that group list is
            // null or empty.
            val string = mActivity!!.resources.getString(R.string.family_invitations_greeting, inviterHighlightHexColor,
                memberName, FamilySharingRepo.mGroupObj.value?.results?.firstOrNull()?.groupName)

            // Parsed as HTML so that markup in the formatted resource renders as styled text
            // rather than as literal tags.
            viewBinding.txtInvitationGreeting.text = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)

            // Each listener receives this fragment and the same profile, the pair that the
            // companion's click handlers take.
            viewBinding.butJoinGroup.setOnClickListener(ItemClickListener(3, this, memberProfile))

            viewBinding.butTxtIgnoreInvitation.setOnClickListener(VehicleCellClickListener(1, this, memberProfile))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?
    ): View? {
        _viewBinding = FragmentFamilyInvitationBinding.inflate(inflater, parent, false)
        return viewBinding.root

    }

    companion object {

        /**
         * Rejects the invitation. Collection runs in the view lifecycle scope, so it is cancelled
         * when the view is destroyed, and reading viewLifecycleOwner while there is no view
         * throws.
         */
        @JvmStatic
        fun onMemberProfileClick(fragment: FSInvitationDialogFragment, memberProfile: MemberProfile, view: View) {
            with(fragment) {
                viewLifecycleOwner.lifecycleScope.launch {

                    val flow = viewModel.rejectInvitations(memberProfile)
                    // catch only handles failures from the upstream flow and dismisses without a
                    // toast; an exception thrown inside collect is not caught here.
                    flow.catch {
                       dismiss()
                    }.collect {
                        // The emitted string is the outcome: exactly "Success" gives the ignore
                        // toast, while any other text, for example an error message, becomes the
                        // first argument of the error string. Every branch dismisses, so each
                        // emission closes the dialog.
                        if (it == "Success") {
                            var string = mActivity!!.getString(R.string.family_invitations_successfully_ignore,
                                FamilySharingRepo.mGroupObj.value?.results?.firstOrNull()?.groupName)
                            showToast(requireActivity() ,string)
                            dismiss()
                       } else{
                            var string =   mActivity!!.resources.getString(R.string.family_error_ignoring_invitation,it, FamilySharingRepo.mGroupObj.value?.results?.firstOrNull()?.groupName)
                            showToast(requireActivity(), string)
                            dismiss()
                        }
                    }
                }

            }
        }

        /**
         * Accepts the invitation with the same scope, error handling and result rules as the
         * reject handler, but using the join strings.
         */
        @JvmStatic
        fun onMemberInviteClick(fragment: FSInvitationDialogFragment, memberProfile: MemberProfile, view: View) {
            with(fragment) {
                viewLifecycleOwner.lifecycleScope.launch {
                    val flow = viewModel.acceptInvitations(memberProfile)
                    flow.catch {
                        dismiss()
                    }.collect {
                        if (it == "Success") {
                            var string = mActivity!!.getString(R.string.family_invitations_successfully_join,
                                FamilySharingRepo.mGroupObj.value?.results?.firstOrNull()?.groupName)
                            showToast(requireActivity() ,string)
                            dismiss()
                        } else{
                            var string = mActivity!!.resources.getString(R.string.family_error_accepting_invitation,it, FamilySharingRepo.mGroupObj.value?.results?.firstOrNull()?.groupName)
                            showToast(requireActivity(), string)
                            dismiss()
                        }
                    }
                }


            }
        }
        const val INVITATIONS_BUNDLE_KEY = "INVITATIONS"
        const val TAG = "FSInvitationDialogFragment"

        @JvmStatic
        fun newInstance(): FSInvitationDialogFragment {
            val throttleDialogFragment = FSInvitationDialogFragment()
            CLog.v(TAG, "FSInvitationDialogFragment newInstance")
            return throttleDialogFragment
        }
    }
}
