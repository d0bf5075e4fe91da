package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.GeofenceSession;

/**
 * Creates a GeofenceSession for each watcher and sink pair, taking a GeofenceRecordMapper from the
 * configured pool.
 */
public final class SensorProcessorFactory implements GeofenceSessionFactory {
    public final ConnectionPoolConfig processorProvider;

    public SensorProcessorFactory(ConnectionPoolConfig connectionPoolConfig) {
        this.processorProvider = connectionPoolConfig;
    }

    @Override // app.sensing.GeofenceSessionFactory
    public final GeofenceSession create(GeofenceWatcher geofenceWatcher, PayloadSink payloadSink) {
        // The pool must be an javax.inject.Provider whose get() returns a GeofenceRecordMapper;
        // otherwise the casts throw. get() is called again on every create().
        GeofenceRecordMapper processingContext = (GeofenceRecordMapper) ((javax.inject.Provider) this.processorProvider.getPool()).get();
        return new GeofenceSession(geofenceWatcher, payloadSink, processingContext);
    }
}
