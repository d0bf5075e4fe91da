/*
 * A nonzero short user id in the broadcast stands for a login and a missing or zero one for a
 * logout, and the receiver keeps no state of its own between broadcasts.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthStateChange;

/**
 * Turns the SDK's login and logout broadcasts into AuthStateChange events on the bus, on the main
 * thread.
 */
public class AuthReceiver extends BroadcastReceiver {
    private static final String TAG = "AuthReceiver";
    public static final String ACTION_USER_AUTH_CHANGE = "com.talvario.action.ACTION_USER_AUTH_CHANGE";
    public static final String EXTRA_SHORT_USER_ID = "com.talvario.extra.EXTRA_SHORT_USER_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action returns here without logging or posting anything.
        if (!ACTION_USER_AUTH_CHANGE.equals(intent.getAction())) {
            return;
        }
        // A missing extra reads as 0, so it is treated like a logout; for example an id of 42
        // posts AUTHENTICATED and an absent id posts DEREGISTERED.
        long userId = intent.getLongExtra(EXTRA_SHORT_USER_ID, 0L);
        CLog.i(TAG, "auth state changed, user " + userId);
        BusProvider.getInstance().post(userId != 0L ? AuthStateChange.AUTHENTICATED : AuthStateChange.DEREGISTERED);
    }
}
