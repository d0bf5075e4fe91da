package com.talvario.sdk.types

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Passes a server answer on to the observer; subclasses act on it first.
 */
open class AppServerResponseObserver<T : Any>(private val observer: Observer<T>) : Observer<T> {
    override fun onSubscribe(d: Disposable) = observer.onSubscribe(d)

    override fun onNext(response: T) = observer.onNext(response)

    override fun onError(ex: Throwable) = observer.onError(ex)

    override fun onComplete() = observer.onComplete()
}
