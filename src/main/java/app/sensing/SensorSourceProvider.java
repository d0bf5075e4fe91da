/*
 * Exposes one SensorSource through a getter.
 */
package app.sensing;

public interface SensorSourceProvider {
    SensorSource getSource();
}
