package com.talvario.drivewell.app;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.concurrent.CountDownLatch;

import android.graphics.Bitmap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Holds every argument of StaticMapThread.updateStaticMap so the call can be posted as a Runnable
 * and run later. All fields are set once; nothing here counts down the latch or touches the
 * callback and listener, they are passed through unchanged.
 */
public final class PolylineTaskRunnable implements Runnable {
    public final StaticMapThread activity;
    public final String label;
    public final String tag;
    public final LatLng start;
    public final LatLng end;
    public final PolylineOptions options;
    public final LatLngBounds bounds;
    public final Disposable callback;
    public final Observer<Bitmap> listener;
    public final CountDownLatch latch;

    public PolylineTaskRunnable(StaticMapThread activity, String label, String tag, LatLng start, LatLng end, PolylineOptions options, LatLngBounds bounds, Disposable callback, Observer<Bitmap> listener, CountDownLatch latch) {
        this.activity = activity;
        this.label = label;
        this.tag = tag;
        this.start = start;
        this.end = end;
        this.options = options;
        this.bounds = bounds;
        this.callback = callback;
        this.listener = listener;
        this.latch = latch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StaticMapThread.updateStaticMap(this.activity, this.label, this.tag, this.start, this.end, this.options, this.bounds, this.callback, this.listener, this.latch);
    }
}
