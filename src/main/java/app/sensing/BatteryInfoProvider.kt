/*
 * Reads charging state and charge fraction from the sticky battery-changed broadcast. The
 * broadcast is fetched again on every property read, under a lock on this instance.
 */
package app.sensing

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

class BatteryInfoProvider(private val context: Context) : StatusSource {
    override val isEnabled
        get() = synchronized(this) {
            // Registering a null receiver only returns the last sticky battery intent; a missing
            // intent or status extra gives -1, so isEnabled is false.
            val status = context.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        }
    override val signalStrength: Float
        get() = synchronized(this) {
            val batteryStatus = context.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
            batteryStatus?.let {
                val level: Int = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale: Int = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // Level 45 on scale 100 gives 0.45; with no intent at all the result is 1f.
                level.toFloat() / scale.toFloat()
            } ?: 1f
        }
}
