/*
 * Serves as one Dagger factory for eighteen indexed bindings plus a fallback, with the index fixed
 * at construction picking the branch. Each get() reads the single provider once and casts its
 * value. It then returns that value, builds a wrapper around it, or pulls a field from it. A value
 * of the wrong type fails with ClassCastException. Branches that call a constructor build a new
 * object on every get().
 */
package app.sensing

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.net.wifi.WifiManager
import com.dratetec.mobilesdk.sensorengine.internal.CmtSingleTickFileUploader
import com.dratetec.mobilesdk.sensorengine.internal.LocationProvider
import com.dratetec.mobilesdk.sensorengine.internal.ModeStateMapper
import com.dratetec.mobilesdk.sensorengine.internal.PipelineAssemblyImpl
import com.dratetec.mobilesdk.sensorengine.internal.SensorImplementation
import com.dratetec.mobilesdk.sensorengine.internal.WakeLockControllerImpl
import dagger.internal.Factory
import dagger.internal.Preconditions
import engineconfig.HardBrakeConfig
import api.RecordingMode
import javax.inject.Provider

public class ManagerFactory(public val provider: Provider<*>, public val caseIndex: Int) :
    Factory<Any?> {

  override fun get(): Any? {
    // Index 18 and any other value outside 0 to 17, including negatives, fall to the
    // LocationProvider branch.
    return when (caseIndex) {
      0 -> PlayServicesVersionProvider(provider.get() as PackageManager)
      1 -> SensorRegistrar(provider.get() as SensorManager)
      2 -> provider.get() as SensorImplementation
      3 -> {
        // Preconditions.checkNotNullFromProvides throws NullPointerException when the field is
        // null, so a missing DAO fails at injection rather than later. The same holds for the
        // configuration fields in branches 10 and 12.
        val infractionDao = (provider.get() as SensorComponents).infractionDao
        Preconditions.checkNotNullFromProvides(infractionDao)
        infractionDao
      }
      4 -> provider.get() as CmtSingleTickFileUploader
      5 -> provider.get() as ModeNameProvider
      6 -> WifiConnectivityChecker(provider.get() as WifiManager)
      7 -> PermissionChecker(provider.get() as Context)
      8 -> CrashEventChannel(provider.get() as Marker)
      9 -> provider.get() as DeviceClassNames
      10 -> {
        val recordingMode: RecordingMode = (provider.get() as EngineConfiguration).recordingMode
        Preconditions.checkNotNullFromProvides(recordingMode)
        recordingMode
      }
      11 -> LocationModeChecker(provider.get() as ContentResolver)
      12 -> {
        val hardBrakeConfig: HardBrakeConfig = (provider.get() as EngineConfiguration).hardBrakeConfig
        Preconditions.checkNotNullFromProvides(hardBrakeConfig)
        hardBrakeConfig
      }
      13 -> provider.get() as PipelineAssemblyImpl
      14 -> provider.get() as DeviceConfigProvider
      15 -> BatteryInfoProvider(provider.get() as Context)
      16 -> ModeStateMapper(provider.get() as StateTransitionStore)
      17 -> provider.get() as WakeLockControllerImpl
      else -> provider.get() as LocationProvider
    }
  }
}
