package app.sensing;

/**
 * The two executors SensorManagerFactory hands FileFilterRunner. No caller calls one, so it
 * declares no members.
 */
public interface AsyncExecutor {
}
