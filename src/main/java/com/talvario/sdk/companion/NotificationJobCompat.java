/*
 * Holds two static pass-throughs to Android builder calls: one marks a JobInfo as expedited, and
 * the other sets a big-picture notification's image from an Icon.
 */
package com.talvario.sdk.companion;

import android.app.Notification;
import android.app.job.JobInfo;
import android.graphics.drawable.Icon;

/**
 * Isolated notification/job extension helpers.
 */
public final class NotificationJobCompat {

    public static void applyExpedited(final JobInfo.Builder jobInfoBuilder) {
        jobInfoBuilder.setExpedited(true);
    }

    public static void applyBigPicture(final Notification.BigPictureStyle bigPictureStyle, final Icon icon) {
        bigPictureStyle.bigPicture(icon);
    }
}
