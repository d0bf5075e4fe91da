package androidx.room;

/**
 * Holds the table names and the database that a change stream is built from; each subscriber
 * gets one marker at once and one on each change of those tables, until it cancels.
 */
public final class TableChangeOnSubscribe implements io.reactivex.FlowableOnSubscribe<Object> {
    public final String[] a;
    public final RoomDatabase b;

    public TableChangeOnSubscribe(RoomDatabase database, String[] tableNames) {
        this.a = tableNames;
        this.b = database;
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter<Object> emitter) {
        TableChangeEmittingObserver observer = new TableChangeEmittingObserver(this.a, emitter);
        if (!emitter.isCancelled()) {
            this.b.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(io.reactivex.disposables.Disposables.fromAction(new RemoveTableChangeObserverAction(this, observer)));
        }
        if (!emitter.isCancelled()) {
            emitter.onNext(TableChangeMarker.NOTHING);
        }
    }
}
