/*
 * Dagger factory for RecordingManagerImpl. It keeps eight providers and resolves all of them on
 * each get to build a new manager.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingManagerImpl;

import javax.inject.Provider;

public final class RecordingManagerFactory implements dagger.internal.Factory {
    public final Provider<Transformer> transformerProvider;
    public final Provider<ConfiguredStateMapper> pnMapperProvider;
    public final Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider;
    public final Provider<StateSource> stateSourceProvider;
    public final Provider<StateHolder> stateHolderProvider;
    public final Provider<StreamSource> streamSourceProvider;
    public final Provider<FlowSource> flowSourceProvider;
    public final Provider<BooleanFlowSource> booleanFlowSourceProvider;

    /**
     * Several parameter names differ from the fields they fill, such as tester and connectivity.
     * Only the position decides which provider feeds which constructor argument.
     */
    public RecordingManagerFactory(Provider transformer,Provider tester,Provider scope,Provider state,Provider holder,Provider source,Provider flow,Provider connectivity){
        transformerProvider = transformer;
        pnMapperProvider = tester;
        coroutineScopeProvider = scope;
        stateSourceProvider = state;
        stateHolderProvider = holder;
        streamSourceProvider = source;
        flowSourceProvider = flow;
        booleanFlowSourceProvider = connectivity;
    }

    @Override
    public Object get() {
        // The arguments follow the field order, and each provider is resolved at this moment.
        return new RecordingManagerImpl(transformerProvider.get(),pnMapperProvider.get(),coroutineScopeProvider.get(),stateSourceProvider.get(),stateHolderProvider.get(),streamSourceProvider.get(),flowSourceProvider.get(),booleanFlowSourceProvider.get());
    }
}
