/*
 * Serves as a provider-switch factory: providerId picks the object get() returns, built from the
 * two providers' values cast to the types each branch expects. Id 5 returns one provider's value,
 * chosen by SDK level. Other ids build a new object per call, and ids outside 0 to 7 build an
 * ActivityTypeMapper.
 */
package app.sensing

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.os.Build
import com.dratetec.mobilesdk.sensorengine.internal.TickDirectoryStore
import com.dratetec.mobilesdk.sensorengine.internal.TickUploadSchedulerImpl
import androidx.work.WorkManager

class SensorServiceFactory(
    private val firstProvider: javax.inject.Provider<*>,
    private val secondProvider: javax.inject.Provider<*>,
    private val providerId: Int
) : dagger.internal.Factory<Any> {

    /**
     * Sets providerId to 5, with a NoValueSource as the first provider. So get() returns the given
     * factory's value on SDK 30 and above, and a new NoValueSource below that.
     */
    constructor(secondProvider: ServiceSwitchFactory) : this(
        javax.inject.Provider { NoValueSource() },
        secondProvider,
        5
    )

    // Builds the dependency selected by providerId
    override fun get(): Any {
        return when (providerId) {
            0 -> {
                val configProvider = firstProvider.get() as ConfigurationSource
                UploadDependencies(
                    secondProvider.get() as SensorChecker,
                    configProvider
                )
            }

            1 -> TosCheckChangeListener(firstProvider.get() as TosCheckSource, secondProvider.get() as TimeProvider)
            2 -> {
                val context = firstProvider.get() as Context
                PackageTargetSdkProvider(
                    secondProvider.get() as PackageManager,
                    context
                )
            }

            3 -> SensorManagerWrapper(
                firstProvider.get() as SensorManager,
                secondProvider.get() as SensorRegistrar
            )

            4 -> {
                val requiredPermissions = firstProvider.get() as RequiredPermissionsManager
                MissingPermissionsMonitor(secondProvider.get() as PermissionChecker, requiredPermissions)
            }
            // Only the chosen provider's get() runs, so the other is never invoked for this id.
            5 -> {
                if (Build.VERSION.SDK_INT >= 30) {
                    secondProvider.get() as Prioritized
                } else {
                    firstProvider.get() as Prioritized
                }
            }

            6 -> TickUploadSchedulerImpl(
                firstProvider.get() as WorkManager,
                secondProvider.get() as kotlinx.coroutines.CoroutineScope
            )

            // The string "fil" is passed as a fixed argument; only the context and the dispatcher
            // come from the providers.
            7 -> TickDirectoryStore(
                firstProvider.get() as Context,
                "fil",
                secondProvider.get() as DispatcherProvider
            )

            else -> ActivityTypeMapper(
                firstProvider.get() as TimeProvider,
                secondProvider.get() as ActivityTypeListener
            )
        }
    }
}
