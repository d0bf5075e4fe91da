/*
 * On any change to its tables it runs the live data's j on the main thread: directly when already
 * there, otherwise by posting it, so j always runs on the main thread.
 */
package androidx.room;

import java.util.Set;

public final class TableTrackingLiveDataObserver extends InvalidationTracker.Observer {
    public final TableTrackingLiveData b;

    public TableTrackingLiveDataObserver(TableTrackingLiveData liveData, String[] tableNames) {
        super(tableNames);
        this.b = liveData;
    }

    @Override
    public final void onInvalidated(Set<String> tables) {
        androidx.arch.core.executor.ArchTaskExecutor instance = androidx.arch.core.executor.ArchTaskExecutor.getInstance();
        Runnable runnable = this.b.j;
        if (instance.isMainThread()) {
            runnable.run();
        } else {
            instance.postToMainThread(runnable);
        }
    }
}
