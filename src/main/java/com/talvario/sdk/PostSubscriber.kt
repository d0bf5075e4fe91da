/*
 * Receives the serialized body from the typed post in PassThruRequester, then starts the actual
 * request. For each body it subscribes a PostBodySubscribe stream on io threads, and its response
 * strings go to createResponseObserver, which parses them into T and delivers them on the given
 * scheduler. An upstream error skips the request and is re-emitted through PostErrorSubscribe on
 * that scheduler. The path, query parameters, headers and requester are internal so those helper
 * classes can read them.
 */
package com.talvario.sdk

import io.reactivex.Observer
import io.reactivex.Scheduler
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.observable.ObservableCreate
import java.lang.reflect.Type
import io.reactivex.schedulers.Schedulers
/**
 * Performs the actual post once the body is ready, on an io thread.
 * <br>
 * The result is passed to the observer through the given scheduler.
 *
 * @param <T> type of response object
 */
internal class PostSubscriber<T : AppServerResponse>(
    internal val requester: PassThruRequester,
    internal val path: String?,
    internal val queryParams: MutableMap<String, String>?,
    internal val headers: MutableMap<String, String>?,
    private val responseType: Type?,
    private val gson: Gson?,
    private val observer: Observer<T>?,
    private val scheduler: Scheduler
) : Observer<String> {

    override fun onSubscribe(disposable: Disposable) {
        CLog.d(PassThruRequester.TAG, "POST onSubscribe")
    }

    /**
     * The upstream emits one body, so one POST is made. A separate stream is used so that the
     * request itself runs on an io thread.
     */
    override fun onNext(postBody: String) {
        CLog.d(PassThruRequester.TAG, "POST onNext [$path] body=[$postBody]")
        ObservableCreate(
            PostBodySubscribe(this, postBody)
        ).subscribeOn(Schedulers.io()).observeOn(
            Schedulers.io())
            .subscribe(
                requester.createResponseObserver<T>(path, responseType, gson, observer,
                    scheduler)
            )
    }

    /**
     * With a null observer the return skips subscribing, and the error is not delivered anywhere.
     */
    override fun onError(e: Throwable) {
        CLog.d(PassThruRequester.TAG, "POST onError " + e.message)
        ObservableCreate(
            PostErrorSubscribe(this, e)
        ).subscribeOn(Schedulers.io()).observeOn(
            scheduler).subscribe(observer ?: return)
    }

    override fun onComplete() {
        CLog.d(PassThruRequester.TAG, "POST onComplete")
    }

}
