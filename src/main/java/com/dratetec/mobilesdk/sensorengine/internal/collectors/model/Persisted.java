package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

import kotlin.coroutines.Continuation;

import core.Unit;

public interface Persisted {
    /**
     * Coroutine-style call: completion is reported through cont, and the return may signal
     * suspension.
     */
    Object persist(SensorEngineDatabase db, Continuation<? super Unit> cont);
}
