package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.recording.pablo.PabloDelegate;

/**
 * Builds a PabloEventDelegate from the dependency set each time a Pablo delegate is needed.
 */
public final class CollectorFactory implements engine.PabloDelegateFactory {
    public final ProviderSet dependencies;

    public CollectorFactory(ProviderSet dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Every call fetches each dependency from its provider again and makes a new CollectorState.
     * The delegate writes BaseData into channel.
     */
    @Override
    public final PabloDelegate create(kotlinx.coroutines.channels.SendChannel<? super BaseData> channel) {
        ProviderSet dependencies = this.dependencies;
        CrashEventHandler crashEventHandler = dependencies.configProvider.get();
        CollectorState state = new CollectorState();
        GpsStateSource gpsStateProvider = dependencies.dataFlowSourceProvider.get();
        FlowSource pabloRequests = dependencies.flowSourceProvider.get();
        ProviderSource sessionProvider = dependencies.providerSourceProvider.get();
        StatusSource batteryInfo = dependencies.statusSourceProvider.get();
        TimeProvider timeProvider = (TimeProvider) dependencies.timestampSourceProvider.get();
        SensorListener hardBrakeEventHandler = dependencies.sensorListenerProvider.get();
        return new PabloEventDelegate(channel, crashEventHandler, state, gpsStateProvider, pabloRequests, sessionProvider, batteryInfo, timeProvider, hardBrakeEventHandler);
    }
}
