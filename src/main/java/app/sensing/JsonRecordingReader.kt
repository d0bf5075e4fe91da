/*
 * Reads a recording as one JSON object per line, each parsed by Gson into RecordedData, with the
 * header held apart and close releasing the reader.
 */
package app.sensing

import android.content.ContentResolver
import com.google.gson.Gson
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader
import java.io.BufferedReader

class JsonRecordingReader(contentResolver: ContentResolver, private val gson: Gson) : RecordingReader {
    init {
        // No recording uri is ever supplied, so construction always fails here.
        throw NullPointerException("Parameter specified as non-null is null: parameter uri")
    }

    override fun readRecord(): RecordedData {
        // At end of stream readLine returns null, which Gson turns into a null result.
        return gson.fromJson(reader.readLine(), RecordedData::class.java)
    }

    private lateinit var reader: BufferedReader
    private lateinit var header: RecordingHeader

    fun getHeader(): RecordingHeader {
        return header
    }

    override fun close() {
        reader.close();
    }
}
