/*
 * Runs once the search box has been idle for the fragment's delay. An empty query clears the
 * results and hides the spinner; otherwise it observes the friend manager. checkStateAndValidate
 * checks the manager's state and then sends the username search.
 */
package com.talvario.drivewell.app

import android.view.View

import com.talvario.drivewell.managers.FriendManager
import com.talvario.drivewell.util.DataCache

internal class UserStoppedTypingRunnable(private val fragment: AddFriendFragment): Runnable {
    fun checkStateAndValidate(manager: FriendManager) {
        manager.checkState()
        fragment.validateUsername(fragment.searchString!!)
    }
    override fun run() {
        // searchString is set by the keystroke that posted this runnable.
        if (fragment.searchString!!.isEmpty()) {
            fragment.mAdapter!!.clear()
            fragment.mAdapter!!.notifyDataSetChanged()
            fragment.mProgressBar!!.visibility = View.GONE
        } else {
            val cache = DataCache.get()
            cache.friendManager.observe(fragment.viewLifecycleOwner, FriendObserver(0, this))
        }
    }

    companion object {
        @JvmStatic
        fun invokeCheckStateAndValidate(runnable: UserStoppedTypingRunnable, manager: FriendManager) {
            runnable.checkStateAndValidate(manager)
        }
    }
}
