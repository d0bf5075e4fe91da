/*
 * Builds a TriggerSensorSpy that joins a sensor flow source and a payload sink with a trigger
 * event mapper taken from the provider.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.TriggerSensorSpy;

import javax.inject.Provider;

public final class DefaultMagnetometerSpyFactory implements TriggerSensorSpyFactory {
    public final Provider<TriggerEventMapper> holder;

    public DefaultMagnetometerSpyFactory(Provider<TriggerEventMapper> holder) {
        this.holder = holder;
    }

    @Override
    public final TriggerSensorSpy create(SensorFlowSource source, PayloadSink payloadSink) {
        // The provider is asked once per create call, not when the factory is constructed.
        TriggerEventMapper eventMapper = holder.get();
        return new TriggerSensorSpy(source, payloadSink, eventMapper);
    }
}
