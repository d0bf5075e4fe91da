/*
 * Holds an inclusive start/end window that is no wider than maxRangeSize and ends no later than
 * limit.
 */
package app.sensing;

public final class LimitedRange {
    public final long maxRangeSize;
    public final long start;
    public final long end;

    public LimitedRange(long start, long limit, long maxRangeSize) {
        this.maxRangeSize = maxRangeSize;
        this.start = start;
        // the range spans at most maxRangeSize values and never passes limit
        end = Math.min(maxRangeSize - 1L + start, limit);
    }

    /**
     * Size counts both ends: start 10, limit 100 and maxRangeSize 25 give end 34 and size 25,
     * while limit 30 gives end 30 and size 21.
     */
    @Override
    public final String toString() {
        long maxRangeSize = this.maxRangeSize;
        long end = this.end;
        long start = this.start;
        return "LimitedRange(maxRangeSize=" + maxRangeSize + ", end=" + end + ", start=" + start + ", size=" + (end - (start - 1L)) + ")";
    }
}
