package com.talvario.drivewell.interfaces;

/**
 * Told when the summary data behind a view changed.
 */
public interface RequestViewUpdates {
    void onDataChanged();
}
