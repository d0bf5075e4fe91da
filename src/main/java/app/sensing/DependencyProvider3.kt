/*
 * Builds one of seven objects from two injected providers, chosen by the kind fixed at
 * construction. Each get resolves both providers and casts them to its branch's types. Kinds 0, 1,
 * 4, 5 and the fallback construct a new object per call, kind 2 chooses between two provided
 * objects by SDK level, and kind 3 reuses a shared open database under a class lock.
 */
package app.sensing

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.room.Room
import androidx.work.WorkManager
import api.SdkConfiguration
import com.dratetec.mobilesdk.sensorengine.internal.TickDirectoryStore
import com.dratetec.mobilesdk.sensorengine.internal.TickUploadSchedulerImpl
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import kotlinx.coroutines.CoroutineScope

internal class DependencyProvider3(
    private val providerA: javax.inject.Provider<*>,
    private val providerB: javax.inject.Provider<*>,
    private val kind: Int,
) : dagger.internal.Factory<Any> {
    /**
     * kind selects which object is built. providerA and providerB are cast to that branch's types, so a
     * mismatched provider throws ClassCastException.
     */
    override fun get(): Any = when (kind) {
        0 -> SensorStateFlowHolder(
            providerA.get() as CoroutineScope,
            providerB.get() as SdkConfiguration
        )
        1 -> TickUploadSchedulerImpl(
            providerA.get() as WorkManager,
            providerB.get() as CoroutineScope
        )
        2 -> {
            val bluetoothHeadsetAudioPre31 = providerA.get() as BluetoothConnectionCheck
            val bluetoothHeadsetAudioPost31 = providerB.get() as BluetoothConnectGate
            // Both providers are resolved before the check, so both are requested even though only
            // one result is returned.
            if (Build.VERSION.SDK_INT >= 31) bluetoothHeadsetAudioPost31 else bluetoothHeadsetAudioPre31
        }
        3 -> {
            val context = providerA.get() as Context
            val databaseMigrations = providerB.get() as CollectorSource
            // The lock makes concurrent callers share one database. A stored instance is reused
            // only while open; a missing or closed one is replaced by a newly built one, stored
            // back, whose old data is cleared with runBlocking, holding the thread and the lock
            // until done.
            synchronized(SensorEngineDatabase::class.java) {
                (SensorEngineDatabase.instance
                    ?.takeIf { it.isOpen } ?: Room.databaseBuilder(
                        context.applicationContext,
                        SensorEngineDatabase::class.java,
                        "truemotionSensorData.db",
                    )
                        .fallbackToDestructiveMigration()
                        .addMigrations(*databaseMigrations.collectors.toTypedArray())
                        .build()
                        .also { db ->
                            kotlinx.coroutines.runBlocking { db.clearOldData() }
                        })
                    .also { SensorEngineDatabase.instance = it }
            }
        }
        4 -> NetworkTypeReader(
            providerA.get() as ConnectivityManager,
            providerB.get() as TelephonyManager
        )
        // Any kind outside 0 to 5, negatives included, falls through to the display-state branch.
        5 -> TickDirectoryStore(
            context = providerA.get() as Context,
            name = "uploads",
            settings = providerB.get() as DispatcherProvider,
        )
        else -> DisplayStateFlowProvider(
            displayWrapper = providerA.get() as DisplayStateSource,
            timeProvider = providerB.get() as TimeProvider
        )
    }
}
