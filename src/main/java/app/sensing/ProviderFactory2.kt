/*
 * Dagger factory with two modes chosen by kind. Mode 0 builds a LocationSource from a Context, a
 * PermissionChecker and a fused location client. Mode 1 initialises a SensorFlowWrapper with a
 * Context, a forwarding logger and a delegate, then returns the wrapper. Both public constructors
 * fill the same four provider slots in different roles, so get() casts each slot to the type its
 * mode expects.
 */
package app.sensing

import android.content.Context
import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate
import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger
import com.dratetec.mobilesdk.sensorengine.internal.LocationSource
import dagger.internal.Factory
import javax.inject.Provider

class ProviderFactory2 private constructor(
    private val kind: Int,               // 0 = location source, 1 = sensor flow
    private val primaryProvider: Provider<*>,
    private val permissionCheckerOrContextProvider: Provider<*>,
    private val loggerProvider: Provider<*>,
    private val locationClientOrDelegateProvider: Provider<*>
) : Factory<Any?> {
    /**
     * Location variant: slot 1 is the Context, slot 2 the PermissionChecker and slot 4 the
     * FusedLocationProviderClient.
     */
    constructor(
        contextProvider: Provider<*>,
        permissionCheckerProvider: Provider<*>,
        unusedProvider: Provider<*>,
        locationClientProvider: Provider<*>
    ) : this(0, contextProvider, permissionCheckerProvider, unusedProvider, locationClientProvider)

    /**
     * Sensor-flow variant. The first and third slots are fixed: the wrapper factory and the
     * logger. The other two give the Context and the delegate.
     */
    constructor(
        contextProvider: Provider<*>,
        delegateProvider: Provider<*>
    ) : this(
        1,
        ModelFactory.InstanceHolder.instance,
        contextProvider,
        Provider { SensorFlowLogForwarder() },
        delegateProvider
    )

    /**
     * Each call reads the providers again. Mode 0 builds a new LocationSource, and mode 1 calls
     * init on whatever the wrapper provider returns. A slot holding the wrong type throws
     * ClassCastException. Any kind other than 0 takes the sensor-flow branch.
     */
    override fun get(): Any? =
        when (kind) {
            0 -> LocationSource(
                primaryProvider.get() as Context,
                permissionCheckerOrContextProvider.get() as PermissionChecker,
                locationClientOrDelegateProvider.get() as com.google.android.gms.location.FusedLocationProviderClient
            )
            else -> {
                val sensorFlow = primaryProvider.get() as SensorFlowWrapper
                val context = permissionCheckerOrContextProvider.get() as Context
                val logger = loggerProvider.get() as SensorFlowLogger
                val delegate = locationClientOrDelegateProvider.get() as SensorFlowDelegate
                // The log level is always INFO.
                sensorFlow.init(context, SensorFlowLogLevel.INFO, logger, delegate)
                sensorFlow
            }
        }
}
