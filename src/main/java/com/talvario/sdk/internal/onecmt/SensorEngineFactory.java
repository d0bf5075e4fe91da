package com.talvario.sdk.internal.onecmt;

import sensorengine.SensorEngine;
import sensorengine.SensorEngineConfig;

/**
 * Turns a given config into a SensorEngine. The config is a parameter, not held by the factory.
 */
public interface SensorEngineFactory {
  SensorEngine createSensorEngine(SensorEngineConfig sensorEngineConfig);
}
