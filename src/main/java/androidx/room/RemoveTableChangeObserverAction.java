/*
 * Runs as the disposal action of a table change stream: it removes the stored observer from the
 * invalidation tracker of the source's database, so that observer gets no further table changes.
 */
package androidx.room;

public final class RemoveTableChangeObserverAction implements io.reactivex.functions.Action {
    public final TableChangeOnSubscribe b;
    public final InvalidationTracker.Observer a;

    public RemoveTableChangeObserverAction(TableChangeOnSubscribe source, TableChangeEmittingObserver observer) {
        this.b = source;
        this.a = observer;
    }

    @Override
    public final void run() {
        this.b.b.getInvalidationTracker().removeObserver(this.a);
    }
}
