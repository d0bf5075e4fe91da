/*
 * Dagger factory shared by twelve products. The kind fixed at construction picks which object get
 * builds. The two providers supply that object's constructor arguments in parameter order. Each
 * get call asks the providers again and constructs a new object.
 */
package app.sensing;

import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import com.dratetec.mobilesdk.sensorengine.internal.AndroidScreenStateWrapper;
import com.dratetec.mobilesdk.sensorengine.internal.PersistenceProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceSwitchFactory implements Factory {
    /**
     * Values 0 to 10 select a specific product. Any other value, including negatives, falls to
     * AutoRevokeChecker. If the providers hold types that do not match the chosen kind, the casts
     * throw ClassCastException inside get.
     */
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public ServiceSwitchFactory(Provider provider, Provider provider2, int i) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new MissingPermissionsMonitor((PermissionChecker) this.firstProvider.get(), (RequiredPermissionsManager) this.secondProvider.get());
            case 1:
                return new UbiDrivingFactory((SensorChecker) this.firstProvider.get(), (ConfigurationSource) this.secondProvider.get());
            case 2:
                return new DebugInfoCollector((ConfiguredStateManager) this.firstProvider.get(), (MapConsumer) this.secondProvider.get());
            case 3:
                return new AndroidScreenStateWrapper((PowerManager) this.firstProvider.get(), (KeyguardManager) this.secondProvider.get());
            case 4:
                return new FloatEncodingProcessor((Scaler) this.firstProvider.get(), (kotlinx.coroutines.CoroutineScope) this.secondProvider.get());
            case 5:
                return new SensorAvailabilityHolder((SensorChecker) this.firstProvider.get(), (EngineConfiguration) this.secondProvider.get());
            case 6:
                return new BaseDataChannelSource((TimeProvider) this.firstProvider.get(), (StatusSource) this.secondProvider.get());
            case 7:
                // Both providers are cast to ObjectBuilder, so for this kind both must supply that
                // type.
                return new ChunkSerializer((ObjectBuilder) this.firstProvider.get(), (ObjectBuilder) this.secondProvider.get());
            case 8:
                return new CarModeFlowSource((CallbackFlowFactory) this.firstProvider.get(), (StatusSource) this.secondProvider.get());
            case 9:
                // firstProvider is passed itself, uncalled, to PersistenceProcessor. Only the
                // coroutine scope is resolved at this point.
                return new PersistenceProcessor(this.firstProvider, (kotlinx.coroutines.CoroutineScope) this.secondProvider.get());
            case 10:
                return new SensorDataSink((kotlinx.coroutines.CoroutineScope) this.firstProvider.get(), (SensorFlowWrapper) this.secondProvider.get());
            // This branch is reached for every kind above 10 and below 0. It needs a
            // PackageManager first and a TargetSdkSource second.
            default:
                return new AutoRevokeChecker((PackageManager) this.firstProvider.get(), (TargetSdkSource) this.secondProvider.get());
        }
    }
}
