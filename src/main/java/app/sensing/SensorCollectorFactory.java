/*
 * Dagger factory that builds one of two objects from the same four providers, chosen by kind: 0
 * gives a TickFilesUploaderImpl, and any other value gives a LocationStatusChecker. Each get call
 * resolves all four providers and constructs a new object.
 */
package app.sensing;

import android.location.LocationManager;

import com.dratetec.mobilesdk.sensorengine.internal.TickFilesUploaderImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SensorCollectorFactory implements Factory {
    public final int kind;
    public final Provider firstProvider;
    public final Provider fourthProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    /**
     * The third argument is a Factory stored as a Provider. Arguments one to four feed the built
     * constructor's parameters in that order.
     */
    public SensorCollectorFactory(Provider provider, Provider provider2, Factory factory, Provider provider4, int i) {
        this.kind = i;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = factory;
        this.fourthProvider = provider4;
    }

    @Override
    public Object get() {
        Provider provider = this.firstProvider;
        Provider provider2 = this.fourthProvider;
        Provider provider3 = this.thirdProvider;
        Provider provider4 = this.secondProvider;
        // The providers must hold the types the chosen branch casts to, or get throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                // The local names are shuffled: provider4 is secondProvider and provider2 is
                // fourthProvider. The arguments therefore still go first, second, third, fourth.
                return new TickFilesUploaderImpl((DispatcherProvider) provider.get(), (FileOperations) provider4.get(), (FileUploader) provider3.get(), (api.NetworkErrorExtractor) provider2.get());
            default:
                return new LocationStatusChecker((PermissionChecker) provider.get(), (LocationManager) provider4.get(), (LocationStateHolder) provider3.get(), (BuildMaster) provider2.get());
        }
    }
}
