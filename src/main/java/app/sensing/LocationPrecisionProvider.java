/*
 * Supplies the current LocationPrecision setting for location collection.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.LocationPrecision;

public interface LocationPrecisionProvider {
    LocationPrecision getLocationPrecision();
}
