/*
 * Dagger factory returning a new ValueSource on each get; Holder.INSTANCE keeps one shared
 * factory.
 */
package app.sensing;

import dagger.internal.Factory;

public final class ValueSourceProvider implements Factory {

	public static final class Holder {
		public static final ValueSourceProvider INSTANCE = new ValueSourceProvider();
	}

	@Override
	public final Object get() {
		return new ValueSource();
	}

}
