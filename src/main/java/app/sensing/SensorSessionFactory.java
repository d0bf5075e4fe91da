/*
 * Dagger factory for SensorSession that stores eight typed providers. On each get it resolves all
 * of them and constructs a new SensorSession. Arguments follow the constructor's parameter order,
 * from SessionTableSource first to DispatcherProvider last.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.SensorSession;
import com.dratetec.mobilesdk.sensorengine.internal.FileStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SensorSessionFactory implements Factory {
    public final Provider<SessionTableSource> sensorProvider;
    public final Provider<RangeQuery> clockProvider;
    public final Provider<FileStorage> storageProvider;
    public final Provider<ChunkRangeMapper> uploadProvider;
    public final Provider<ByteArrayUploader> settingsProvider;
    public final Provider<ProviderSource> gsonProvider;
    public final Provider<SuspendClear> logProvider;
    public final Provider<DispatcherProvider> threadPoolProvider;

    /**
     * Position n here is position n in the SensorSession call, so adding or reordering a
     * dependency means changing both lists together.
     */
    public SensorSessionFactory(Provider<SessionTableSource> provider, Provider<RangeQuery> provider2, Provider<FileStorage> provider3, Provider<ChunkRangeMapper> provider4, Provider<ByteArrayUploader> provider5, Provider<ProviderSource> provider6, Provider<SuspendClear> provider7, Provider<DispatcherProvider> provider8) {
        this.sensorProvider = provider;
        this.clockProvider = provider2;
        this.storageProvider = provider3;
        this.uploadProvider = provider4;
        this.settingsProvider = provider5;
        this.gsonProvider = provider6;
        this.logProvider = provider7;
        this.threadPoolProvider = provider8;
    }

    @Override
    public final Object get() {
        return new SensorSession(this.sensorProvider.get(), this.clockProvider.get(), this.storageProvider.get(), this.uploadProvider.get(), this.settingsProvider.get(), this.gsonProvider.get(), this.logProvider.get(), this.threadPoolProvider.get());
    }
}
