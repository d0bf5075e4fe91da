/*
 * Builds the filter engine's FilterEngineConfig from the stored server JSON, with the background
 * location key set to this device's answer.
 */
package com.talvario.sdk

import api.FilterEngineConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * The filter engine's configuration: the server's JSON, told whether the phone may use location
 * in the background.
 */
class FeConfigFactory(private val extensions: InternalConfigExtensions) {
    fun create(deviceSupportsBackgroundLocation: Boolean): FilterEngineConfig {
        val config = try {
            // When no JSON is stored, an empty object is parsed, so the config then carries only
            // the background location key.
            JSONObject(extensions.filterEngineConfigJson ?: "{}")
        } catch (e: JSONException) {
            CLog.w(TAG, "invalid filter engine configuration, using the defaults", e)
            JSONObject()
        }
        // put overwrites any value the server sent under this key.
        config.put(KEY_BACKGROUND_LOCATION, deviceSupportsBackgroundLocation)
        return FilterEngineConfig(config.toString())
    }

    companion object {
        private const val TAG = "FeConfigFactory"
        private const val KEY_BACKGROUND_LOCATION = "background_location_supported"
    }
}
