/*
 * Dagger factory that builds a SensorEngine from eight providers kept in final fields. On each
 * call, get resolves seven of them. It passes those, plus the database provider itself, to
 * SensorEngine in the constructor's parameter order. Every get call creates a new SensorEngine.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.SensorEngine;
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SensorEngineComponentFactory implements Factory {
    public final Provider<SensorStateSource> configProvider;
    public final Provider<DispatcherProvider> clockProvider;
    public final Provider<SensorEngineDatabase> databaseProvider;
    public final Provider<TimeProvider> executorProvider;
    public final Provider<LifecycleActions> gatewayProvider;
    public final Provider<IdentifierSource> logProvider;
    public final Provider<SuspendTaskSet> scheduleProvider;
    public final Provider<FileOperations> sensorProvider;

    /**
     * Parameters map by position to configProvider, databaseProvider, executorProvider,
     * clockProvider, scheduleProvider, gatewayProvider, sensorProvider and logProvider. Keep this
     * order when adding a dependency.
     */
    public SensorEngineComponentFactory(Provider<SensorStateSource> provider, Provider<SensorEngineDatabase> provider2, Provider<TimeProvider> provider3, Provider<DispatcherProvider> provider4, Provider<SuspendTaskSet> provider5, Provider<LifecycleActions> provider6, Provider<FileOperations> provider7, Provider<IdentifierSource> provider8) {
        this.configProvider = provider;
        this.databaseProvider = provider2;
        this.executorProvider = provider3;
        this.clockProvider = provider4;
        this.scheduleProvider = provider5;
        this.gatewayProvider = provider6;
        this.sensorProvider = provider7;
        this.logProvider = provider8;
    }

    @Override
    public final Object get() {
        // The locals are declared in reverse, but the call uses them in constructor order:
        // executor, clock, schedule, gateway, sensor, log.
        Provider<IdentifierSource> provider = this.logProvider;
        Provider<FileOperations> provider2 = this.sensorProvider;
        Provider<LifecycleActions> provider3 = this.gatewayProvider;
        Provider<SuspendTaskSet> provider4 = this.scheduleProvider;
        Provider<DispatcherProvider> provider5 = this.clockProvider;
        Provider<TimeProvider> provider6 = this.executorProvider;
        // the database is handed over as its provider, not as an instance
        return new SensorEngine(this.configProvider.get(), this.databaseProvider, provider6.get(), provider5.get(), provider4.get(), provider3.get(), provider2.get(), provider.get());
    }
}
