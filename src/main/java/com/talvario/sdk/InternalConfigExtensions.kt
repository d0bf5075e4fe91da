package com.talvario.sdk

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's switches the server configures (kept in the SDK's internal preferences): the engines'
 * configuration JSON, which collection paths run, companion-device support and the retry delays of
 * the foreground service launch.
 */
class InternalConfigExtensions(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isCompanionDeviceManagerEnabled(): Boolean = prefs.getBoolean("companion_device_manager_enabled", false)

    val filterEngineConfigJson: String?
        get() = prefs.getString("filterengine_config_json", null)

    val sensorFlowConfigJson: String?
        get() = prefs.getString("sensorflow_config_json", null)

    val isJavaSideSensorCollectionEnabled: Boolean
        get() = prefs.getBoolean("exp_java_sensor_collection", true)

    /** Whether data is collected through the core SDK's engine (manual driving states included). */
    val dataCollectionOneCmt: Boolean
        get() = prefs.getBoolean("data_collection_onecmt", false)

    /** Whether tags are scanned through the system's persistent scan where the phone allows it. */
    val isBtScan8Enabled: Boolean
        get() = prefs.getBoolean("bt_scan_8_enabled", true)

    /** The largest tick file upload, in bytes. */
    val tickUploadMaxBytes: Long
        get() = prefs.getLong("tick_upload_max_bytes", 4L * 1024 * 1024)

    /** Delays between the retries of a foreground service start Android refused. */
    val foregroundServiceRetryDelaysMs: List<Long>
        get() = (prefs.getString("fgs_retry_delays_ms", null) ?: DEFAULT_RETRY_DELAYS)
            .split(',').mapNotNull { it.trim().toLongOrNull() }

    companion object {
        private const val PREFS = "com.talvario.sdk.INTERNAL_CONFIGURATION"
        private const val DEFAULT_RETRY_DELAYS = "60000,300000,900000"
    }
}

/** The tick upload configuration for the sensor engine. */
fun InternalConfigExtensions.toSensorEngineUploadConfiguration(): api.UploadConfiguration =
    api.UploadConfiguration(maxBytes = tickUploadMaxBytes)
