package androidx.room;

public final class d0 implements io.reactivex.functions.Action {
    public final e0_2 b;
    public final InvalidationTracker.Observer a;

    public d0(e0_2 source, c0_2 observer) {
        this.b = source;
        this.a = observer;
    }

    /**
     * Removes the stored observer from the tracker of the database held in b.
     */
    @Override
    public final void run() {
        this.b.b.getInvalidationTracker().removeObserver(this.a);
    }
}
