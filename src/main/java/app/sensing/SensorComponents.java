package app.sensing;

/**
 * One accessor per data source. Rely on each declared return type rather than the accessor name.
 */
public interface SensorComponents {
    RecordFlowSource getTrackingDao();

    SensorFlowSource getMotionDao();

    BluetoothFlowSource getSessionDao();

    InfractionFlowSource getInfractionDao();

    SensorEventSource getAccelerationDao();

    GeofenceWatcher getBluetoothDao();

    SampleFlowSource getLocationDao();

    ConfigFlowSource getConfigDao();

    CounterSource getUploadDao();

    SensorSource getCollectOnlyDao();
}
