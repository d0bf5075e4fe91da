package app.sensing;

public interface SensorSource {
    /**
     * Three flow views of LocationFix, plus snapshot() for a single direct read.
     */
    kotlinx.coroutines.flow.d<LocationFix> observeAll();
    kotlinx.coroutines.flow.d<LocationFix> observeFiltered(SensorConfiguration2 sensorConfig);
    kotlinx.coroutines.flow.d<LocationFix> observeStream(SensorConfiguration2 sensorConfig);
    LocationFix snapshot();
}
