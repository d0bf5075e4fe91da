package com.talvario.sdk;

import android.content.Context;

/**
 * Handles the service-beacon tags being set up, one per process.
 */
public class SvrTagHandler {
    private static SvrTagHandler instance;
    private final Context context;

    private SvrTagHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SvrTagHandler get(Context context) {
        if (instance == null) {
            instance = new SvrTagHandler(context);
        }
        return instance;
    }
}
