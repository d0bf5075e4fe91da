/*
 * Converts display status to and from its recorded playback form.
 */
package app.sensing

import android.view.Display
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData

class DisplayStateMapper : DisplayStateConverter {

    override fun mapEvent(displayState: StatusProbe): RecordedDisplayStateData {
        // Comparing with true turns a null enabled flag into false. Only STATE_ON counts as
        // interactive, so a status such as STATE_DOZE records as not interactive.
        return RecordedDisplayStateData(displayState.isEnabled() == true, displayState.statusCode == Display.STATE_ON)
    }

    /**
     * The reverse of mapEvent: an interactive display is Display.STATE_ON, any other STATE_OFF.
     */
    override fun mapState(recordedData: RecordedDisplayStateData): StatusProbe {
        return AndroidDisplayState(if (recordedData.isInteractive) Display.STATE_ON else Display.STATE_OFF, recordedData.isEnabled)
    }
}
