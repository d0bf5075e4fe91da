/*
 * Adapts an Android Location to the LocationFix interface by forwarding nearly every call to the
 * wrapped fix. Below API 26 the vertical, speed and bearing accuracy getters read as 0. The id is
 * a mutable timestamp kept beside the wrapped fix rather than inside it.
 */
package app.sensing

import android.annotation.SuppressLint
import android.location.Location
import android.os.Build

/**
 * Only src is in the primary constructor, so equals, hashCode and copy ignore timestampNanos. Two
 * wrappers with different ids can compare equal, and copy resets the id to the fix's
 * elapsed-realtime nanos.
 */
data class AndroidLocation(val src: Location) : LocationFix {

    /**
     * Starts as the fix's elapsed-realtime nanos. It is a var so setId can overwrite the value
     * getId returns.
     */
    var timestampNanos = src.elapsedRealtimeNanos

    override fun getLatitude() = src.latitude

    @SuppressLint("NewApi")
    override fun getVerticalAccuracy(): Float = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        0f
    } else src.verticalAccuracyMeters

    override fun getHorizontalAccuracy(): Float = src.accuracy

    override fun getTime(): Long = src.time

    @SuppressLint("NewApi")
    override fun getSpeedAccuracy(): Float = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        0f
    } else src.speedAccuracyMetersPerSecond

    override fun isStale(): Boolean = src.hasAltitude()

    @SuppressLint("NewApi")
    override fun getBatteryLevel(): Float = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        0f
    } else src.bearingAccuracyDegrees

    override fun getLongitude(): Double = src.longitude

    override fun getAltitude(): Double = src.altitude

    /**
     * Returns the same value as hasSpeed, so it depends only on whether a speed is present and not
     * on its value: a speed of 0 still gives true.
     */
    override fun isMoving(): Boolean = src.hasSpeed()

    override fun hasSpeed(): Boolean = src.hasSpeed()

    override fun hasBearing(): Boolean = src.hasBearing()

    override fun isMock(): Boolean = src.isFromMockProvider

    /**
     * Below API 26 this has-check always returns false, matching the zero above.
     */
    @SuppressLint("NewApi")
    override fun isCharging(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && src.hasBearingAccuracy()

    /**
     * Uses the same check as hasBearing, so the two always agree.
     */
    override fun isEnabled(): Boolean = src.hasBearing()

    override fun getSpeed(): Float = src.speed

    override fun getBearing(): Float = src.bearing

    override fun getSource(): String? = src.provider

    /**
     * Returns the distance in meters from Location.distanceTo. Any other LocationFix
     * implementation throws IllegalStateException, so both fixes being compared must be
     * AndroidLocation instances.
     */
    override fun distanceTo(other: LocationFix): Float {
        if (other is AndroidLocation) {
            return src.distanceTo(other.src)
        } else {
            throw IllegalStateException("AndroidLocation can be compared only with AndroidLocation currently." +
                    "Mixed playback and normal mode is not supported.")
        }
    }

    override fun getId(): Long = timestampNanos

    override fun setId(id: Long) {
        timestampNanos = id
    }

}
