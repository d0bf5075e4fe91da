// Stand-in for Google Play services analytics' Tracker (com.google.android.gms:play-services-analytics), which this registry does not serve.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds parameters set on it (such as the screen name "&cd") and adds them to every hit it
 * sends; each hit is written to the log and kept, so a run or a test can see it.
 */
public class Tracker {
    private static final String TAG = "Tracker";

    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        params.put(key, value);
    }


    public void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        merged.putAll(hit);
        Log.d(TAG, "send " + merged);
        synchronized (sentHits) {
            sentHits.add(merged);
        }
    }

    /** The hits sent so far, oldest first (stand-in only). */
    public List<Map<String, String>> getSentHits() {
        synchronized (sentHits) {
            return new ArrayList<>(sentHits);
        }
    }
}
