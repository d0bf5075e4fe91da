/*
 * Dagger factory that builds PipelineAssemblyImpl when kind is 0 and DeviceContextStateProvider
 * for any other kind. Each get call resolves all five providers and casts their values to the
 * constructor parameters in order.
 */
package app.sensing;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dratetec.mobilesdk.sensorengine.internal.PipelineAssemblyImpl;
import com.dratetec.mobilesdk.sensorengine.internal.ProcessorConfigBinder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchingFactory implements Factory {
    public final int kind;
    public final Provider firstProvider;
    /**
     * The fields are declared out of order but assigned by the constructor in parameter order,
     * first to fifth.
     */
    public final Provider fourthProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fifthProvider;

    /**
     * The role of each provider depends on kind. For example, firstProvider must yield a
     * ConfiguredStateSource for kind 0 but SharedPreferences otherwise.
     */
    public SwitchingFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, int i) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Provider order maps to constructor order. A provider supplying the wrong type
                // throws ClassCastException at its cast.
                return new PipelineAssemblyImpl((ConfiguredStateSource) this.firstProvider.get(), (CollectorFlows) this.secondProvider.get(), (ProcessorConfigBinder) this.thirdProvider.get(), (DispatcherProvider) this.fourthProvider.get(), (EngineConfiguration) this.fifthProvider.get());
            default:
                return new DeviceContextStateProvider((SharedPreferences) this.firstProvider.get(), (PermissionChecker) this.secondProvider.get(), (DeviceContextSource) this.thirdProvider.get(), (Gson) this.fourthProvider.get(), (BuildMaster) this.fifthProvider.get());
        }
    }
}
