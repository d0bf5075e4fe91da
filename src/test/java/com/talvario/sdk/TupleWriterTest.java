package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.FilterEngine.DuplicateListener;
import com.talvario.FilterEngine.EngineEventListener;
import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.internal.engine.FilterEngineInterface;
import com.talvario.sdk.tuple.BatteryTuple;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.tuple.TelephoneTuple;
import com.talvario.sdk.types.CmtRuntimeException;
import com.talvario.sdk.types.RecordingLevel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * TupleWriter writes tuples as JSON into the filter engine, under each tuple's name, gated by the
 * telematics logging switch; a repeated battery reading is dropped and start/stop is always written.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class TupleWriterTest {
    /** The filter engine's side: what was pushed, as "name=json". */
    private final List<String> pushed = new ArrayList<>();
    private SharedPreferences internalPrefs;
    private TupleWriter writer;

    private final FilterEngineInterface filterEngine = new FilterEngineInterface() {
        public void allowClockJumps(boolean allow) { }
        public String closeFile() { return ""; }
        public void flagTagSeriesBreak() { }
        public long getClockInMicros() { return 0; }
        public void pushJSON(String name, String entity) { pushed.add(name + "=" + entity); }
        public void pushJSONListEntry(String name, String entry) { pushed.add(name + "=" + entry); }
        public void pushLocationAsJSON(String location, boolean isGPS) { pushed.add("location=" + location); }
        public void pushRawTagPacket(byte[] packet, String mac) { }
        public int pushRawTagStatus(byte[] blob) { return 0; }
        public void pushServerTimestamp(long micros) { }
        public void reconfigureFilterEngineIfNecessary(boolean deviceSupportsBackgroundLocation) { }
        public String retrieveTicksHistory(int whichRingbuffer, int backSeconds) { return ""; }
        public long servtimeMicros() { return 0; }
        public boolean servtimeReady() { return false; }
        public void setListeners(DuplicateListener duplicateListener, EngineEventListener eventListener) { }
        public void setRate(int rate) { }
        public void tagDisconnected() { }
        public String updateTicksHistory(int whichRingBuffer) { return ""; }
    };

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        internalPrefs = context.getSharedPreferences("com.talvario.sdk.INTERNAL_CONFIGURATION", Context.MODE_PRIVATE);
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        writer = new TupleWriter(InternalConfiguration.get(context), filterEngine, context, sp, sp, new CmsProvider(context));
    }

    /**
     * One test method only: InternalConfiguration keeps the preferences of the first application
     * Robolectric makes in this process.
     */
    @Test
    public void writesTuplesUnderTheirNames() {
        internalPrefs.edit().putBoolean("phone_telematics_logging", true).commit();
        writer.record(new BatteryTuple(80, true));
        writer.record(new TelephoneTuple(1));

        assertEquals(2, pushed.size());
        assertTrue(pushed.get(0), pushed.get(0).startsWith("battery={") && pushed.get(0).contains("\"level\":80"));
        assertTrue(pushed.get(1), pushed.get(1).startsWith("telephone={"));

        // A repeated battery reading is dropped, a new one written.
        writer.record(new BatteryTuple(80, true));
        writer.record(new BatteryTuple(79, true));
        assertEquals(3, pushed.size());

        // With telematics logging off, only bypassChecks writes.
        internalPrefs.edit().putBoolean("phone_telematics_logging", false).commit();
        writer.record(new TelephoneTuple(0));
        assertEquals(3, pushed.size());
        writer.record(new TelephoneTuple(0), true);
        assertEquals(4, pushed.size());

        // Start/stop is written whatever the switch, with its nulls.
        pushed.clear();
        writer.record(new StartStopTuple(RecordingLevel.LOW, null, 1000L));
        assertEquals(1, pushed.size());
        assertTrue(pushed.get(0), pushed.get(0).startsWith("start_stop={") && pushed.get(0).contains("\"reason\":null"));

        // Nothing is no tuple; anything else that is no tuple is refused.
        pushed.clear();
        writer.record(null);
        try {
            writer.record("not a tuple");
            fail();
        } catch (CmtRuntimeException expected) {
            assertTrue(pushed.isEmpty());
        }
    }
}
