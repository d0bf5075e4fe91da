/*
 * Consumes Payload values one at a time and returns nothing.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload;

public interface PayloadSink {
    void accept(Payload value);
}
