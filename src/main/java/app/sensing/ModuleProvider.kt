/*
 * Acts as a Dagger Factory that turns the value of a single provider into one dependency, chosen
 * by the caseId fixed at construction. Depending on caseId, that dependency is a wrapper or client
 * built around the value, a Retrofit-created UploadApi, a CoroutineScope, an Android system
 * service or the value itself. Each get() reads the provider once and builds a new object where a
 * constructor is called. When the Context returns null, the three system-service branches log an
 * error tagged with the service name and throw IllegalStateException, so a missing service fails
 * when get() is called.
 */
package app.sensing

import android.app.ActivityManager
import android.bluetooth.BluetoothManager
import android.content.Context
import android.telephony.TelephonyManager
import com.dratetec.mobilesdk.sensorengine.internal.WarmupStateFactory
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit
import kotlinx.coroutines.CoroutineScope

public class ModuleProvider public constructor(
    public val provider: Provider<*>,
    public val caseId: Int
) : Factory<Any?> {
  // Without arguments this always builds the WifiScanStream branch
  public constructor() : this(BluetoothMapperFactory.InstanceHolder.INSTANCE, 8)

  /**
   * caseId values above 18 or below 0 fall to the ClientEventCreator branch at the end.
   */
  public override fun `get`(): Any? { return when(caseId) {
    0 ->  {
        val sensorChecker = provider.get() as SensorChecker
        return@get SensorCheckerHolder(sensorChecker)
    }
    1 ->  {
        val eventFactory = provider.get() as PlaybackSensorEventFactory
        return@get SensorEventConverter(eventFactory)
    }
    2 ->  {
        val sensorChecker = provider.get() as SensorChecker
        return@get SensorCheckerWrapper(sensorChecker)
    }
    3 ->  {
        val retrofit = provider.get() as Retrofit
        // Retrofit builds an implementation of the UploadApi interface from its declarations, and
        // Retrofit is asked for one again on each get() call.
        return@get retrofit.create(UploadApi::class.java)
    }
    4 ->  {
        val uploadChunkPacker = provider.get() as ChunkSerializer
        // Cases 4, 5, 13, 14 and 18 only cast and return the provided value unchanged; the cast
        // fails when get() runs if the provider yields another type.
        return@get uploadChunkPacker
    }
    5 ->  {
        val impl = provider.get() as UploadService
        return@get impl
    }
    6 ->  {
        val context = provider.get() as Context
        return@get BroadcastContext(context)
    }
    7 ->  {
        val context = provider.get() as Context
        // "activity" is the value of Context.ACTIVITY_SERVICE, just as "bluetooth" and "phone"
        // below are the Bluetooth and telephony service names; a null service is logged with its
        // name in the map and then thrown rather than returned.
        val systemService = context.getSystemService("activity") as ActivityManager?
        if (systemService == null) {
          val e = IllegalStateException("Attempted to pull system service activity and received null")
          val map = hashMapOf(Pair("service", "activity"))
          LogTags.logger.error(ModuleProvider::class.java.simpleName, "Could not get system service", map, e)
          throw e
        } else {
          systemService
        }
    }
    8 ->  {
        val bluetoothMapper = provider.get() as BluetoothMapper
        return@get WifiScanStream(bluetoothMapper)
    }
    9 ->  {
        val manager = provider.get() as BluetoothManager
        // BluetoothManager.getAdapter() can return null on a device without Bluetooth, and that
        // null is returned as is.
        return@get manager.adapter
    }
    10 ->  {
        val context = provider.get() as Context
        val systemService = context.getSystemService("bluetooth") as BluetoothManager?
        if (systemService == null) {
          val e = IllegalStateException("Attempted to pull system service bluetooth and received null")
          val map = hashMapOf(Pair("service", "bluetooth"))
          LogTags.logger.error(ModuleProvider::class.java.simpleName, "Could not get system service", map, e)
          throw e
        } else {
          systemService
        }
    }
    11 ->  {
        val uploadApi = provider.get() as UploadApi
        return@get UploadClient(uploadApi)
    }
    12 ->  {
        val sensorChecker = provider.get() as SensorChecker
        return@get WarmupStateFactory(sensorChecker)
    }
    13 ->  {
        val defaultSettingsUtil = provider.get() as LocationModeChecker
        return@get defaultSettingsUtil
    }
    14 ->  {
        val defaultTimeProvider = provider.get() as TimeProvider
        return@get defaultTimeProvider
    }
    15 ->  {
        val handlerProvider = provider.get() as HandlerProvider
        return@get CoroutineDispatcherProvider(handlerProvider)
    }
    16 ->  {
        val dispatcherProvider = provider.get() as DispatcherProvider
        // CoroutineScope(context) adds a Job when the context has none, so each get() yields a
        // scope with its own Job on the provider's defaultDispatcher, and scopes from separate
        // calls cancel independently.
        return@get CoroutineScope(dispatcherProvider.defaultDispatcher)
    }
    17 ->  {
        val context = provider.get() as Context
        val systemService = context.getSystemService("phone") as TelephonyManager?
        if (systemService == null) {
          val e = IllegalStateException("Attempted to pull system service phone and received null")
          val map = hashMapOf(Pair("service", "phone"))
          LogTags.logger.error(ModuleProvider::class.java.simpleName, "Could not get system service", map, e)
          throw e
        } else {
          systemService
        }
    }
    18 ->  {
        val defaultFusedLocationClientProvider = provider.get() as LocationClientProvider
        return@get defaultFusedLocationClientProvider
    }
    else ->  {
        val timeProvider = provider.get() as TimeProvider
        return@get ClientEventCreator(timeProvider)
    }
  }
  }
}
