package app.sensing

/**
 * One accessor per data source. Rely on each declared return type rather than the accessor name.
 * The screen-state and audio-state sources may be absent.
 */
interface SensorComponents {
    val trackingDao: RecordFlowSource?

    val motionDao: SensorFlowSource

    val sessionDao: BluetoothFlowSource

    val infractionDao: InfractionFlowSource?

    val accelerationDao: SensorEventSource

    val bluetoothDao: GeofenceWatcher

    val locationDao: SampleFlowSource

    val configDao: DisplayStateSource

    val uploadDao: CounterSource

    val collectOnlyDao: SensorSource
}
