/*
 * Passes a GPS fix through LocationConverter's record and recordUpdate and checks that altitude,
 * bearing and speed come back exactly as they were set.
 */
package app.sensing;

import static org.junit.Assert.assertEquals;

import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A fix recorded for playback comes back with the values it had. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class LocationReplayTest {
    @Test
    public void recordedFixKeepsAltitudeAndBearing() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(13.4);
        fix.setAltitude(120.0);
        fix.setBearing(90f);
        fix.setSpeed(14f);
        LocationConverter converter = new LocationConverter(new DeviceBuildInfo());

        // record turns the wrapped Android fix into its recorded form, and recordUpdate reads that
        // form back into a LocationFix.
        LocationFix replayed = converter.recordUpdate(converter.record(new AndroidLocation(fix)));

        // A delta of zero demands exact equality. 120.0, 90f and 14f are all exactly
        // representable, so no rounding allowance is needed.
        assertEquals(120.0, replayed.getAltitude(), 0.0);
        assertEquals(90f, replayed.getBearing(), 0f);
        assertEquals(14f, replayed.getSpeed(), 0f);
    }
}
