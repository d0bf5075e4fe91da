/*
 * Dagger factory returning a new PlaybackFilter on each get; Holder.INSTANCE keeps one shared
 * factory.
 */
package app.sensing;

import dagger.internal.Factory;

public final class PlaybackFilterProvider implements Factory {

	public static final class Holder {
		public static final PlaybackFilterProvider INSTANCE = new PlaybackFilterProvider();
	}

	@Override
	public final Object get() {
		return new PlaybackFilter();
	}

}
