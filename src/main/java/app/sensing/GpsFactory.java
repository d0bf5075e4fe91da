package app.sensing;

import api.SdkConfiguration;

import com.dratetec.mobilesdk.sensorengine.internal.SensorFlowConfigApplierImpl;

import javax.inject.Provider;

public final class GpsFactory implements dagger.internal.Factory {
    public final dagger.internal.Factory sdkConfigurationFactory;
    public final Provider<SensorFlowWrapper> sensorFlowWrapperProvider;
    public final Provider<DispatcherProvider> dispatcherProvider;
    public final Provider<GsonHolder> gsonProvider;

    public GpsFactory(dagger.internal.InstanceFactory sdkFactory, Provider provider, Provider dp, SystemServiceFactory gson){
        this.sdkConfigurationFactory = sdkFactory;
        this.sensorFlowWrapperProvider = provider;
        this.dispatcherProvider = dp;
        this.gsonProvider = (Provider) gson;
    }
    @Override
    public Object get() {
        // The sensor flow wrapper goes in as its provider, so resolving it is left to
        // SensorFlowConfigApplierImpl. The SDK factory result is cast to SdkConfiguration.
        return new SensorFlowConfigApplierImpl((SdkConfiguration) sdkConfigurationFactory.get(),sensorFlowWrapperProvider,dispatcherProvider.get(),gsonProvider.get());
    }
}
