// Stand-in for Google Play services analytics' GoogleAnalytics (com.google.android.gms:play-services-analytics), which this registry does not serve.
package com.google.android.gms.analytics;

import android.content.Context;

/** Makes trackers and keeps the dispatch settings; no hit leaves the device. */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private int localDispatchPeriod = 1800;
    private boolean dryRun;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** Seconds between dispatches of stored hits. */
    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        localDispatchPeriod = dispatchPeriodInSeconds;
    }

    public int getLocalDispatchPeriod() {
        return localDispatchPeriod;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

}
