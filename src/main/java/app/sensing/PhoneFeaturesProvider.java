package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData;

/**
 * Supplies the current OnPhoneFeatures part of device context data.
 */
public interface PhoneFeaturesProvider {
    DeviceContextData.OnPhoneFeatures getPhoneFeatures();
}
