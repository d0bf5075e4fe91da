/*
 * Runs one of two tasks when called, chosen by kind, using the bound target and second value; only
 * kind 0 yields a result.
 */
package com.talvario.drivewell.app;

import java.util.concurrent.Callable;

import org.apache.commons.compress.archivers.zip.ParallelScatterZipCreator;

/** Shared callable; {@code kind} selects the task to run. */
public final class DwAppCallable implements Callable<Object> {
    public final int kind;
    public final Object second;
    public final Object target;

    public DwAppCallable(int kind, Object target, Object second) {
        this.kind = kind;
        this.target = target;
        this.second = second;
    }

    @Override
    public final Object call() throws Exception {
        int kind = this.kind;
        Object value = this.second;
        Object target = this.target;
        // Kind 0 returns whatever DwApp.fetchResponseHeaders produces for the String held in
        // second; any other kind submits second as a Callable to the zip creator and returns null,
        // so callers of that kind get no value back.
        switch (kind) {
            case 0:
                return DwApp.fetchResponseHeaders((DwApp) target, (String) value);
            default:
                // The library's submit lambda, reached through its public submit.
                ((ParallelScatterZipCreator) target).submit((Callable) value);
                return null;
        }
    }
}
