/*
 * Dagger-style factory that builds one of ten services, chosen by kind, from three providers. Most
 * kinds call get() on each provider and pass the results to a constructor, so every get() call
 * builds a new service. Kind 5 turns its first provider into a Lazy, and kind 8 and the default
 * pass one provider on without calling it, which puts off building that dependency. The providers'
 * runtime types must match the casts of the chosen kind, or get() throws ClassCastException. The
 * two-argument constructor fixes kind 2.
 */
package app.sensing;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.dratetec.mobilesdk.sensorengine.internal.ElapsedTimeTracker;
import com.dratetec.mobilesdk.sensorengine.internal.GoogleActivityWrapper;
import com.dratetec.mobilesdk.sensorengine.internal.EngineLogoutDataReset;
import com.dratetec.mobilesdk.sensorengine.internal.StateDataInserterImpl;
import com.dratetec.mobilesdk.sensorengine.internal.UploadManager;

import api.SdkConfiguration;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import java.util.Objects;

import dagger.Lazy;

public final class ServiceFactory7 implements dagger.internal.Factory {
    /**
     * Chooses the branch in get(). Any value outside 0 to 8 builds an UploadManager.
     */
    public final int kind;
    public final Provider first;
    public final Provider second;
    public final Provider third;

    public ServiceFactory7(Provider first, Provider second, Provider third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
public Object get() {
        // Nothing is cached here: each call resolves its providers again, and the order of the
        // provider arguments differs from kind to kind.
        switch (this.kind) {
            case 0: {
                api.IdProvider idProvider = (api.IdProvider) first.get();
                CollectionController controller = (CollectionController) second.get();
                SharedPreferences prefs = (SharedPreferences) third.get();
                return new EngineLogoutDataReset(idProvider, controller, prefs);
            }
            case 1: {
                ConfiguredStateManager configuredStateManager = (ConfiguredStateManager) first.get();
                CollectorFlows flows = (CollectorFlows) second.get();
                DispatcherProvider dispatchers = (DispatcherProvider) third.get();
                return new StateDataInserterImpl(configuredStateManager, flows, dispatchers);
            }
            case 2: {
                return new GyroscopeCollector((SensorEventSource) first.get(), (SensorEventMapper) second.get(), (TimeProvider) third.get());
            }
            case 3: {
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) first.get();
                ConfiguredStateManager configuredStateManager = (ConfiguredStateManager) second.get();
                StateTransitionStore store = (StateTransitionStore) third.get();
                return new StateProcessor(scope, configuredStateManager,  store);
            }
            case 4: {
                Context ctx = (Context) first.get();
                HandlerProvider handler = (HandlerProvider) second.get();
                com.google.android.gms.location.ActivityRecognitionClient client = (com.google.android.gms.location.ActivityRecognitionClient) third.get();
                return new GoogleActivityWrapper(ctx, handler, client);
            }
            case 5: {
                // An Lazy is passed through as is. Any other provider is wrapped in a
                // DoubleCheck. A null provider throws NullPointerException here.
                Lazy api = first instanceof Lazy ? (Lazy) first : DoubleCheck.lazy(Objects.requireNonNull(first));
                AppInfo pair = (AppInfo) second.get();
                WifiAvailability availability = (WifiAvailability) third.get();
                // The Lazy is passed on unresolved. When it came from DoubleCheck, the first
                // provider's get() runs at most once, on first use.
                return new UploaderClient(api, pair, availability);
            }
            case 6: {
                LocationManager lm = (LocationManager) first.get();
                LocationModeSetting toggle = (LocationModeSetting) second.get();
                BuildMaster config = (BuildMaster) third.get();
                return new LocationStateHolder(lm, toggle, config);
            }
            case 7: {
                WifiInfoSource net = (WifiInfoSource) first.get();
                TimestampSource ts = (TimestampSource) second.get();
                ConfiguredStateManager configuredStateManager = (ConfiguredStateManager) third.get();
                return new WifiTupleFlow(net, ts, configuredStateManager);
            }
            case 8: {
                // first goes in as the Provider itself, not its value, so ElapsedTimeTracker
                // controls whether and when it is called.
                return new ElapsedTimeTracker(first, (TimestampSource) second.get(), (NullableLongHolder) third.get());
            }
            // first and second are resolved now, while third is passed on as a Provider without
            // being called.
            default: {
                UploaderClient uploader = (UploaderClient) first.get();
                SdkConfiguration config = (SdkConfiguration) second.get();
                return new UploadManager(uploader, config, third);
            }
        }
    }

    /**
     * Fixed to kind 2, the gyroscope collector. The shared SensorEventMapperFactory (the mapper factory) fills the
     * middle slot.
     */
    public ServiceFactory7(Provider first, Provider third) {
        this.kind = 2;
        this.first = first;
        this.second = SensorEventMapperFactory.InstanceHolder.instance;
        this.third = third;
    }
}
