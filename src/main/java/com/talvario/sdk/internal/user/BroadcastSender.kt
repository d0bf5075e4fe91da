package com.talvario.sdk.internal.user

/**
 * Tells the app's process that the logged-in user changed.
 */
internal interface BroadcastSender {
    /** userId is the new user's id, 0 on logout. */
    fun sendAuthStateChanged(userId: Long)
}
