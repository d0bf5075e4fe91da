/*
 * Tracks the latest timeout coroutine launched in the given scope. start() launches a new
 * TimeoutAction job built with this controller, then cancels whichever job it replaced. stop()
 * cancels the current job without launching another. Both calls go through one AtomicReference, so
 * they need no extra locking.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.TimeoutAction;

public final class TimedJobController implements Lifecycle4 {
    public final RateConsumer sensorEngine;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Holds the most recently launched job, or null before the first start and after stop.
     */
    public final java.util.concurrent.atomic.AtomicReference<kotlinx.coroutines.Job> pendingJob;

    public TimedJobController(RateConsumer sensorEngine, kotlinx.coroutines.CoroutineScope scope) {
        this.sensorEngine = sensorEngine;
        this.scope = scope;
        this.pendingJob = new java.util.concurrent.atomic.AtomicReference<>(null);
    }

    /** Starts a new 3 second timeout job, cancelling the previous one. */
    @Override
    public final void start() {
        TimeoutAction action = new TimeoutAction(3000L, this, 0);
        // The new job is launched before the swap and the old one is cancelled after it, so the
        // slot is never empty during a restart. getAndSet hands each replaced job to exactly one
        // caller, so concurrent starts cancel every job they displace.
        kotlinx.coroutines.Job old = this.pendingJob.getAndSet(kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action));
        // A null cause makes cancel use the default CancellationException of kotlinx.coroutines.
        if (old != null) old.cancel((java.util.concurrent.CancellationException) null);
    }

    @Override
    public final void stop() {
        // Empties the slot first, so a later start begins with no job pending.
        kotlinx.coroutines.Job old = this.pendingJob.getAndSet(null);
        if (old != null) old.cancel((java.util.concurrent.CancellationException) null);
    }
}
