/*
 * Dagger factory for PlaybackRouter. The constructor accepts eight provider-like inputs of several
 * declared types and casts each one to Provider. Each get then resolves all eight and adds a fresh
 * screen-state wrapper and a fresh audio-state wrapper. The router's constructor therefore
 * receives ten arguments in a fixed order, and the last two are never shared between routers.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.PlaybackActivityRecognition;
import com.dratetec.mobilesdk.sensorengine.internal.PlaybackAudioStateWrapper;
import com.dratetec.mobilesdk.sensorengine.internal.PlaybackLocationManager;
import com.dratetec.mobilesdk.sensorengine.internal.PlaybackScreenStateWrapper;
import com.dratetec.mobilesdk.sensorengine.internal.PlaybackSensorProvider;
import com.dratetec.mobilesdk.sensorengine.internal.TriggerEventSource;

import javax.inject.Provider;

public final class ProcessorFactoryModule implements dagger.internal.Factory {
    public final Provider<PlaybackSensorProvider> playbackSensorProvider;
    public final Provider<PlaybackLocationManager> playbackLocationProvider;
    public final Provider<PlaybackActivityRecognition> playbackActivityProvider;
    public final Provider<TriggerEventSource> triggerEventProvider;
    public final Provider<GeofenceEventSource> geofenceProvider;
    public final Provider<CounterFlowSource> counterProvider;
    public final Provider<DisplayStateFlowSource> displayStateProvider;
    public final Provider<WifiScanStream> wifiScanProvider;

    /**
     * Each cast happens at construction, so an input that doesn't implement Provider throws
     * ClassCastException here, before any router is built.
     */
    public ProcessorFactoryModule(final ServiceFactory2 sensorProvider, final SystemServiceFactory locationProvider, final ModuleProvider2 activityProvider, final Provider triggerProvider, final ServiceFactory2 eventProvider, final SystemServiceFactory counterProvider, final DependencyProvider displayProvider, final ModuleProvider wifiProvider){
        this.playbackSensorProvider = (Provider) sensorProvider;
        this.playbackLocationProvider = (Provider) locationProvider;
        this.playbackActivityProvider = (Provider) activityProvider;
        this.triggerEventProvider = (Provider) triggerProvider;
        this.geofenceProvider = (Provider) eventProvider;
        this.counterProvider = (Provider) counterProvider;
        this.displayStateProvider = (Provider) displayProvider;
        this.wifiScanProvider = (Provider) wifiProvider;
    }

    @Override
    public Object get() {
        // The argument order must match PlaybackRouter's constructor. All eight providers are
        // resolved on every call, whether or not their results are cached.
        return new PlaybackRouter(
                playbackSensorProvider.get(),
                playbackLocationProvider.get(),
                playbackActivityProvider.get(),
                triggerEventProvider.get(),
                geofenceProvider.get(),
                counterProvider.get(),
                displayStateProvider.get(),
                wifiScanProvider.get(),
                new PlaybackScreenStateWrapper(),
                new PlaybackAudioStateWrapper()
        );
    }
}
