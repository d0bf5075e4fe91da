/*
 * A Dagger factory that uses a fixed integer kind to choose what to build from one injected
 * provider. Most kinds cast the provider's value and return it. Some wrap the value in a new
 * object, two read a DAO from a SensorComponents holder, and the rest get a system service or
 * shared preferences from a Context. Each get() calls provider.get() once, so a provider that does
 * not match the kind fails with a ClassCastException.
 */
package app.sensing

import android.app.KeyguardManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.hardware.SensorManager
import android.net.wifi.WifiManager
import androidx.work.WorkManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import com.dratetec.mobilesdk.sensorengine.internal.AndroidAudioStateWrapper
import com.dratetec.mobilesdk.sensorengine.internal.AndroidBluetoothWrapper
import com.dratetec.mobilesdk.sensorengine.internal.DefaultCollectOnlyDataHandler
import com.dratetec.mobilesdk.sensorengine.internal.DrivingStateControllerImpl
import com.dratetec.mobilesdk.sensorengine.internal.GpsStateWatcherImpl
import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatCoordinatorImpl
import com.dratetec.mobilesdk.sensorengine.internal.PlaybackSensorProvider
import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl
import com.dratetec.mobilesdk.sensorengine.internal.SensorPlaybackImpl
import com.dratetec.mobilesdk.sensorengine.internal.SessionProviderImpl
import com.dratetec.mobilesdk.sensorengine.internal.TriggerSensorWrapper
import javax.inject.Provider

/**
 * Any kind outside 0 to 22 reaches the last branch, which treats the provider's value as a Context
 * and returns its wifi service.
 */
class ServiceFactory2(val provider: Provider<*>, val kind: Int) : Factory<Any> {

    // Defaults to the database migrations binding.
    constructor() : this(Provider { DefaultCollectorSource() }, 10)

    override fun get(): Any = when (kind) {
        0 -> provider.get() as GpsStateSourceImpl
        1 -> provider.get() as SensorPlaybackImpl
        2 -> provider.get() as DeviceContextStateProvider
        3 -> RecordingFlowSource(provider.get() as ConfiguredStateManager)
        4 -> provider.get() as HeartbeatCoordinatorImpl
        5 -> provider.get() as SensorEngineImpl
        6 -> PlaybackSensorProvider(provider.get() as SensorEventMapper)
        7 -> {
            val sensorDataSources = provider.get() as SensorComponents
            val source = sensorDataSources.trackingDao
            // A null DAO makes checkNotNull throw a NullPointerException, so no null binding is
            // returned; kind 9 uses the same check.
            Preconditions.checkNotNull(source)
            source!!
        }
        8 -> TriggerSensorWrapper(provider.get() as SensorManager)
        9 -> {
            val sensorDataSources = provider.get() as SensorComponents
            val source = sensorDataSources.sessionDao
            Preconditions.checkNotNull(source)
            source
        }
        10 -> provider.get() as DefaultCollectorSource
        11 -> provider.get() as SessionProviderImpl
        12 -> GpsStateWatcherImpl(provider.get() as LocationPermissionStateSource)
        13 -> {
            val context = provider.get() as Context
            // A null keyguard service is logged with the service name before the exception is
            // thrown, so SensorLogger records it even if a caller catches it; kind 20 does the
            // same for the sensor service.
            val systemService = context.getSystemService("keyguard") as KeyguardManager?
            if (systemService == null) {
                val e = IllegalStateException("Attempted to pull system service keyguard and received null")
                val map = hashMapOf(Pair("service", "keyguard"))
                SensorLogger.error(ServiceFactory2::class.java.simpleName, "Could not get system service", map, e)
                throw e
            }
            systemService
        }
        14 -> GeofenceEventSource(provider.get() as GeofenceRecordMapper)
        15 -> provider.get() as DefaultCollectOnlyDataHandler
        16 -> DailyHeartbeatScheduler(provider.get() as WorkManager)
        17 -> UsageStandbyBucketProvider(provider.get() as UsageStatsManager)
        18 -> provider.get() as AndroidAudioStateWrapper
        19 -> provider.get() as AndroidBluetoothWrapper
        20 -> {
            val context = provider.get() as Context
            val systemService = context.getSystemService("sensor") as SensorManager?
            if (systemService == null) {
                val e = IllegalStateException("Attempted to pull system service sensor and received null")
                val map = hashMapOf(Pair("service", "sensor"))
                SensorLogger.error(ServiceFactory2::class.java.simpleName, "Could not get system service", map, e)
                throw e
            }
            systemService
        }
        21 -> {
            val context = provider.get() as Context
            // The preferences file is opened by name in private mode through the application
            // context, so every get() reads the same app-private file.
            context.applicationContext
                .getSharedPreferences("truemotion-recording.preferences", Context.MODE_PRIVATE)
        }
        22 -> provider.get() as DrivingStateControllerImpl
        else -> {
            val context = provider.get() as Context
            // This branch has no null check; a null service fails at the non-null cast and nothing
            // is logged.
            context.applicationContext.getSystemService("wifi") as WifiManager
        }
    }
}
