/*
 * Runs the invite-friends screen, where the user types comma-separated email addresses and sends
 * invitations. The send button strips spaces, splits the input, keeps the addresses EmailUtils
 * accepts and pushes one InviteFriendRequest through the friend manager taken from DataCache. The
 * outcome arrives as an InviteFriendResponse through an Otto subscription, which clears the field
 * on success and shows a toast. A share menu item shares the marketing SHARE_URL.
 */
package com.talvario.drivewell.app

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.types.friends.InviteFriendRequest
import com.talvario.drivewell.types.friends.InviteFriendResponse
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.talvario.sdk.util.EmailUtils

class InviteFriendsFragment : DwFragment() {

    /**
     * All four views are bound in onActivityCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mEmailInput: EditText
    private lateinit var mSendInvitesButton: Button
    private lateinit var mClearIcon: ImageView
    private lateinit var mInviteDescription: TextView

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
        mLayoutResId = R.layout.fragment_invite_friends
        mTitleResId = R.string.menu_invite
    }

    @SuppressLint("StringFormatInvalid")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mEmailInput = mFragmentView.findViewById(R.id.email_input)
        mSendInvitesButton = mFragmentView.findViewById(R.id.send_invites_button)
        mClearIcon = mFragmentView.findViewById(R.id.clear_icon)
        mInviteDescription = mFragmentView.findViewById(R.id.invite_friends_description)

        val promptText = getString(R.string.invite_friends_screen_main_prompt)

        // Add app name if present in text
        if (promptText.indexOf("%1\$s") > -1) {
            mInviteDescription.text = String.format(promptText, getString(R.string.app_name))
        } else {
            mInviteDescription.text = promptText
        }
        mEmailInput.setHint(R.string.invite_email_hint)
        mSendInvitesButton.setOnClickListener(View.OnClickListener {
            val emails = mEmailInput.text.toString()
            // An empty field gets a warning, and no request is built.
            if (emails.isEmpty()) {
                Toast.makeText(activity, R.string.no_emails_warning, Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }

            val invitees = ArrayList<InviteFriendRequest.Invitee>()
            val emailArray = emails.replace(" ", "").split(",")
            for (email in emailArray.indices) {
                if (EmailUtils.isValidEmail(emailArray.get(email))) {
                    invitees.add(InviteFriendRequest.getInviteeByEmail(null, emailArray.get(email)))
                }
            }
            if (invitees.size > 0) {
                val inviteRequest = InviteFriendRequest(invitees)
                // The push happens inside the callback that receives the manager, with the
                // observer tied to the activity's lifecycle.
                DataCache.get().friendManager.observe(mActivity){ manager -> manager.pushInvite(mActivity, inviteRequest, null) }
                for (invitee in invitees) {
                    // These lines are logged when the request is handed off, before any response
                    // arrives.
                    CLog.d(TAG, "Sent invite to ${invitee.name} (${invitee.email})")
                }
            } else {
                // Every entry was rejected, so the warning is shown again.
                Toast.makeText(activity, R.string.no_emails_warning, Toast.LENGTH_SHORT).show()
            }
        })
        mClearIcon.setOnClickListener(View.OnClickListener { resetEmails() })
    }

    /**
     * A success hides the keyboard and clears the input; a failure keeps the typed addresses so
     * they can be sent again.
     */
    @com.squareup.otto.Subscribe
    fun onContactInvited(response: InviteFriendResponse) {
        if (response.success) {
            hideSoftKeyboard()
            resetEmails()
            Toast.makeText(activity, R.string.invite_success, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, R.string.invite_fail, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen starts with an empty input.
        resetEmails()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_share, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val shareMenu = menu.findItem(R.id.menu_share)
        if (shareMenu != null) {
            shareMenu.isVisible = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_share) {
            val appName = resources.getString(R.string.app_name)
            val shareTitle = String.format(resources.getString(R.string.share_title), appName)

            // Shares only when marketing resolves SHARE_URL; otherwise it logs an error and does
            // nothing.
            mMarketing?.takeIf {
                it.resolve("SHARE_URL") != null
            }?.also {
                mActivity.shareWithNoScreenshot(shareTitle, it.resolve("SHARE_URL").text)
            } ?: run {
                CLog.e(TAG, "Share option would have thrown NPE in Invite Friends. Share option wont work")
            }

        }
        return super.onOptionsItemSelected(item)
    }

    fun resetEmails() {
        mEmailInput.setText("")
    }

    companion object {
        const val TAG = "InviteFriendsFragment"

        @JvmStatic
        fun newInstance(): InviteFriendsFragment {
            return InviteFriendsFragment()
        }

        @JvmStatic
        fun resourceToUri(context: Context, resID: Int): Uri {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    context.resources.getResourcePackageName(resID) + '/'.toString() +
                    context.resources.getResourceTypeName(resID) + '/'.toString() +
                    context.resources.getResourceEntryName(resID))
        }
    }
}
