/*
 * Dagger factory returning a new NoSensorPlayback on each get; Holder.INSTANCE keeps one shared
 * factory, created on the first use of Holder.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.NoSensorPlayback;

import dagger.internal.Factory;

public final class NoSensorPlaybackProvider implements Factory {

	public static final class Holder {
		public static final NoSensorPlaybackProvider INSTANCE = new NoSensorPlaybackProvider();
	}

	@Override
	public final Object get() {
		return new NoSensorPlayback();
	}

}
