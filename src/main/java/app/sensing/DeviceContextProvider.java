/*
 * Declares a lookup that returns DeviceContextData for the given AppEventType.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.AppEventType;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData;

public interface DeviceContextProvider {
public abstract DeviceContextData readContext(AppEventType type);
}
