package com.talvario.drivewell.api.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.talvario.drivewell.api.pojo.DriveDetailsNew;
import com.talvario.drivewell.api.pojo.DriveV1;
import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.drivewell.api.pojo.ReverseGeoCodes;
import com.talvario.drivewell.api.pojo.WaypointV1;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.MapEventType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The trips store as the drives sync uses it: a drive from the server is stored with its events
 * and way points, read back joined, geocoded, and deleted with all its rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TripsDbTest {

    // Room refuses database work on the main thread, where Robolectric runs the test.
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private <T> T onWorker(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }

    private static DriveV1 drive(String id) {
        DriveV1 drive = new DriveV1();
        drive.id = id;
        drive.score = 87f;
        drive.distanceMapmatchedKm = 12.5f;
        drive.start = new DateTimePosition(new Date(1_000_000L), 42.36f, -71.06f);
        drive.end = new DateTimePosition(new Date(1_900_000L), 42.40f, -71.10f);
        EventV1 brake = new EventV1();
        brake.event_type = 2;
        brake.ts = new Date(1_200_000L);
        brake.lat = 42.37f;
        brake.lon = -71.07f;
        brake.value = 0.4;
        brake.isSevere = true;
        brake.minor = false;
        brake.mapEventType = MapEventType.HARD_BRAKE;
        drive.events = Collections.singletonList(brake);
        drive.wayPoints = Arrays.asList(
                new WaypointV1(42.36f, -71.06f, new Date(1_000_000L), 30, 40, 50, 0, new Integer[]{0, 0}, false),
                new WaypointV1(42.40f, -71.10f, new Date(1_900_000L), 45, 70, 50, 1, new Integer[]{2, 1}, false));
        return drive;
    }

    @Test
    public void storesReadsAndDeletesADriveWithItsRows() throws Exception {
        DbAccessLayer store = new DbAccessLayer(RuntimeEnvironment.getApplication());

        DriveDetailsNew details = onWorker(() -> {
            store.insertDriveDataSynchronous(drive("drive-1"));
            return store.getJoinedDriveForId("drive-1");
        });
        assertNotNull(details);
        assertEquals(87f, details.driveV1.score, 0f);
        assertEquals(42.36f, details.driveV1.start.lat, 0f);
        assertEquals(1, details.eventsList.size());
        assertEquals(MapEventType.HARD_BRAKE, details.eventsList.get(0).mapEventType);
        assertEquals(2, details.wayPointsV1List.size());
        assertEquals(Integer.valueOf(1), details.wayPointsV1List.get(1).order_index);

        ReverseGeoCodes geoCodes = onWorker(() -> {
            ReverseGeoCodes codes = new ReverseGeoCodes("drive-1", null, null);
            codes.setStartGeoStatusSuccess();
            codes.updateEndGeoStatusTried();
            codes.setReverseGeoCodedText("Boston to Cambridge");
            store.insertReverseGeoCodingDataSynchronous(codes);
            return store.getGeoCodingDataForSingleDrive("drive-1");
        });
        assertEquals("Boston to Cambridge", geoCodes.reverseGeoCodedText);
        assertEquals(1, geoCodes.endGeoStatus);

        int left = onWorker(() -> {
            store.deleteMultipleTrips(Collections.singleton("drive-1"));
            return store.getNumberOfTrips();
        });
        assertEquals(0, left);
        assertNull(onWorker(() -> store.getJoinedDriveForId("drive-1")));
    }
}
