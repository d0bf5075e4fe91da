package com.talvario.sdk.internal.onecmt;

import api.SensorEngine;
import api.SensorEngineConfiguration;

/**
 * Turns a given config into a SensorEngine. The config is a parameter, not held by the factory.
 */
public interface SensorEngineFactory {
  SensorEngine createSensorEngine(SensorEngineConfiguration sensorEngineConfig);
}
