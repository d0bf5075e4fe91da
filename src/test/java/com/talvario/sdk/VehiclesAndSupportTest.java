/*
 * Runs vehicle, tag-linking and map-feedback calls against the signed-in backend and checks both
 * the server's answers and what is cached on the phone. Vehicle upserts report back on the shared
 * Otto bus, so each test registers this class before an upsert and unregisters it afterwards. The
 * single upserted reference carries each result, and it must be reset before waiting for the next
 * one. Pulls, linking and feedback instead report through callbacks or listeners that fill an
 * AtomicReference, and the test polls it with LoginByPinTest.await. vehicle() reads the cached
 * list, so each check on it follows a completed pull or upsert.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.squareup.otto.Subscribe;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.MapEventType;
import com.talvario.sdk.types.MapFeedbackRequest;
import com.talvario.sdk.types.MapFeedbackResponse;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.UpsertVehicleResponse;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.VehicleTagLinkingError;
import com.talvario.sdk.types.VehicleTagLinkingListener;
import com.talvario.sdk.types.Vehicles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The user's vehicles and the map feedback against the backend stand-in (127.0.0.1:18080): the
 * vehicles are pulled and kept on the phone, a change is sent and the new list kept, a vehicle
 * without a name is refused; the tag found is linked to a vehicle, a tag already linked is
 * refused; a report on a trip's map reaches the server, one on a trip the user does not have is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class VehiclesAndSupportTest {
    /**
     * Rebuilt and signed in again before each test by setUp.
     */
    private Model model;
    /**
     * The last upsert result heard on the bus; it is set back to null before waiting on another
     * upsert.
     */
    private final AtomicReference<UpsertVehicleResponse> upserted = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        model = new Model(context, LoginByPinTest.serviceConfiguration());
        LoginByPinTest.signIn(context);
    }

    /**
     * Only called while this instance is registered on BusProvider's bus.
     */
    @Subscribe
    public void onUpsert(UpsertVehicleResponse response) {
        upserted.set(response);
    }

    @Test
    public void vehiclesArePulledAndChangedOnTheServer() throws Exception {
        AtomicReference<Vehicles> pulled = new AtomicReference<>();
        model.getVehicleTagsManager().pullVehicles(Delay.NONE, new QueuedNetworkCallback<Vehicles>() {
            @Override
            public void post(Vehicles value) {
                pulled.set(value);
            }
        });
        LoginByPinTest.await(() -> pulled.get() != null);
        // "Blue van" must already be in the cache after the pull, with 1001 as its primary driver.
        assertTrue(pulled.get().isSuccess);
        Vehicle van = vehicle("Blue van");
        assertEquals(1001L, van.primaryDriverShortUserId);

        BusProvider.getInstance().register(this);
        van.color = "blue";
        model.getVehicleTagsManager().upsertVehicle(van);
        LoginByPinTest.await(() -> upserted.get() != null);
        assertTrue(upserted.get().isSuccess);
        // Read from the cache after the response arrives, so the kept list must already hold the
        // change.
        assertEquals("blue", vehicle("Blue van").color);

        // Without this reset, the await below would return at once on the first response.
        upserted.set(null);
        // A Vehicle with nothing set, no nickname included, must be refused with HTTP 400 and an
        // error body.
        model.getVehicleTagsManager().upsertVehicle(new Vehicle());
        LoginByPinTest.await(() -> upserted.get() != null);
        assertFalse(upserted.get().isSuccess);
        assertEquals(400, upserted.get().httpCode);
        assertNotNull(upserted.get().errorResult);
        BusProvider.getInstance().unregister(this);
    }

    /** The vehicle of that name kept on the phone. */
    private static Vehicle vehicle(String nickname) {
        // Returns the first cached vehicle with that nickname and fails the test with an
        // AssertionError when none matches.
        for (Vehicle v : VehicleDb.get(Sdk.core().getContext()).getCachedVehicles()) {
            if (nickname.equals(v.nickname)) {
                return v;
            }
        }
        throw new AssertionError("no vehicle " + nickname);
    }

    /** Links the tag the phone is connected to, to the vehicle; the listener's last word. */
    private Object[] link(String tagMacAddress, long vehicleId) throws Exception {
        // Marks the phone as connected to this tag, so the linking finds that MAC.
        TagStatusManager.get(Sdk.core().getContext()).setTagStatus(new TagStatus(tagMacAddress));
        AtomicReference<Object[]> outcome = new AtomicReference<>();
        VehicleTagsManager vehicles = model.getVehicleTagsManager();
        vehicles.beginLinkingTag(new VehicleTagLinkingListener() {
            @Override
            public void onTagLinkingComplete(long id, String mac) {
                outcome.set(new Object[] {"complete", id, mac});
            }

            @Override
            public void onTagLinkingConfirm(String mac, boolean connectedToCell, boolean obdLinked) {
                outcome.set(new Object[] {"confirm", mac});
            }

            @Override
            public void onTagLinkingFailed(long id, String mac, VehicleTagLinkingError error) {
                outcome.set(new Object[] {"failed", id, error});
            }
        }, vehicleId);
        LoginByPinTest.await(() -> outcome.get() != null);
        assertEquals("confirm", outcome.get()[0]);
        assertEquals(tagMacAddress, outcome.get()[1]);
        outcome.set(null);
        vehicles.confirmLinkingTag();
        LoginByPinTest.await(() -> outcome.get() != null);
        // Called whatever the second answer was, before the result is returned.
        vehicles.finishLinkingTag();
        return outcome.get();
    }

    @Test
    public void theTagFoundIsLinkedToTheVehicleOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Robolectric shadows report Bluetooth LE as present, permitted and switched on for
        // the linking.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        // A random nickname, so vehicle() finds this run's car and not one left by an earlier run.
        String nickname = "Car " + UUID.randomUUID();
        Vehicle car = new Vehicle();
        car.nickname = nickname;
        BusProvider.getInstance().register(this);
        model.getVehicleTagsManager().upsertVehicle(car);
        // The upsert's success is not checked; vehicle() below fails instead if the car was not
        // cached.
        LoginByPinTest.await(() -> upserted.get() != null);
        BusProvider.getInstance().unregister(this);
        long carId = vehicle(nickname).shortVehicleId;
        Random random = new Random();
        // Only the last three bytes are random, each written as two upper-case hex digits: 12,
        // 171, 5 give "...:0C:AB:05".
        String mac = String.format(Locale.US, "C4:BE:84:%02X:%02X:%02X", random.nextInt(256), random.nextInt(256), random.nextInt(256));

        Object[] linked = link(mac, carId);
        assertEquals("complete", linked[0]);
        assertEquals(carId, linked[1]);
        assertEquals(mac, vehicle(nickname).tagMacAddress);

        // A tag already in a vehicle is not linked to another.
        Object[] again = link(mac, vehicle("Blue van").shortVehicleId);
        // For a failure the array holds ["failed", id, error], so the error is at index 2.
        assertEquals("failed", again[0]);
        assertEquals(VehicleTagLinkingError.SERVER_ERROR_TAG_ALREADY_LINKED, again[2]);
    }

    /**
     * Sends a speeding report with the value 50.0 for the given drive and waits until the callback
     * delivers the response.
     */
    private MapFeedbackResponse feedback(String driveId) throws Exception {
        AtomicReference<MapFeedbackResponse> result = new AtomicReference<>();
        model.getSupportManager().mapFeedbackRequest(
                new MapFeedbackRequest(driveId, MapEventType.SPEEDING, 50.0, false, "The limit here is 50", null, null),
                new QueuedNetworkCallback<MapFeedbackResponse>() {
                    @Override
                    public void post(MapFeedbackResponse value) {
                        result.set(value);
                    }
                });
        LoginByPinTest.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void mapFeedbackReachesTheServer() throws Exception {
        // The first drive belongs to the signed-in user and is accepted; the second is refused
        // with HTTP 403.
        assertTrue(feedback("d-1001-1").isSuccess);
        MapFeedbackResponse refused = feedback("d-1002-1");
        assertFalse(refused.isSuccess);
        assertEquals(403, refused.httpCode);
    }
}
