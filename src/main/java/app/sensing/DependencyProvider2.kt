/*
 * A single Factory that serves several dependencies, with index choosing which one get() returns.
 * On each call it pulls a value from the wrapped Provider and casts it to the type expected for
 * that index. It then returns that value either directly or after building something from it, such
 * as an adapter, a location client, a Retrofit service or a runner. The secondary constructor
 * picks a default provider from the index alone.
 */
package app.sensing

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import com.dratetec.mobilesdk.sensorengine.internal.SdkHandlerProvider
import com.dratetec.mobilesdk.sensorengine.internal.AppInfoProvider
import com.dratetec.mobilesdk.sensorengine.internal.RequestCountTracker
import com.dratetec.mobilesdk.sensorengine.internal.DisplayStateWrapper
import com.dratetec.mobilesdk.sensorengine.internal.GoogleGeofenceClientWrapper
import com.dratetec.mobilesdk.sensorengine.internal.PhoneStateSource
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

class DependencyProvider2(val provider: Provider<*>, val index: Int): Factory<Any> {

    /**
     * Index 10 takes the UnitConverterFactory holder instance, and every other index takes the
     * SdkHandlerProviderFactory one.
     */
    constructor(i:Int):this(
        if(i != 10)
            SdkHandlerProviderFactory.InstanceHolder.INSTANCE else UnitConverterFactory.Holder.INSTANCE,
        i
    )

    /**
     * Calls provider.get() on every invocation. No result is kept in this class.
     */
    override fun get(): Any {
        // Each cast throws ClassCastException if the provider yields a different type. Any index
        // outside 0 to 15, negative ones included, falls to the else branch and is treated as a
        // PhoneStateSource.
        return when(index){
            0-> (provider.get() as SdkHandlerProvider)
            1 -> (provider.get() as app.sensing.DetectionStateFactory)
            2-> app.sensing.NoLoStateAdapter(provider.get() as app.sensing.StateSource)
            3-> (provider.get() as app.sensing.AdditionalInfoBuilder)
            4 -> {
                val context = provider.get() as Context
                // Builds the Play services activity recognition client for the provided Context.
                com.google.android.gms.location.ActivityRecognition.getClient(context)
            }
            5 -> (provider.get() as app.sensing.SensorAvailabilityChecker)
            6 -> (provider.get() as Context).contentResolver
            7 -> AppInfoProvider(provider.get() as Context)
            8 -> RequestCountTracker(provider.get() as CoroutineScope)
            9 ->(provider.get() as app.sensing.CoroutineDispatcherProvider)
            10 -> (provider.get() as UnitConverter)
            11-> app.sensing.LocationClientProvider(provider.get() as Context)
            // Retrofit generates an implementation of the UploadService interface from the
            // provided Retrofit instance.
            12-> (provider.get() as Retrofit).create(UploadService::class.java)
            13 -> (provider.get() as DisplayStateWrapper)
            14-> CoroutineTaskRunner(provider.get() as CoroutineScope)
            15 -> (provider.get() as GoogleGeofenceClientWrapper)
            else -> (provider.get() as PhoneStateSource)
        }
    }
}
