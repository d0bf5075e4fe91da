/*
 * Each get call casts the stored providers' values to the types its moduleId branch needs, so the
 * providers and the id must agree or get throws ClassCastException. The primary constructor takes
 * the id explicitly, while the two-argument constructor fixes it.
 */
package app.sensing

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import dagger.internal.Factory
import api.SensorPlayback
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Builds one of several objects, chosen by moduleId, from the providers it was given.
class SwitchingFactory : Factory<Any> {
    /**
     * 0 builds the accelerometer collector, 1 Retrofit, and 2 WifiTupleUtil; any other value
     * returns a SensorPlayback chosen by recording mode.
     */
    private val moduleId: Int
    private val firstProvider: Provider<*>
    private val secondProvider: Provider<*>
    private val thirdProvider: Provider<*>

    constructor(
        firstProvider: Factory<*>,
        secondProvider: Provider<*>,
        thirdProvider: Provider<*>,
        moduleId: Int
    ) {
        this.moduleId = moduleId
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
    }

    /**
     * Always builds an AccelerometerCollector using the shared event mapper factory as the second
     * provider.
     */
    constructor(firstProvider: Provider<*>, thirdProvider: Provider<*>) {
        moduleId = 0
        this.firstProvider = firstProvider
        secondProvider = SensorEventMapperFactory.InstanceHolder.instance
        this.thirdProvider = thirdProvider
    }

    /**
     * Branches 0 to 2 construct a new instance on every call, while the last branch returns
     * whatever the chosen provider gives.
     */
    override fun get(): Any =
        when (moduleId) {
            0 -> {
                AccelerometerCollector(
                    firstProvider.get() as SensorEventSource,
                    secondProvider.get() as SensorEventMapper,
                    thirdProvider.get() as TimeProvider
                )
            }
            1 -> {
                val okHttpClient = firstProvider.get() as OkHttpClient
                val config = secondProvider.get() as EngineConfiguration
                val gsonConverterFactory = thirdProvider.get() as GsonConverterFactory
                // Retrofit rejects a base URL without a trailing slash, so one is appended when
                // missing; a value ending in /api becomes /api/.
                val baseUrl = config.baseUrl
                Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(if (baseUrl.endsWith('/')) baseUrl else baseUrl + "/")
                    .addConverterFactory(gsonConverterFactory)
                    .build()
            }
            2 -> {
                WifiTupleUtil(
                    firstProvider.get() as ConnectivityManager,
                    secondProvider.get() as PermissionChecker,
                    thirdProvider.get() as WifiManager
                )
            }
            else -> {
                // Only the provider picked by mode is asked for a value: PLAYBACK uses the third
                // provider, and any other mode uses the second.
                val engineConfiguration = firstProvider.get() as EngineConfiguration
                val noSensorPlayback = secondProvider
                val sensorPlayback = thirdProvider
                (if (engineConfiguration.mode == app.sensing.RecordingMode.PLAYBACK) sensorPlayback else noSensorPlayback).get() as SensorPlayback
            }
        }
}
