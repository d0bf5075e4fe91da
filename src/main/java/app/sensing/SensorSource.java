package app.sensing;

public interface SensorSource {
    /**
     * Three flow views of LocationFix, plus snapshot() for a single direct read.
     */
    kotlinx.coroutines.flow.Flow<LocationFix> observeAll();
    kotlinx.coroutines.flow.Flow<LocationFix> observeFiltered(SensorConfiguration2 sensorConfig);
    kotlinx.coroutines.flow.Flow<LocationFix> observeStream(SensorConfiguration2 sensorConfig);
    LocationFix snapshot();
}
