/*
 * Delivers an auth-state change as an explicit broadcast to AuthReceiver, with the user id under a
 * fixed extra key.
 */
package com.talvario.sdk.internal.user

import android.content.Context
import android.content.Intent
import com.talvario.sdk.AuthReceiver

internal class BroadcastSenderImpl(
    private val context: Context
) : BroadcastSender {

    override fun sendAuthStateChanged(userId: Long) {
        // Naming the receiver class makes the intent explicit, addressed to that component.
        val intent = Intent(context, AuthReceiver::class.java).apply {
            action = "com.talvario.action.ACTION_USER_AUTH_CHANGE"
            putExtra("com.talvario.extra.EXTRA_SHORT_USER_ID", userId)
        }

        context.sendBroadcast(intent)
    }

}
