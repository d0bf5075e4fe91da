/*
 * Extends the SDK push service with this app's notification helper and with target-view resolution
 * through DeepLinkHandler. It also starts a server content refresh for messages that carry a
 * TARGET_VIEW_ target.
 */
package com.talvario.drivewell.app;

import android.content.Context;

import com.talvario.sdk.NotificationHelper;
import com.talvario.sdk.PushMessageIntentService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class DwPushMessageIntentService extends PushMessageIntentService {

    @Override
    public NotificationHelper  getNotificationHelper(Context context) {
        return new DwNotificationHelper( context );
    }

    /**
     * A value that is already a target view is returned as is, and a known key is mapped to its
     * tag; null input or an unknown value yields null.
     */
    @Override
    public String getTargetView(String targetViewFromPushNotification) {
        final DeepLinkHandler deeplinkHandler = new DeepLinkHandler(getApplication());
        if (targetViewFromPushNotification == null) {
            return null;
        }
        if (deeplinkHandler.isTargetView(targetViewFromPushNotification)) {
            return targetViewFromPushNotification;
        }

        if (deeplinkHandler.containsKey(targetViewFromPushNotification)) {
            // map the key to its target view
            return deeplinkHandler.getTag(targetViewFromPushNotification);
        }
        return null;
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        boolean refreshUI = false;

        Map<String, String> data = message.getData();
        if (data != null) {
            String targetView = data.get("target_view");
            // Only a "target_view" value with the TARGET_VIEW_ prefix triggers the refresh, and
            // the refresh starts before the superclass handles the message.
            if (targetView != null && targetView.startsWith("TARGET_VIEW_")) {
                refreshUI = true;
            }
        }

        if (refreshUI) {
            ServerContentRefreshService.getInstance().refreshNow(this);
        }

        super.onMessageReceived(message);
    }
}
