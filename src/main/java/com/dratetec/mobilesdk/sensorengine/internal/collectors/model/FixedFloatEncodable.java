/*
 * Contract for objects that write their own values into a given Scaler.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import app.sensing.Scaler;

public interface FixedFloatEncodable {

    void encodeTo(Scaler scaler);

}
