/*
 * Declares clock reads, sync status, rate and configuration setters, and callback registration. It
 * also declares suspending calls that look up identifiers, names and labels and that store
 * records, sessions and values. Methods taking a Continuation are Kotlin suspend functions seen
 * from Java: they return their result or the coroutine suspension marker.
 */
package app.sensing;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ServerClock {
    void allowClockJumps(boolean allowed);

    /**
     * Takes eight positional arguments, six of them booleans, so callers must keep the exact
     * declared order.
     */
    void configure(boolean doRanging, boolean doWiFi, boolean doBluetooth, boolean useUwb, boolean interleave, String host, int port, boolean doTcp);

    long getClockInMicros();

    Object getDeviceId(Continuation<? super String> continuation);

    Object getPayloadSize(byte[] payload, Continuation<? super Integer> continuation);

    Object getSensorLabel(int first, int second, Continuation<? super String> continuation);

    Object getSensorName(int sensor, Continuation<? super String> continuation);

    boolean isSynced();

    void pushServerTimestamp(long timestamp);

    Object recordSample(int sensor, long timestamp, float[] values, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    void registerCallback(com.talvario.FilterEngine.DuplicateListener handler, com.talvario.FilterEngine.EngineEventListener callback);

    Object setSessionFlag(String key, boolean value, Continuation<? super Unit> continuation);

    void setRate(int rate);

    long servtimeMicros();

    boolean servtimeReady();

    Object storeRecord(byte[] record, String key, Continuation<? super Unit> continuation);

    Object storeSession(String key, String value, Continuation<? super Unit> continuation);

    Object storeValue(String key, String value, Continuation<? super Unit> continuation);

    void tagDisconnected();

    void flagTagSeriesBreak();

    Object updateSession(String key, String value, Continuation<? super Unit> continuation);
}
