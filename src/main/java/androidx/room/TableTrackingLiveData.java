/*
 * A LiveData whose value is recomputed from the Callable c on a database executor when watched
 * tables change. The table observer e hands each invalidation to j on the main thread. j sets the
 * pending flag f and queues i if anyone is observing. On its first run i registers e through a
 * weak wrapper, then drains f while holding the computing flag g and posts the last value it
 * computed. Becoming active reports to d and queues i, so a first observer triggers a compute
 * because f starts set.
 */
package androidx.room;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TableTrackingLiveData<T> extends LiveData<T> {
    /**
     * Starts true so the first run of i computes at once, without waiting for a table change.
     */
    public final AtomicBoolean f = new AtomicBoolean(true);
    /**
     * True while one thread runs the compute loop; a run of i that finds it taken skips computing
     * and leaves the pending work to the holder.
     */
    public final AtomicBoolean g = new AtomicBoolean(false);
    /**
     * Makes the observer registration in i happen on the first run only, however many times i is
     * queued.
     */
    public final AtomicBoolean h = new AtomicBoolean(false);

    // Registers the table observer once, then recomputes while invalidations are pending
    public final Runnable i = new Runnable() {
        @Override
        public final void run() {
            TableTrackingLiveData<T> liveData = TableTrackingLiveData.this;
            if (liveData.h.compareAndSet(false, true)) {
                InvalidationTracker invalidationTracker = liveData.a.getInvalidationTracker();
                invalidationTracker.addObserver(new InvalidationTracker.WeakObserver(invalidationTracker, liveData.e));
            }
            AtomicBoolean pending;
            boolean computed;
            // The outer loop retries only when this pass computed and f was set again after g was
            // released, so a change landing in that gap still gets computed. A pass that computed
            // nothing stops, because another thread holds g or nothing is pending.
            do {
                AtomicBoolean computing = liveData.g;
                computed = false;
                pending = liveData.f;
                if (computing.compareAndSet(false, true)) {
                    try {
                        Object value = null;
                        // f is cleared before each call, so a change during the call sets it again
                        // and forces one more pass. Two changes during one call cause one extra
                        // call, not two, and only the last value is posted.
                        while (pending.compareAndSet(true, false)) {
                            try {
                                value = liveData.c.call();
                                computed = true;
                            } catch (Exception e) {
                                throw new RuntimeException("Exception while computing database live data.", e);
                            }
                        }
                        if (computed) {
                            liveData.postValue((T) value);
                        }
                    } finally {
                        computing.set(false);
                    }
                }
            } while (computed && pending.get());
        }
    };

    // Schedules a recompute when the observed tables change and there are active observers
    public final Runnable j = new Runnable() {
        @Override
        public final void run() {
            TableTrackingLiveData<T> liveData = TableTrackingLiveData.this;
            boolean hasActiveObservers = liveData.hasActiveObservers();
            // Only the first invalidation after a compute queues i; while f is already true, later
            // ones are absorbed. With no active observers f stays set, and the next onActive run
            // computes.
            if (liveData.f.compareAndSet(false, true) && hasActiveObservers) {
                (liveData.b ? liveData.a.getTransactionExecutor() : liveData.a.getQueryExecutor()).execute(liveData.i);
            }
        }
    };

    public final RoomDatabase a;
    public final boolean b;
    public final Callable<T> c;
    public final InvalidationLiveDataContainer d;
    public final TableTrackingLiveDataObserver e;

    @SuppressLint({"RestrictedApi"})
    public TableTrackingLiveData(RoomDatabase database, InvalidationLiveDataContainer observerRegistry, Callable computeCallable, String[] tableNames) {
        this.a = database;
        // b is fixed false here, so i is always queued on the query executor.
        this.b = false;
        this.c = computeCallable;
        this.d = observerRegistry;
        this.e = new TableTrackingLiveDataObserver(this, tableNames);
    }

    /**
     * While active, the object sits in d's set and a recompute is queued; it only posts if f
     * is set.
     */
    @Override
    public final void onActive() {
        super.onActive();
        this.d.onActive(this);
        (this.b ? this.a.getTransactionExecutor() : this.a.getQueryExecutor()).execute(this.i);
    }

    @Override
    public final void onInactive() {
        // Leaves f untouched, so changes seen while inactive are computed on the next activation.
        super.onInactive();
        this.d.onInactive(this);
    }
}
