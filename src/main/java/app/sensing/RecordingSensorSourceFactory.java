/*
 * Builds a RecordingSensorSource for each create call, pulling a mapper from the held dependency's
 * factory each time.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingSensorSource;

public final class RecordingSensorSourceFactory implements TrackerFactory {

    public final DependencyHolder provider;

    public RecordingSensorSourceFactory(DependencyHolder provider){
        this.provider = provider;
    }
    @Override
    public RecordingSensorSource create(SensorEventSource sensorEventSource, PayloadSink payloadSink) {
        // The factory result is cast to SensorEventMapper, so a wrongly wired factory throws
        // ClassCastException here.
        SensorEventMapper mapper = (SensorEventMapper) provider.factory.get();
        return new RecordingSensorSource(sensorEventSource,payloadSink,mapper);
    }
}
