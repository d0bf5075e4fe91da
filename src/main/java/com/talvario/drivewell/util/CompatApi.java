/*
 * Wraps three platform calls as static helpers: finding a child view that must exist
 * (requireViewById throws when the id is absent), setting a job's required network from a
 * NetworkRequest, and creating a non-italic Typeface at a given weight.
 */
package com.talvario.drivewell.util;

import android.app.job.JobInfo;
import android.graphics.Typeface;
import android.net.NetworkRequest;
import android.view.View;

public final class CompatApi {

    public static View findRequiredView(int id, View v) {
        return v.requireViewById(id);
    }

    public static void setRequiredNetwork(JobInfo.Builder info, NetworkRequest request) {
        info.setRequiredNetwork(request);
    }

    public static Typeface withWeight(Typeface tf, int weight) {
        return Typeface.create(tf, weight, false);
    }

}
