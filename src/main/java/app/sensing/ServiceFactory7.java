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

/**
 * kind picks the product. The first, second and third providers become, in order, the constructor
 * arguments of each product.
 */
public final class ServiceFactory7 implements dagger.internal.Factory {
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
        // The names run backwards: arg3 is first and arg1 is third.
        Provider arg1 = this.third;
        Provider arg2 = this.second;
        Provider arg3 = this.first;
        switch (this.kind) {
            case 0: {
                api.IdProvider idProvider = (api.IdProvider) arg3.get();
                CollectionController controller = (CollectionController) arg2.get();
                SharedPreferences prefs = (SharedPreferences) arg1.get();
                return new EngineLogoutDataReset(idProvider, controller, prefs);
            }
            case 1: {
                PnSource pnSource = (PnSource) arg3.get();
                CollectorFlows flows = (CollectorFlows) arg2.get();
                DispatcherProvider dispatchers = (DispatcherProvider) arg1.get();
                return new StateDataInserterImpl(pnSource, flows, dispatchers);
            }
            case 2: {
                return new GyroscopeCollector((SensorEventSource) arg3.get(), (SensorEventMapper) arg2.get(), (TimeProvider2) arg1.get());
            }
            case 3: {
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) arg3.get();
                PnSource pnSource = (PnSource) arg2.get();
                ItemStore store = (ItemStore) arg1.get();
                return new StateProcessor(scope, pnSource,  store);
            }
            case 4: {
                Context ctx = (Context) arg3.get();
                HandlerProvider handler = (HandlerProvider) arg2.get();
                com.google.android.gms.location.ActivityRecognitionClient client = (com.google.android.gms.location.ActivityRecognitionClient) arg1.get();
                return new GoogleActivityWrapper(ctx, handler, client);
            }
            case 5: {
                // An Lazy is passed through as is. Any other provider is wrapped in a
                // DoubleCheck. A null provider throws NullPointerException here.
                Lazy api = arg3 instanceof Lazy ? (Lazy) arg3 : DoubleCheck.lazy(Objects.requireNonNull(arg3));
                NamedValuePair pair = (NamedValuePair) arg2.get();
                Availability availability = (Availability) arg1.get();
                return new UploaderClient(api, pair, availability);
            }
            case 6: {
                LocationManager lm = (LocationManager) arg3.get();
                Toggle toggle = (Toggle) arg2.get();
                BuildMaster config = (BuildMaster) arg1.get();
                return new LocationStateHolder(lm, toggle, config);
            }
            case 7: {
                NetworkInfo2 net = (NetworkInfo2) arg3.get();
                TimestampSource ts = (TimestampSource) arg2.get();
                PnSource pnSource = (PnSource) arg1.get();
                return new WifiTupleFlow(net, ts, pnSource);
            }
            case 8: {
                // The first provider is passed unresolved, so ElapsedTimeTracker decides when to
                // call get().
                return new ElapsedTimeTracker(arg3, (TimestampSource) arg2.get(), (NullableLongHolder) arg1.get());
            }
            default: {
                // Only the first two providers are resolved now. The third is handed to
                // UploadManager unresolved.
                UploaderClient uploader = (UploaderClient) arg3.get();
                SdkConfiguration config = (SdkConfiguration) arg2.get();
                return new UploadManager(uploader, config, arg1);
            }
        }
    }

    /**
     * Fixed to kind 2, the gyroscope collector. The shared SensorEventMapperFactory (the mapper factory) fills the
     * middle slot.
     */
    public ServiceFactory7(Provider first, Provider third) {
        this.kind = 2;
        SensorEventMapperFactory mapperFactory = SensorEventMapperFactory.InstanceHolder.instance;
        this.first = first;
        this.second = mapperFactory;
        this.third = third;
    }
}
