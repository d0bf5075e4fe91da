package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A range of rows of one table (ids [start] to [end], both included) that is uploaded as one
 * chunk; the labels name the session and the trip the rows belong to.
 */
data class TableRange(
    val dataType: String,
    val start: Long,
    val end: Long,
    val firstLabel: String?,
    val secondLabel: String?,
)

/** A table together with the session it is read for. */
data class TableWithSessionInfo(
    val tableName: String,
    val sessionId: String,
)

/** The rows read for a [TableRange], each as a map of column to value. */
data class DataRange(
    val tableRange: TableRange,
    val rows: List<Map<String, Any?>>,
    val firstLabel: String?,
    val secondLabel: String?,
)

/** The items of one upload chunk, as they are serialized. */
data class UploadChunk<T : BaseData>(
    val dataType: String,
    val data: List<T>,
)

/** A chunk to upload with the range it covers and the metadata sent along. */
data class UploadChunkWithRange(
    val chunk: UploadChunk<BaseData>,
    val range: TableRange,
    val metadata: Map<String, String>,
) {
    val tableRange: TableRange get() = range
}

/** The encoded bytes of a chunk with the range they cover and the metadata sent along. */
class ByteArrayWithRange(
    val bytes: ByteArray,
    val range: TableRange,
    val metadata: Map<String, String>,
)

/** A request body of raw bytes; the content type is sent as its own header. */
class ByteRequestBody(private val data: ByteArray) : RequestBody() {
    override fun contentType(): MediaType? = null

    override fun contentLength(): Long = data.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        sink.write(data)
    }
}
