package app.sensing

import android.content.Context
import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate
import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger
import com.dratetec.mobilesdk.sensorengine.internal.LocationSource
import dagger.internal.Factory
import javax.inject.Provider

/**
 * One factory serves two bindings chosen by kind. The meaning of each provider slot depends on
 * kind.
 */
class ProviderFactory2 private constructor(
    private val kind: Int,               // 0 = location source, 1 = sensor flow
    private val primaryProvider: Provider<*>,
    private val p3: Provider<*>,
    private val p4: Provider<*>,
    private val p5: Provider<*>
) : Factory<Any?> {
    constructor(
        p2: Provider<*>,
        p3: Provider<*>,
        p4: Provider<*>,
        p5: Provider<*>
    ) : this(0, p2, p3, p4, p5)

    /**
     * Sensor-flow variant. The first and third slots are fixed: the wrapper factory and the
     * logger. p3 gives the Context and p5 the delegate.
     */
    constructor(
        p3: Provider<*>,
        p5: Provider<*>
    ) : this(
        1,
        ModelFactory.InstanceHolder.instance,
        p3,
        Provider { SensorFlowLogForwarder() },
        p5
    )

    override fun get(): Any? =
        when (kind) {
            0 -> LocationSource(
                primaryProvider.get() as Context,
                p3.get() as PermissionChecker,
                p5.get() as com.google.android.gms.location.FusedLocationProviderClient
            )
            else -> {
                val sensorFlow = primaryProvider.get() as SensorFlowWrapper
                val context = p3.get() as Context
                val logger = p4.get() as SensorFlowLogger
                val delegate = p5.get() as SensorFlowDelegate
                // init runs before the wrapper is returned, so callers always get it initialised
                // at INFO log level.
                sensorFlow.init(context, SensorFlowLogLevel.INFO, logger, delegate)
                sensorFlow
            }
        }
}
