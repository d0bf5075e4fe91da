package com.talvario.sdk.cms;

import android.content.Context;

import com.talvario.sdk.util.PermissionUtils;

/**
 * The phone's activity recognition, as far as the recording configuration reports it.
 */
public class CmsProvider {
    private final Context context;

    public CmsProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isUserActivityAvailable() {
        return PermissionUtils.hasUserActivityPermissions(context);
    }
}
