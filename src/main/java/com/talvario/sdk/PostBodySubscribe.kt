/*
 * Runs the POST for one serialized body when subscribed. It calls the requester's performRequest
 * with the path, query parameters and headers held by the owning PostSubscriber, so the response
 * strings go to the emitter. Exceptions are passed to onError, or only logged once the emitter is
 * disposed.
 */
package com.talvario.sdk

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.talvario.sdk.types.AppServerResponse

internal class PostBodySubscribe<T : AppServerResponse> : ObservableOnSubscribe<String> {
    private val outer: PostSubscriber<T>
    private val body: String

    constructor(outer: PostSubscriber<T>, postBody: String) {
        this.outer = outer
        body = postBody
    }

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<String>) {
        try {
            CLog.d(PassThruRequester.TAG, "POST onNext [" + outer.path + "], starting request")
            outer.requester.performRequest(
                PassThruRequester.REQUEST_METHOD.POST, emitter, outer.path,
                outer.queryParams, outer.headers, body
            )
        } catch (t: Exception) {
            if (!emitter.isDisposed) {
                emitter.onError(t)
            } else {
                CLog.w(PassThruRequester.TAG, "POST but no active subscriber")
            }
        }

    }
}
