/*
 * Waits for the hidden map to finish drawing the route that StaticMapThread placed on it, then
 * requests a snapshot, passing every request value unchanged to a SnapshotReadyListener.
 */
package com.talvario.drivewell.app

import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.CountDownLatch

class MapLoadedListener(
    val thread: StaticMapThread,
    val onCancelNotifier: Disposable,
    val resultHandler: Observer<Bitmap>,
    val driveId: String,
    val tag: String,
    val latch: CountDownLatch
) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        // Not null here, because requestStaticMap only queues work once this map has been set.
        thread.activity.mHiddenMapForStatic!!.snapshot(
            SnapshotReadyListener(
                thread,
                onCancelNotifier,
                resultHandler,
                driveId,
                tag,
                latch
            )
        )
    }
}
