package com.talvario.drivewell.interfaces;

/**
 * Told when a drive that was fetched on demand has been stored, so its screen can show it.
 */
public interface ForceRefreshDrive {
    void handleForceRefresh();
}
