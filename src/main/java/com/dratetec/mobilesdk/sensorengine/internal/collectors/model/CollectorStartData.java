package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import flow.DataStream;

import com.dratetec.mobilesdk.sensorengine.internal.StageHandle;

import app.sensing.ActivityRequest;

public abstract class CollectorStartData extends BaseData implements CollectorData {
    public abstract DataStream<? extends StageHandle<? extends ActivityRequest>> getCollectorSource();

    /**
     * Unit is milliseconds; implementations must return millis, not seconds or nanos.
     */
    public abstract long getTimeoutMillis();

}
