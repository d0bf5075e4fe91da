/*
 * Dagger-style factory that builds a new LocationDataMapper on every get() call by taking one
 * value from each of six providers. The providers are fixed when the factory is constructed but
 * read again on each call, so any scoping or reuse depends on the providers passed in.
 */
package app.sensing;

import javax.inject.Provider;

public final class CoordinatorFactory implements dagger.internal.Factory {
    public final Provider<NameSource> switchStateProvider;
    public final Provider<Countable> managerProvider;
    public final Provider<StatusSource> collectorProvider;
    public final Provider<WifiAvailability> availabilityProvider;
    public final Provider<TimeProvider> timestampProvider;
    public final Provider<BuildMaster> buildMasterProvider;

    /**
     * switchState is typed as its concrete factory. It must also be a Provider, since it is
     * stored in a Provider field.
     */
    public CoordinatorFactory(SwitchingFactory2 switchState, Provider manager, Provider collector, Provider availability, Provider timestamp, Provider buildMaster) {
        // If switchState is not a Provider at runtime, this cast throws ClassCastException as soon
        // as the factory is constructed, not later in get().
        this.switchStateProvider = (Provider) switchState;
        this.managerProvider = manager;
        this.collectorProvider = collector;
        this.availabilityProvider = availability;
        this.timestampProvider = timestamp;
        this.buildMasterProvider = buildMaster;
    }

    @Override
    public Object get() {
        // Each call runs every provider's get() once, in field order, and the results are passed
        // straight into the constructor.
        return new LocationDataMapper(
                this.switchStateProvider.get(),
                this.managerProvider.get(),
                this.collectorProvider.get(),
                this.availabilityProvider.get(),
                this.timestampProvider.get(),
                this.buildMasterProvider.get()
        );
    }
}
