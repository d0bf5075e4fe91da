package app.sensing

import android.view.Display
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData

class DisplayStateMapper : DisplayStateMapper2 {

    override fun mapEvent(displayState: StatusProbe): RecordedDisplayStateData {
        return RecordedDisplayStateData(displayState.isEnabled() == true, displayState.statusCode == Display.STATE_ON)
    }

    /**
     * Returns the same instance it was given, with no copy.
     */
    override fun mapState(recordedData: RecordedDisplayStateData): RecordedDisplayStateData {
        return recordedData
    }
}
