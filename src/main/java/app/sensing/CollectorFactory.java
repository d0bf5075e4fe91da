package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

/**
 * Builds a DataCollector from the dependency set each time a collector is needed.
 */
public final class CollectorFactory implements DataCollectorFactory {
    public final ProviderSet dependencies;

    public CollectorFactory(ProviderSet dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Every call fetches each dependency from its provider again and makes a new CollectorState.
     * The collector writes BaseData into channel.
     */
    @Override
    public final DataCollector create(kotlinx.coroutines.channels.SendChannel<? super BaseData> channel) {
        ProviderSet dependencies = this.dependencies;
        CollectorConfig config = dependencies.configProvider.get();
        CollectorState state = new CollectorState();
        SensorSource sensorSource = dependencies.sensorSourceProvider.get();
        PermissionSource permissionSource = dependencies.permissionSourceProvider.get();
        BatterySource batterySource = dependencies.batterySourceProvider.get();
        NetworkSource networkSource = dependencies.networkSourceProvider.get();
        TimeProvider2 timeProvider = dependencies.timeProvider.get();
        AudioSource audioSource = dependencies.audioSourceProvider.get();
        return new DataCollector(channel, config, state, sensorSource, permissionSource, batterySource, networkSource, timeProvider, audioSource);
    }
}
