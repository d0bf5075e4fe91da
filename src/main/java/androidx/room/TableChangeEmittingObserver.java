/*
 * Turns invalidation callbacks into flowable items: each change to the watched tables pushes the
 * shared marker to the emitter unless the subscriber has cancelled, and the set of changed table
 * names is dropped.
 */
package androidx.room;

import java.util.Set;

public final class TableChangeEmittingObserver extends InvalidationTracker.Observer {
    public final io.reactivex.FlowableEmitter b;

    public TableChangeEmittingObserver(String[] tableNames, io.reactivex.FlowableEmitter emitter) {
        super(tableNames);
        this.b = emitter;
    }

    @Override
    public final void onInvalidated(Set<String> set) {
        io.reactivex.FlowableEmitter emitter = this.b;
        if (!emitter.isCancelled()) {
            emitter.onNext(TableChangeMarker.NOTHING);
        }
    }
}
