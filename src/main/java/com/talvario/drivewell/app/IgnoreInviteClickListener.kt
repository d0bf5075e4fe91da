/*
 * Handles the button that ignores a friend request in a dialog. onClick subscribes a
 * FriendRequestObserver, built with 0 and the request, to the cached friend manager, then
 * dismisses the dialog. The static ignoreInvite pushes the ignore for the request's invite id and
 * can be called without a listener instance.
 */
package com.talvario.drivewell.app

import android.content.DialogInterface
import androidx.lifecycle.Observer
import com.talvario.drivewell.managers.FriendManager
import com.talvario.drivewell.types.friends.FriendRequest
import com.talvario.drivewell.util.DataCache

internal class IgnoreInviteClickListener(private val fragment: DashboardFragment, private val request: FriendRequest) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        DataCache.get()!!.friendManager.observe(fragment.mActivity, FriendRequestObserver(0, request))
        dialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun ignoreInvite(request: FriendRequest, friendManager: FriendManager) {
            friendManager.pushIgnoreFriendInvite(request.inviteId)
        }
    }
}
