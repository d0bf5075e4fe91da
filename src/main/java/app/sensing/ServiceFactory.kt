/*
 * Acts as one Dagger Factory for seven object kinds chosen by kind: each get() takes one value
 * from each provider, casts them to the types that kind needs and builds a new object. The
 * secondary constructors preset kinds 5 and 1, and any kind outside 0 to 5 builds
 * NetworkTypeProvider.
 */
package app.sensing

import android.content.ContentResolver
import android.hardware.SensorManager
import com.google.gson.Gson
import com.dratetec.mobilesdk.sensorengine.internal.DispatchingTrackingRepository
import api.SdkConfiguration
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

public class ServiceFactory(public val firstProvider: Provider<*>, public val secondProvider: Provider<*>, public val kind: Int) : Factory<Any> {

    /**
     * Kind 5: the first provider is fixed to MainDispatcherFactory.InstanceHolder.instance, and
     * get() casts its value to CoroutineScope.
     */
    public constructor(secondProvider: Provider<*>) : this(MainDispatcherFactory.InstanceHolder.instance, secondProvider, 5) {
    }

    /**
     * Kind 1: the second provider creates a new SensorEventFactory on every get, which is then
     * cast to BlankSensorEventFactory.
     */
    public constructor(firstProvider: ServiceFactory2) : this(firstProvider, Provider { SensorEventFactory() }, 1) {
    }

    /**
     * The as casts are checked at runtime, so providers wired for a different kind fail with
     * ClassCastException here rather than when the object is built.
     */
    public override fun get(): Any {
        return when (kind) {
            0 -> {
                val eventSource = firstProvider.get() as EventSource;
                val timeProvider = secondProvider.get() as TimeProvider;
                TimedEventSource(eventSource, timeProvider);
            }
            1 -> {
                val manager = firstProvider.get() as SensorManager;
                val sensorEventFactory = secondProvider.get() as BlankSensorEventFactory;
                FakeSensorEventFactory(manager, sensorEventFactory);
            }
            2 -> {
                val delegate = firstProvider.get() as TrackingRepository;
                val dispatcherProvider = secondProvider.get() as DispatcherProvider;
                DispatchingTrackingRepository(delegate, dispatcherProvider);
            }
            3 -> {
                val resolver = firstProvider.get() as ContentResolver;
                val gson = secondProvider.get() as Gson;
                ContentProviderSource(resolver, gson);
            }
            4 -> {
                val sensorChecker = firstProvider.get() as SensorChecker;
                val configurationSource = secondProvider.get() as ConfigurationSource;
                NoloDrivingFactory(sensorChecker, configurationSource);
            }
            5 -> {
                val scope = firstProvider.get() as CoroutineScope;
                val configuration = secondProvider.get() as SdkConfiguration;
                SensorStateFlowHolder(scope, configuration);
            }
            else -> {
                val networkTypeProvider = firstProvider.get() as NetworkTypeReader;
                val permissionChecker = secondProvider.get() as PermissionChecker;
                NetworkTypeProvider(networkTypeProvider, permissionChecker);
            }
        }
    }
}
