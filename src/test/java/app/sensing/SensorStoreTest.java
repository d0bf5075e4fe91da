/*
 * Runs an accelerometer sample from a collector into an in-memory SensorEngineDatabase and reads
 * it back through the accelerometer DAO. It also checks getLatest on an empty and a filled table,
 * and that readRows treats its id bounds as inclusive. Every suspending call runs through await.
 */
package app.sensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import androidx.room.Room;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedSensorData;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Sensor samples go from a collector into the engine's Room database and are read back by id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class SensorStoreTest {
    /**
     * A new in-memory database is built before each test and closed after it, so row ids start
     * again from 1.
     */
    private SensorEngineDatabase database;

    @Before
    public void setUp() {
        // Queries and transactions run inline on the calling thread, so suspending DAO calls
        // finish inside runBlocking without another executor.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SensorEngineDatabase.class)
                .allowMainThreadQueries()
                .setQueryExecutor(Runnable::run)
                .setTransactionExecutor(Runnable::run)
                .build();
    }

    @After
    public void tearDown() {
        database.close();
    }

    /**
     * Runs a suspending block to completion on this thread. It turns InterruptedException into an
     * AssertionError, so the tests need no throws clause.
     */
    public static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A sensor source that hands the collector one accelerometer event. */
    private static SensorEventSource oneEvent(SensorEvent event) {
        // Ignores the sensor type and configuration, maps the fixed event once and emits it, so
        // the collector's flow completes after one reading.
        return new SensorEventSource() {
            @Override
            public <T> Flow<T> observe(int sensorType, SensorConfiguration configuration,
                                       Function1<? super SensorEvent, ? extends T> mapper) {
                return FlowKt.flowOf(mapper.invoke(event));
            }
        };
    }

    @Test
    public void accelerometerEventIsStoredAsARow() {
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setTimestamp(1_000L)
                .setValues(new float[] {1f, 2f, 3f})
                .build();
        // Both mapper methods throw, so the test only passes if the live path through the
        // collector never records or plays back.
        AccelerometerCollector collector = new AccelerometerCollector(oneEvent(event),
                new SensorEventMapper() {
                    @Override
                    public RecordedSensorData toRecorded(SensorEvent sensorEvent) {
                        throw new UnsupportedOperationException("not recording");
                    }

                    @Override
                    public SensorEvent fromRecorded(RecordedSensorData recordedSensorData) {
                        throw new UnsupportedOperationException("not playing back");
                    }
                }, new SystemTimeProvider());

        List<BaseData> emitted = await((scope, c) ->
                FlowKt.toList(collector.createDataFlow(new AccelerometerConfiguration(50.0)), new ArrayList<BaseData>(), (Continuation) c));
        // Keeps the last AccelerometerData among the emitted items and skips items of any other
        // type.
        AccelerometerData sample = null;
        for (BaseData data : emitted) {
            if (data instanceof AccelerometerData) {
                sample = (AccelerometerData) data;
            }
        }
        // The lambda below needs a final variable, so the found sample is copied into one.
        final AccelerometerData stored = sample;
        await((scope, c) -> stored.persist(database, c));

        // In the freshly built table the stored sample is read back by id 1, and readRows(1, 1)
        // returns exactly that row.
        List<AccelerometerData> rows = await((scope, c) -> database.getAccelerometerDao().readRows(1L, 1L, c));
        assertEquals(1, rows.size());
        // The collector turns the device's axes around.
        assertEquals(-1f, rows.get(0).getXAccel(), 0f);
        assertEquals(-3f, rows.get(0).getZAccel(), 0f);
        // getLatest returns the newest id, which is 1 after one insert.
        assertEquals(Long.valueOf(1L), await((scope, c) -> database.getAccelerometerDao().getLatest(c)));
    }

    @Test
    public void emptyTableHasNoLatestIdAndRangesAreInclusive() {
        // getLatest returns null while the table is empty.
        assertNull(await((scope, c) -> database.getAccelerometerDao().getLatest(c)));
        // Three rows with timestamps 1000, 1001 and 1002 are inserted one at a time and get ids 1,
        // 2 and 3.
        for (long i = 0; i < 3; i++) {
            AccelerometerData row = new AccelerometerData(1_000L + i, 0f, 0f, 9.8f, "UNKNOWN", 0L);
            await((scope, c) -> row.persist(database, c));
        }

        // readRows(2, 3) returns two rows, ids 2 and 3, so both bounds are inclusive and the rows
        // come back in ascending timestamp order.
        List<AccelerometerData> rows = await((scope, c) -> database.getAccelerometerDao().readRows(2L, 3L, c));

        assertEquals(2, rows.size());
        assertTrue(rows.get(0).getTimestamp() < rows.get(1).getTimestamp());
        assertEquals(Long.valueOf(3L), await((scope, c) -> database.getAccelerometerDao().getLatest(c)));
    }
}
