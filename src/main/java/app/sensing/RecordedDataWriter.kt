/*
 * Implements RecordSink, taking a content resolver, Gson and a recording header. Construction,
 * write and close each end by throwing NullPointerException, so no instance is ever returned to a
 * caller.
 */
package app.sensing

import android.content.ContentResolver
import com.google.gson.Gson
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader

class RecordedDataWriter(
    contentResolver: ContentResolver,
    gson: Gson,
    header: RecordingHeader,
) : RecordSink {
  init {
    throw NullPointerException()
  }

  override fun write(data: RecordedData) {
    throw NullPointerException()
  }

  override fun close() {
    throw NullPointerException()
  }
}
