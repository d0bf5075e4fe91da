/*
 * Wraps an Observer so each callback is launched as a coroutine on a one-at-a-time view of the
 * dispatcher. Callbacks move off the caller's thread, and the caller returns before the wrapped
 * observer runs.
 */
package com.talvario.sdk.util

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Calls the observer on the given dispatcher, in the order the calls come.
 */
class DispatchedObserver<T : Any>(
    private val observer: Observer<T>,
    dispatcher: CoroutineDispatcher,
) : Observer<T> {
    /**
     * SupervisorJob keeps one throwing callback from cancelling the scope, so later callbacks are
     * still launched.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher.limitedParallelism(1))

    override fun onSubscribe(d: Disposable) {
        scope.launch { observer.onSubscribe(d) }
    }

    override fun onNext(t: T) {
        scope.launch { observer.onNext(t) }
    }

    override fun onError(e: Throwable) {
        scope.launch { observer.onError(e) }
    }

    override fun onComplete() {
        scope.launch { observer.onComplete() }
    }
}
