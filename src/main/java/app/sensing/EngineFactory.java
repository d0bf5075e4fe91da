/*
 * Dagger factory for HeartbeatCoordinatorImpl. Each get call resolves every provider at that
 * moment and builds a new coordinator. The database provider is the one exception: it is passed
 * through unresolved, so the coordinator decides when to read it.
 */
package app.sensing;

import android.content.SharedPreferences;

import com.dratetec.mobilesdk.sensorengine.internal.Heartbeat;
import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatCoordinatorImpl;
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

import javax.inject.Provider;

public final class EngineFactory implements dagger.internal.Factory {
    public final Provider<Heartbeat> heartbeatProvider;
    public final Provider<DispatcherProvider> dispatcherProvider;
    public final Provider<ConfiguredStateManager> configuredStateProvider;
    public final Provider<TimeProvider> timeProvider;
    public final Provider<SensorCallbacks> sensorCallbacksProvider;
    public final Provider<DeviceContextProvider> deviceContextProvider;
    public final ServiceFactory2 sharedPreferencesProvider;
    public final Provider<SensorEngineDatabase> databaseProvider;
    public final Provider<Scaler> scalerProvider;

    /**
     * Parameters are stored in order, and get reuses that order for the coordinator's arguments.
     * Swapping two providers would hand the coordinator a wrongly typed value.
     */
    public EngineFactory(Provider provider, Provider dp, Provider configuredState, Provider tp, Provider callbacksProvider, Provider contextProvider, ServiceFactory2 sdkFactory, Provider databaseProvider, Provider scalerProvider){
        this.heartbeatProvider = provider;
        this.dispatcherProvider = dp;
        this.configuredStateProvider = configuredState;
        this.timeProvider = tp;
        this.sensorCallbacksProvider = callbacksProvider;
        this.deviceContextProvider = contextProvider;
        this.sharedPreferencesProvider = sdkFactory;
        this.databaseProvider = databaseProvider;
        this.scalerProvider = scalerProvider;
    }

    @Override
    public Object get() {
        // The shared-preferences factory returns Object, and its result is cast here, so a factory
        // that yields anything else throws ClassCastException at this call.
        return new HeartbeatCoordinatorImpl(heartbeatProvider.get(),dispatcherProvider.get(),configuredStateProvider.get(),timeProvider.get(),sensorCallbacksProvider.get(),deviceContextProvider.get(),(SharedPreferences) sharedPreferencesProvider.get(),databaseProvider,scalerProvider.get());
    }
}
