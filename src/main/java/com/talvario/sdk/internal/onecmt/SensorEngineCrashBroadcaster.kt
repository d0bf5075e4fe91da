package com.talvario.sdk.internal.onecmt

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import api.SensorEngine
import com.google.gson.Gson
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.sdk.CLog
import java.time.Instant
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hands each crash the sensor engine detects to the app as the impact broadcast
 * (ACTION_IMPACT_DETECTED) with the impact's JSON: an id of the crash's time in milliseconds, the
 * logged-in user, the peak acceleration in whole g as intensity, the time and place, verified by
 * the model, and this installation's id.
 */
class SensorEngineCrashBroadcaster(
    private val auth: AuthenticationManager,
    private val appInfo: AppInfoManager,
    private val engine: SensorEngine,
    private val broadcasts: LocalBroadcastManager,
    private val gson: Gson,
) {
    fun runIn(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            engine.crashManager.stateFlow().collect { event ->
                val user = auth.state.value as? AuthenticationState.LoggedIn ?: return@collect
                val crash = event as Map<*, *>
                val millis = ((crash["timestamp"] as Double) * 1000).roundToLong()
                val time = Instant.ofEpochMilli(millis).toString()
                val latitude = crash["latitude"] as Double
                val longitude = crash["longitude"] as Double
                val impact = mapOf(
                    "id" to millis,
                    "user_id" to user.shortUserId,
                    "intensity" to (crash["peak_acceleration"] as Double).roundToInt(),
                    "crash_datetime" to time,
                    "crash_location" to if (latitude.isNaN()) null else mapOf("datetime" to time, "lat" to latitude, "lon" to longitude),
                    "cmt_verified" to true,
                    "cmt_verified_datetime" to Instant.now().toString(),
                    "device_id" to appInfo.deviceId(),
                )
                CLog.i(TAG, "crash detected, impact $millis")
                broadcasts.sendBroadcast(Intent(ACTION_IMPACT_DETECTED).putExtra(EXTRA_IMPACT_JSON, gson.toJson(impact)))
            }
        }
    }

    companion object {
        private const val TAG = "SensorEngineCrash"
        const val ACTION_IMPACT_DETECTED = "com.talvario.action.ACTION_IMPACT_DETECTED"
        const val EXTRA_IMPACT_JSON = "com.talvario.extra.EXTRA_IMPACT_JSON"
    }
}
