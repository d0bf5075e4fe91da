package com.talvario.drivewell.managers;

/**
 * Told when new discount data arrived.
 */
public interface DiscountSubscriber {
    void notifyOnDiscountDataUpdated();
}
