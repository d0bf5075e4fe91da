package app.sensing;

/**
 * A ConfigSource whose getConfig always returns null, so callers must handle that case.
 */
public final class NullSensorSource implements ConfigSource {
    @Override
    public final ProcessExitDetail getConfig() {
        return null;
    }
}
