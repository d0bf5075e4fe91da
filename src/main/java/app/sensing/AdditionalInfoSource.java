/*
 * Supplies device-context additional info on demand through one getter.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData;

public interface AdditionalInfoSource {
    DeviceContextData.AdditionalInfo getAdditionalInfo();
}
