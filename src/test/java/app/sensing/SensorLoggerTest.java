/*
 * Adds a host logger to the SensorLogger singleton and checks what reaches it. An info entry with
 * no tag and no metadata arrives in one form, and an error entry with a tag, metadata and a
 * throwable arrives in another.
 */
package app.sensing;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import api.SensorEngineLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class SensorLoggerTest {

    @Test
    public void entriesReachTheLoggerTheHostAdded() {
        List<String> seen = new ArrayList<>();
        // Each level records one line starting with its letter. Only the info line includes the
        // payload, so the test can see what a null payload became.
        SensorLogger.INSTANCE.addLogger(new SensorEngineLogger() {
            @Override public void logVerbose(String tag, String message, Map<String, String> payload, Throwable error) { seen.add("V " + tag + " " + message); }
            @Override public void logDebug(String tag, String message, Map<String, String> payload, Throwable error) { seen.add("D " + tag + " " + message); }
            @Override public void logInfo(String tag, String message, Map<String, String> payload, Throwable error) { seen.add("I " + tag + " " + message + " " + payload); }
            @Override public void logWarning(String tag, String message, Map<String, String> payload, Throwable error) { seen.add("W " + tag + " " + message); }
            @Override public void logError(String tag, String message, Map<String, String> payload, Throwable error) { seen.add("E " + tag + " " + message); }
        });

        SensorLogger.INSTANCE.info(null, "Daily heartbeats scheduled", null, null);
        SensorLogger.INSTANCE.error("Pipeline", "Collector failure", Collections.singletonMap("collector", "GyroscopeCollector"), new IllegalStateException());

        // Exactly two entries means no other log call reached this logger in between.
        assertEquals(2, seen.size());
        assertEquals("I  Daily heartbeats scheduled {}", seen.get(0));
        assertEquals("E Pipeline Collector failure", seen.get(1));
    }
}
