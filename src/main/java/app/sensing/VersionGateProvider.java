/*
 * Dagger factory returning a new VersionGate on each get; Holder.INSTANCE keeps one shared
 * factory.
 */
package app.sensing;

import dagger.internal.Factory;

public final class VersionGateProvider implements Factory {

	public static final class Holder {
		public static final VersionGateProvider INSTANCE = new VersionGateProvider();
	}

	@Override
	public final Object get() {
		return new VersionGate();
	}

}
