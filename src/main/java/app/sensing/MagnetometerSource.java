package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CalibratedMagnetometerData;

/**
 * Source of calibrated magnetometer samples, typed through the generic SensorDataSource contract.
 */
public interface MagnetometerSource extends SensorDataSource<CalibratedMagnetometerData> {
}
