package com.talvario.drivewell.managers;

/**
 * Told when the trip summaries from the server changed.
 */
public interface SummarySubscriber {
    void notifyOnSummaryDataChanged();
}
