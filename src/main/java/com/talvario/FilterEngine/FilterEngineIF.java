/*
 * Declares the full set of engine operations so callers can hold either the JNI-backed
 * FilterEngine or the pure-Java FilterEngineStub behind one type. Integer results come from the
 * implementation, and the stub returns 0 for every int method.
 */
package com.talvario.FilterEngine;

import java.util.List;

public interface FilterEngineIF {
    int configureOneCmt(boolean isSensorless,
            boolean accel, boolean gyro, boolean loc, boolean ambLight, String serialNo,
            int calibSource, boolean isPhoneAuthentic);

    void setTagBatteryLevel(float batteryVoltageInPcnt);

    boolean servtimeReady();

    long servtimeMicros(); // returns server ticks in microseconds

    String getTagStatusJson();

    long getClockInMicros();

    void flagTagSeriesBreak();

    void allowClockJumps(boolean allow);

    String closeFile();

    void setLogger(FilterEngineLogger logger);

    void setLogLevel(int logLevel);

    int setRate(int rate);

    int shutdownEngine();

    void JNItest(int threadNo);

    int pushLoc(double lat, double lon, float speed, float accu, float bearing,
                      float altitude, long gpstime, boolean isMock);

    int pushJSON(String tag, String JSONString);

    int pushJSONWithRedirect(String tag, String JSONString, int redirectFlags);

    int pushJSONCompensatingLag(String tag, String JSONString);

    int pushJSONListEntry(String tag, String JSONString);

    int pushJSONListEntryWithRedirect(String tag, String JSONString, int redirectFlags);

    int pushEvent(int sensorID, long time, float[] values);

    String retrieveTicksHistory(int verbosity);

    String retrieveTicksHistory(int verbosity, int delaySeconds);

    String updateTicksHistory(int verbosity);

    int pushRawTagStatus(byte[] rawTagStatusJSON);

    void pushRawTagPacket(byte[] rawTagPacketBytes, String tagGAPString);

    int pushLocationAsJSON(String locAsJSON, boolean isMock);

    void pushServerTimestamp(long servTimeInMillis);

    int tagDisconnected();

    int setListeners(DuplicateListener dupeListener, EngineEventListener engineEventListener);

    int initialize(String cmtkey, String fileSpecifier, int maxMegs,
            boolean testing);

    /**
     * FilterEngine and FilterEngineStub both implement this by calling pushJSONListEntry once per
     * list element and then returning 0.
     */
    int pushJSONList(String sensor, List<String> events);

    /**
     * Implemented the same way as pushJSONList, but through pushJSONListEntryWithRedirect, passing
     * the same flags with every entry.
     */
    int pushJSONListWithRedirect(String sensor, List<String> events, int redirectFlags);
}
