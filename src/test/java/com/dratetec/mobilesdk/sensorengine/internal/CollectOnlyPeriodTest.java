/*
 * Each test builds a fresh in-memory engine database seeded with one open collect-only period,
 * runs the collect-only handler once under a chosen collection mode, and reads back the latest
 * stored period. setUp must run first because the handler works on that seeded row, and tearDown
 * closes the database after each test.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

import static app.sensing.SensorStoreTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import app.sensing.CollectOnlyPeriodData;
import app.sensing.CoroutineDispatcherProvider;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The engine's collect-only handler brings the stored collect-only period in line with the collection mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class CollectOnlyPeriodTest {
    private SensorEngineDatabase database;

    @Before
    public void setUp() {
        // allowMainThreadQueries lifts Room's main-thread check, so the DAO calls work whichever
        // thread await runs them on.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SensorEngineDatabase.class)
                .allowMainThreadQueries()
                .build();
        // A period that started at 1000 s and is still open.
        await((scope, c) -> database.getCollectOnlyPeriodDao().insertPeriod(new CollectOnlyPeriodData(1000L, 0L, 0L, 0L, 0), c));
    }

    @After
    public void tearDown() {
        database.close();
    }

    /**
     * Builds the handler on a dispatcher provider backed by the main looper's Handler and waits
     * for it to finish. It then returns the newest stored period, or null when none is left.
     */
    private CollectOnlyPeriodData runHandler(CollectionMode mode) {
        DefaultCollectOnlyDataHandler handler = new DefaultCollectOnlyDataHandler(database,
                new CoroutineDispatcherProvider(() -> new Handler(Looper.getMainLooper())), mode);
        await((scope, c) -> handler.execute(c));
        return await((scope, c) -> database.getCollectOnlyPeriodDao().getLatestPeriod(c));
    }

    @Test
    public void collectOnlyModeBoundsThePeriodToADay() {
        CollectOnlyPeriodData period = runHandler(CollectionMode.COLLECT_ONLY);
        assertEquals(1000L, period.startTime);
        // 24 * 60 * 60 = 86400 seconds, so a period that started at 1000 s must end at 87400 s.
        assertEquals(1000L + 24 * 60 * 60, period.endTime);
    }

    @Test
    public void onModeDropsTheStoredPeriods() {
        assertNull(runHandler(CollectionMode.ON));
    }

    @Test
    public void offModeLeavesThePeriod() {
        // OFF keeps the seeded end time of 0, which is the open state the row was inserted with.
        assertEquals(0L, runHandler(CollectionMode.OFF).endTime);
    }
}
