package app.sensing;

/**
 * The recording listener CollectorFactory gives each Pablo delegate it builds. RecordingListener
 * declares nothing to hear, so it declares no state.
 */
public final class CollectorState implements RecordingListener {
}
