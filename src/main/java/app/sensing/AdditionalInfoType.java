package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData;

/**
 * Empty subclass. Its only content is the type argument DeviceContextData.AdditionalInfo.
 */
public final class AdditionalInfoType extends j7.a_2<DeviceContextData.AdditionalInfo> {
}
