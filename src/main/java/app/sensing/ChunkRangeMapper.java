/*
 * Maps one UploadChunkWithRange to a ByteArrayWithRange. Implementations decide how the chunk
 * becomes bytes.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteArrayWithRange;
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunkWithRange;

public interface ChunkRangeMapper {
    ByteArrayWithRange mapChunk(UploadChunkWithRange uploadChunkWithRange);
}
