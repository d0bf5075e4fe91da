package app.sensing;

/**
 * Creates a Recorder for one config that reports to the given delegate.
 */
public interface PairFactory {
    Recorder create(RecorderConfig recorderConfig, RecorderEventDelegate recorderEventDelegate);
}
