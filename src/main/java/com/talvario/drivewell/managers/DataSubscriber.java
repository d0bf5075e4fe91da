package com.talvario.drivewell.managers;

/**
 * Told when a manager's data changed.
 */
public interface DataSubscriber {
    void onDataChanged();
}
