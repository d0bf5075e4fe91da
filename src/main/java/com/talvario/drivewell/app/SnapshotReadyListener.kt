/*
 * Receives the rendered map bitmap, caches it under the drive id and passes it to the request's
 * observer. A missing image or any failure is reported to the observer instead, unless the
 * request's disposable has been disposed. In every case the latch is released, so StaticMapThread
 * can move on to the next queued request.
 */
package com.talvario.drivewell.app

import android.graphics.Bitmap
import com.talvario.sdk.CLog
import com.google.android.gms.maps.GoogleMap
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.CountDownLatch

class SnapshotReadyListener(
    val thread: StaticMapThread,
    val onCancelNotifier: Disposable,
    val resultHandler: Observer<Bitmap>,
    val driveId: String,
    val tag: String,
    val latch: CountDownLatch
) : GoogleMap.SnapshotReadyCallback {
    override fun onSnapshotReady(image: Bitmap?) {
        try {
            if (image == null) {
                if (!onCancelNotifier.isDisposed) {
                    resultHandler.onError(NullPointerException("Error getting map thumbnail for drive id: $driveId"))
                }
            } else {
                CLog.d(tag, "New snapshot for drive id: $driveId")
                // Cached even when the request was disposed, so a later requestStaticMap for this
                // drive is served from the cache.
                thread.activity.mCache.put(driveId, image)
                if (!onCancelNotifier.isDisposed) {
                    resultHandler.onNext(image)
                    resultHandler.onComplete()
                }
            }
        } catch (terr:Throwable) {
            if (!onCancelNotifier.isDisposed) {
                // Only an Error thrown by onError is caught and logged here; the finally block
                // runs either way.
                try {
                    resultHandler.onError(terr)
                } catch (err: Error) {
                    CLog.e(tag, "Error calling onError for drive id: $driveId", terr)
                }
            } else {
                CLog.e(tag, "Error applying snapshot for drive id: $driveId", terr)
            }
        } finally {
            latch.countDown()
        }
    }
}
