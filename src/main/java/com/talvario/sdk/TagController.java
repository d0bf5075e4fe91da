/*
 * Keeps one process-wide TagController, created lazily under the class lock, that holds only the
 * application context.
 */
package com.talvario.sdk;

import android.content.Context;

/**
 * Starts and stops the tag connections, one per process.
 */
public class TagController {
    private static TagController instance;
    private final Context context;

    private TagController(Context context) {
        // The application context keeps the singleton from holding an Activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized TagController get(Context context) {
        if (instance == null) {
            instance = new TagController(context);
        }
        return instance;
    }
}
