/*
 * Captures DeviceContextData.AdditionalInfo as a Gson TypeToken so its generic type survives
 * erasure at runtime.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData;

public final class AdditionalInfoType extends com.google.gson.reflect.TypeToken<DeviceContextData.AdditionalInfo> {
}
