/*
 * Callback that receives each SensorHardBrakeEvent passed to onEvent.
 */
package app.sensing;

import api.SensorHardBrakeEvent;


public interface SensorListener {
    void onEvent(SensorHardBrakeEvent sensorHardBrakeEvent);
}
