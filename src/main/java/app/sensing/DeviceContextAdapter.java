package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData;

/**
 * Specialises com.google.gson.reflect.TypeToken for DeviceContextData.OnPhoneFeatures and adds no members.
 */
public final class DeviceContextAdapter extends com.google.gson.reflect.TypeToken<DeviceContextData.OnPhoneFeatures> {
}
