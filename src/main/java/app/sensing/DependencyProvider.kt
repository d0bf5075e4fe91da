/*
 * Builds one of sixteen dependencies, picked by an integer switch, each from the single wrapped
 * Provider. Some cases return the provider's object as is, others wrap it in an adapter or fetch a
 * system service, and any other switch value returns a FallbackProvider over the same provider.
 * The final cast to T is unchecked, so the caller must pair the switch value with the matching T.
 */
package app.sensing

import android.app.usage.UsageStatsManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.ConnectivityManager
import com.dratetec.mobilesdk.sensorengine.internal.TrueMotionInternalEngine
import com.dratetec.mobilesdk.sensorengine.internal.FallbackProvider
import com.dratetec.mobilesdk.sensorengine.internal.EngineLogoutDataReset
import com.dratetec.mobilesdk.sensorengine.internal.MovingStateFactory

/**
 * Single factory that builds one of several dependencies, selected by [switchId].
 */
class DependencyProvider<T>(
    private val provider: javax.inject.Provider<*>,
    private val switchId: Int
) : dagger.internal.Factory<T> {

    /**
     * Defaults to switch 8 over the KalmanFilterFactoryHolder instance.
     */
    constructor() : this(KalmanFilterFactory.KalmanFilterFactoryHolder.INSTANCE, 8)

    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (switchId) {
        // Each case casts provider.get() to the type it needs, so a provider of another type
        // throws ClassCastException here.
        0 -> LocationConverter(provider.get() as BuildMaster)
        1 -> provider.get() as com.dratetec.mobilesdk.sensorengine.internal.BaseCollector<*>
        2 -> MovingStateFactory(provider.get() as SensorChecker)
        3 -> provider.get() as TrueMotionInternalEngine
        4 -> provider.get() as BatteryInfoProvider
        5 -> NotificationsEnabledCheck(androidx.core.app.NotificationManagerCompat.from(provider.get() as Context))
        // If the platform returns no service, the failure is logged at info level with the service
        // name and then thrown, so this case never yields null; case 14 does the same.
        6 -> (provider.get() as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: run {
                val exception = IllegalStateException("Attempted to pull system service ${Context.CONNECTIVITY_SERVICE} and received null")
                val metadata = hashMapOf("service" to Context.CONNECTIVITY_SERVICE)
                SensorLogger.info(tag = DependencyProvider::class.java.simpleName, message = "Could not get system service", metadata = metadata, throwable = exception)
                throw exception
            }
        7 -> provider.get() as EngineLogoutDataReset
        8 -> DisplayStateFlowSource(provider.get() as DisplayStateConverter)
        9 -> BluetoothConnectionCheck(provider.get() as BluetoothAdapter)
        // getInstance returns the one process-wide instance.
        10 -> androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance((provider.get() as Context))
        11 -> LocationRecorderMapper(provider.get() as LocationRecorder)
        12 -> provider.get() as DeviceContextCollector
        // Dagger's precondition throws if configDao is null.
        13 -> (provider.get() as SensorComponents).configDao.also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
        14 -> (provider.get() as Context).getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?
            ?: run {
                val exception = IllegalStateException("Attempted to pull system service ${Context.USAGE_STATS_SERVICE} and received null")
                val metadata = hashMapOf("service" to Context.USAGE_STATS_SERVICE)
                SensorLogger.info(tag = DependencyProvider::class.java.simpleName, message = "Could not get system service", metadata = metadata, throwable = exception)
                throw exception
            }
        15 -> FilterEngineAdapter(provider.get() as ServerClock)
        else -> FallbackProvider<T>(provider)
    } as T

}
