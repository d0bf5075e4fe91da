/*
 * Reports through one method whether a location mode setting is enabled.
 */
package app.sensing;

public interface LocationModeSetting {
    boolean isEnabled();
}
