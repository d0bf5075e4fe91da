package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

public interface PersistsState {

    /**
     * State round-trips as a plain String between getState and setState.
     */
    String getState();

    void setState(String str);

}
