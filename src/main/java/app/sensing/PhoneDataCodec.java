/*
 * Converts RecordedPhoneData to a single int with encode and back with decode.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedPhoneData;

public interface PhoneDataCodec {
    RecordedPhoneData decode(int value);

    int encode(RecordedPhoneData recordedPhoneData);
}
