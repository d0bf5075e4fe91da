/*
 * A second kind-switched Dagger factory whose one-argument constructor also chooses the provider.
 * Kind 10 gets a provider that builds a new EventFlowHolder on each call, and kind 16 gets one
 * that returns a random-UUID trip id provider. Every other kind uses
 * SharedInstanceProvider.Holder.INSTANCE. get() then casts, wraps or reads from that provider's
 * value, so passing a kind that does not match the provider fails at the cast.
 */
package app.sensing

import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import androidx.work.WorkManager
import dagger.internal.Factory
import com.google.gson.Gson
import com.dratetec.mobilesdk.sensorengine.internal.AndroidScreenStateWrapper
import com.dratetec.mobilesdk.sensorengine.internal.AppInfoProvider
import com.dratetec.mobilesdk.sensorengine.internal.DatabaseReadProcessorImpl
import com.dratetec.mobilesdk.sensorengine.internal.GoogleActivityWrapper
import com.dratetec.mobilesdk.sensorengine.internal.PlaybackLocationManager
import com.dratetec.mobilesdk.sensorengine.internal.StartStopTupleCollector
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.mobilesdk.sensorengine.internal.TickFileCollectOnlyFilter
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Kinds above 17 or below 0 all reach the last branch, which casts to AppInfoProvider.
 */
class SystemServiceFactory(val provider: Provider<*>, val kind: Int) : Factory<Any> {

    // Picks the shared instance provider that matches the binding kind.
    constructor(kind: Int) : this(
        when (kind) {
            // Kinds 10 and 16 need providers whose get() returns EventFlowHolder and
            // a trip id generator. Every other kind shares one provider.
            10 -> Provider { EventFlowHolder() }
            // Each call of the trip id provider returns a new random UUID string.
            16 -> Provider { StartStopTupleCollector.TripIdProvider { UUID.randomUUID().toString() } }
            else -> SharedInstanceProvider.Holder.INSTANCE
        },
        kind
    )

    @Override
    override fun get(): Any = when (kind) {
        0 -> (provider.get() as AndroidScreenStateWrapper)
        1 -> (provider.get() as RangePacker)
        2 -> {
            val context = provider.get() as Context
            WorkManager.getInstance(context)
        }
        3 -> (provider.get() as HeadphoneJackAudioPost23)
        4 -> CounterFlowSource(provider.get() as PhoneDataCodec)
        // The provider itself is passed, not its value, so the database is only fetched when
        // TickFileCollectOnlyFilter calls get().
        5 -> @Suppress("UNCHECKED_CAST") TickFileCollectOnlyFilter(provider as Provider<SensorEngineDatabase>)
        6 -> TickFilePurgeScheduler(provider.get() as WorkManager)
        7 -> GsonHolder(provider.get() as Gson)
        8 -> {
            val dispatcherProvider = provider.get() as DispatcherProvider
            // Each get() builds a separate scope with its own Job. Under a plain Job, one failed
            // child cancels the scope and its other children. PipelineExceptionHandler receives
            // the uncaught exceptions.
            CoroutineScope(dispatcherProvider.defaultDispatcher.plus(Job()).plus(PipelineExceptionHandler()))
        }
        9 -> LocationAccuracyEnricher(provider.get() as kotlinx.coroutines.CoroutineScope)
        10 -> (provider.get() as EventFlowHolder)
        11 -> (provider.get() as GoogleActivityWrapper)
        12 -> PlaybackLocationManager(provider.get() as LocationRecorder)
        13 -> {
            val context = provider.get() as Context
            val packageManager: PackageManager = context.packageManager
            packageManager
        }
        14 -> TimestampValidator(provider.get() as TimestampSource)
        15 -> {
            val context = provider.get() as Context
            // As in ServiceFactory2, a null power service is logged and then thrown.
            val systemService = context.getSystemService("power") as PowerManager?
            if (systemService == null) {
                val e = IllegalStateException("Attempted to pull system service power and received null")
                val map = hashMapOf(Pair("service", "power"))
                SensorLogger.error(SystemServiceFactory::class.java.simpleName, "Could not get system service", map, e)
                throw e
            }
            systemService
        }
        16 -> (provider.get() as StartStopTupleCollector.TripIdProvider)
        17 -> (provider.get() as DatabaseReadProcessorImpl)
        else -> (provider.get() as AppInfoProvider)
    }
}
