/*
 * Converts between a raw call-state int and RecordedPhoneData; decode wraps the value and encode
 * reads callState back.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedPhoneData

class PhoneDataMapper : PhoneDataCodec {

    override fun decode(value: Int): RecordedPhoneData {
        return RecordedPhoneData(value)
    }

    override fun encode(recordedData: RecordedPhoneData): Int {
        return recordedData.callState
    }
}
