package app.sensing;

import java.util.List;

/**
 * Gives a start time and the list of indexed ranges in a period.
 */
public interface PeriodInfo {
    long getStartTime();

    List<IndexedRange> getPeriods();
}
