/*
 * Supplies a ProcessExitDetail through a single no-argument getConfig call.
 */
package app.sensing;

public interface ConfigSource {
    ProcessExitDetail getConfig();
}
