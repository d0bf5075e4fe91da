package app.sensing;

/**
 * What PlaybackFilterProvider hands out, a new one per get(). It is stateless and no caller reads
 * any member of it, so it has none of its own.
 */
public final class PlaybackFilter {
}
