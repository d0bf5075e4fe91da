/*
 * Dagger factory that builds one of five services from three providers, chosen by caseId. Case 0
 * builds a tick file rotator, 1 a display state wrapper, 2 an exit-info provider, 3 a gravity
 * collector, and any other value a source availability tracker. Each get call asks all three
 * providers and casts their results to the chosen constructor's parameter types, so the providers
 * must match what that case expects. Two short constructors fix caseId at 2 or 3 and fill one
 * provider themselves.
 */
package app.sensing;

import android.app.ActivityManager;
import android.content.Context;
import android.view.WindowManager;

import com.dratetec.mobilesdk.sensorengine.internal.DisplayStateWrapper;
import com.dratetec.mobilesdk.sensorengine.internal.TickFileRotatorImpl;

public final class ServiceFactory5 implements dagger.internal.Factory {
    /**
     * Set once at construction. Any value outside 0 to 3 falls through to the source availability
     * tracker.
     */
    public final int caseId;
    public final javax.inject.Provider providerA;
    public final javax.inject.Provider providerC;
    /**
     * The main constructor takes the providers in A, B, C order while the fields are declared A,
     * C, B. get reads them by name, so the declaration order has no effect.
     */
    public final javax.inject.Provider providerB;

    public ServiceFactory5(
            javax.inject.Provider providerA,
            javax.inject.Provider providerB,
            javax.inject.Provider providerC,
            int caseId) {
        this.caseId = caseId;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
    }

    @Override
    public final Object get() {
        // Every branch builds a new object and nothing is cached, so each get call returns a fresh
        // instance.
        switch (this.caseId) {
            case 0: {
                return new TickFileRotatorImpl(
                        (DispatcherProvider) this.providerA.get(),
                        (FilterEngineWrapper) this.providerB.get(),
                        (FileOperations) this.providerC.get());
            }
            case 1: {
                return new DisplayStateWrapper(
                        (CallbackFlowFactory) this.providerA.get(),
                        (WindowManager) this.providerB.get(),
                        (kotlinx.coroutines.CoroutineScope) this.providerC.get());
            }
            case 2: {
                return new AppExitInfoProvider(
                        (Context) this.providerA.get(),
                        (ActivityManager) this.providerB.get(),
                        (ApplicationExitInfoReasonMapper) this.providerC.get());
            }
            case 3: {
                return new GravityDataCollector(
                        (SensorEventSource) this.providerA.get(),
                        (SensorEventMapper) this.providerB.get(),
                        (TimestampSource) this.providerC.get());
            }

        }
        // Reached for any caseId other than 0 to 3.
        return new SourceAvailabilityTracker(
                (ProviderSource) this.providerA.get(),
                (AppInfo) this.providerB.get(),
                (WifiAvailability) this.providerC.get());
    }

    public ServiceFactory5(dagger.internal.InstanceFactory providerA, ModuleProvider providerB) {
        // Pinned to case 2, so get builds an AppExitInfoProvider with providerA used as the
        // Context and providerB as the ActivityManager.
        this.caseId = 2;
        this.providerA = providerA;
        this.providerB = providerB;
        // The exit-info reason mapper is built for each get(), not taken from the caller.
        this.providerC = ApplicationExitInfoReasonMapper::new;
    }

    public ServiceFactory5(javax.inject.Provider providerA, javax.inject.Provider providerC) {
        this.caseId = 3;
        this.providerA = providerA;
        // Pinned to case 3, with the shared SensorEventMapper factory as providerB, so get builds
        // a GravityDataCollector.
        this.providerB = SensorEventMapperFactory.InstanceHolder.instance;
        this.providerC = providerC;
    }
}
