/*
 * Feeds simulated accelerometer events through SensorManagerWrapper into AccelerometerCollector's
 * flow. It checks that the flow starts with a start marker, carries the readings, and unregisters
 * its listener when cancelled. It also checks that a refused registration ends the flow after the
 * marker.
 */
package app.sensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HardwareSensorCollectorStartData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Hardware sensor events reach a collector's flow through SensorManagerWrapper while it is collected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class SensorReadingsTest {
    /**
     * These are instance fields, so JUnit builds a fresh sensor manager view and collector for
     * each test.
     */
    private final SensorManager sensorManager =
            (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    private final ShadowSensorManager shadowSensorManager = shadowOf(sensorManager);
    private final AccelerometerCollector collector = new AccelerometerCollector(new SensorManagerWrapper(sensorManager),
            new SensorEventConverter(new FakeSensorEventFactory(sensorManager, new SensorEventFactory())), new SystemTimeProvider());

    @Test
    public void accelerometerEventsReachTheFlowUntilItIsCancelled() {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensorManager.addSensor(accelerometer);
        List<BaseData> received = new ArrayList<>();
        // On the Unconfined dispatcher, launchIn runs the collection in this thread until it first
        // suspends. The listener is therefore registered before the next assertion runs.
        Job collection = FlowKt.launchIn(FlowKt.onEach(collector.createDataFlow(new AccelerometerConfiguration()), (data, c) -> {
            received.add(data);
            return Unit.INSTANCE;
        }), CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));

        assertEquals(1, shadowSensorManager.getListeners().size());
        // The event reaches the listener synchronously, and with Unconfined it is appended to
        // received before cancel runs.
        shadowSensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setTimestamp(5_000L).setValues(new float[] {1f, 2f, 9.5f}).build());
        // Cancelling the job removes the sensor listener, which the last assertion checks.
        collection.cancel(null);

        assertEquals(2, received.size());
        assertTrue(received.get(0) instanceof HardwareSensorCollectorStartData);
        AccelerometerData reading = (AccelerometerData) received.get(1);
        assertEquals(5_000L, reading.getTimestamp());
        // The sent z value of 9.5 is read back as -9.5, so the collector flips the sign of that
        // axis.
        assertEquals(-9.5f, reading.getZAccel(), 0f);
        assertTrue(shadowSensorManager.getListeners().isEmpty());
    }

    @Test
    public void aRefusedRegistrationEndsTheFlowAfterItsStartData() throws InterruptedException {
        shadowSensorManager.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Every listener registration now fails. The flow must then complete on its own after the
        // start data, or toList below would never return.
        shadowSensorManager.setForceListenersToFail(true);

        List<BaseData> received = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                FlowKt.toList(collector.createDataFlow(new AccelerometerConfiguration()), new ArrayList<BaseData>(), (Continuation) c));

        assertEquals(1, received.size());
        assertTrue(received.get(0) instanceof HardwareSensorCollectorStartData);
    }
}
