package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Subscribe;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.MapEventType;
import com.talvario.sdk.types.MapFeedbackRequest;
import com.talvario.sdk.types.MapFeedbackResponse;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.UpsertVehicleResponse;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.Vehicles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The user's vehicles and the map feedback against the backend stand-in (127.0.0.1:18080): the
 * vehicles are pulled and kept on the phone, a change is sent and the new list kept, a vehicle
 * without a name is refused; a report on a trip's map reaches the server, one on a trip the user
 * does not have is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VehiclesAndSupportTest {
    private Model model;
    private final AtomicReference<UpsertVehicleResponse> upserted = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        model = new Model(context, LoginByPinTest.serviceConfiguration());
        LoginByPinTest.signIn(context);
    }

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
        assertTrue(pulled.get().isSuccess);
        List<Vehicle> cached = VehicleDb.get(Sdk.core().getContext()).getCachedVehicles();
        assertEquals(1, cached.size());
        assertEquals("Blue van", cached.get(0).nickname);
        assertEquals(1001L, cached.get(0).primaryDriverShortUserId);

        BusProvider.getInstance().register(this);
        Vehicle van = cached.get(0);
        van.color = "blue";
        model.getVehicleTagsManager().upsertVehicle(van);
        LoginByPinTest.await(() -> upserted.get() != null);
        assertTrue(upserted.get().isSuccess);
        assertEquals("blue", VehicleDb.get(Sdk.core().getContext()).getCachedVehicles().get(0).color);

        upserted.set(null);
        model.getVehicleTagsManager().upsertVehicle(new Vehicle());
        LoginByPinTest.await(() -> upserted.get() != null);
        assertFalse(upserted.get().isSuccess);
        assertEquals(400, upserted.get().httpCode);
        assertNotNull(upserted.get().errorResult);
        BusProvider.getInstance().unregister(this);
    }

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
        assertTrue(feedback("d-1001-1").isSuccess);
        MapFeedbackResponse refused = feedback("d-1002-1");
        assertFalse(refused.isSuccess);
        assertEquals(403, refused.httpCode);
    }
}
