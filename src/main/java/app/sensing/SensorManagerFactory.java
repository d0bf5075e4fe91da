/*
 * Dagger factory that builds one of three objects from four providers, chosen by kind. 0 gives a
 * SensorFlowDelegateImpl, 1 an AndroidAudioStateWrapper, and any other value a FileFilterRunner.
 * Each get call resolves all four providers and constructs a new object, passing them in the order
 * first, second, third, fourth.
 */
package app.sensing;

import android.bluetooth.BluetoothAdapter;
import android.media.AudioManager;

import com.google.gson.Gson;
import com.dratetec.mobilesdk.sensorengine.internal.AndroidAudioStateWrapper;
import com.dratetec.mobilesdk.sensorengine.internal.FileFilterRunner;
import com.dratetec.mobilesdk.sensorengine.internal.SensorFlowDelegateImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SensorManagerFactory implements Factory {
    public final int kind;
    public final Provider firstProvider;
    public final Provider fourthProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    /**
     * kind is fixed at construction, and the providers must hold the types the matching branch
     * casts to, or get throws ClassCastException.
     */
    public SensorManagerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, int i) {
        this.kind = i;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    @Override
    public final Object get() {
        Provider provider = this.firstProvider;
        Provider provider2 = this.fourthProvider;
        Provider provider3 = this.thirdProvider;
        // provider4 holds secondProvider and provider2 holds fourthProvider, so every branch still
        // receives the providers in order.
        Provider provider4 = this.secondProvider;
        switch (this.kind) {
            case 0:
                return new SensorFlowDelegateImpl((kotlinx.coroutines.CoroutineScope) provider.get(), (ServerClock) provider4.get(), (SensorListener) provider3.get(), (Gson) provider2.get());
            case 1:
                return new AndroidAudioStateWrapper((AudioManager) provider.get(), (BluetoothAdapter) provider4.get(), (StringPredicate) provider3.get(), (BuildMaster) provider2.get());
            default:
                // Both the first and second providers are cast to AsyncExecutor, so
                // FileFilterRunner receives two executors in its first two positions.
                return new FileFilterRunner((AsyncExecutor) provider.get(), (AsyncExecutor) provider4.get(), (FileSystemSource) provider3.get(), (FileFilterUseCase) provider2.get());
        }
    }
}
