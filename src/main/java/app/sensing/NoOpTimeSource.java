/*
 * ServerClock that does nothing: every setter and callback is ignored, clock reads give 0 or
 * false, and suspend calls return at once without suspending. It can fill any slot that needs the
 * interface, and callers get fixed answers instead of errors.
 */
package app.sensing;


import kotlin.coroutines.Continuation;

public final class NoOpTimeSource implements ServerClock {
    @Override
    public final void allowClockJumps(boolean allowed) {
    }

    @Override
    public final void configure(boolean batteryOptimization, boolean debug, boolean realtimeMode, boolean location,
            boolean ambientLight, String configJson, int filterManagerId, boolean magRate) {
    }

    @Override
    public final void flagTagSeriesBreak() {
    }

    @Override
    public final long getClockInMicros() {
        // Clock reads return 0, while isSynced and servtimeReady both report false.
        return 0L;
    }

    @Override
    public final Object getDeviceId(Continuation<? super String> continuation) {
        // Returning a plain value instead of the coroutine suspended marker completes the suspend
        // call at once; every name and label lookup here yields an empty string.
        return "";
    }

    @Override
    public final Object getSensorLabel(int first, int second, Continuation<? super String> continuation) {
        return "";
    }

    @Override
    public final Object getSensorName(int sensor, Continuation<? super String> continuation) {
        return "";
    }

    @Override
    public final boolean isSynced() {
        return false;
    }

    @Override
    public final void pushServerTimestamp(long timestamp) {
    }

    @Override
    public final Object recordSample(int sensor, long timestamp, float[] values, Continuation<? super kotlin.Unit> continuation) {
        // Writes and session calls all complete at once with kotlin.Unit.INSTANCE, and nothing is kept.
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void registerCallback(com.talvario.FilterEngine.DuplicateListener handler, com.talvario.FilterEngine.EngineEventListener callback) {
    }

    @Override
    public final Object setSessionFlag(String key, boolean value, Continuation<? super kotlin.Unit> continuation) {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void setRate(int rate) {
    }

    @Override
    public final Object storeRecord(byte[] record, String key, Continuation<? super kotlin.Unit> continuation) {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object storeSession(String key, String value, Continuation<? super kotlin.Unit> continuation) {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void tagDisconnected() {
    }

    @Override
    public final Object storeValue(String key, String value, Continuation<? super kotlin.Unit> continuation) {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final long servtimeMicros() {
        return 0L;
    }

    @Override
    public final boolean servtimeReady() {
        return false;
    }

    @Override
    public final Object getPayloadSize(byte[] payload, Continuation<? super Integer> continuation) {
        // -1 comes back boxed as the payload size, unlike the Unit results of the other suspend
        // calls.
        return -1;
    }

    @Override
    public final Object updateSession(String key, String value, Continuation<? super kotlin.Unit> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
