/*
 * Factory interface that derives a GeofenceRequestConfig from a ConfiguredState.
 */
package app.sensing;

public interface ParamFactory {
    GeofenceRequestConfig create(ConfiguredState configuredState);
}
