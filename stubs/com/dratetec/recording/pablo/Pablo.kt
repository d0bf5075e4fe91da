// Stand-in for the wrapper of the native crash and hard-brake model libpablo.so (com.dratetec.recording.pablo), which can't be had here.
package com.dratetec.recording.pablo

import android.util.Log

/**
 * Takes the sensor, GPS, activity, state and infraction samples the engine feeds it and detects
 * nothing by itself: it reports a crash or a hard brake to its delegate only when one is fed to it
 * through [simulateCrash] or [simulateHardBrake], and only while its config enables that detection
 * (a crash with no GPS fix yet also needs detectCrashWithoutGps). Written in Kotlin because its
 * callers pass named arguments.
 */
class Pablo(private var config: Config, private val delegate: PabloDelegate) {
    private var latitude = Double.NaN
    private var longitude = Double.NaN
    private var deleted = false

    init {
        synchronized(live) { live.add(this) }
    }

    fun setConfig(config: Config) {
        this.config = config
    }

    fun processAccelerometer(timestamp: Double, x: Float, y: Float, z: Float) {}

    fun processCalibratedMagnetometer(timestamp: Double, x: Float, y: Float, z: Float, accuracy: Int) {}

    fun processGravity(timestamp: Double, x: Float, y: Float, z: Float) {}

    fun processGyroscope(timestamp: Double, x: Float, y: Float, z: Float) {}

    fun processRawMagnetometer(
        timestamp: Double, x: Float, y: Float, z: Float, accuracy: Int, computedBias: Int,
        xBias: Float, yBias: Float, zBias: Float,
    ) {}

    fun processPressure(timestamp: Double, pressure: Float) {}

    fun processQuaternion(timestamp: Double, w: Double, x: Double, y: Double, z: Double) {}

    fun processUserAcceleration(timestamp: Double, x: Double, y: Double, z: Double) {}

    fun processActivity(
        timestamp: Double, automotive: Double, cycling: Double, walking: Double, stationary: Double, unknown: Double,
    ) {}

    /** Keeps the position as the place of a crash reported later. */
    fun processGps(
        timestamp: Double, speed: Double, latitude: Double, longitude: Double, horizontalAccuracy: Double,
        altitude: Double, course: Double,
    ) {
        this.latitude = latitude
        this.longitude = longitude
    }

    fun processTrackingState(timestamp: Double, trackingState: String) {}

    fun processInfraction(timestamp: Double, type: String, value: Int) {}

    fun flush() {}

    /** After this the instance reports nothing more. */
    fun delete() {
        deleted = true
        synchronized(live) { live.remove(this) }
    }

    private fun reportCrash(timestamp: Double, peakAcceleration: Double) {
        if (deleted || !config.isDetectCrash) return
        if (latitude.isNaN() && !config.isDetectCrashWithoutGps) return
        log(Log.INFO, "crash at $timestamp ($latitude, $longitude), peak $peakAcceleration g")
        delegate.onCrashDetected(timestamp, latitude, longitude, peakAcceleration)
    }

    private fun reportHardBrake(timestamp: Double, severity: Double, eventId: String) {
        if (deleted || !config.isDetectHardBrakes) return
        log(Log.INFO, "hard brake $eventId at $timestamp, severity $severity")
        delegate.onHardBrakeDetected(timestamp, severity, eventId)
    }

    companion object {
        private val live = mutableListOf<Pablo>()
        private var logLevel = Log.INFO
        private var logger: PabloLogger = object : PabloLogger {}

        /** Messages below this android.util.Log priority are dropped. */
        @JvmStatic
        fun setLogLevel(level: Int) {
            logLevel = level
        }

        @JvmStatic
        fun setLogger(logger: PabloLogger) {
            this.logger = logger
        }

        /** Feeds a crash to every live instance, which reports it as its config allows. */
        @JvmStatic
        fun simulateCrash(timestamp: Double, peakAcceleration: Double) {
            synchronized(live) { live.toList() }.forEach { it.reportCrash(timestamp, peakAcceleration) }
        }

        /** Feeds a hard brake to every live instance, which reports it as its config allows. */
        @JvmStatic
        fun simulateHardBrake(timestamp: Double, severity: Double, eventId: String) {
            synchronized(live) { live.toList() }.forEach { it.reportHardBrake(timestamp, severity, eventId) }
        }

        private fun log(level: Int, message: String) {
            if (level >= logLevel) logger.log(level, message)
        }
    }
}
