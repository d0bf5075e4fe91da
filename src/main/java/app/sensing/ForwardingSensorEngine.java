/*
 * Wraps a NativeFilterEngineAdapter and passes calls straight through, except for rate changes,
 * connectivity tracking and the sync check. configure records the connectivity flag it forwards,
 * and setRate uses that flag and the last pushed rate to decide what, if anything, to send. Both
 * of those methods are synchronized on the instance, so a rate change cannot interleave with a
 * configure call.
 */
package app.sensing;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Forwards every call to the wrapped engine; the rate is only pushed when it changes
 * and is forced to 0 while connectivity is off.
 */
public final class ForwardingSensorEngine implements ServerClock {
    /**
     * The last rate pushed to the engine; it starts at 0, so a first setRate(0) sends nothing.
     */
    public int rate;
    public final NativeFilterEngineAdapter sensorEngine;
    /**
     * Starts true, so rates pass through unchanged until configure reports no connectivity.
     */
    public boolean connectivity;

    public ForwardingSensorEngine(NativeFilterEngineAdapter sensorEngine) {
        this.sensorEngine = sensorEngine;
        connectivity = true;
    }

    @Override
    public final Object getDeviceId(Continuation<? super String> continuation) {
        // Suspending pass-through: the continuation and Object return follow Kotlin's suspend
        // convention, and the wrapped engine's result is returned as it is.
        return sensorEngine.getDeviceId(continuation);
    }

    @Override
    public final void allowClockJumps(boolean allow) {
        sensorEngine.allowClockJumps(allow);
    }

    @Override
    public final Object storeRecord(byte[] record, String name, Continuation<? super Unit> continuation) {
        return sensorEngine.storeRecord(record, name, continuation);
    }

    @Override
    public final Object getSensorName(int base, Continuation<? super String> continuation) {
        return sensorEngine.getSensorName(base, continuation);
    }

    @Override
    public final Object getPayloadSize(byte[] payload, Continuation<? super Integer> continuation) {
        return sensorEngine.getPayloadSize(payload, continuation);
    }

    @Override
    public final Object storeSession(String key, String value, Continuation<? super Unit> continuation) {
        return sensorEngine.storeSession(key, value, continuation);
    }

    @Override
    public final Object updateSession(String key, String value, Continuation<? super Unit> continuation) {
        return sensorEngine.updateSession(key, value, continuation);
    }

    @Override
    public final void flagTagSeriesBreak() {
        sensorEngine.flagTagSeriesBreak();
    }

    @Override
    public final Object getSensorLabel(int base, int suffix, Continuation<? super String> continuation) {
        return sensorEngine.getSensorLabel(base, suffix, continuation);
    }

    @Override
    public final long getClockInMicros() {
        return sensorEngine.getClockInMicros();
    }

    @Override
    public final Object setSessionFlag(String filterName, boolean shouldEnable,
            Continuation<? super Unit> continuation) {
        return sensorEngine.setSessionFlag(filterName, shouldEnable, continuation);
    }

    @Override
    public final Object recordSample(int type, long utcTimeMillis, float[] values, Continuation<? super Unit> continuation) {
        return sensorEngine.recordSample(type, utcTimeMillis, values, continuation);
    }

    @Override
    public final Object storeValue(String key, String value, Continuation<? super Unit> continuation) {
        return sensorEngine.storeValue(key, value, continuation);
    }

    @Override
    public final void registerCallback(com.talvario.FilterEngine.DuplicateListener sensorEvent,
            com.talvario.FilterEngine.EngineEventListener callback) {
        sensorEngine.registerCallback(sensorEvent, callback);
    }

    @Override
    public final synchronized void configure(boolean accelEnabled, boolean magEnabled, boolean housekeepingEnabled,
            boolean gyroEnabled, boolean pressureEnabled, String pathname, int flags, boolean connectivity) {
        sensorEngine.configure(accelEnabled, magEnabled, housekeepingEnabled, gyroEnabled, pressureEnabled, pathname,
                flags, connectivity);
        // The flag is stored after forwarding, and configure does not push a rate itself, so a
        // change in connectivity takes effect on the next setRate call.
        this.connectivity = connectivity;
    }

    /**
     * Forwarded without any rate or connectivity bookkeeping; the timestamp is not kept here.
     */
    @Override
    public final void pushServerTimestamp(long localBootTimeMicros) {
        sensorEngine.pushServerTimestamp(localBootTimeMicros);
    }

    @Override
    public final long servtimeMicros() {
        return sensorEngine.servtimeMicros();
    }

    @Override
    public final boolean servtimeReady() {
        return sensorEngine.servtimeReady();
    }

    @Override
    public final synchronized void setRate(int rate) {
        // For example, with rate 10 already pushed and then configure called with connectivity
        // false, setRate(10) becomes 0, which differs from 10 and is pushed; a later setRate(25)
        // also becomes 0 and sends nothing.
        if (!connectivity) {
            rate = 0;
        }
        // Only changes reach the engine, so calling setRate(10) twice in a row pushes once.
        if (this.rate != rate) {
            sensorEngine.setRate(rate);
            this.rate = rate;
        }
    }

    @Override
    public final void tagDisconnected() {
        sensorEngine.tagDisconnected();
    }

    @Override
    public final boolean isSynced() {
        // Always true, without asking the wrapped engine.
        return true;
    }
}
