package app.sensing;

public interface ThresholdQuery {
    /**
     * Both range bounds are epoch milliseconds; the result is an untyped Object.
     */
    Object getTimeRange(long startEpochMs, long endEpochMs, TimeRangeOperation operation);
}
