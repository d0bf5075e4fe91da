/*
 * Source of location fixes: three flows, two of them shaped by a LocationRequestConfiguration,
 * plus snapshot(), which returns one LocationFix directly.
 */
package app.sensing;

public interface SensorSource {
    kotlinx.coroutines.flow.Flow<LocationFix> observeAll();
    kotlinx.coroutines.flow.Flow<LocationFix> observeFiltered(LocationRequestConfiguration sensorConfig);
    kotlinx.coroutines.flow.Flow<LocationFix> observeStream(LocationRequestConfiguration sensorConfig);
    LocationFix snapshot();
}
