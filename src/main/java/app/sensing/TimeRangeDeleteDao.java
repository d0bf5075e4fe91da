/*
 * Suspending contract that deletes records between two epoch-millisecond bounds passed as longs.
 */
package app.sensing;

import kotlin.coroutines.Continuation;

public interface TimeRangeDeleteDao {
    Object deleteTimeRange(long startEpochMs, long endEpochMs, Continuation operation);
}
