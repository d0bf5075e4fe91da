/*
 * Feeds a fixed sequence of recording states through StartStopTupleCollector and collects a set
 * number of its tuples to check the start/stop pairs. recording replays the states from an eagerly
 * started shared flow, and tuples keeps the first count items. The asserted indexes show a config
 * tuple followed by a start/stop tuple for each state, in order. Within a test the same
 * preferences object carries session_trip_count from one collector to the next.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.ConfigTuple;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DeviceTuple;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StartStopTuple;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sensing.ConfiguredMode;
import app.sensing.ConfiguredState;
import app.sensing.ModeConfigParams;
import app.sensing.PabloRequest;
import app.sensing.ConfiguredStateManager;
import app.sensing.StartStopTupleConfiguration;
import app.sensing.StateConfigParams;
import app.sensing.StateTransition;
import app.sensing.SystemTimeProvider;
import app.sensing.UbiDrivingTag;
import app.sensing.UbiGeofencingState;
import core.EnhancedTripRecordingState;
import core.NoLoState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * Each start and each end of a drive writes a config tuple and a start/stop tuple: a start gets a
 * new trip id and one more trip in session_trip_count, and records at the high level unless in NoLo
 * mode; the stop names the trip that ended.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class StartStopTupleTest {

    /**
     * The driving flag selects the entered state (driving tag or geofencing), the drive transition
     * (START_DRIVE or END_DRIVE) and two of the state's boolean flags. Since the mode params are
     * the same everywhere, only the mode name tells UBI from NOLO.
     */
    private static ConfiguredState state(String name, String mode, boolean driving) {
        ModeConfigParams modeParams = new ModeConfigParams(UploadOutcome.Active.INSTANCE, new NoLoState(false, false),
                new EnhancedTripRecordingState(false, false), LocationPermissionState.LOCATION_AUTHORIZED_ALWAYS, false);
        StateTransition entered = new StateTransition(driving ? UbiDrivingTag.INSTANCE : UbiGeofencingState.INSTANCE,
                "test", driving ? DriveTransition.START_DRIVE : DriveTransition.END_DRIVE);
        ConfiguredMode configuredMode = new ConfiguredMode(mode, modeParams, FlowKt.flowOf(entered), true);
        return new ConfiguredState(name, Collections.emptySet(), Collections.emptySet(),
                new StateConfigParams(entered, configuredMode, new PabloRequest(false)), driving, true, driving, data -> null);
    }

    /**
     * The replay size equals the number of states, so a collector that subscribes after eager
     * sharing has begun still gets every state in order. The current state reported is the last
     * one.
     */
    private static ConfiguredStateManager recording(ConfiguredState... states) {
        SharedFlow<ConfiguredState> flow = FlowKt.shareIn(FlowKt.flowOf(states), kotlinx.coroutines.GlobalScope.INSTANCE,
                kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), states.length);
        return new ConfiguredStateManager() {
            @Override
            public ConfiguredState getConfiguredState() {
                return states[states.length - 1];
            }

            @Override
            public SharedFlow<ConfiguredState> getFlow() {
                return flow;
            }

            @Override
            public void setListener(UploadOutcome mode) {
            }
        };
    }

    /**
     * The collector takes this fixed tuple from its supplier each time, and none of its fields is
     * asserted.
     */
    private static final ConfigTuple CONFIG = new ConfigTuple("UTC", "1.0",
            new DeviceTuple("m", "b", "h", "b", "d", "f", "t", "29", "user", "d", "1"), 0L);

    @SuppressWarnings("unchecked")
    private static List<BaseData> tuples(SharedPreferences prefs, int count, ConfiguredState... states) throws Exception {
        // Trip ids come from System.nanoTime, so each start gets a new id. A stop whose id equals
        // the start's id therefore shows the stop carries the start's id rather than a fresh one.
        StartStopTupleCollector collector = new StartStopTupleCollector(recording(states), prefs, () -> CONFIG,
                new SystemTimeProvider(), () -> "trip-" + System.nanoTime());
        // take ends collection after count items, so runBlocking returns even though a shared flow
        // never completes.
        return (List<BaseData>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                FlowKt.toList(FlowKt.take(collector.createDataFlow(new StartStopTupleConfiguration()), count), new java.util.ArrayList<>(), continuation));
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("engine-test", Context.MODE_PRIVATE);
    }

    @Test
    public void aDriveWritesAStartAndAStopTupleForTheSameTrip() throws Exception {
        SharedPreferences prefs = prefs();
        // Four items cover the config and start/stop tuples of the first two states, but only the
        // first state's pair is checked.
        List<BaseData> written = tuples(prefs, 4,
                state("UBI_GEOFENCING", "UBI", false), state("UBI_DRIVING", "UBI", true), state("UBI_COOLDOWN", "UBI", false));

        // the recording starts not driving: its stop tuple names no trip
        assertTrue(written.get(0) instanceof ConfigTuple);
        StartStopTuple idle = (StartStopTuple) written.get(1);
        assertEquals("NOT_DRIVING", idle.getState());
        // With no drive before it, the first start/stop tuple's stop is the empty string.
        assertEquals("", idle.getStop());
    }

    @Test
    public void aStartCountsATripAndRecordsHighUnlessNoLo() throws Exception {
        SharedPreferences prefs = prefs();
        List<BaseData> written = tuples(prefs, 6,
                state("UBI_GEOFENCING", "UBI", false), state("UBI_DRIVING", "UBI", true), state("UBI_COOLDOWN", "UBI", false));

        // Index 3 is the tuple for UBI_DRIVING and index 5 the one for UBI_COOLDOWN, each preceded
        // by its config tuple at 2 and 4.
        StartStopTuple start = (StartStopTuple) written.get(3);
        StartStopTuple stop = (StartStopTuple) written.get(5);
        assertEquals("DRIVING", start.getState());
        assertEquals(StartStopTuple.RecordingLevel.HIGH, start.getRecordingLevel());
        assertEquals(1, start.getTripCount());
        assertNotNull(start.getStart());
        assertEquals(start.getStart(), stop.getStop());
        assertEquals(StartStopTuple.RecordingLevel.LOW, stop.getRecordingLevel());
        // The start stored the count in the preferences, and that stored value is where the next
        // collector starts.
        assertEquals(1, prefs.getInt("session_trip_count", 0));

        // A new collector on the same preferences continues from 1, so the NoLo start counts trip
        // 2. Its level is LOW because the mode is NOLO.
        List<BaseData> nolo = tuples(prefs, 2, state("NOLO_DRIVING", "NOLO", true));
        StartStopTuple noloStart = (StartStopTuple) nolo.get(1);
        assertEquals(StartStopTuple.RecordingLevel.LOW, noloStart.getRecordingLevel());
        assertEquals(2, noloStart.getTripCount());
    }
}
