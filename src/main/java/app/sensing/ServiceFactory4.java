/*
 * Dagger Factory that builds one of five engine services from five injected providers, chosen by
 * the type fixed at construction. Every case calls all five providers once, in order from first to
 * fifth. It casts each result to the matching constructor parameter and returns a new instance.
 * The same provider slot carries a different type in each case, so each instance needs providers
 * that fit its own type.
 */
package app.sensing;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.dratetec.mobilesdk.sensorengine.internal.AndroidBluetoothWrapper;
import com.dratetec.mobilesdk.sensorengine.internal.DrivingStateControllerImpl;
import com.dratetec.mobilesdk.sensorengine.internal.PackageStateMonitor;
import com.dratetec.mobilesdk.sensorengine.internal.PreferenceStateStore;
import com.dratetec.mobilesdk.sensorengine.internal.SessionCoordinator;

import api.SdkConfiguration;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory4 implements Factory {

    /**
     * Case selector; the slot-to-type mapping differs per case. For example, first is a
     * ConfiguredStateManager for 0 but a DispatcherProvider for 1 and a ServerClock for 2.
     */
    public final int type;
    public final Provider first;

    public final Provider second;
    public final Provider third;
    public final Provider fourth;

    public final Provider fifth;

    public ServiceFactory4(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object get() {
        // type selects which object is built from the five providers
        switch (this.type) {
            case 0:
                return new DrivingStateControllerImpl((ConfiguredStateManager) this.first.get(), (CollectorFlows) this.second.get(), (SuspendTaskSet) this.third.get(), (LifecycleActions) this.fourth.get(), (DispatcherProvider) this.fifth.get());
            case 1:
                return new PackageStateMonitor((DispatcherProvider) this.first.get(), (SdkConfiguration) this.second.get(), (ConfiguredStateManager) this.third.get(), (Context) this.fourth.get(), (PackageManager) this.fifth.get());
            case 2:
                return new SessionCoordinator((ServerClock) this.first.get(), (EngineConfiguration) this.second.get(), (SdkConfiguration) this.third.get(), (SessionBuilder) this.fourth.get(), (DispatcherProvider) this.fifth.get());
            case 3:
                return new AndroidBluetoothWrapper((CallbackFlowFactory) this.first.get(), (BluetoothManager) this.second.get(), (BuildMaster) this.third.get(), (StringPredicate) this.fourth.get(), (kotlinx.coroutines.CoroutineScope) this.fifth.get());
            // Any type other than 0 to 3, negatives included, builds PreferenceStateStore.
            default:
                return new PreferenceStateStore((ConfiguredStateManager) this.first.get(), (TimeProvider) this.second.get(), (SharedPreferences) this.third.get(), (StringSource) this.fourth.get(), (ConfigTupleSource) this.fifth.get());
        }
    }
}
