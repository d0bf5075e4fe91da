package app.sensing;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new DeviceConfigProvider, and nothing is cached.
 */
public final class DeviceConfigProviderFactory implements Factory {
	public final Provider<PlaybackConfig> playbackConfigProvider;
	public final Provider<PlaybackSettings> playbackSettingsProvider;
	public final TransportTypeProviderFactory loggerProvider;
	public final Provider<PlaybackState> playbackStateProvider;

	public DeviceConfigProviderFactory(Provider playbackConfigProvider, Provider playbackSettingsProvider, TransportTypeProviderFactory loggerProvider, Provider playbackStateProvider) {
		this.playbackConfigProvider = playbackConfigProvider;
		this.playbackSettingsProvider = playbackSettingsProvider;
		this.loggerProvider = loggerProvider;
		this.playbackStateProvider = playbackStateProvider;
	}

	@Override
	public final Object get() {
		// loggerProvider is held as its concrete factory type, so its result is cast here. Any
		// other type fails on get().
		return new DeviceConfigProvider(this.playbackConfigProvider.get(), this.playbackSettingsProvider.get(), (TransportTypeProvider) this.loggerProvider.get(), this.playbackStateProvider.get());
	}
}
