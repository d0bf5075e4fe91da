/*
 * A Dagger factory that builds one of thirteen classes, chosen by the integer type, from two
 * providers. Each get call reads both providers and constructs a new object, casting each
 * provider's value to the matching constructor parameter. A provider that supplies the wrong type
 * fails with a ClassCastException. The one-provider constructor fills in the second provider
 * itself.
 */
package app.sensing

import android.os.PowerManager
import com.google.gson.Gson
import com.dratetec.mobilesdk.sensorengine.internal.WakeupManagerImpl
import com.dratetec.mobilesdk.sensorengine.internal.RecordingStateManagerImpl
import com.dratetec.mobilesdk.sensorengine.internal.WakeLockControllerImpl
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import api.RecordingMode

class DependencyFactory(
    private val provider1: Provider<*>,
    private val provider2: Provider<*>,
    private val type: Int,
) : Factory<Any> {
    /**
     * With one provider, the second argument is fixed. Type 3 gets the GlobalScopeProvider
     * instance and every other type gets a ConfigurationHolder.
     */
    constructor(provider: Provider<*>, type: Int) : this(
        provider,
        if (type == 3) GlobalScopeProvider.InstanceHolder.INSTANCE else Provider { ConfigurationHolder() },
        type,
    )
    override fun get(): Any? {
        // Any type outside 0 to 11, negative values included, falls to the else branch and builds
        // RecordingStateManagerImpl.
        return when (type) {
            0 -> WakeupManagerImpl(
                provider1.get() as CoroutineScope,
                provider2.get() as CollectorFlows,
            )
            1 -> ActivityFlowWrapper(
                provider1.get() as SampleFlowSource,
                provider2.get() as GyroscopeDatabase,
            )
            2 -> ActivityUpdatesProvider(
                provider1.get() as SampleFlowSource,
                provider2.get() as ActivityTypeMapper,
            )
            // Type 3 is the only case that uses GlobalScopeProvider when built through the
            // one-provider constructor.
            3 -> TimedJobController(
                provider1.get() as RateConsumer,
                provider2.get() as CoroutineScope,
            )
            4 -> TimeConverterImpl(
                provider1.get() as Scaler,
                provider2.get() as ServerClock,
            )
            // Cases 5 and 11 take the same two argument types but build different classes, so
            // swapping the numbers changes the result silently.
            5 -> SensorConfigHolder(
                provider1.get() as SensorChecker,
                provider2.get() as ConfigurationSource,
            )
            6 -> ActivityBatteryHolder(
                provider1.get() as SampleFlowSource,
                provider2.get() as StatusSource,
            )
            // Both arguments are Gson instances, told apart only by which provider supplies them.
            7 -> GsonSensorSerializer(
                provider1.get() as Gson,
                provider2.get() as Gson,
            )
            8 -> ItemStateBridge(
                provider1.get() as StateFlowSource,
                provider2.get() as StateTransitionStore,
            )
            9 -> WakeLockControllerImpl(
                provider1.get() as ConfiguredStateManager,
                provider2.get() as PowerManager,
            )
            10 -> SensorAvailabilityHolder(
                provider1.get() as SensorChecker,
                provider2.get() as EngineConfiguration,
            )
            11 -> SensorConfigBundle(
                provider1.get() as SensorChecker,
                provider2.get() as ConfigurationSource,
            )
            else -> RecordingStateManagerImpl(
                provider1.get() as ConfiguredStateManager,
                provider2.get() as RecordingMode,
            )
        }
    }
}
