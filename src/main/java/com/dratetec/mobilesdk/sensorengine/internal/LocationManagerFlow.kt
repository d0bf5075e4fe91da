/*
 * Streams platform LocationManager fixes into a ProducerScope channel. run() chooses providers
 * from the config flags, registers one listener per provider on the looper of
 * provider.handlerProvider.handler, then suspends in awaitClose until the channel closes and
 * unregisters both listeners. flowListener forwards each fix to the collector and, when config is
 * enabled and the fix is accurate enough, stores it in the provider's lastLocation. In verbose
 * mode GPS and network get the no-op listener, so only passive fixes reach the collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import app.sensing.AndroidLocation
import app.sensing.LocationFix
import app.sensing.LocationRequestConfiguration
import app.sensing.SensorLogger
import kotlin.math.floor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

@OptIn(ExperimentalCoroutinesApi::class)
internal class LocationManagerFlow(
  private val config: LocationRequestConfiguration,
  private val provider: LocationProvider,
  private val locationManager: LocationManager
) {

  suspend fun run(collector: ProducerScope<LocationFix>) {
    // Filled in the order GPS, network, passive; the listener callbacks also consult it to log
    // only about providers requested here.
    val providers = ArrayList<String>()
    if (config.isRecording()) {
      providers.add(LocationManager.GPS_PROVIDER)
    }
    if (config.isCompressed()) {
      providers.add(LocationManager.NETWORK_PROVIDER)
    }
    if (config.isVerbose()) {
      providers.add(LocationManager.PASSIVE_PROVIDER)
    }

    // Ignores every callback; registering it still requests updates from a provider while
    // forwarding none of them.
    val noOpListener = object : LocationListener {
      override fun onLocationChanged(ignored: Location) {
        // no-op
      }

      override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        // no-op
      }

      override fun onProviderEnabled(provider: String) {
        // no-op
      }

      override fun onProviderDisabled(provider: String) {
        // no-op
      }
    }
    val flowListener = object : LocationListener {
      override fun onLocationChanged(location: Location) {
        val fix = AndroidLocation(location)
        with(LocationProvider) {
          // Accuracy is an estimated radius in meters: a 30 m fix updates lastLocation, an 80 m
          // fix does not, yet both are sent at the next step.
          if (config.isEnabled() && location.accuracy <= 50f) {
            with(provider) {
              lastLocation.value = fix
            }
          }
        }
        // trySend never suspends; if the channel is full or closed the fix is dropped and the
        // result is ignored.
        collector.trySend(fix)
      }

      override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        if (providers.contains(provider) && status != android.location.LocationProvider.AVAILABLE) {
          val msg =
            "onStatusChanged() $provider Provider Status Changed to $status with bundle $extras"
          SensorLogger.debug(this::class.java.simpleName, msg, emptyMap(), null)
        }
      }

      override fun onProviderEnabled(provider: String) {
        if (providers.contains(provider)) {
          SensorLogger.debug(
            this::class.java.simpleName,
            "onProviderEnabled() $provider Location Provider enabled",
            emptyMap(),
            null
          )
        }
      }

      override fun onProviderDisabled(provider: String) {
        if (providers.contains(provider)) {
          SensorLogger.warning(
            this::class.java.simpleName,
            "Permission unauthorized",
            hashMapOf("collector" to this@LocationManagerFlow.provider::class.java.simpleName),
            null
          )
        }
      }
    }
    // The passive provider is always registered with flowListener, whichever listener is chosen
    // here.
    val listener: LocationListener = if (config.isVerbose()) noOpListener else flowListener
    try {
      providers.forEach { loc ->
        val rate = config.hertz
        // -1 and 0 are passed on as they are; any other rate becomes an interval in milliseconds
        val minTimeInterval: Long = when (rate) {
          -1.0 -> -1L
          // For any other rate, 2.0 Hz gives floor(1 / 2 × 1000) = 500 ms and 0.3 Hz gives
          // floor(3333.3) = 3333 ms.
          0.0 -> 0L
          else -> floor((1 / rate * 1000)).toLong()
        }
        // config.accuracy is passed as the minimum distance in meters between updates.
        locationManager.requestLocationUpdates(
          loc, minTimeInterval, config.accuracy,
          if (loc == LocationManager.PASSIVE_PROVIDER) flowListener else listener,
          provider.handlerProvider.handler.looper
        )
      }
    } catch (e: Throwable) {
      // If any registration throws, both listeners are removed so providers registered earlier in
      // the loop stop delivering, then the error propagates.
      locationManager.removeUpdates(flowListener)
      locationManager.removeUpdates(noOpListener)
      throw e
    }
    // Suspends until the channel is closed or the producer is cancelled; only then are the
    // listeners unregistered.
    collector.awaitClose {
      locationManager.removeUpdates(flowListener)
      locationManager.removeUpdates(noOpListener)
    }
  }
}
