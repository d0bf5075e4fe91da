/*
 * Dagger factory returning a new ValueObserver on each get; Holder.INSTANCE keeps one shared
 * factory.
 */
package app.sensing;

import dagger.internal.Factory;

public final class ValueObserverProvider implements Factory {

	public static final class Holder {
		public static final ValueObserverProvider INSTANCE = new ValueObserverProvider();
	}

	@Override
	public final Object get() {
		return new ValueObserver();
	}

}
