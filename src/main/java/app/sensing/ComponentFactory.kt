/*
 * Implements one Dagger Factory whose integer kind decides what get() returns, drawing
 * dependencies from up to three Providers. The secondary constructors fix some arguments: the
 * InstanceFactory one uses kind 13 with two filter config factories, and the ProviderFactory one
 * uses kind 5 with DefaultProvider third. get() calls the providers anew on every invocation and
 * casts their results to the types each kind needs. A provider wired for the wrong kind therefore
 * fails with ClassCastException only when get() runs.
 */
package app.sensing

import android.content.Context
import api.RecordingMode
import com.talvario.FilterEngine.FilterEngineLogger
import com.google.android.gms.location.GeofencingClient
import com.dratetec.mobilesdk.sensorengine.internal.ClientEventScaler
import com.dratetec.mobilesdk.sensorengine.internal.GoogleGeofenceClientWrapper
import com.dratetec.mobilesdk.sensorengine.internal.TickFileUploadFacadeImpl

class ComponentFactory(
    private val first: javax.inject.Provider<*>,
    private val second: javax.inject.Provider<*>,
    private val third: javax.inject.Provider<*>,
    private val kind: Int,
) : dagger.internal.Factory<Any> {
    constructor(configuration: dagger.internal.InstanceFactory<*>) : this(
        configuration,
        javax.inject.Provider { FilterConfigFactory() },
        javax.inject.Provider { OneCmtFilterConfigFactory() },
        13,
    )

    constructor(first: javax.inject.Provider<*>, second: ProviderFactory) : this(first, second, DefaultProvider.InstanceHolder.INSTANCE, 5)

    /**
     * Kind 4 gets FilterEngineProviderFactory as the second provider; every other kind gets
     * DefaultProvider (JobPrioritizerImpl).
     */
    constructor(first: javax.inject.Provider<*>, third: javax.inject.Provider<*>, kind: Int) : this(
        first,
        if (kind == 4) FilterEngineProviderFactory.InstanceHolder.INSTANCE else DefaultProvider.InstanceHolder.INSTANCE,
        third,
        kind,
    )


    override fun get(): Any {

        // Kinds 0 through 13 each have a branch. Any other value, negatives included, falls to the
        // else branch, which picks a SuspendFlush by engine mode.
        when (kind) {
            0 -> return OrientationCollector(
                first.get() as SensorEventSource,
                second.get() as SensorEventMapper,
                third.get() as TimeProvider
            )

            1 -> return MagnetometerCollector(
                first.get() as SensorEventSource,
                second.get() as SensorEventMapper,
                third.get() as TimeProvider
            )

            // Kind 2 passes the first Provider itself rather than its value, so ClientEventScaler
            // receives it unresolved.
            2 -> return ClientEventScaler(
                first, second.get() as ClientEventLookup,
                third.get() as Scaler
            )

            3 -> return QuaternionRotationCollector(
                first.get() as SensorEventSource,
                second.get() as SensorEventMapper,
                third.get() as TimeProvider
            )

            4 -> return FilterEngineWrapper(
                first.get() as Context,
                second.get() as FilterEngineFactory,
                third.get() as FilterEngineLogger
            )

            5 -> return TickFileUploadFacadeImpl(
                first.get() as SuspendSupplier,
                second.get() as TickFilePurger,
                third.get() as SuspendRunner
            )

            6 -> return GoogleGeofenceClientWrapper(
                first.get() as Context,
                second.get() as GeofencingClient,
                third.get() as HandlerProvider
            )

            7 -> {
                // Kind 7 returns a provider's value as it is, chosen by recording mode: OneCmt
                // takes the second provider and Dual the third. The when compiles without an else,
                // so these two are its only cases.
                return when (val feature = first.get() as RecordingMode) {
                    is RecordingMode.RecordingModeOneCmt -> second.get()
                    RecordingMode.RecordingModeDual -> third.get()
                } as FileUploader
            }

            // Kind 8 never calls the first provider.
            8 -> return UploadScheduler(
                second.get() as CollectionController,
                third.get() as DispatcherProvider
            )

            9 -> return UserAccelerationCollector(
                first.get() as SensorEventSource,
                second.get() as SensorEventMapper,
                third.get() as TimeProvider
            )

            10 -> return UploadCoordinator(
                first.get() as SensorCallbacks,
                second.get() as SuspendProcessor, third.get() as CollectionController
            )

            11 -> return PressureDataCollector(
                first.get() as SensorEventSource,
                second.get() as SensorEventMapper,
                third.get() as TimeProvider
            )

            12 -> return BluetoothScanFlow(
                first.get() as BluetoothFlowSource,
                second.get() as TimeProvider,
                third.get() as BluetoothDeviceClasses
            )

            // Kind 13 makes the opposite choice from kind 7: Dual takes the second provider and
            // OneCmt the third. With the InstanceFactory constructor this means
            // FilterConfigFactory for Dual and OneCmtFilterConfigFactory for OneCmt.
            13 -> {
                val nonNull = when ((first.get() as EngineConfiguration).recordingMode) {
                    RecordingMode.RecordingModeDual -> second.get()
                    is RecordingMode.RecordingModeOneCmt -> third.get()
                } as SessionBuilder
                // Throws NullPointerException if the chosen provider produced null, so callers
                // never receive null from kind 13.
                dagger.internal.Preconditions.checkNotNullFromProvides(nonNull)
                return nonNull
            }

            else -> return when ((first.get() as EngineConfiguration).mode) {
                // PLAYBACK takes the second provider and every other mode takes the third. This
                // RecordingMode is the app.sensing enum-like type, not the api one used by kinds 7
                // and 13.
                app.sensing.RecordingMode.PLAYBACK -> second.get()
                else -> third.get()
            } as SuspendFlush
        }
    }
}
