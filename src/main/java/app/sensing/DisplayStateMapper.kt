package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData

class DisplayStateMapper : DisplayStateMapper2 {

    override fun mapEvent(displayState: StatusProbe): RecordedDisplayStateData {
        return RecordedDisplayStateData(displayState.isEnabled(), displayState.isInteractive())
    }

    /**
     * Returns the same instance it was given, with no copy.
     */
    override fun mapState(recordedData: RecordedDisplayStateData): RecordedDisplayStateData {
        return recordedData
    }
}
