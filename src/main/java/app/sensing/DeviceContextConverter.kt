/*
 * Uses Gson to turn the JSON text stored in two DeviceContextData columns back into their nested
 * types.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData
import com.google.gson.Gson

/** Reads back the JSON columns of a DeviceContextData row. */
class DeviceContextConverter {
    /**
     * A single Gson instance serves every call on this converter.
     */
    private val gson = Gson()

    fun toOnPhoneFeatures(value: String): DeviceContextData.OnPhoneFeatures =
        gson.fromJson(value, DeviceContextData.OnPhoneFeatures::class.java)

    fun toAdditionalInfo(value: String): DeviceContextData.AdditionalInfo =
        gson.fromJson(value, DeviceContextData.AdditionalInfo::class.java)
}
