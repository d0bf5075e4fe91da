package com.talvario.sdk;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Shows the server's push messages as notifications that open the app at the message's target
 * view. The app subclasses it with its notification helper and its target views.
 */
public abstract class PushMessageIntentService extends FirebaseMessagingService {
    private static final String TAG = "PushMessage";
    private static final int PUSH_NOTIFICATION_ID = 2001;

    public abstract NotificationHelper getNotificationHelper(Context context);

    /** The app's view for the message's target, or null to open the app as it is. */
    public abstract String getTargetView(String targetViewFromPushNotification);

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (data == null) {
            return;
        }
        String text = data.containsKey("message") ? data.get("message") : data.get("body");
        if (text == null) {
            CLog.v(TAG, "message without text");
            return;
        }
        NotificationHelper helper = getNotificationHelper(this);
        helper.showNotification(PUSH_NOTIFICATION_ID, data.get("title"), text, getTargetView(data.get("target_view")));
    }
}
