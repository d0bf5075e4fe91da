package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData;

/**
 * Specialises j7.a_2 for DeviceContextData.OnPhoneFeatures and adds no members.
 */
public final class DeviceContextAdapter extends j7.a_2<DeviceContextData.OnPhoneFeatures> {
}
