package app.sensing

import android.content.Intent
import android.content.IntentFilter
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver
import java.util.concurrent.atomic.AtomicBoolean

internal class DirectForegroundController(
    private val serviceStarter: TrackingController,
    private val localBroadcastManager: androidx.localbroadcastmanager.content.LocalBroadcastManager
) : ForegroundServiceController {

    private val started = AtomicBoolean(false)
    private val starterReceiver = RecordingServiceStarterReceiver()

    override fun startForeground(foreground: Boolean) {
        SensorLogger.info(
            DirectForegroundController::class.java.simpleName,
            "Direct start foreground",
            mapOf(),
            null
        )
        // getAndSet lets only the first call after a stop register the receiver. Registration therefore runs
        // once per start/stop cycle, however often startForeground is called.
        val wasStarted = started.getAndSet(true)
        if (!wasStarted) {
            val filter =
                IntentFilter("com.dratetec.mobilesdk.sensorengine.ACTION_START_FOREGROUND")
            localBroadcastManager.registerReceiver(starterReceiver, filter)
        }
        // The intent is sent on every call, not only the first.
        localBroadcastManager.sendBroadcast(Intent("com.dratetec.mobilesdk.sensorengine.ACTION_START_FOREGROUND"))
    }

    override fun reset() {
        // Intentionally empty
    }

    override fun stopForeground() {
        SensorLogger.info(
            DirectForegroundController::class.java.simpleName,
            "Direct stop foreground",
            mapOf(),
            null
        )
        // This runs even if startForeground was never called. Clearing started lets the next start
        // register the receiver again.
        localBroadcastManager.unregisterReceiver(starterReceiver)
        started.set(false)
        serviceStarter.stop()
    }
}
