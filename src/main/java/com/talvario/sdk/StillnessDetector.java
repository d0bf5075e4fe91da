package com.talvario.sdk;

import android.content.Context;

/**
 * Tells the tag parts whether the phone has been still, one per process.
 */
public class StillnessDetector {
    private static StillnessDetector instance;
    private final Context context;

    private StillnessDetector(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized StillnessDetector get(Context context) {
        if (instance == null) {
            instance = new StillnessDetector(context);
        }
        return instance;
    }
}
