/*
 * Signs in through the shared PIN login helper, asks the vehicles manager for the user's scored
 * vehicles, and checks the first vehicle the server returns. A small observer adapter stores
 * whatever arrives, a value or an error, in one AtomicReference. The test then polls that
 * reference until it is set, so a failed request shows up as the error's text in the assertion
 * message rather than as a timeout.
 */
package com.talvario.drivewell.managers;

import static com.talvario.sdk.LoginByPinTest.await;
import static com.talvario.sdk.LoginByPinTest.serviceConfiguration;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talvario.drivewell.types.ScoredVehicle;
import com.talvario.sdk.LoginByPinTest;
import com.talvario.sdk.Model;
import com.talvario.sdk.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The vehicles job against the backend stand-in (127.0.0.1:18080): once logged in, the vehicles
 * manager reads the user's scored vehicles through the pass-through requester.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class VehiclesJobTest {
    /**
     * Adapts an AtomicReference into an Observer. onNext and onError both store into it, so the
     * reference ends up holding the last value or the error; subscribe and complete are ignored.
     */
    private static <T> Observer<T> into(AtomicReference<Object> result) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                result.set(t);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @Test
    public void readsTheUsersScoredVehicles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Model model = new Model(context, serviceConfiguration());
        UserManager userManager = LoginByPinTest.signIn(context);
        assertTrue(userManager.isAuthenticated());

        AtomicReference<Object> vehicles = new AtomicReference<>();
        VehiclesManager.getInstance(model, context).vehicles(into(vehicles));
        // await keeps pumping the main looper between checks until the observer has stored
        // something. If an error was stored instead of a list, the next assertion prints it.
        await(() -> vehicles.get() != null);
        assertTrue(String.valueOf(vehicles.get()), vehicles.get() instanceof List);
        // Assumes at least one vehicle came back; an empty list would throw
        // IndexOutOfBoundsException here instead of failing an assertion.
        ScoredVehicle first = (ScoredVehicle) ((List<?>) vehicles.get()).get(0);
        // The demo user's van, by the ids the server sends in snake case.
        assertEquals("veh-1", first.vehicle_id);
        assertEquals(Integer.valueOf(11), first.short_vehicle_id);
        assertTrue(first.trips >= 0);
    }
}
