/*
 * Holds the ten sensor sources that make up a SensorComponents set, either taken as given or each
 * wrapped by its own spy factory around another SensorComponents. The second constructor reads
 * each source of the delegate once and stores the wrapped result. Calls on this object therefore
 * go through the spies to the delegate's sources. Eight of the wraps also receive the shared
 * recorder sink, while the trackingDao and infractionDao wraps receive only the source.
 */
package app.sensing

internal class SpyingSensorDelegate : SensorComponents {
    override val collectOnlyDao: SensorSource
    override val accelerationDao: SensorEventSource
    override val locationDao: SampleFlowSource
    override val motionDao: SensorFlowSource
    override val bluetoothDao: GeofenceWatcher
    override val uploadDao: CounterSource
    override val configDao: DisplayStateSource
    override val sessionDao: BluetoothFlowSource
    override val trackingDao: RecordFlowSource
    override val infractionDao: InfractionFlowSource

    /**
     * Each argument is stored in the field at the same position, so locationManager goes to
     * collectOnlyDao, triggerSensor to motionDao and audioStateWrapper to infractionDao.
     */
    public constructor(
        locationManager: SensorSource,
        sensorProvider: SensorEventSource,
        activityRecognition: SampleFlowSource,
        triggerSensor: SensorFlowSource,
        geofenceClientWrapper: GeofenceWatcher,
        phoneWrapper: CounterSource,
        displayWrapper: DisplayStateSource,
        bluetoothWrapper: BluetoothFlowSource,
        screenStateWrapper: RecordFlowSource,
        audioStateWrapper: InfractionFlowSource
    ) {
        collectOnlyDao = locationManager
        accelerationDao = sensorProvider
        locationDao = activityRecognition
        motionDao = triggerSensor
        bluetoothDao = geofenceClientWrapper
        uploadDao = phoneWrapper
        configDao = displayWrapper
        sessionDao = bluetoothWrapper
        trackingDao = screenStateWrapper
        infractionDao = audioStateWrapper
    }

    // Wraps every source of the delegate in a spy that reports to the recorder sink
    public constructor(
        delegate: SensorComponents,
        recorderSink: PayloadSink,
        sensorManagerSpyFactory: TrackerFactory,
        locationManagerSpyFactory: SessionFactory,
        activityRecognitionSpyFactory: SensorPipelineFactory,
        triggerSensorSpyFactory: TriggerSensorSpyFactory,
        geofenceClientSpyFactory: GeofenceSessionFactory,
        phoneSpyFactory: PhoneStateSpyFactory,
        displaySpyFactory: ConnectionFactory,
        bluetoothSpyFactory: BluetoothSpyFactory,
        screenStateSpyFactory: StreamFactory,
        audioStateSpyFactory: TripMapper
    ) {
        // accelerationDao is wrapped before collectOnlyDao, although it is declared second; each
        // factory reads only the one field of the delegate that matches its type.
        accelerationDao = sensorManagerSpyFactory.create(
            delegate.accelerationDao,
            recorderSink
        )
        collectOnlyDao = locationManagerSpyFactory.create(
            delegate.collectOnlyDao,
            recorderSink
        )
        locationDao = activityRecognitionSpyFactory.create(
            delegate.locationDao,
            recorderSink
        )
        motionDao = triggerSensorSpyFactory.create(
            delegate.motionDao,
            recorderSink
        )
        bluetoothDao = geofenceClientSpyFactory.create(
            delegate.bluetoothDao,
            recorderSink
        )
        // The phone and Bluetooth spy factories are called through createSession rather than
        // create, yet they still get the same recorder sink.
        uploadDao = phoneSpyFactory.createSession(
            delegate.uploadDao,
            recorderSink
        )
        configDao = displaySpyFactory.create(
            delegate.configDao,
            recorderSink
        )
        sessionDao = bluetoothSpyFactory.createSession(
            delegate.sessionDao,
            recorderSink
        )
        // These last two wraps receive no recorderSink argument, unlike the eight above, and the
        // audio-state one goes through map instead of create.
        trackingDao = screenStateSpyFactory.create(
            delegate.trackingDao
        )
        infractionDao = audioStateSpyFactory.map(
            delegate.infractionDao
        )
    }

}
