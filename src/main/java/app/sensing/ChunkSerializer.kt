/*
 * Turns one upload chunk into gzip-compressed bytes for sending. encode picks a packer factory
 * from the chunk's data type. compress stacks a gzip stream on a buffered in-memory stream.
 * writeJson converts the chunk to a Gson tree and writes it through an adapter that the factory
 * builds around a packer configured with MessagePack defaults. The range and metadata pass
 * unchanged into the result.
 */
package app.sensing

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteArrayWithRange
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunkWithRange
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import org.msgpack.core.MessagePack
import org.msgpack.core.buffer.OutputStreamBufferOutput
import packing.JsonPacker

class ChunkSerializer(
    private val eventDataPackerFactory: ObjectBuilder,
    private val defaultPackerFactory: ObjectBuilder,
) : ChunkEncoder {

    /**
     * Complex map key serialization writes maps with non-string keys as arrays of key-value pairs
     * instead of keys made from toString.
     */
    private val gson: Gson = GsonBuilder().apply { enableComplexMapKeySerialization() }.create()

    override fun encode(chunkWithRange: UploadChunkWithRange): ByteArrayWithRange {
        // Only a range whose dataType equals "EventData" uses the event packer; every other type,
        // null included, uses the default one.
        val bytes = compress(
            chunkWithRange.chunk,
            if (chunkWithRange.range.dataType == "EventData") {
                eventDataPackerFactory
            } else {
                defaultPackerFactory
            },
        )

        return ByteArrayWithRange(bytes, chunkWithRange.range, chunkWithRange.metadata)
    }

    fun writeJson(
        gzipOutputStream: GZIPOutputStream,
        chunk: UploadChunk<BaseData>,
        packerFactory: ObjectBuilder
    ) {
        val context = MessagePack.DEFAULT_PACKER_CONFIG
        JsonPacker(
            OutputStreamBufferOutput(gzipOutputStream, context.bufferSize),
            context,
        ).use { packer ->
            val blindType = gson.toJsonTree(chunk, UploadChunk::class.java)
            // The built adapter is cast to TypeAdapterBase, so a factory that returns anything
            // else fails here with a ClassCastException.
            val blindAdapter = packerFactory.build(packer) as TypeAdapterBase<*>

            blindAdapter.write(blindType, null)
        }
    }

    fun compress(chunk: UploadChunk<BaseData>, packerFactory: ObjectBuilder): ByteArray {
        ByteArrayOutputStream().use { byteArrayOutputStream ->
            BufferedOutputStream(byteArrayOutputStream).use { bufferedOutputStream ->
                GZIPOutputStream(bufferedOutputStream, false).use { gzipOutputStream ->
                    writeJson(gzipOutputStream, chunk, packerFactory)
                }
            }
            // Read only after the gzip and buffered streams are closed, so the gzip trailer and
            // any buffered bytes are already in the array.
            val bytes = byteArrayOutputStream.toByteArray()
            return bytes
        }
    }
}
