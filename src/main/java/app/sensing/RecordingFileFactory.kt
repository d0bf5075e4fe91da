package app.sensing

import android.content.ContentResolver
import com.google.gson.Gson
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader

public class RecordingFileFactory(public val contentResolver: ContentResolver, public val gson: Gson) :
    RecordingHeaderMapper {
    /**
     * Every call ends in the exception below; no writer is ever returned.
     */
    public override fun toRecordedHeader(header: RecordingHeader): RecordedDataWriter {
        // No recording uri is passed on, so the uri check always fails.
        throw NullPointerException("uri");
    }
}
