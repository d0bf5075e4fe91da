/*
 * Contract for producing a SensorEngineConfiguration through a no-argument create() call.
 */
package com.talvario.sdk.internal.onecmt;

import api.SensorEngineConfiguration;

public interface SensorEngineConfigFactory {
  SensorEngineConfiguration create();
}
