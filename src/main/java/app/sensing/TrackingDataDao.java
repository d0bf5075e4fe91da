package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.RangeContinuation;
import com.dratetec.mobilesdk.sensorengine.internal.RepositoryContinuation;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

/**
 * Kotlin suspend functions in compiled form. Each returns a result or the suspension marker.
 */
public interface TrackingDataDao<T extends BaseData> {
public abstract Object getLatest(RepositoryContinuation callback);

    Object getRange(long startTime, long endTime, RangeContinuation callback);

    /**
     * The parameter order is (endTime, startTime), the reverse of getRange, so callers must not
     * swap them.
     */
    Object deleteRange(long endTime, long startTime, DeleteContinuation callback);

    Object deleteBefore(long timestamp, RepositoryContinuation callback);

    Object getRangeChunked(long startTime, long endTime, ChunkContinuation callback);

    Object deleteOlder(RepositoryContinuation callback);
}
