/*
 * Acts as one injection factory for several unrelated objects. providerId fixes which branch get()
 * runs, and the two providers supply that branch's inputs, cast to the types it needs. Most
 * branches build a new object from both inputs on each call. Ids 1 and 6 instead call just one
 * provider, chosen by SDK level, and return its value. Any id other than 0 to 7 builds an
 * AudioStateFlowSource.
 */
package app.sensing

import android.content.Context
import android.os.Build
import android.os.PowerManager
import backoff.BackoffFunctions
import com.dratetec.mobilesdk.sensorengine.internal.BackoffTicker
import com.dratetec.mobilesdk.sensorengine.internal.CmtSingleTickFileUploader
import com.dratetec.mobilesdk.sensorengine.internal.SessionProviderImpl
import api.IdProvider
import api.PermissionsManager

class PowerServiceFactory(
    private val firstProvider: javax.inject.Provider<*>,
    private val secondProvider: javax.inject.Provider<*>,
    private val providerId: Int
) : dagger.internal.Factory<Any> {

    /**
     * Fixes providerId at 1, with a new UnsetIntSource as the second provider. On SDK 28 or later
     * get() returns the given factory's value; below 28 it returns a fresh UnsetIntSource.
     */
    constructor(firstProvider: ServiceFactory2) : this(
        firstProvider = firstProvider,
        secondProvider = javax.inject.Provider { UnsetIntSource() },
        providerId = 1
    )

    // Builds the dependency selected by providerId
    override fun get(): Any {
        // Each cast throws ClassCastException if a provider supplies another type. Nothing is
        // cached, so every call invokes the providers again.
        return when (providerId) {
            0 -> {
                val providerDependency = firstProvider.get() as IdProvider
                val provider2 = secondProvider.get() as UploadService
                CmtSingleTickFileUploader(providerDependency, provider2)
            }

            1 -> {
                // From SDK 28 the first provider wins. Branch 6 uses the opposite order, taking
                // the second provider from SDK 30 on.
                if (Build.VERSION.SDK_INT >= 28) {
                    firstProvider.get() as IntSource
                } else {
                    secondProvider.get() as IntSource
                }
            }

            2 -> {
                val providerDependency = firstProvider.get() as IdProvider
                val provider1 = secondProvider.get() as kotlinx.coroutines.CoroutineScope
                SessionProviderImpl(
                    providerDependency,
                    provider1
                )
            }

            3 -> {
                val provider1 = firstProvider.get() as PermissionsManager
                val provider2 = secondProvider.get() as PermissionChecker
                val count = BackoffDefaults.COUNT
                val backoffFunction = BackoffFunctions.create(
                    BackoffDefaults.MIN_DELAY,
                    BackoffDefaults.MAX_DELAY
                )
                // Each call makes a new BackoffTicker with the default count and delay bounds, and
                // only its ticks() flow reaches StringListFilter.
                val backoffFlow = BackoffTicker(count, backoffFunction)
                val backoffStateFlow = backoffFlow.ticks()
                StringListFilter(
                    provider1,
                    provider2,
                    backoffStateFlow
                )
            }

            4 -> {
                val ownerProvider =
                    firstProvider.get() as TrackingController
                val broadcastManager = secondProvider.get() as androidx.localbroadcastmanager.content.LocalBroadcastManager
                DirectForegroundController(ownerProvider, broadcastManager)
            }

            5 -> {
                val firstProv = firstProvider.get() as BluetoothConnectionCheck
                val checkerProvider =
                    secondProvider.get() as PermissionChecker
                BluetoothConnectGate(
                    firstProv,
                    checkerProvider
                )
            }

            6 -> {
                if (Build.VERSION.SDK_INT >= 30) {
                    secondProvider.get() as Countable
                } else {
                    firstProvider.get() as Countable
                }
            }

            7 -> {
                val powerManager = firstProvider.get() as PowerManager
                val contextProvider =
                    secondProvider.get() as Context
                BatteryOptimizationCheck(
                    powerManager,
                    contextProvider
                )
            }

            else -> {
                val flowSource = firstProvider.get() as InfractionFlowSource
                val timeProvider = secondProvider.get() as TimeProvider
                AudioStateFlowSource(flowSource, timeProvider)
            }
        }
    }
}
