/*
 * Handles the button that accepts a friend request in a dialog. onClick subscribes a
 * DashboardProfileObserver, built with 0, this listener and the request, to the cached friend
 * manager, then dismisses the dialog. The static acceptInvite bridge lets code outside the class
 * reach the private method, which pushes the acceptance for the request's invite id.
 */
package com.talvario.drivewell.app

import android.content.DialogInterface
import androidx.lifecycle.Observer
import com.talvario.drivewell.managers.FriendManager
import com.talvario.drivewell.types.friends.FriendRequest
import com.talvario.drivewell.util.DataCache

internal class AcceptInviteClickListener(private val fragment: DashboardFragment, private val request: FriendRequest) : DialogInterface.OnClickListener {
    private fun acceptInvite(request: FriendRequest, friendManager: FriendManager) {
        friendManager.pushAcceptFriendInvite(fragment.mActivity, request.inviteId)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        DataCache.get()!!.friendManager.observe(fragment.mActivity, DashboardProfileObserver(0, this, request))
        dialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun acceptInvite(listener: AcceptInviteClickListener, request: FriendRequest, friendManager: FriendManager) {
            listener.acceptInvite(request, friendManager)
        }
    }
}
