package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CalibratedMagnetometerData;

/**
 * Source of calibrated magnetometer samples, typed through the generic TrackingDataDao contract.
 */
public interface MagnetometerSource extends TrackingDataDao<CalibratedMagnetometerData> {
}
