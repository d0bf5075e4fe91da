/*
 * Checks which LocationPermissionState LocationStatusChecker reports for a given set of granted
 * permissions and location switches. setUp turns location and the GPS provider on, and each test
 * then grants permissions or switches GPS off before reading the state.
 */
package app.sensing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.dratetec.mobilesdk.sensorengine.internal.LocationPermissionState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What the engine may do with location, from the location setting and the granted permissions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class LocationStatusTest {
    private Application app;
    private LocationManager locationManager;
    private LocationStatusChecker checker;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // One DeviceBuildInfo is shared by the state holder and the checker, so both see the same
        // device build.
        BuildMaster buildMaster = new DeviceBuildInfo();
        checker = new LocationStatusChecker(new PermissionChecker(app), locationManager,
                new LocationStateHolder(locationManager, new LocationModeChecker(app.getContentResolver()), buildMaster),
                buildMaster);
        // Location and GPS start switched on, so each test differs from the others only in what it
        // changes.
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void fineAndBackgroundLocationAuthorizeAlways() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        // Fine plus background location gives LOCATION_AUTHORIZED_ALWAYS.
        assertEquals(LocationPermissionState.LOCATION_AUTHORIZED_ALWAYS, checker.getLocationPermissionState());
    }

    @Test
    public void fineLocationAloneIsOnlyWhileInUse() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // Without background location the same fine grant drops to
        // LOCATION_AUTHORIZED_WHEN_IN_USE.
        assertEquals(LocationPermissionState.LOCATION_AUTHORIZED_WHEN_IN_USE, checker.getLocationPermissionState());
    }

    @Test
    public void gpsSwitchedOffWinsOverGrantedPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // With GPS off the result is LOCATION_DISABLED_FOR_SYSTEM even though both permissions are
        // granted. The provider setting therefore decides before the permissions do.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        assertEquals(LocationPermissionState.LOCATION_DISABLED_FOR_SYSTEM, checker.getLocationPermissionState());
    }

    @Test
    public void noFineLocationIsDenied() {
        // Coarse location alone counts as LOCATION_PERMISSION_DENIED; only the fine permission
        // leads to an authorized state.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        assertEquals(LocationPermissionState.LOCATION_PERMISSION_DENIED, checker.getLocationPermissionState());
    }
}
