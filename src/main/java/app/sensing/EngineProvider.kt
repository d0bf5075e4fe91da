/*
 * Serves as a Dagger Factory that builds one of four sensor-engine objects from four injected
 * providers, chosen by the caseId fixed at construction. get() calls get() on each provider in
 * field order and casts each result to the type the chosen branch needs. It then passes the values
 * to a new instance, so every call builds a fresh object. The type each provider slot must yield
 * depends on caseId, and a mismatched value fails its cast when get() runs, not at construction.
 */
package app.sensing

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.ActivityRecognitionClient
import com.dratetec.mobilesdk.sensorengine.internal.ActivityTransitionManager
import com.dratetec.mobilesdk.sensorengine.internal.LocationProvider
import com.dratetec.mobilesdk.sensorengine.internal.SampleWriter
import com.dratetec.mobilesdk.sensorengine.internal.SdkEngine
import api.SdkConfiguration
import dagger.internal.Factory
import kotlinx.coroutines.CoroutineScope
import javax.inject.Provider

public class EngineProvider : Factory<Any?> {
  public val contextProvider: Provider<*>
  public val locationProvider: Provider<*>
  public val sensorProvider: Provider<*>
  public val settingsProvider: Provider<*>
  /**
   * 0 builds SampleWriter, 1 ActivityTransitionManager and 2 LocationProvider; every other value,
   * negative ones included, falls to the SdkEngine branch.
   */
  public val caseId: Int

  public constructor(
      contextProvider: Provider<*>,
      locationProvider: Provider<*>,
      sensorProvider: Provider<*>,
      settingsProvider: Factory<Any?>,
      caseId: Int
  ) {
    this.caseId = caseId
    this.contextProvider = contextProvider
    this.locationProvider = locationProvider
    this.sensorProvider = sensorProvider
    this.settingsProvider = settingsProvider
  }

  // Builds the SampleWriter branch with the shared start-delay configuration
  public constructor(contextProvider: Provider<*>, locationProvider: DependencyFactory, settingsProvider: Provider<*>) {
    caseId = 0
    this.contextProvider = contextProvider
    this.locationProvider = locationProvider
    // The start config comes from the holder's INSTANCE rather than from an injected provider, and
    // with caseId 0 get() casts it to DelayUntilStartConfig and passes it to SampleWriter as the
    // third argument.
    sensorProvider = DelayUntilStartConfigFactory.Holder.INSTANCE
    this.settingsProvider = settingsProvider
  }

  public override fun `get`(): Any? { return when(caseId) {
    0 ->  {
        val serverClock = contextProvider.get() as ServerClock
        val tupleSerializer = locationProvider.get() as TupleSerializer
        val startConfig = sensorProvider.get() as DelayUntilStartConfig
        val scope = settingsProvider.get() as CoroutineScope
        return@get SampleWriter(serverClock, tupleSerializer, startConfig, scope)
    }
    1 ->  {
        val context = contextProvider.get() as Context
        val buildMaster = locationProvider.get() as BuildMaster
        val permissionChecker = sensorProvider.get() as PermissionChecker
        val locationClient = settingsProvider.get() as ActivityRecognitionClient
        // Here settingsProvider must yield a ActivityRecognitionClient, unlike the SdkConfiguration it yields in the
        // else branch.
        return@get ActivityTransitionManager(context,buildMaster,permissionChecker,locationClient)
    }
    2 ->  {
        val requestProvider = contextProvider.get() as LocationRequestProvider
        val manager = locationProvider.get() as LocationManager
        val handlerProvider = sensorProvider.get() as HandlerProvider
        val stringListHandler = settingsProvider.get() as StringListHandler
        return@get LocationProvider(requestProvider, manager,
            handlerProvider,stringListHandler)
    }
    else ->  {
        val delegate = contextProvider.get() as TrackingRepository
        val initConfiguration = locationProvider.get() as EngineConfiguration
        val currentConfigPublisher = sensorProvider.get() as SampleListener
        val sdkConfiguration = settingsProvider.get() as SdkConfiguration
        // The sensorProvider value goes in second and the locationProvider value third, so the
        // constructor order differs from the order in which the providers are read.
        return@get SdkEngine(delegate, currentConfigPublisher, initConfiguration, sdkConfiguration)
    }
  }
  }
}
