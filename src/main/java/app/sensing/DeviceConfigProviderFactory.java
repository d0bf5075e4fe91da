/*
 * Dagger factory that builds a DeviceConfigProvider from four injected providers, calling each of
 * them, in argument order, on every get.
 */
package app.sensing;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceConfigProviderFactory implements Factory {
	public final Provider<TimeProvider> playbackConfigProvider;
	public final Provider<AppInfo> playbackSettingsProvider;
	public final Provider loggerProvider;
	public final Provider<BuildMaster> playbackStateProvider;

	/**
	 * Takes raw Providers, so assigning them to the typed fields is unchecked; a provider of the
	 * wrong element type only fails when get() uses its value.
	 */
	public DeviceConfigProviderFactory(Provider playbackConfigProvider, Provider playbackSettingsProvider, Provider loggerProvider, Provider playbackStateProvider) {
		this.playbackConfigProvider = playbackConfigProvider;
		this.playbackSettingsProvider = playbackSettingsProvider;
		this.loggerProvider = loggerProvider;
		this.playbackStateProvider = playbackStateProvider;
	}

	@Override
	public final Object get() {
		// loggerProvider is held untyped, so its result is cast here. Any other type fails on
		// get().
		return new DeviceConfigProvider(this.playbackConfigProvider.get(), this.playbackSettingsProvider.get(), (Versioned) this.loggerProvider.get(), this.playbackStateProvider.get());
	}
}
