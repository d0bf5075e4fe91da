/*
 * Implements FilterEngineIF entirely in Java with no native calls. Most methods do nothing and
 * return 0, false, an empty string or a fixed string. The exceptions are getClockInMicros, which
 * reports live boot-relative time, and closeFile, which returns a counter seeded at construction
 * that rises on each call. The list push methods loop over their entries as FilterEngine does, but
 * each entry reaches only the no-op single-entry push.
 */
package com.talvario.FilterEngine;

import android.os.SystemClock;

import java.util.List;

public class FilterEngineStub implements FilterEngineIF
{

    /**
     * Counter behind closeFile. It is seeded from the constructing thread's CPU time in
     * milliseconds rather than wall-clock time, so its start value depends on how much CPU that
     * thread had used before construction.
     */
    long sequence = 0;

    public FilterEngineStub() {
        sequence = SystemClock.currentThreadTimeMillis();
    }

    /**
     * Same conversion as FilterEngine.getUptimeMicros: nanoseconds since boot, divided by 1000.
     */
    private static long uptimeMicros() {
        return SystemClock.elapsedRealtimeNanos()/1000;
    }

    @Override
    public int initialize(String cmtkey, String fileSpecifier, int maxMegs, boolean testing) {
        return 0;
    }

    @Override
    public int configureOneCmt(boolean isSensorless, boolean accel, boolean gyro, boolean loc, boolean ambLight, String serialNo, int calibSource, boolean isPhoneAuthentic) {
        return 0;
    }

    @Override
    public void setTagBatteryLevel(float batteryVoltageInPcnt) {
        
    }

    @Override
    public boolean servtimeReady() {
        // Always false, so callers waiting for server time never see it become ready here;
        // servtimeMicros returns 0 to match.
        return false;
    }

    @Override
    public long servtimeMicros() {
        return 0;
    }

    @Override
    public String getTagStatusJson() {
        return "Status JSON here";
    }

    @Override
    public long getClockInMicros() {
        // One of the few methods here that returns live data: elapsed realtime in microseconds,
        // which grows between calls.
        return uptimeMicros();
    }

    @Override
    public void flagTagSeriesBreak() {
        
    }

    @Override
    public void allowClockJumps(boolean allow) {
        
    }

    @Override
    public String closeFile() {
        // Returns the counter as a decimal string and then increments it, so a counter seeded at
        // 5000 yields "5000" and then "5001".
        return "" + sequence++;
    }

    @Override
    public void setLogger(FilterEngineLogger logger) {

    }

    @Override
    public void setLogLevel(int logLevel) {
        
    }

    @Override
    public int setListeners(DuplicateListener dupeListener, EngineEventListener engineEventListener ) {
        return 0;
    }

    @Override
    public int setRate(int rate) {
        return 0;
    }

    @Override
    public int shutdownEngine() {
        return 0;
    }

    @Override
    public void JNItest(int threadNo) {
        
    }

    @Override
    public int pushLoc(double lat, double lon, float speed, float accu, float bearing, float altitude, long gpstime, boolean isMock) {
        return 0;
    }

    @Override
    public int pushJSON(String tag, String JSONString) {
        return 0;
    }

    @Override
    public int pushJSONWithRedirect(String tag, String JSONString, int redirectFlags) {
        return 0;
    }

    @Override
    public int pushJSONCompensatingLag(String tag, String JSONString) {
        return 0;
    }

    @Override
    public int pushJSONList(String sensor, List<String> events) {
        // Loops only to reach the no-op single-entry push, so any non-null list gives 0; a null
        // list still throws NullPointerException.
        for (String s : events) {
            pushJSONListEntry(sensor, s);
        }
        return 0;
    }

    @Override
    public int pushJSONListEntry(String tag, String JSONString) {
        return 0;
    }

    @Override
    public int pushJSONListEntryWithRedirect(String tag, String JSONString, int redirectFlags) {
        return 0;
    }

    @Override
    public int pushJSONListWithRedirect(String sensor, List<String> events, int redirectFlags){
        for (String s : events) {
            pushJSONListEntryWithRedirect(sensor, s, redirectFlags);
        }
        return 0;
    }

    @Override
    public int pushEvent(int sensorID, long time, float[] values) {
        return 0;
    }

    @Override
    public String retrieveTicksHistory(int verbosity) {
        // All three tick-history methods return an empty string here.
        return "";
    }

    @Override
    public String retrieveTicksHistory(int verbosity, int delaySeconds) {
        return "";
    }

    @Override
    public String updateTicksHistory(int verbosity) {
        return "";
    }

    @Override
    public int pushRawTagStatus(byte[] rawTagStatusJSON) {
        return 0;
    }

    @Override
    public void pushRawTagPacket(byte[] rawTagPacketBytes, String tagGAPString) {
        
    }

    @Override
    public int pushLocationAsJSON(String locAsJSON, boolean isMock) {
        return 0;
    }

    @Override
    public void pushServerTimestamp(long servTimeInMillis) {
        
    }

    @Override
    public int tagDisconnected() {
        return 0;
    }

}
