package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.SensorProcessor;

/**
 * Creates a SensorProcessor for each watcher and sink pair, taking a ProcessingContext from the
 * configured pool.
 */
public final class SensorProcessorFactory implements SessionFactory5 {
    public final ConnectionPoolConfig processorProvider;

    public SensorProcessorFactory(ConnectionPoolConfig connectionPoolConfig) {
        this.processorProvider = connectionPoolConfig;
    }

    @Override // app.sensing.SessionFactory5
    public final SensorProcessor create(GeofenceWatcher geofenceWatcher, PayloadSink payloadSink) {
        // The pool must be an javax.inject.Provider whose get() returns a ProcessingContext; otherwise the casts
        // throw. get() is called again on every create().
        ProcessingContext processingContext = (ProcessingContext) ((javax.inject.Provider) this.processorProvider.pool).get();
        return new SensorProcessor(geofenceWatcher, payloadSink, processingContext);
    }
}
