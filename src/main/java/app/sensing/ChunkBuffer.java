package app.sensing;

/**
 * A new, empty buffer for one upload chunk, as ChunkBufferProvider hands one out on each get().
 */
public final class ChunkBuffer {
}
