/*
 * Shows the invite-by-code screen for family sharing. On each start it asks the view model for an
 * invite code, shows it and enables the send button, then fetches the family group to build an
 * HTML summary of the code's expiry date and remaining uses. Sharing goes through a static handler
 * that sends a plain-text ACTION_SEND intent, or opens the details screen when no member profile
 * is loaded. The send button stays disabled until a code arrives, and the binding may only be read
 * while the view exists.
 */
package com.talvario.drivewell.features.familysharing.ui.invite

import com.talvario.drivewell.util.getColorHEXString
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.ActionClickListener
import com.talvario.drivewell.databinding.FragmentInviteMemberBinding
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.getColorHEXString
import com.talvario.sdk.CLog
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FamilyInviteNewMembersFragment : Hilt_FamilyInviteNewMembersFragment() {

    companion object {

        @JvmStatic
        fun onInviteCodeShareClick(fragment: FamilyInviteNewMembersFragment, inviteCode: String?, view: View) {
            with(fragment) {
                val sendIntent = Intent(Intent.ACTION_SEND)

                if (FamilySharingRepo.mMemberProfile.value.isNullOrEmpty()) {
                    mActivity.showFragment("FamilySharingDetailsFragment")
                } else {
                    val adminProfile = FamilyUtils.getAdminProfile(FamilySharingRepo.mMemberProfile.value)
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        mActivity.getString(
                            R.string.invite_by_code_send_text,
                            adminProfile?.appUsersObj?.username,
                            mActivity.resources.getString(R.string.app_name),
                            inviteCode
                        )
                    )
                    sendIntent.type = "text/plain"
                    mActivity.startActivity(sendIntent)
                }

            }
        }
        /**
         * Used as the log tag and as the tag given to the activity's toast.
         */
        const val TAG = "FamilyInviteNewMembersFragment"
        @JvmStatic
        fun newInstance() = FamilyInviteNewMembersFragment()
    }

    private var _binding: FragmentInviteMemberBinding? = null
    /**
     * Throws if read while _binding is null, for example before onCreateView has run.
     */
    private val binding get() = _binding!!
    private val viewModel: FamilyInviteNewMembersViewModel by viewModels()

    init {
        mTitleResId = R.string.invite_members_fragment_title
        mLayoutResId = R.layout.fragment_invite_member
    }

    var mSendButton: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = FragmentInviteMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * configureUI runs on every start, so returning to the screen requests a code again and starts
     * a new collection.
     */
    override fun onStart() {
        super.onStart()
        configureUI()
    }

    fun configureUI() {
        val appName = mActivity.resources.getString(R.string.app_name)
        binding.layoutInviteByCodeFullScreen.root.visibility = View.VISIBLE

        mSendButton = binding.layoutInviteByCodeFullScreen.butShareSendCode
        // Stays disabled until setInviteCodeUI receives a code, and is disabled again on error.
        mSendButton?.isEnabled = false
        binding.layoutInviteByCodeFullScreen.txtInviteMembersHeader.text =
            String.format(
                Locale.getDefault(),
                getString(R.string.family_invite_by_code_header_text),
                appName
            )

        // Tied to the fragment's lifecycleScope, so collection is cancelled when that scope ends.
        lifecycleScope.launch {
            // Create and get invite code
            viewModel.getInviteCode().catch { error ->
                CLog.e(TAG, "family sharing Invite code error msg :" + error.message)
                mActivity.toast(
                    TAG, mActivity.getString(R.string.invitation_code_retrieval_error),
                    Toast.LENGTH_SHORT
                )
                mSendButton?.isEnabled = false
            }.collect { inviteCode ->
                setInviteCodeUI(inviteCode)
            }
        }
    }

    /**
     * Runs for each emitted code. Each call starts a new group fetch and replaces the send
     * button's click listener.
     */
    internal fun setInviteCodeUI(inviteCode: String?) {
        mSendButton?.isEnabled = true
        binding.layoutInviteByCodeFullScreen.txtInvitationCode.text = inviteCode

        lifecycleScope.launch {
            viewModel.getFamilyGroup()
                .catch { error ->
                    CLog.e(TAG, "Unable to get family group", error)
                }
                .collect { group ->
                    handleGroup(group)
                }
        }

        mSendButton?.setOnClickListener(ActionClickListener(4, this, inviteCode))
    }

    /**
     * Generates the invitation code summary specific to family sharing.
     */
    internal fun handleGroup(grp: Groups.Group?) {
        val calendar = Calendar.getInstance()
        // Fallback expiry is 168 hours, or seven days, from now. A group fetched on Monday at
        // 10:00 with no date shows the following Monday at 10:00.
        calendar.add(Calendar.HOUR_OF_DAY, 168)

        val expirationDate: Date = grp?.invitationCodeExpirationDate ?: calendar.time
        val txtInvitationInfo =
            binding.layoutInviteByCodeFullScreen.txtInvitationInfo
        // A missing group or count becomes 0, which takes the plural text.
        val invitationCodeUsageCountLeft = grp?.invitationCodeUsageCountLeft ?: 0
        // The config flag picks the ISO pattern or the regular pattern. Either pattern is read
        // from string resources and formatted in the default locale.
        val expirationPattern =
            if (ConfigUtils.isISOFormatEnabled(mActivity.applicationContext, true)) {
                R.string.invitation_code_expiration_date_ISOformat
            } else {
                R.string.invitation_code_expiration_date_format
            }
        val sExpirationDate = SimpleDateFormat(mActivity.getString(expirationPattern), Locale.getDefault()).format(expirationDate)

        // Only exactly 1 uses the singular string. 0 and 2 both use the plural form with the
        // number filled in.
        val remainingUsageString =
            if (invitationCodeUsageCountLeft == 1) mActivity.getString(R.string.invitation_code_remaining_usage_singlular)
            else mActivity.getString(
                R.string.invitation_code_remaining_usage_plural, invitationCodeUsageCountLeft
            )

        // The description is an HTML template filled with a highlight colour hex string, the
        // formatted date and the usage text in that order, then parsed in legacy mode.
        val descText = mActivity.getString(R.string.invite_by_code_description)
            .format(
                getColorHEXString(mActivity.resources.getColor(R.color.invitation_code_tab_highlight), false),
                sExpirationDate,
                remainingUsageString
            )
        txtInvitationInfo.text = Html.fromHtml(descText, FROM_HTML_MODE_LEGACY)
    }


    /**
     * These owner-based lifecycle callbacks do nothing here. The fragment's own onStart drives the
     * screen.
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


}
