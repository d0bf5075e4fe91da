package app.sensing;

import android.app.ActivityManager;
import android.content.Context;
import android.view.WindowManager;

import com.dratetec.mobilesdk.sensorengine.internal.DisplayStateWrapper;
import com.dratetec.mobilesdk.sensorengine.internal.TickFileRotatorImpl;

/**
 * Builds one of five types; caseId picks which, and the providers are resolved on each call.
 */
public final class ServiceFactory5 implements a8.c_2 {
    public final int caseId;
    public final n8.a_2 providerA;
    public final n8.a_2 providerC;
    public final n8.a_2 providerB;

    /**
     * The parameter order (A, B, C, caseId) differs from the field order, but each value goes to
     * its matching field.
     */
    public ServiceFactory5(
            n8.a_2 providerA,
            n8.a_2 providerB,
            n8.a_2 providerC,
            int caseId) {
        this.caseId = caseId;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
    }

    @Override
    public final Object get() {
        // Every call builds a new instance and pulls fresh values from the providers.
        switch (this.caseId) {
            case 0: {
                // Each cast throws ClassCastException if a provider supplies a different type.
                return new TickFileRotatorImpl(
                        (DispatcherProvider) this.providerA.get(),
                        (FilterEngineWrapper) this.providerB.get(),
                        (FileOperations) this.providerC.get());
            }
            case 1: {
                return new DisplayStateWrapper(
                        (CallbackFlowFactory) this.providerA.get(),
                        (WindowManager) this.providerB.get(),
                        (kotlinx.coroutines.b0) this.providerC.get());
            }
            case 2: {
                return new AppExitInfoProvider(
                        (Context) this.providerA.get(),
                        (ActivityManager) this.providerB.get(),
                        (ExitInfoSource) this.providerC.get());
            }
            case 3: {
                return new GravityDataCollector(
                        (SensorEventSource) this.providerA.get(),
                        (SensorEventMapper2) this.providerB.get(),
                        (TimestampSource) this.providerC.get());
            }

        }
        // Any caseId other than 0–3 builds a SourceAvailabilityTracker.
        return new SourceAvailabilityTracker(
                (ProviderSource) this.providerA.get(),
                (NamedValuePair) this.providerB.get(),
                (Availability) this.providerC.get());
    }

    public ServiceFactory5(a8.d providerA, ModuleProvider providerB) {
        // Fixed to case 2, so get always builds an AppExitInfoProvider.
        this.caseId = 2;
        // The exit-info source always comes from the shared factory instance, not from the caller.
        ExitInfoSourceFactory providerC = ExitInfoSourceFactory.InstanceHolder.instance;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
    }

    public ServiceFactory5(n8.a_2 providerA, n8.a_2 providerC) {
        // Fixed to case 3, so get always builds a GravityDataCollector.
        this.caseId = 3;
        // The mapper always comes from the shared factory instance, not from the caller.
        SensorEventMapperFactory providerB = SensorEventMapperFactory.InstanceHolder.instance;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
    }
}
