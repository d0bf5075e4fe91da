/*
 * Four boolean flags, each read through its own no-argument method.
 */
package app.sensing;

public interface FlagSource {
    boolean isEnabledA();
    boolean isEnabledB();
    boolean isEnabledC();
    boolean isEnabledD();
}
