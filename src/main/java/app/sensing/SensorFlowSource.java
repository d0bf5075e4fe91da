package app.sensing;

/**
 * Returns the stream of sensor readings for the given id.
 */
public interface SensorFlowSource {
    kotlinx.coroutines.flow.d<SensorReading> observe(int id);
}
