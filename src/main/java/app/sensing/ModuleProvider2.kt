/*
 * Builds one of the dependencies picked by an integer kind (0 to 19, with a fallback for any other
 * value) from a single wrapped Provider, so one Factory class serves many bindings. The
 * constructor fixes the pairing of provider and kind. get() then casts the provider's value to the
 * type that kind expects and does one of four things: wraps it in a new object, returns it as it
 * is, reads a DAO off it, or looks up a system service. No state is kept between calls apart from
 * the two constructor values.
 */
package app.sensing

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import com.dratetec.mobilesdk.sensorengine.internal.ComponentImpl
import com.dratetec.mobilesdk.sensorengine.internal.DatabaseReadProcessorImpl
import com.dratetec.mobilesdk.sensorengine.internal.PlaybackActivityRecognition
import com.dratetec.mobilesdk.sensorengine.internal.ModeStateMapper
import com.dratetec.mobilesdk.sensorengine.internal.StateDataInserterImpl
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase

/**
 * Provides the dependency selected by [kind], built from the wrapped provider.
 */
class ModuleProvider2(private val provider: Provider<*>, private val kind: Int) : Factory<Any> {

    /**
     * With no arguments, kind 4 is paired with a provider that makes a new
     * RecordedActivityConverter on each get(). Case 4 casts that value to RecordedActivityMapper
     * and wraps it in PlaybackActivityRecognition.
     */
    constructor(): this(
        Provider { RecordedActivityConverter() },
        kind = 4,
    )

    /**
     * Get the dependency selected by the kind field.
     *
     * @return The selected dependency.
     */
    override fun get(): Any {
        // Each call asks the provider again, so wrapping cases build a new object every time. A
        // cast throws ClassCastException when the provider yields another type. Any unlisted kind,
        // negative included, falls to SensorCheckerHolder.
        return when (kind) {
            0 -> {
                HeadphoneJackAudioPost23(provider.get() as AudioManager)
            }
            1 -> {
                SharedPreferencesTripStore(provider.get() as SharedPreferences)
            }
            // Kinds 2, 6, 7, 15 and 18 return the provider's object unchanged, checked only by the
            // cast.
            2 -> {
                (provider.get() as ComponentImpl)
            }
            // Kinds 3, 13 and 19 read a DAO property from SensorComponents.
            // checkNotNullFromProvides throws NullPointerException when that property is null, so
            // a null DAO is never returned.
            3 -> {
                val locationDao = (provider.get() as SensorComponents).locationDao
                Preconditions.checkNotNullFromProvides(locationDao)
                locationDao
            }
            4 -> {
                PlaybackActivityRecognition(provider.get() as RecordedActivityMapper)
            }
            5 -> {
                NoloStillFactory(provider.get() as SensorChecker)
            }
            6 -> {
                (provider.get() as LocationAccuracyStateProvider)
            }
            7 -> {
                (provider.get() as ModeStateMapper)
            }
            // Kind 8 asks the context for the "audio" system service, the name under which Android
            // registers AudioManager.
            8 -> {
                val context = provider.get() as Context
                val systemService = context.getSystemService("audio") as AudioManager?
                if (systemService == null) {
                    val e = IllegalStateException("Attempted to pull system service audio and received null")
                    // The failure is logged with the service name before it is thrown, so it is
                    // recorded even if a caller catches the exception.
                    SensorLogger.error(
                        ModuleProvider2::class.java.simpleName,
                        "Could not get system service",
                        hashMapOf("service" to "audio"),
                        e,
                    )
                    throw e
                }
                systemService
            }
            9 -> {
                UbiRequestingLocationFactory(provider.get() as SensorChecker)
            }
            10 -> {
                TimeoutFlowProvider(provider.get() as TimeProvider)
            }
            11 -> {
                TripStateProvider(provider.get() as StateHolder)
            }
            12 -> {
                BaseDataFlowSource(provider.get() as ClientEventLookup)
            }
            13 -> {
                val accelerationDao = (provider.get() as SensorComponents).accelerationDao
                Preconditions.checkNotNullFromProvides(accelerationDao)
                accelerationDao
            }
            14 -> {
                ModeNameProvider(provider.get() as ConfiguredStateManager)
            }
            15 -> {
                (provider.get() as StateDataInserterImpl)
            }
            // Kind 16 passes the provider itself rather than its value, so no database is obtained
            // here. Because of type erasure, the unchecked cast cannot fail at this point.
            16 -> {
                @Suppress("UNCHECKED_CAST")
                DatabaseReadProcessorImpl(provider as Provider<SensorEngineDatabase>)
            }
            17 -> {
                LocationConverter(provider.get() as BuildMaster)
            }
            18 -> {
                (provider.get() as WifiTupleUtil)
            }
            19 -> {
                val bluetoothDao = (provider.get() as SensorComponents).bluetoothDao
                Preconditions.checkNotNullFromProvides(bluetoothDao)
                bluetoothDao
            }

            else -> SensorCheckerHolder(provider.get() as SensorChecker)
        }
    }
}
