package androidx.room;

/**
 * Holds the table names and the database that a change stream is built from; each subscriber
 * gets one marker at once and one on each change of those tables, until it cancels.
 */
public final class e0_2 implements io.reactivex.FlowableOnSubscribe<Object> {
    public final String[] a;
    public final RoomDatabase b;

    public e0_2(RoomDatabase database, String[] tableNames) {
        this.a = tableNames;
        this.b = database;
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter<Object> emitter) {
        c0_2 observer = new c0_2(this.a, emitter);
        if (!emitter.isCancelled()) {
            this.b.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(io.reactivex.disposables.Disposables.fromAction(new d0(this, observer)));
        }
        if (!emitter.isCancelled()) {
            emitter.onNext(g0_2.a);
        }
    }
}
