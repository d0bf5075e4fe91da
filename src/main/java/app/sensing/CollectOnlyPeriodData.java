/*
 * Immutable value holding a period's start and end times, each in a plain and an encoded form,
 * plus an integer id. Equality compares all five fields. hashCode and toString use the same
 * fields, so two instances with equal values behave the same as map keys.
 */
package app.sensing;

public final class CollectOnlyPeriodData {
    public final long startTime;
    public final long encodedStartTime;
    public final long endTime;
    public final long encodedEndTime;
    public final int id;

    public CollectOnlyPeriodData(long startTime, long encodedStartTime,
                                 long endTime, long encodedEndTime, int id) {
        this.startTime = startTime;
        this.encodedStartTime = encodedStartTime;
        this.endTime = endTime;
        this.encodedEndTime = encodedEndTime;
        this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once. Otherwise, a non-CollectOnlyPeriodData returns
        // false, and the fields are compared in declaration order, stopping at the first mismatch.
        if (this != other) {
            if (!(other instanceof CollectOnlyPeriodData)) {
                return false;
            } else {
                CollectOnlyPeriodData otherCollectOnlyPeriodData = (CollectOnlyPeriodData) other;
                if (this.startTime != otherCollectOnlyPeriodData.startTime) {
                    return false;
                } else if (this.encodedStartTime != otherCollectOnlyPeriodData.encodedStartTime) {
                    return false;
                } else if (this.endTime != otherCollectOnlyPeriodData.endTime) {
                    return false;
                } else if (this.encodedEndTime != otherCollectOnlyPeriodData.encodedEndTime) {
                    return false;
                } else {
                    return this.id == otherCollectOnlyPeriodData.id;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int i_1 = Long.hashCode(this.startTime);
        // The running hash is multiplied by 31 twice here. Example: with a startTime hash of h,
        // this line gives h*961 plus the hash of encodedStartTime.
        i_1 = (i_1 * 31) * 31 + java.util.Objects.hashCode(this.encodedStartTime);
        i_1 = (i_1) * 31 + java.util.Objects.hashCode(this.endTime);
        i_1 = (i_1) * 31 + java.util.Objects.hashCode(this.encodedEndTime);
        // The id hash is added last, without a further multiply by 31.
        return Integer.hashCode(this.id) + i_1;
    }

    @Override
    public final String toString() {
        return "CollectOnlyPeriodData(startTime=" + this.startTime +
                ", encodedStartTime=" +
                this.encodedStartTime +
                ", endTime=" +
                this.endTime +
                ", encodedEndTime=" +
                this.encodedEndTime +
                ", id=" +
                this.id +
                ')';
    }
}
