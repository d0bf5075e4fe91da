/*
 * Dagger factory that builds a SensorStateController from seven injected providers. Each get call
 * asks every provider for its value and passes the values positionally to the constructor, so the
 * argument order here must match the constructor's parameter order. Whether repeated get calls
 * share the same objects depends on how each provider is scoped.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.SensorStateController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorStateControllerFactory implements Factory {
	public final Provider<ConfiguredStateManager> recordingManagerProvider;
	public final Provider<SensorStateSource> sensorStateSourceProvider;
	public final Provider<SuspendRefresh> suspendRefreshProvider;
	public final Provider<StateSource> stateSourceProvider;
	public final Provider<StateHolder> stateHolderProvider;
	public final Provider<UploadCoordinator> uploadCoordinatorProvider;
	public final Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

	public SensorStateControllerFactory(Provider<ConfiguredStateManager> recordingManagerProvider, Provider<SensorStateSource> sensorStateSourceProvider, Provider<SuspendRefresh> suspendRefreshProvider, Provider<StateSource> stateSourceProvider, Provider<StateHolder> stateHolderProvider, Provider<UploadCoordinator> uploadCoordinatorProvider, Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
		this.recordingManagerProvider = recordingManagerProvider;
		this.sensorStateSourceProvider = sensorStateSourceProvider;
		this.suspendRefreshProvider = suspendRefreshProvider;
		this.stateSourceProvider = stateSourceProvider;
		this.stateHolderProvider = stateHolderProvider;
		this.uploadCoordinatorProvider = uploadCoordinatorProvider;
		this.scopeProvider = scopeProvider;
	}

	@Override
	public final Object get() {
		// Java evaluates the arguments left to right, so the providers are called in this order,
		// from recordingManagerProvider to scopeProvider, and any side effects of creating their
		// values happen in that order.
		return new SensorStateController(this.recordingManagerProvider.get(), this.sensorStateSourceProvider.get(), this.suspendRefreshProvider.get(), this.stateSourceProvider.get(), this.stateHolderProvider.get(), this.uploadCoordinatorProvider.get(), this.scopeProvider.get());
	}
}
