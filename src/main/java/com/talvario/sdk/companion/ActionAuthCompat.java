/*
 * Wraps one Android notification-action builder call so callers can set whether the action
 * requires device authentication before it runs.
 */
package com.talvario.sdk.companion;

import android.app.Notification;

/**
 * Isolated notification-action extension helpers.
 */
public final class ActionAuthCompat {

    public static void applyAuthenticationRequired(final Notification.Action.Builder actionBuilder, final boolean required) {
        actionBuilder.setAuthenticationRequired(required);
    }
}
