package app.sensing;


import kotlin.coroutines.Continuation;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

/**
 * Kotlin suspend functions in compiled form. Each returns a result or the suspension marker.
 */
public interface TrackingDataDao<T extends BaseData> {
    /** The highest row id, or null on an empty table. */
    Object getLatest(Continuation callback);

    /** Deletes the rows whose ids lie in the range, both ends included. */
    Object getRange(long startTime, long endTime, Continuation callback);

    /**
     * The parameter order is (endTime, startTime), the reverse of getRange, so callers must not
     * swap them.
     */
    Object deleteRange(long endTime, long startTime, Continuation callback);

    /** The highest id of the rows stamped before the time, or null. */
    Object deleteBefore(long timestamp, Continuation callback);

    /** Deletes the rows whose times lie in the range, both ends included. */
    Object getRangeChunked(long startTime, long endTime, Continuation callback);

    /** The lowest row id, or null on an empty table. */
    Object deleteOlder(Continuation callback);
}
