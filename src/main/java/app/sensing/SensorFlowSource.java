/*
 * Gives a flow of SensorReading values for the given int id.
 */
package app.sensing;

public interface SensorFlowSource {
    kotlinx.coroutines.flow.Flow<SensorReading> observe(int id);
}
