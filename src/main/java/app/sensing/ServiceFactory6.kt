/*
 * Acts as a Dagger factory whose kind number chooses what get builds from its two providers. Kinds
 * 0 to 2 and any unlisted kind construct a new object from both providers on every call. Kind 3
 * returns one provider's ConfigSource, chosen by API level. The secondary constructor fixes kind 3
 * with the null sensor-source holder as the fallback.
 */
package app.sensing

import android.os.Build
import com.dratetec.mobilesdk.sensorengine.internal.StateTimeoutProcessor
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

class ServiceFactory6(
    val primaryProvider: Provider<*>,
    val fallbackProvider: Provider<*>,
    val kind: Int
) : Factory<Any> {

    constructor(primaryProvider: ServiceFactory5) : this(primaryProvider, NullSensorSourceProvider.InstanceHolder.INSTANCE, 3)

    /**
     * Each provider result is cast to the type its kind expects, so a provider of another type
     * makes get throw ClassCastException. For kind 3, only the provider selected by API level is
     * called.
     */
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val activityRepository = primaryProvider.get() as SampleFlowSource
                val typeMapper = fallbackProvider.get() as ActivityTypeMapper
                ActivityUpdatesProvider(activityRepository, typeMapper)
            }
            1 -> {
                val timeProvider = primaryProvider.get() as TimeProvider
                val scope = fallbackProvider.get() as CoroutineScope
                StateTimeoutProcessor(timeProvider, scope)
            }
            2 -> {
                val counterSource = primaryProvider.get() as CounterSource
                val timeProvider = fallbackProvider.get() as TimeProvider
                PhoneStateFlowSource(counterSource, timeProvider)
            }
            3 -> {
                // Below API 30 the fallback provider is used
                if (Build.VERSION.SDK_INT >= 30) {
                    primaryProvider.get() as ConfigSource
                } else {
                    fallbackProvider.get() as ConfigSource
                }
            }
            else -> NetworkSnapshot(
                primaryProvider.get() as WifiInfoSource,
                fallbackProvider.get() as ConfiguredStateManager
            )
        }
    }
}
