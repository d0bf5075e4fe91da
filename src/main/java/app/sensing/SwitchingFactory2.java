/*
 * Dagger factory that builds one of three objects from the same four providers, chosen by caseId.
 * Each get resolves all four providers and casts their results to the types the chosen constructor
 * expects.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.SensorRecorderImpl;

import javax.inject.Provider;

public final class SwitchingFactory2 implements dagger.internal.Factory {
    public final int caseId;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    public SwitchingFactory2(Provider firstProvider,
                             Provider secondProvider,
                             Provider thirdProvider,
                             Provider fourthProvider,
                             int caseId) {
        // 0 selects SensorRecorderImpl and 1 selects AudioRouteResolver. Every other value,
        // negatives included, selects PrivacyFlowSource.
        this.caseId = caseId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public Object get() {
        switch (caseId) {
            case 0:
                // In this case the four providers must yield a header mapper, a dispatcher
                // provider, a time provider and an engine configuration, in that order. A mismatch
                // throws ClassCastException.
                return new SensorRecorderImpl(
                        (RecordingHeaderMapper) firstProvider.get(),
                        (DispatcherProvider) secondProvider.get(),
                        (TimeProvider) thirdProvider.get(),
                        (EngineConfiguration) fourthProvider.get()
                );

            case 1:
                // The same four provider slots are read as different types here, so each caseId
                // needs its own wiring.
                return new AudioRouteResolver(
                        (ConnectionCheck) firstProvider.get(),
                        (Checkable) secondProvider.get(),
                        (BuildMaster) thirdProvider.get(),
                        (PermissionChecker) fourthProvider.get()
                );

            default:
                return new PrivacyFlowSource(
                        (StateFlowSource2) firstProvider.get(),
                        (Versioned2) secondProvider.get(),
                        (PrivacyLinkCallback) thirdProvider.get(),
                        (FlowProvider) fourthProvider.get()
                );
        }
    }
}
