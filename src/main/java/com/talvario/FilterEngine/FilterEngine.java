/*
 * Binds the FilterEngineIF operations to native code through JNI. Every method except
 * getUptimeMicros and the two list helpers is declared native, so those calls go straight into a
 * native library and throw UnsatisfiedLinkError if no library providing them has been loaded. The
 * list helpers run in Java and hand each entry to the matching native single-entry push.
 */
package com.talvario.FilterEngine;

import android.os.SystemClock;

import java.util.List;

public class FilterEngine implements FilterEngineIF
{
    public static final int SENSOR_TYPE_OBD_SPEED = 103;
    public static final int SENSOR_TYPE_OBD_RPM = 104;

    /**
     * Converts the boot-relative clock, which keeps counting through deep sleep, from nanoseconds
     * to microseconds by integer division: 1,234,567,890 ns becomes 1,234,567 µs.
     */
    static public long getUptimeMicros() {
        return SystemClock.elapsedRealtimeNanos()/1000;
    }

    @Override
    native public int initialize(String cmtkey, String fileSpecifier, int maxMegs,
                                 boolean testing);
    @Override
    native public int configureOneCmt(boolean isSensorless,
                                      boolean accel, boolean gyro, boolean loc, boolean ambLight, String serialNo,
                                      int calibSource, boolean isPhoneAuthentic);

    @Override
    native public void setTagBatteryLevel(float batteryVoltageInPcnt);

    @Override
    native public boolean servtimeReady();
    @Override
    native public long servtimeMicros(); // returns server ticks in microseconds
    @Override
    native public String getTagStatusJson();

    @Override
    native public long getClockInMicros();
    @Override
    native public void flagTagSeriesBreak();
    @Override
    native public void allowClockJumps(boolean allow);
    @Override
    native public String closeFile();

    @Override
    native public void setLogger(FilterEngineLogger logger);
    @Override
    native public void setLogLevel(int logLevel);

    @Override
    native public int setListeners(DuplicateListener dupeListener, EngineEventListener engineEventListener);

    @Override
    native public int setRate(int rate);

    @Override
    native public int shutdownEngine();

    @Override
    native public void JNItest(int threadNo);

    @Override
    native public int pushLoc(double lat, double lon, float speed, float accu, float bearing,
                              float altitude, long gpstime, boolean isMock);

    @Override
    native public int pushJSON(String tag, String JSONString);
    @Override
    native public int pushJSONWithRedirect(String tag, String JSONString, int redirectFlags);

    @Override
    native public int pushJSONCompensatingLag(String tag, String JSONString);

    @Override
    native public int pushJSONListEntry(String tag, String JSONString);
    @Override
    native public int pushJSONListEntryWithRedirect(String tag, String JSONString, int redirectFlags);

    @Override
    native public int pushEvent(int sensorID, long time, float[] values);
    @Override
    native public String retrieveTicksHistory(int verbosity);
    @Override
    native public String retrieveTicksHistory(int verbosity, int delaySeconds);
    @Override
    native public String updateTicksHistory(int verbosity);

    @Override
    native public int pushRawTagStatus(byte[] rawTagStatusJSON);
    @Override
    native public void pushRawTagPacket(byte[] rawTagPacketBytes, String tagGAPString);

    @Override
    native public int pushLocationAsJSON(String locAsJSON, boolean isMock);

    @Override
    native public void pushServerTimestamp(long servTimeInMillis);

    @Override
    native public int tagDisconnected();

    /**
     * Forwards each event string, in list order, to the native pushJSONListEntryWithRedirect with
     * the same sensor tag and flags. Per-entry return codes are discarded and 0 is returned, so
     * three entries make three native calls and the result is 0 even if one returned nonzero. An
     * empty list makes no call, and a null list throws NullPointerException.
     */
    @Override
    public int pushJSONListWithRedirect(String sensor, List<String> events, int redirectFlags) {
        for (String s : events) {
            pushJSONListEntryWithRedirect(sensor, s, redirectFlags);
        }
        return 0;
    }

    /**
     * Same loop without redirect flags, forwarding each entry to pushJSONListEntry and likewise
     * returning 0 whatever the entries return.
     */
    @Override
    public int pushJSONList(String sensor, List<String> events) {
        for (String s : events) {
            pushJSONListEntry(sensor, s);
        }
        return 0;
    }

}
