/*
 * Encodes an upload chunk with its range into bytes. When encoding throws, it logs the table
 * range's data type, start and end at debug level and returns null.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteArrayWithRange
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunkWithRange

internal class RangePacker(private val packer: ChunkEncoder):
    ChunkRangeMapper {

    override fun mapChunk(range: UploadChunkWithRange): ByteArrayWithRange? =
        packer.runCatching {
            encode(range)
        }.onFailure {
            val range = range.tableRange
            val metadata = hashMapOf(
                "data_type" to range.dataType,
                "data_start" to range.start.toString(),
                "data_end" to range.end.toString()
            )
            SensorLogger.debug(
                tag = RangePacker::class.java.simpleName,
                message = "Serialization failure",
                metadata = metadata,
                throwable = it
            )
        }.getOrNull()

}
