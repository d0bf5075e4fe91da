/*
 * Dagger Factory that builds one of six objects from two injected providers, picked by the integer
 * type fixed at construction. Each get() fetches both providers once and casts their results to
 * the parameter types of the chosen constructor. It then returns a new instance.
 */
package app.sensing;

import android.content.ContentResolver;
import android.content.Context;

import com.google.gson.Gson;
import com.dratetec.mobilesdk.sensorengine.internal.FilterProcessor;
import com.dratetec.mobilesdk.sensorengine.internal.MetricRecorderImpl;
import com.dratetec.mobilesdk.sensorengine.internal.TickFilePurgerImpl;

import api.SdkVersions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory implements Factory {

    /**
     * Case selector read on every get(). If the providers do not fit the chosen case, the cast
     * fails with ClassCastException at get(), not at construction.
     */
    public final int type;
    public final Provider first;

    public final Provider second;

    public ProviderFactory(Provider first, Provider second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        // type selects which object is built from the two providers
        switch (this.type) {
            case 0:
                // first supplies the first constructor argument and second the other, in every
                // case.
                return new MetricRecorderImpl((TickFlowSource) this.first.get(), (LongMapWriter) this.second.get());
            case 1:
                return new RecordingFileFactory((ContentResolver) this.first.get(), (Gson) this.second.get());
            case 2:
                return new TickFileUploadShutdown((CollectionController) this.first.get(), (DispatcherProvider) this.second.get());
            case 3:
                return new FilterProcessor((ServerClock) this.first.get(), (kotlinx.coroutines.CoroutineScope) this.second.get());
            case 4:
                return new TickFilePurgerImpl((FileOperations) this.first.get(), (TimeProvider) this.second.get());
            // Any type outside 0 to 4, negatives included, builds PabloEngineFactory.
            default:
                return new PabloEngineFactory((Context) this.first.get(), (SdkVersions) this.second.get());
        }
    }
}
