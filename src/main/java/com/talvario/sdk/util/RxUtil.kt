/*
 * Runs coroutine work, either one suspend block or a Flow, and reports it to an RxJava Observer as
 * onSubscribe, onNext, onComplete or onError. Each observe call wraps the observer in
 * DispatchedObserver with the dispatcher its policy picks, and builds a lazy job on the default
 * dispatcher. It gives the observer a Disposable that cancels that job, and only then starts it.
 * Failures go through a CoroutineExceptionHandler, which turns them into onError. The other
 * helpers wrap an observer to hook its items or convert its errors, or mark an answer as
 * successful.
 */
package com.talvario.sdk.util

import com.talvario.sdk.types.AppServerResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun <T : Any> Observer<T>.hook(doOnNext: (T) -> Unit): Observer<T> {
    val observer = this
    // Every callback is delegated; only onNext is overridden, running doOnNext before forwarding
    // the same item.
    return object : Observer<T> by observer {
        override fun onNext(t: T) {
            doOnNext(t)
            observer.onNext(t)
        }
    }
}

inline fun <T : Any> CoroutineScope.observe(
    observer: Observer<T>,
    dispatchers: Dispatchers,
    crossinline dispatchPolicy: Dispatchers.() -> CoroutineDispatcher,
    crossinline block: suspend CoroutineScope.() -> T
) {
    // The policy is evaluated once; with defaultPolicy it yields main.
    val dispatchedObserver = DispatchedObserver(observer, dispatchers.dispatchPolicy())

    // This launch uses observe's receiver scope, not the job that failed, so onError is sent from
    // a new coroutine.
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        launch { dispatchedObserver.onError(throwable) }
    }
    // Started lazily so the disposable is handed out before any work runs
    launch(dispatchers.default, start = CoroutineStart.LAZY) {
        coroutineScope {
            launch(exceptionHandler) {
                val result = try {
                    block()
                } catch (e: CancellationException) {
                    // Cancellation is rethrown, so dispose() stops the work without an onError.
                    throw e
                } catch (e: Throwable) {
                    // Other failures go straight to the handler and return, so onNext and
                    // onComplete are skipped.
                    exceptionHandler.handleException(coroutineContext, e)
                    return@launch
                }
                // A block yields exactly one item, then completion.
                dispatchedObserver.onNext(result)
                dispatchedObserver.onComplete()
            }
        }
    }.let { job ->

        dispatchedObserver.onSubscribe(object : Disposable {
            override fun dispose() {
                job.cancel()
            }

            override fun isDisposed(): Boolean {
                // A job that finished normally is not cancelled, so this then stays false.
                return job.isCancelled
            }
        })

        // Starting only after onSubscribe means the observer holds the Disposable before any
        // callback.
        job.start()
    }
}

// todo: Don't copy-and-paste; create one generic utility
inline fun <T : Any> CoroutineScope.observe(
    observer: Observer<T>,
    dispatchers: Dispatchers,
    crossinline dispatchPolicy: Dispatchers.() -> CoroutineDispatcher,
    flow: Flow<T>
) {
    val dispatchedObserver = DispatchedObserver(observer, dispatchers.dispatchPolicy())

    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        launch { dispatchedObserver.onError(throwable) }
    }
    launch(dispatchers.default, start = CoroutineStart.LAZY) {
        coroutineScope {
            launch(exceptionHandler) {
                try {
                    flow.collect {
                        // Items are forwarded as they are collected; onComplete follows only when
                        // the flow ends without error.
                        dispatchedObserver.onNext(it)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    exceptionHandler.handleException(coroutineContext, e)
                    return@launch
                }
                dispatchedObserver.onComplete()
            }
        }
    }.let { job ->

        observer.onSubscribe(object : Disposable {
            override fun dispose() {
                job.cancel()
            }

            override fun isDisposed(): Boolean {
                return job.isCancelled
            }
        })

        job.start()
    }
}

/** Answers reach the app on the main thread. */
fun defaultPolicy(): Dispatchers.() -> CoroutineDispatcher = { main }

/** Marks an answer made by the SDK itself as a successful one. */
fun AppServerResponse.initToSuccess() {
    isSuccess = true
    httpCode = 200
}

/** The observer, receiving the SDK's errors in place of the core's. */
fun <T : Any> Observer<T>.withErrorConverter(converter: OneCmtErrorConverter): Observer<T> {
    val observer = this
    return object : Observer<T> by observer {
        /**
         * Only errors change; the converted throwable replaces the original.
         */
        override fun onError(e: Throwable) {
            observer.onError(converter.convert(e))
        }
    }
}
