/*
 * Declares one step that turns an upload chunk with its range into a byte array with a range, and
 * that step may fail with IOException.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteArrayWithRange;
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunkWithRange;

import java.io.IOException;

public interface ChunkEncoder {
    public abstract ByteArrayWithRange encode(UploadChunkWithRange chunk) throws IOException;
}
