/*
 * Dagger factory returning a new UsageTracker on each get; Holder.INSTANCE keeps one shared
 * factory.
 */
package app.sensing;

import dagger.internal.Factory;

public final class UsageTrackerProvider implements Factory {

	public static final class Holder {
		public static final UsageTrackerProvider INSTANCE = new UsageTrackerProvider();
	}

	@Override
	public final Object get() {
		return new UsageTracker();
	}

}
