package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import flow.DataStream;

import com.dratetec.mobilesdk.sensorengine.internal.StageHandle;

/**
 * Implementations expose a settable timestamp alongside a stream of staged pending data.
 */
public interface UnprocessedTimestampData {
    long getUnprocessedTimestamp();

    void setUnprocessedTimestamp(long unprocessedTimestamp);

    DataStream<? extends StageHandle<?>> getPendingData();
}
