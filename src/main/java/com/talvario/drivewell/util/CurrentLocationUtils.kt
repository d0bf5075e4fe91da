/*
 * Places the device's current location on a GoogleMap, either as a plain marker or as a custom pin
 * drawn from a profile photo or initial. setupMapViewWithCurrentLocation creates the fused
 * location client and must come first; while the client is null, no location request is made. It
 * asks for the last known location and, if there is none, falls back to a high-accuracy update
 * that stops itself after the first result. Custom pins start as a square bitmap (a downloaded
 * photo or a rendered initial), and a pin shape is then painted around it pixel by pixel. One
 * shared instance keeps the client, the update callback and the Picasso target between calls.
 */
package com.talvario.drivewell.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.sdk.CLog
import com.talvario.sdk.types.Profile
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Task
import kotlin.math.abs
import kotlin.math.pow

class CurrentLocationUtils(private var context: Context) {
    companion object {
        var TAG: String = "CurrentLocationUtils"
        private var mCurrentLocationUtils: CurrentLocationUtils? = null

        @JvmStatic
        fun get(context: Context): CurrentLocationUtils {
            // Created on the first call with that call's context. Later calls return the same
            // instance and ignore their own context, so the first caller's context is used for
            // resources and the location client.
            if (mCurrentLocationUtils == null) {
                mCurrentLocationUtils = CurrentLocationUtils(context)
            }

            return mCurrentLocationUtils as CurrentLocationUtils
        }
    }

    /**
     * Null until setupMapViewWithCurrentLocation runs. Every use goes through a safe call, so
     * location work is skipped before then.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Callback for the running update request. It stays set after updates are removed, so
     * stopLocationUpdates keeps passing it to removeLocationUpdates.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * Holds the Picasso target strongly. Picasso keeps only a weak reference to targets, so
     * without this field the target could be collected before the photo loads and no marker would
     * appear.
     */
    private var pinTarget: Target? = null

    /**
     * Creates a marker for Driver
     * @param driverInitial : Driver initial to be displayed on Map Pin
     * @param backgroundColor : Background color of the pin
     */
    private fun drawPin(driverInitial: String, backgroundColor: Int): Bitmap {
        // The initial is rendered through an off-screen TextView. The view is never attached to a
        // window, so it is sized and laid out by hand and then drawn into its drawing-cache
        // bitmap.
        val tv = TextView(context)
        tv.text = driverInitial

        val textColor = context.resources.getColor(R.color.family_group_text_map_pin_text_color)
        val pinWidthAndHeight = context.resources.getDimensionPixelSize(R.dimen.family_group_pin_content_dimen)
        val textSize = context.resources.getDimensionPixelSize(R.dimen.family_group_pin_text_size)

        tv.height = pinWidthAndHeight
        tv.width = pinWidthAndHeight
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

        tv.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

        tv.setBackgroundColor(backgroundColor)
        tv.setTextColor(textColor)

        // Manual layout gives the unattached view its bounds; without it the view has zero size
        // and nothing to draw.
        tv.layout(0, 0, pinWidthAndHeight, pinWidthAndHeight)

        tv.isDrawingCacheEnabled = true

        val bitmap = tv.drawingCache
        val canvas = Canvas(bitmap)
        tv.draw(canvas)

        // The square text bitmap becomes the head of the pin shape.
        return drawPin(bitmap)
    }

    /**
     * Fetch last usable location from the location provider
     * @param googleMap: GoogleMap instance to display the pin on
     * @param zoomToPin : Flag to show the profile pin instead of the default marker
     * @param mProfile : Profile of the family member
     */
    @SuppressLint("MissingPermission")
    private fun getLastLocation(googleMap: GoogleMap?, zoomToPin: Boolean, mProfile: Profile) {
        try {
            if (locationPermissionGranted()) {
                // Asynchronous: the result arrives on the listener later. A null location (no
                // cached fix) falls back to a live update, which always shows the plain marker
                // even when zoomToPin is set.
                fusedLocationProviderClient?.lastLocation?.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val location: Location? = task.result
                        if (location != null) {
                            if (zoomToPin) {
                                showCurrentLocationWithCustomPin(location, googleMap, mProfile)
                            } else {
                                showCurrentLocation(location, googleMap)
                            }
                        } else {
                            requestLocationUpdates(googleMap)
                        }
                    } else {
                        // A failed task is only logged; nothing is placed on the map.
                        CLog.e(TAG, "Unable to retrieve user location for map view", task.exception)
                    }
                }
            }
        } catch (unlikely: SecurityException) {
            CLog.e(TAG, unlikely.message, unlikely)
        }
    }

    /**
     * @return : Boolean value representing if location permission is granted or not
     */
    private fun locationPermissionGranted(): Boolean {
        val appContext = context.applicationContext

        // Only fine location is checked, so a grant of coarse location alone returns false and no
        // location is requested.
        return appContext != null && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Shows current location of the driver on the map and zooms to create map marker
     */
    private fun showCurrentLocation(location: Location, googleMap: GoogleMap?) {
        // Every path in this class uses zoom level 15, so plain and custom pins open at the same
        // scale.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 15f))
        googleMap?.addMarker(MarkerOptions().position(LatLng(location.latitude, location.longitude)))
    }

    /**
     * Shows the Pin on the map
     * @param googleMap: GoogleMap instance to display the pin on
     */
    private fun showCurrentLocationWithCustomPin(location: Location, googleMap: GoogleMap?, profile: Profile) {
        // A photo URL selects the downloaded-photo pin. Otherwise a colored pin with one capital
        // letter is drawn at once.
        if (profile.photoUrl != null) {
            val pinWidthAndHeight = context.resources.getDimensionPixelSize(R.dimen.family_group_pin_content_dimen)
            val target = object : Target {
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }

                // Runs later, through Picasso's callback, using the map and location captured when
                // the load was started.
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    val mapBitmap = drawPin(bitmap)
                    googleMap?.addMarker(MarkerOptions()
                                .position(LatLng(location.latitude, location.longitude))
                                .icon(BitmapDescriptorFactory.fromBitmap(mapBitmap)))

                    googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 15f))
                }

                // On failure only a log line is written; no fallback initial pin or default marker
                // is added.
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    CLog.e(TAG, "Failed to load pin" + location.toString())
                }
            }
            pinTarget = target
            // The photo is center-cropped to the same square size as the text pin, so
            // drawPin(Bitmap) receives a square source in both branches.
            Picasso.get()
                    .load(profile.photoUrl)
                    .centerCrop()
                    .resize(pinWidthAndHeight, pinWidthAndHeight)
                    .into(target)

        } else {
            val backgroundColor = context.resources.getColor(R.color.link_color)
            val driverInitial: String
            // The initial is the first letter of firstName, else the first letter of username,
            // else "D". A first name starting with "j" gives "J".
            if (!profile.firstName.isNullOrEmpty()) {
                driverInitial = profile.firstName!!.substring(0, 1).toUpperCase()
            } else if (!TextUtils.isEmpty(profile.username)) {
                driverInitial = profile.username!!.substring(0, 1).toUpperCase()
            } else {
                driverInitial = "D"
            }

            val mapBitmap = drawPin(driverInitial, backgroundColor)
            googleMap?.addMarker(MarkerOptions()
                        .position(LatLng(location.latitude, location.longitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(mapBitmap)))

            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 15f))
        }
    }

    /**
     * Get the latest location updates
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(googleMap: GoogleMap?) {
        // Each call removes, then replaces, the stored callback. stopLocationUpdates removes only
        // the callback stored here.
        stopLocationUpdates()
        // Works as a one-shot: it shows the newest location in the batch and then removes the
        // updates.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                showCurrentLocation(locationResult.locations.last(), googleMap)
                stopLocationUpdates()
            }
        }

        try {
            if (locationPermissionGranted()) {
                // Results are delivered on the main looper, so the map is touched on the UI
                // thread.
                fusedLocationProviderClient?.requestLocationUpdates(LocationRequest
                        .create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY),
                        locationCallback!!, Looper.getMainLooper())
            }
        } catch (unlikely: SecurityException) {
            CLog.e(TAG, unlikely.message, unlikely)
        }
    }

    /**
     * Shows current location of the driver on the map and zooms to create map marker
     * @param googleMap: GoogleMap instance to display the pin on
     * @param zoomToPin : Flag to show the profile pin instead of the default marker
     * @param mProfile : Profile of the family member
     */
    fun setupMapViewWithCurrentLocation(googleMap: GoogleMap?, zoomToPin: Boolean, mProfile: Profile) {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        getLastLocation(googleMap, zoomToPin, mProfile)
    }

    /**
     * Stop ongoing location updates
     */
    fun stopLocationUpdates(): Task<Void>? {
        // Returns null when no update was ever requested or the client was never created, so
        // callers must handle a null task.
        return if (locationCallback != null && fusedLocationProviderClient != null) {
            fusedLocationProviderClient?.removeLocationUpdates(locationCallback!!)
        } else {
            null
        }
    }

    // Draws a pin shape with the source bitmap cut into a circle at its head
    private fun drawPin(sourceBitmap: Bitmap): Bitmap {
        // Pin geometry: the head is a circle of radius width/2 centered at (width/2, width/2), and
        // the tip is at the bottom center (width/2, height). The two sides are tangent lines from
        // the tip to that circle.
        val sourceWidth: Double = sourceBitmap.width.toDouble()
        val width: Double = context.resources.getDimensionPixelSize(R.dimen.family_group_map_pin_width).toDouble()
        val height: Double = context.resources.getDimensionPixelSize(R.dimen.family_group_map_pin_height).toDouble()

        // ARGB_4444 keeps an alpha channel for the transparent area outside the pin, at half the
        // memory of ARGB_8888.
        val newBitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_4444)

        // grad is minus the cone's half-width per row. With r = width/2 and L = height - r (the
        // distance from the head center to the tip), the tangent point sits d = r²/L below the
        // center, at half-width sqrt(r² - d²), and grad = -d divided by that half-width. For width
        // 40 and height 60: r is 20, L is 40, d is 10, the half-width is about 17.32, and grad is
        // about -0.577.
        val grad: Double = (-1 * (width * width / 4) / (height - (width / 2))) / Math.sqrt((width * width / 4) - width * width * width * width / 16 / (height - width / 2).pow(2))
        val color = context.resources.getColor(R.color.link_color)

        val widthLine: Double = width / 2.0
        val d: Double = width * width / 4 / (height - width / 2)
        // p = width/2 + d is the row of the tangent points. Rows above it use the circle test and
        // rows from it down use the cone test; with width 40 and height 60 that is row 30.
        val p: Int = (widthLine + d).toInt()

        for (w in 0 until width.toInt()) {
            for (h in 0 until height.toInt()) {
                // Pixels within sourceWidth/2 of the head center copy the source, shifted so the
                // source's center lands on the head center. Where the source is narrower than the
                // pin, the colored head shows as a ring around it.
                if (((w.toDouble() - widthLine).pow(2) + (h.toDouble() - widthLine).pow(2)) < ((sourceWidth / 2).pow(2))) {
                    newBitmap.setPixel(w, h, sourceBitmap.getPixel((w.toDouble() - widthLine + sourceWidth / 2).toInt(), (h.toDouble() - (widthLine - sourceWidth / 2)).toInt()))
                } else {
                    if (h >= p) {
                        // grad*(h - height) is the cone's half-width at row h, shrinking to zero
                        // at the tip. At row 30 in the example it is about 17.32, matching the
                        // circle there, so the outline has no step.
                        if (abs((w.toDouble() - width / 2)) < ((h.toDouble() - width / 2) * grad + (width / 2 - height) * grad)) {
                            newBitmap.setPixel(w, h, color)
                        } else {
                            newBitmap.setPixel(w, h, Color.TRANSPARENT)
                        }
                    } else {
                        if (((w.toDouble() - width / 2).pow(2) + (h.toDouble() - width / 2).pow(2)) <= ((width / 2).pow(2))) {
                            newBitmap.setPixel(w, h, color)
                        } else {
                            newBitmap.setPixel(w, h, Color.TRANSPARENT)
                        }
                    }
                }
            }
        }

        return newBitmap
    }
}
