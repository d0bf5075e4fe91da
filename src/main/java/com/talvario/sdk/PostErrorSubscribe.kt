/*
 * Replays one stored Throwable as onError, which lets PostSubscriber deliver an upstream failure
 * on the observer's scheduler. If the emitter is already disposed, the error is dropped after a
 * warning naming the path.
 */
package com.talvario.sdk

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.talvario.sdk.types.AppServerResponse

/**
 * Passes an upstream error on to the observer.
 */
internal class PostErrorSubscribe<T : AppServerResponse> : ObservableOnSubscribe<T> {
    private val outer: PostSubscriber<T>
    private val error: Throwable

    constructor(outer: PostSubscriber<T>, error: Throwable) {
        this.outer = outer
        this.error = error
    }

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<T>) {

        if (!emitter.isDisposed) {
            emitter.onError(error)
        } else {
            CLog.w(PassThruRequester.TAG, "POST to [" + outer.path +
                    "] discarded due to observer disposed ")
        }
    }
}
