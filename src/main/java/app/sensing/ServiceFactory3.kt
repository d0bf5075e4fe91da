/*
 * Acts as a Dagger factory whose fixed index picks what get() produces. It reads one provider and
 * casts the value. It then returns that value, wraps it in a new object, pulls a checked DAO or
 * config field from it, or asks it for a platform service. The secondary constructor chooses the
 * provider from the index. A value of the wrong type fails with ClassCastException, and a null
 * caught by checkNotNullFromProvides fails with NullPointerException.
 */
package app.sensing

import android.content.Context
import android.location.LocationManager
import android.view.WindowManager
import com.dratetec.mobilesdk.sensorengine.internal.HardBrakeDetectorImpl
import com.dratetec.mobilesdk.sensorengine.internal.RecordingManagerImpl
import com.dratetec.mobilesdk.sensorengine.internal.RecordingServiceController
import com.dratetec.mobilesdk.sensorengine.internal.RecordingStateManagerImpl
import com.dratetec.mobilesdk.sensorengine.internal.TickFileAggregatorImpl
import com.dratetec.mobilesdk.sensorengine.internal.TriggerEventSource
import com.dratetec.mobilesdk.sensorengine.internal.TriggerSensorWrapper
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import engineconfig.HardBrakeConfig
import javax.inject.Provider
import retrofit2.Retrofit

public class ServiceFactory3(public val provider: Provider<*>, public val caseIndex: Int) :
    Factory<Any?> {

  // Index 18 draws from its own provider, every other index shares one
  public constructor(caseIndex: Int) : this(
    if (caseIndex != 18) SharedProviderFactory.Holder.INSTANCE else Provider { UnknownActivityLogger() },
    caseIndex)

  /**
   * With the secondary constructor, branch 18 gets a new UnknownActivityLogger on every get(),
   * because the lambda provider constructs one per call.
   */
  override fun get(): Any? {
    // Index 19 and any value outside 0 to 18 fall to the RangePacker branch.
    return when (caseIndex) {
      0 -> {
        val context = provider.get() as Context
        // The window service is cast as nullable, so a null from getSystemService is returned
        // rather than thrown, unlike the location branch.
        context.getSystemService("window") as WindowManager?
      }
      1 -> provider.get() as TriggerSensorWrapper
      2 -> provider.get() as RecordingManagerImpl
      3 -> HardBrakeWrapper(provider.get() as HardBrakeConfig)
      4 -> provider.get() as RecordingStateManagerImpl
      5 -> {
        val collectOnlyDao = (provider.get() as SensorComponents).collectOnlyDao
        Preconditions.checkNotNullFromProvides(collectOnlyDao)
        collectOnlyDao
      }
      6 -> TickFileAggregatorImpl(provider.get() as EventSource)
      // Retrofit builds the ReportApi client from its interface definition.
      7 -> (provider.get() as Retrofit).create(ReportApi::class.java)
      8 -> {
        val notificationConfiguration =
            (provider.get() as EngineConfiguration).notificationConfiguration
        Preconditions.checkNotNullFromProvides(notificationConfiguration)
        notificationConfiguration
      }
      9 -> {
        val database = provider.get() as SensorEngineDatabase
        // Returns the three DAOs as one PurgeableDao array, in the order sensor data, upload
        // state, tick file.
        arrayOf<PurgeableDao>(
            database.sensorDataDao(),
            database.uploadStateDao(),
            database.tickFileDao(),)
      }
      10 -> {
        val uploadDao = (provider.get() as SensorComponents).uploadDao
        Preconditions.checkNotNullFromProvides(uploadDao)
        uploadDao
      }
      11 -> TriggerEventSource(provider.get() as TriggerEventMapper)
      12 -> RecordingServiceController(provider.get() as Context)
      13 -> com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(provider.get() as Context)
      14 -> HardBrakeDetectorImpl(provider.get() as kotlinx.coroutines.CoroutineScope)
      15 -> provider.get() as DailyHeartbeatScheduler
      16 -> {
        val context = provider.get() as Context
        // A null location service is logged with the service name as context and then thrown, so
        // injection fails instead of handing out null.
        val systemService = context.getSystemService("location") as LocationManager?
        if (systemService == null) {
          val e = IllegalStateException("Attempted to pull system service location and received null")
          val map = hashMapOf("service" to "location")
          LogTags.logger.error(
              ServiceFactory3::class.java.simpleName,
              "Could not get system service",
              map,
              e,)
          throw e
        }
        systemService
      }
      17 -> {
        val motionDao = (provider.get() as SensorComponents).motionDao
        Preconditions.checkNotNullFromProvides(motionDao)
        motionDao
      }
      18 -> provider.get() as UnknownActivityLogger
      else -> RangePacker(provider.get() as ChunkEncoder)
    }
  }
}
