/*
 * Background worker that renders drive route thumbnails one request at a time from the activity's
 * queue. For each request it builds a black polyline and the bounds of its waypoints. It then
 * posts a PolylineTaskRunnable to the activity's main-thread handler and blocks on a one-count
 * latch. The map-side steps in updateMap, MapLoadedListener and SnapshotReadyListener count that
 * latch down once the snapshot is handled or fails. If STATIC_MAP_PROCESS_TIMEOUT_MS passes first,
 * the thread moves on anyway. Interrupting the thread ends the loop.
 */
package com.talvario.drivewell.app

import android.graphics.Bitmap
import com.talvario.drivewell.R
import com.talvario.sdk.CLog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class StaticMapThread(activity: TabActivity) : Thread() {
    val activity: TabActivity = activity;

    /**
     * Drives GoogleMap, so it must run on the main thread. It replaces whatever the previous
     * request drew and fits the camera to the route bounds with STATIC_MAP_PADDING_PX of padding.
     * It then registers a MapLoadedListener so the snapshot is taken only after the lite map has
     * rendered. On success the latch is left for the listeners to release.
     */
    private fun updateMap(tag:String, driveId:String, startLatLng: LatLng, endLatLng: LatLng, p: PolylineOptions, bounds: LatLngBounds, onCancelNotifier: Disposable, resultHandler: Observer<Bitmap>, latch: CountDownLatch) {
        try {
            CLog.d(tag, "Updating map for drive id: " + driveId)

            // clear the map and drop the markers
            activity.mHiddenMapForStatic!!.clear()
            activity.mHiddenMapForStatic!!.addMarker(
                MarkerOptions().position(startLatLng).icon(
                        BitmapDescriptorFactory.fromResource(
                            R.drawable.map_marker_start_static
                        )
                    )
            )
            activity.mHiddenMapForStatic!!.addMarker(
                MarkerOptions().position(endLatLng).icon(
                        BitmapDescriptorFactory.fromResource(
                            R.drawable.map_marker_end_static
                        )
                    )
            )
            activity.mHiddenMapForStatic!!.addPolyline(p)

            activity.mHiddenMapForStatic!!.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    TabActivity.STATIC_MAP_PADDING_PX
                )
            )

            activity.mHiddenMapForStatic!!.setOnMapLoadedCallback(
                MapLoadedListener(
                    this,
                    onCancelNotifier,
                    resultHandler,
                    driveId,
                    tag,
                    latch
                )
            )
        } catch (terr: Throwable) {
            CLog.e(tag, "Error getting snapshot for drive id: " + driveId, terr)
            // Released before reporting, so the waiting thread is not held until the timeout even
            // if onError throws.
            latch.countDown()
            if (!onCancelNotifier.isDisposed) {
                resultHandler.onError(terr)
            }
        }
    }

    override fun run() {
        try {
            while (true) {
                // take() blocks until a request arrives and throws InterruptedException once the
                // thread is interrupted, which ends the loop.
                val request = activity.mStaticMapQueue.take()
                val handler: Observer<Bitmap>? = request.resultObserver
                // Each request gets a fresh disposable; the observer can dispose it to stop
                // further delivery.
                val disp = StaticMapDisposable()
                // onSubscribe is called on this worker thread, before any result is delivered.
                handler!!.onSubscribe(disp)
                val tag = request.tag
                val startLatLng =
                    LatLng(request.start.lat.toDouble(), request.start.lon.toDouble())
                val endLatLng =
                    LatLng(request.end.lat.toDouble(), request.end.lon.toDouble())
                val driveId: String =
                    request.driveId
                CLog.d(tag, "Seeking static map for drive id: " + driveId)

                try {
                    // For a ProcessedTripSummary request this getter creates a MapDataReader and
                    // looks the drive up, so that work stays off the main thread.
                    val waypoints: List<com.talvario.sdk.types.LatLng> = request.waypoints
                    val boundsBuilder = LatLngBounds.Builder()
                    val polylineOptions = PolylineOptions();
                    polylineOptions.color(activity.resources.getColor(R.color.app_black));
                    polylineOptions.width(2.0f);
                    // Each waypoint both extends the bounds and adds a polyline vertex; for
                    // example, three points give a three-vertex line whose bounds span all three.
                    waypoints.forEach({
                        val latlng = LatLng(it.lat.toDouble(), it.lon.toDouble());
                        boundsBuilder.include(latlng)
                        polylineOptions.add(latlng);
                    });
                    // build() throws when no waypoints were included. The Throwable catch below
                    // logs that and passes the error to the request's observer.
                    val bounds = boundsBuilder.build()
                    val latch =
                        CountDownLatch(1) // we need to wait for one roundtrip until the Thread is done preparing for the next request

                    // the map is updated on the handler's thread
                    // GoogleMap calls must run on the main thread, which is where onCreate
                    // created mHandler.
                    activity.handler!!.post(PolylineTaskRunnable(this, tag, driveId, startLatLng, endLatLng,
                        polylineOptions, bounds, disp, handler, latch))

                    // Waits at most STATIC_MAP_PROCESS_TIMEOUT_MS (6000 ms). The await result is
                    // ignored, so a request whose snapshot never arrives is left behind.
                    latch.await(
                        TabActivity.STATIC_MAP_PROCESS_TIMEOUT_MS.toLong(),
                        TimeUnit.MILLISECONDS
                    )
                }
                catch (e: InterruptedException) {
                    // Rethrown so that the outer catch ends the thread, instead of the Throwable
                    // branch below handling it.
                    throw InterruptedException()
                } catch (terr: Throwable) { // also captures Error
                    CLog.w(
                        tag,
                        "Error retrieving static map for drive id: $driveId: \n" + terr.toString()
                    )
                    // Delivered on the main thread, like the map's own results and errors.
                    activity.handler!!.post {
                        if (!disp.isDisposed) {
                            handler.onError(terr)
                        }
                    }
                }
            }
        } catch (e: InterruptedException) {
            // Reached when onDestroy interrupts the thread.
            CLog.i("TabActivity", "Exiting static map thread")
        }
    }

    companion object {
        /**
         * Static entry point to the private updateMap, for callers that hold the thread.
         */
        @JvmStatic
        fun updateStaticMap(thread: StaticMapThread, tag: String, driveId: String, startLatLng: LatLng, endLatLng: LatLng, p: PolylineOptions, bounds: LatLngBounds, onCancelNotifier: Disposable, resultHandler: Observer<Bitmap>, latch: CountDownLatch) {
            thread.updateMap(tag, driveId, startLatLng, endLatLng, p, bounds, onCancelNotifier, resultHandler, latch)
        }
    }
}
