/*
 * Checks that HardBrakeDetectorImpl turns events from a sensor engine into HardBrakeEvents for the
 * app's listener. The engine is faked by a MutableSharedFlow that the test feeds with tryEmit.
 * Events are only sent once the detector has subscribed, because a flow with no replay drops
 * values that no one is collecting. The listener both records each event and throws on one of
 * them. Setting a null listener must make the subscription count fall back to zero.
 */
package com.talvario.sdk.hardbrake;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talvario.sdk.LoginByPinTest;
import com.talvario.sdk.internal.di.CoroutineModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api.SensorEngineHardBrakeDetector;
import api.SensorHardBrakeEvent;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The SDK's side of hard-brake detection: each hard brake the sensor engine reports reaches the
 * app's listener as a HardBrakeEvent; an event without its trip is skipped, a failing listener
 * keeps getting later events, and a null listener stops the reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class HardBrakeDetectorTest {
    /**
     * No replay and a 16-slot buffer: tryEmit succeeds while subscribers have room, and with no
     * subscriber the value is simply lost.
     */
    private final MutableSharedFlow<SensorHardBrakeEvent> engineEvents = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.SUSPEND);
    /**
     * Written from the detector's coroutine while the test thread polls it, hence a thread-safe
     * list.
     */
    private final List<HardBrakeEvent> heard = new CopyOnWriteArrayList<>();

    private void engineReports(long epochSecond, String tripId) {
        // Turns epoch seconds into a UTC ZonedDateTime for the engine's event.
        engineEvents.tryEmit(new SensorHardBrakeEvent(ZonedDateTime.ofInstant(java.time.Instant.ofEpochSecond(epochSecond), ZoneOffset.UTC), tripId));
    }

    @Test
    public void engineHardBrakesReachTheListener() throws Exception {
        SensorEngineHardBrakeDetector engine = new SensorEngineHardBrakeDetector() {
            @Override
            public Flow<SensorHardBrakeEvent> hardBrakeEvents() {
                return engineEvents;
            }
        };
        // The generated factory builds the implementation directly with the fake engine and the
        // global scope.
        HardBrakeDetector detector = HardBrakeDetectorImpl_Factory.newInstance(engine, CoroutineModule.INSTANCE.provideGlobalScope());
        detector.setListener(event -> {
            heard.add(event);
            // The event is recorded before the exception, so the test can see it arrived and that
            // later events still come through.
            if (event.identifier.equals("trip-2")) {
                throw new IllegalStateException("listener failed");
            }
        });
        // Waits until the detector is collecting; anything emitted earlier would be dropped.
        LoginByPinTest.await(() -> engineEvents.getSubscriptionCount().getValue() > 0);

        engineReports(1_700_000_000L, "trip-1");
        engineReports(1_700_000_100L, null);
        engineReports(1_700_000_200L, "trip-2");
        engineReports(1_700_000_300L, "trip-3");
        // Four events are sent but only three are heard, because the one without a trip id is
        // skipped.
        LoginByPinTest.await(() -> heard.size() == 3);
        // Seconds become a Date in milliseconds: 1_700_000_000 s gives 1_700_000_000_000 ms.
        assertEquals(new HardBrakeEvent(new Date(1_700_000_000_000L), "trip-1"), heard.get(0));
        assertEquals("trip-2", heard.get(1).identifier);
        assertEquals(new HardBrakeEvent(new Date(1_700_000_300_000L), "trip-3"), heard.get(2));

        detector.setListener(null);
        // A null listener must end the collection, which brings the subscription count back to
        // zero.
        LoginByPinTest.await(() -> engineEvents.getSubscriptionCount().getValue() == 0);
        engineReports(1_700_000_400L, "trip-4");
        // Gives a wrongly delivered event time to arrive before the count is checked again.
        Thread.sleep(200);
        assertEquals(3, heard.size());
    }
}
