/*
 * Contract for a sensor-flow component. init receives the Android context, a log level, a logger
 * and a delegate. Samples then arrive one at a time through the acceleration, location and
 * quaternion callbacks, and setRemoteConfig passes in a string-keyed map of settings.
 */
package app.sensing;

import android.content.Context;

import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple;

import java.util.Map;

public interface SensorFlowWrapper {
    void init(Context context, SensorFlowLogLevel logLevel, SensorFlowLogger sensorFlowLogger, SensorFlowDelegate sensorFlowDelegate);

    void onAcceleration(UserAccelerationData data);

    void onLocation(LocationTuple locationTuple);

    void onQuaternion(QuaternionData data);

    void setRemoteConfig(Map<String, ? extends Object> remoteConfig);
}
