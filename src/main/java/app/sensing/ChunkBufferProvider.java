/*
 * Dagger factory that builds a new ChunkBuffer on every get call; Holder.INSTANCE holds one shared
 * factory.
 */
package app.sensing;

import dagger.internal.Factory;

public final class ChunkBufferProvider implements Factory {

	public static final class Holder {
		public static final ChunkBufferProvider INSTANCE = new ChunkBufferProvider();
	}

	@Override
	public final Object get() {
		return new ChunkBuffer();
	}

}
