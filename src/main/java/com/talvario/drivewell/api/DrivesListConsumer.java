/*
 * Consumer that hands each emitted list of drives, together with the stored handler, to the static
 * routine that collects drive ids for purging.
 */
package com.talvario.drivewell.api;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class DrivesListConsumer implements Consumer {
    public final DrivesApiHandler handler;

    public DrivesListConsumer(DrivesApiHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object value) {
        DrivesApiHandler.collectDriveIdsForPurgeFor((List) value, this.handler);
    }
}
