/*
 * Builds wake-up geofence settings: while driving, both radii double (200 and 1000 instead of 100
 * and 500); loitering delay and responsiveness keep defaults.
 */
package app.sensing

public class GeofenceConfigFactory : ParamFactory {
    public override fun create(configuredState: ConfiguredState): GeofenceRequestConfig {
        val defaults = GeofenceRequestConfig();
        val driving = configuredState.isDriving;
        val radius = if (driving) 200.0F else 100.0F;
        val backupRadius = if (driving) 1000.0F else 500.0F;
        return GeofenceRequestConfig(radius, backupRadius, defaults.loiteringDelay, defaults.responsiveness, "TMO_WAKEUP_GEOFENCE", "TMO_WAKEUP_GEOFENCE_BACKUP");
    }
}
