/*
 * Sends HTTP requests to the configured server through one shared OkHttp client that has an
 * on-disk cache. Results come back as raw strings, as Rx streams, or as parsed AppServerResponse
 * objects. For a cached GET, executeRequest and synchronousRequest first query the cache alone,
 * then the network, and drop the network body when it matches the cached one. CmtRequestBuilder
 * turns a path, query maps and headers into a request builder with the URL and standard headers.
 * The typed post and get methods chain Rx streams on io threads and deliver the parsed result on a
 * scheduler chosen by resolveScheduler. Each finished request is also published as a
 * NetworkRequestEvent to subscribeToFutureEvents listeners.
 */
package com.talvario.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.util.Log
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.Scheduler
import com.talvario.sdk.security.SecretsProvider
import com.talvario.sdk.types.AppServerErrorCode
import com.talvario.sdk.types.AppServerErrorInfo
import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.types.AppServerResponseException
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.types.NetworkException
import com.talvario.sdk.types.NetworkRequestEvent
import com.talvario.sdk.util.GsonHelper
import com.talvario.sdk.util.HttpUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.internal.EMPTY_REQUEST
import io.reactivex.schedulers.Schedulers
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Simple wrapper to send requests to the app server.
 * <br>
 * Responses are cached on disk.
 */
@SuppressLint("StaticFieldLeak")
class PassThruRequester {
    /**
     * Read only when the shared client is first built, to locate the cache directory. Because the
     * instance can be held by the static singleton, the class suppresses the static-leak lint.
     */
    private val context: Context
    /**
     * Read only as the max-stale day count of the cache-only GET calls.
     */
    private val retries: Int
    /**
     * Used only when the static client is first created. A later instance with a different size
     * shares the existing client and cache unchanged.
     */
    private val cacheSizeMb: Int

    constructor(context: Context, retries: Int, cacheSize: Int) : this(
        context, AppConfiguration.getConfiguration(context), UserManager.get(context).secretsProvider,
        retries, cacheSize
    )

    /**
     * Uses the defaults through the next constructor: RETRIES (3) and CACHE_SIZE_MB (10).
     */
    constructor(context: Context) : this(context, AppConfiguration.getConfiguration(context),
        UserManager.get(context).secretsProvider)

    constructor(context: Context, config: Configuration, secretsProvider: SecretsProvider) : this(context, config, secretsProvider, RETRIES, CACHE_SIZE_MB)

    constructor(context: Context, config: Configuration, secretsProvider: SecretsProvider, retries: Int, cacheSize: Int) {
        // The initialization check runs before any field is assigned, so no instance is produced
        // if it throws.
        Sdk.throwIfNotInitialized()
        this.context = context
        internalConfig = InternalConfiguration.get(context)
        this.retries = retries
        cacheSizeMb = cacheSize
        requestFactory = PassThruRequester.CmtRequestBuilder(config, secretsProvider)
    }

    private val requestFactory: CmtRequestBuilder
    private val internalConfig: InternalConfiguration
    /**
     * Incremented for each request only to number the verbose log line; it is not synchronized.
     */
    private var requestCount = 0
    /**
     * Counts requests so that logCacheStats logs on every LOG_EVERY_CACHE_TASKS-th one.
     */
    private var cacheTaskCount = 0
    /**
     * A PublishSubject, so listeners see only events that occur after they subscribe. Requests may
     * finish on different threads, so every onNext is wrapped in synchronized(eventSubject).
     */
    private val eventSubject: PublishSubject<NetworkRequestEvent> = PublishSubject.create<NetworkRequestEvent>()

    @Throws(IOException::class)
    fun clearHttpCache() {
        // Getting the client builds it on first use. If the client was created without a cache,
        // there is nothing to evict.
        val cache = getHttpClient().cache ?: return
        cache.evictAll()
    }

    /**
     * Posts the body and emits the response body.
     */
    fun post(
        path: String?, queryParams: MutableMap<String, String>?,
        headers: MutableMap<String, String>?, logicalPostBody: String?
    ): Observable<String> {
        // The Observable is cold: each subscription runs its own POST on the subscribing thread.
        // The cache step in executeRequest applies only to GET, so it is skipped here.
        return ObservableCreate(
            ObservableOnSubscribe<String> { emitter ->
                try {
                    performRequest(
                        PassThruRequester.REQUEST_METHOD.POST, emitter, path, queryParams, headers,
                        logicalPostBody
                    )
                } catch (t: Exception) {
                    // Checking disposal first keeps a late error from reaching a subscriber that
                    // is gone; the error is only logged instead.
                    if (!emitter.isDisposed) {
                        emitter.onError(t)
                    } else {
                        CLog.e(PassThruRequester.TAG, "Exceptions from passthrurequester on POST but no active subscriber", t)
                    }
                }
            }
        )
    }

    /**
     * Makes the request; a cached GET emits the cached body before the network one.
     */
    fun request(
        method: REQUEST_METHOD, path: String?, queryParams: MutableMap<String, String>?,
        headers: MutableMap<String, String>?, requestBody: String?, useCache: Boolean
    ): Observable<String> {
        return ObservableCreate(
            ObservableOnSubscribe<String> { emitter ->
                try {
                    executeRequest(
                        method, emitter, path, queryParams, headers, requestBody, useCache
                    )
                } catch (t: Exception) {
                    if (!emitter.isDisposed) {
                        emitter.onError(t)
                    } else {
                        CLog.e(
                            PassThruRequester.TAG, "Exceptions from passthrurequester from $method but no active subscriber", t
                        )
                    }
                }
            }
        )
    }

    /**
     * Events arrive on whichever thread completed the request.
     */
    fun subscribeToFutureEvents(observer: Observer<NetworkRequestEvent?>) {
        eventSubject.subscribe(observer)
    }

    /** Told of the raw answer of a request, or of its network error. */
    interface ResponseListener {
        fun onNetworkResponse(response: String)
        fun onNetworkError(error: com.android.volley.VolleyError)
    }

    /**
     * isCached is true only when the body came from the cache-only call and the network call
     * either failed or returned a 304 or the same body.
     */
    class SynchronousResponse private constructor(
        /**
         * The string body of the response, if present.
         */
        @JvmField val response: String, @JvmField val isCached: Boolean,
        /**
         * The HTTP code of the response, if available.
         */
        @JvmField val httpCode: Int
    ) {
        companion object {
            @JvmStatic
            fun create(response: String, cached: Boolean, httpStatusCode: Int): SynchronousResponse {
                return SynchronousResponse(response, cached, httpStatusCode)
            }
        }
    }

    /**
     * Makes the request on the calling thread and returns its result.
     */
    fun synchronousRequest(
        method: REQUEST_METHOD, path: String?, queryParams: MutableMap<String, String>?,
        headers: MutableMap<String, String>?, requestBody: String?, useCache: Boolean
    ): SynchronousResponse {
        ++requestCount
        CLog.v(TAG, "" + requestCount + " " + method + " " + path)
        val client = getHttpClient()
        logCacheStats(client)

        var cacheResponse: Response? = null
        var cachedResponseBody: String? = null
        var realResponse: Response? = null
        var result: SynchronousResponse? = null
        try {
            // The cache-only call happens only for GET with useCache. All other methods go
            // straight to the network step.
            if (REQUEST_METHOD.GET == method && useCache) {
                val builder = requestFactory.getRequestBuilder(path, queryParams, headers)
                val ccb = CacheControl.Builder()
                // retries doubles as the max-stale limit in days: with the default 3, a stored
                // response up to three days past expiry is acceptable. Only the stored copy is read.
                ccb.onlyIfCached().maxStale(retries, TimeUnit.DAYS)
                builder.cacheControl(ccb.build())
                builder.build()
                applyRequestBody(method, builder, requestBody)
                val request = builder.build()
                if (internalConfig.isFullHttpHeaderLoggingEnabled) {
                    CLog.i(TAG, "Making first HTTP request: " + HttpUtils.prettyPrint(
                        request, requestBody, internalConfig.isFullHttpBodyLoggingEnabled
                    ))
                }
                cacheResponse = client.newCall(request).execute()
                // An onlyIfCached request that misses the cache gets a 504 from OkHttp, so
                // isSuccessful is false and result stays null.
                if (cacheResponse.isSuccessful) {
                    cachedResponseBody = cacheResponse.body!!.string()
                    if (internalConfig.isFullHttpBodyLoggingEnabled) {
                        CLog.i(TAG, "Receiving first HTTP response: " + HttpUtils.prettyPrint(
                            cacheResponse, cachedResponseBody
                        ))
                    }
                    result = SynchronousResponse.create(cachedResponseBody, true, cacheResponse.code)
                }
            }
            // The network call always runs, even after a cache hit, so the fresh body can replace
            // the cached one.
            try {
                val builder = requestFactory.getRequestBuilder(path, queryParams, headers)
                applyRequestBody(method, builder, requestBody)
                val request = builder.build()
                if (internalConfig.isFullHttpHeaderLoggingEnabled) {
                    CLog.i(TAG, "Making second HTTP request: " + HttpUtils.prettyPrint(
                        request, requestBody, internalConfig.isFullHttpBodyLoggingEnabled
                    ))
                }
                realResponse = client.newCall(request).execute()
                val code = realResponse.code
                // The whole range 200 to 399 counts as success, so a 3xx response is returned like
                // a 2xx one.
                if (code in 200..399) {
                    val networkResponseBody = realResponse.body!!.string()
                    if (internalConfig.isFullHttpBodyLoggingEnabled) {
                        CLog.i(TAG, "Receiving second HTTP response: " + HttpUtils.prettyPrint(
                            realResponse, networkResponseBody
                        ))
                    }
                    val networkResponse = realResponse.networkResponse
                    if (result != null && REQUEST_METHOD.GET == method) {
                        // && binds tighter than ||, so the cached result is kept when the network
                        // response was a 304 or when the bodies match. For example, cached "A" and
                        // network "A" return the cached result with isCached true; cached "A" and
                        // network "B" return "B" with isCached false.
                        if (networkResponse != null && networkResponse.code == HttpURLConnection.HTTP_NOT_MODIFIED || networkResponseBody == cachedResponseBody) {
                            CLog.d(TAG, "contents unchanged, returning cached response")
                            return result
                        }
                    }
                    result = SynchronousResponse.create(networkResponseBody, false, code)
                    return result
                } else {
                    // The error body is first read as an AppServerResponseException. If that parse
                    // yields null, or an object without errorCode, a JsonParseException is thrown
                    // on purpose so the catch below returns the raw body instead. A parsed
                    // exception with its httpCode set is thrown out of the method.
                    val networkResponseBody = realResponse.body!!.string()
                    try {
                        val exception = GsonHelper.getGson().fromJson(networkResponseBody, AppServerResponseException::class.java) as AppServerResponseException?
                        if (exception == null || exception.errorCode == null) {
                            throw JsonParseException(
                                networkResponseBody
                            )
                        }
                        exception.httpCode = code
                        throw exception
                    } catch (notJson: JsonParseException) {
                        // Non-JSON error bodies land here because Gson's syntax errors extend
                        // JsonParseException. For example, a 404 with body "not found" returns
                        // SynchronousResponse("not found", false, 404) rather than throwing.
                        return SynchronousResponse.create(networkResponseBody, false, code)
                    }
                }
            } catch (ex: IOException) {
                // Only an IOException from the network step is masked, and only when the cache
                // call already produced a result.
                if (result != null) {
                    Log.w(TAG, "ignoring because cache OK $ex")
                    return result
                } else {
                    throw ex
                }
            }
        } finally {
            // Runs on every exit, including thrown errors. Bodies are closed, and exactly one
            // event is published: for the network response when one was received, otherwise for
            // the cache response.
            if (cacheResponse != null) {
                cacheResponse.body?.close()
            }
            if (realResponse != null) {
                synchronized(eventSubject) { eventSubject.onNext(NetworkRequestEvent(realResponse, path)) }
                realResponse.body?.close()
            } else if (cacheResponse != null) {
                synchronized(eventSubject) { eventSubject.onNext(NetworkRequestEvent(cacheResponse, path)) }
            }
        }
    }

    /**
     * Makes a set of http calls on an io thread to the passthru endpoint, and submits the result
     * on the main thread when called from it, otherwise on an io thread.
     */
    fun <S, T : AppServerResponse> post(
        path: String?, logicalPostBody: S?, postBodyType: Type?, expectedResponseType: Type?,
        finalObserver: Observer<T>?
    ) {

        // Passes null gson, query parameters, headers and observeOnMainThread, so resolveScheduler
        // chooses by the calling thread.
        post<S, T>(
            path, null, logicalPostBody, postBodyType, null,
            null, expectedResponseType, finalObserver, null
        )
    }

    /**
     * Makes a set of http calls on an io thread to the passthru endpoint, and submits the result
     * on the scheduler picked from observeOnMainThread.
     */
    fun <S : Any?, T : AppServerResponse> post(
        path: String?, gson: Gson?, logicalPostBody: S?, postBodyType: Type?,
        queryParams: MutableMap<String, String>?, headers: MutableMap<String, String>?,
        expectedResponseType: Type?, finalObserver: Observer<T>?, observeOnMainThread: Boolean?
    ) {
        CLog.d(TAG, "post $path")
        // The scheduler is resolved here, on the caller's thread, because the choice depends on
        // the looper of the thread that calls post.
        val finalScheduler = resolveScheduler(observeOnMainThread)
        val upStreamSource = ObservableCreate(
            ObservableOnSubscribe<String> { emitter ->
                try {
                    // A null body or a null body type both send "{}". The String shortcut compares
                    // the Type to the String class exactly, so any other Type goes through Gson.
                    if (logicalPostBody != null && postBodyType != null) {
                        if (postBodyType == String::class.java) {
                            CLog.d(
                                TAG, "POST string " + logicalPostBody
                            )
                            emitter.onNext(logicalPostBody as String)
                        } else {
                            val gsonReal = gson ?: GsonHelper.getGson()
                            val postBody = gsonReal.toJson(logicalPostBody, postBodyType)
                            CLog.d(TAG, "POST jsonified $postBody")
                            emitter.onNext(postBody)
                        }
                    } else {
                        CLog.d(TAG, "POST empty body")
                        emitter.onNext("{}")
                    }
                    // The upstream emits exactly one body and then completes. PostSubscriber
                    // starts the real request from that single onNext.
                    emitter.onComplete()
                } catch (t: Exception) {
                    if (!emitter.isDisposed) {
                        emitter.onError(t)
                    } else {
                        CLog.w(TAG, "POST but no active subscriber")
                    }
                }
            })

        // subscribeOn(io) makes the serialization above run on an io thread rather than the
        // caller's.
        upStreamSource.observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(PostSubscriber(this, path, queryParams, headers, expectedResponseType,
                gson, finalObserver, finalScheduler))
    }

    /**
     * Picks the scheduler for final results: the main thread when asked for, or when unspecified
     * and called from the main thread; otherwise io.
     *
     * @param observeOnMainThread caller preference
     * @return base scheduler to use for final results.
     */
    private fun resolveScheduler(observeOnMainThread: Boolean?): Scheduler {
        var finalScheduler: Scheduler
        if (observeOnMainThread == null) {
            // Threads without a looper get null from myLooper, which never equals the main looper,
            // so they fall to io.
            val stackThread = Looper.myLooper()
            val mainThread = Looper.getMainLooper()
            if (stackThread === mainThread) {
                finalScheduler = AndroidSchedulers.mainThread()
            } else {
                finalScheduler = Schedulers.io()
            }
        } else if (observeOnMainThread) {
            finalScheduler = AndroidSchedulers.mainThread()
        } else {
            finalScheduler = Schedulers.io()
        }
        return finalScheduler
    }

    fun get(
        path: String?, queryParams: MutableMap<String, String>?,
        headers: MutableMap<String, String>?, useCache: Boolean
    ): Observable<String> {
        // For a cached GET this Observable can emit twice: first the cached body, then a different
        // network body.
        return ObservableCreate(
            ObservableOnSubscribe<String> { emitter ->
                try {
                    executeRequest(
                        PassThruRequester.REQUEST_METHOD.GET, emitter, path, queryParams,
                        headers, null, useCache
                    )
                } catch (t: Exception) {
                    if (!emitter.isDisposed) {
                        emitter.onError(t)
                    } else {
                        CLog.e(PassThruRequester.TAG, "Exceptions from passthrurequester on GET but no active subscriber", t)
                    }
                }
            })
    }

    /**
     * Requests something from the server on an io thread.
     * Responses arrive on the main thread when called from it, otherwise on an io thread.
     */
    operator fun <T : AppServerResponse> get(
        path: String?, expectedResponseType: Type?, finalObserver: Observer<T>?,
        useCache: Boolean
    ) {
        get(
            path, null, null, null, expectedResponseType, finalObserver, null,
            useCache
        )
    }

    operator fun <T : AppServerResponse> get(
        path: String?, queryParams: MutableMap<String, String>?, headers: MutableMap<String, String>?, gson: Gson?,
        expectedResponseType: Type?, finalObserver: Observer<T>?, observeOnMainThread: Boolean?, useCache: Boolean
    ) {
        val finalScheduler = resolveScheduler(observeOnMainThread)
        val requestResults = get(path, queryParams, headers, useCache)
        // Both the request and the string handling run on io threads. createResponseObserver moves
        // only the parsed result to finalScheduler.
        requestResults.observeOn(Schedulers.io()).subscribeOn(
            Schedulers.io())
        .subscribe(
            createResponseObserver<T>(path, expectedResponseType, gson, finalObserver, finalScheduler))
    }

    /**
     * Convert a server response to an instance of Type that is observed on the scheduler.
     * Exceptions will arrive on the scheduler too.
     *
     * @param path         requested path, for logging
     * @param expectedType what you want
     * @param gsonParam    may be null
     * @param observer     who is interested
     * @param scheduler    where
     * @param <T>          type of response interest
     * @return stream to start with an http response and exit to the scheduler, in Type form.
     */
    internal fun <T : AppServerResponse> createResponseObserver(
        path: String?, expectedType: Type?, gsonParam: Gson?,
        observer: Observer<T>?, scheduler: Scheduler
    ): Observer<String> {
        // Each upstream string starts its own inner stream subscribed to the same observer. A
        // cached GET that emits twice therefore gives the observer two onSubscribe, onNext and
        // onComplete sequences.
        return object : Observer<String> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(s: String) {
                ObservableCreate(
                    ObservableOnSubscribe<T> { emitter ->
                        val gson = gsonParam ?: GsonHelper.getGson()
                        // Parsing runs inside the inner stream on an io thread. A Gson failure is
                        // thrown from the create block and so reaches the observer as onError.
                        val response: AppServerResponse = gson.fromJson(s, expectedType)
                        // Every parsed response is marked 200 and successful, whatever the real
                        // status code or cache source was.
                        response.httpCode = 200
                        response.isSuccess = true
                        response.rawBody = s
                        CLog.d(TAG, "[" + path + "] received: " + s)
                        if (!emitter.isDisposed) {
                            @Suppress("UNCHECKED_CAST")
                            emitter.onNext(response as T)
                            emitter.onComplete()
                        } else {
                            CLog.d(TAG, "Response to [" + path
                                    + "] discarded due to observer disposed ")
                        }
                    }
                ).subscribeOn(Schedulers.io())
                    .observeOn(scheduler)
                    .subscribe(observer ?: return)
            }

            override fun onError(error: Throwable) {
                // The error is re-emitted through a new stream only so that it arrives on the
                // caller's scheduler.
                ObservableCreate(
                    ObservableOnSubscribe<T> { emitter ->
                        if (!emitter.isDisposed) {
                            emitter.onError(error)
                        } else {
                            CLog.d(TAG, "Error from [" + path
                                    + "] discarded due to observer disposed ")
                        }
                    }
                ).subscribeOn(Schedulers.io())
                    .observeOn(scheduler)
                    .subscribe(observer ?: return)
            }

            /**
             * Completion is not forwarded; each inner stream completes itself after its single
             * onNext.
             */
            override fun onComplete() {
                // ignore
            }
        }
    }

    /**
     * Each constant carries an expected success status. The request paths here accept any status
     * from 200 to 399 regardless of it.
     */
    enum class REQUEST_METHOD(private val successResponse: Int) {
        GET(200),
        POST(201),
        PUT(200),
        PATCH(200),
        DELETE(204);

        val successHttpResponseCode: Int
            get() = successResponse
    }

    private fun applyRequestBody(method: REQUEST_METHOD, builder: Request.Builder, requestBody: String?) {
        // GET leaves the builder's default method in place. PUT, PATCH and POST require a non-null
        // body (the !! throws otherwise), and DELETE with a null body uses EMPTY_REQUEST.
        when (method) {
            REQUEST_METHOD.GET -> {
            }
            REQUEST_METHOD.PUT -> builder.method("PUT", requestBody!!.toRequestBody(JSON_MEDIA_TYPE))
            REQUEST_METHOD.PATCH -> builder.method("PATCH", requestBody!!.toRequestBody(JSON_MEDIA_TYPE))
            REQUEST_METHOD.POST -> builder.method("POST", requestBody!!.toRequestBody(JSON_MEDIA_TYPE))
            REQUEST_METHOD.DELETE -> if (requestBody != null) {
                builder.method("DELETE", requestBody.toRequestBody(JSON_MEDIA_TYPE))
            } else {
                builder.method("DELETE", EMPTY_REQUEST)
            }
            else -> CLog.w(TAG, "Unexpected request method " + method)
        }
    }

    /**
     * Issues a request and provides response to subscriber
     */
    internal fun performRequest(
        method: REQUEST_METHOD, emitter: ObservableEmitter<String>, path: String?,
        queryParams: MutableMap<String, String>?, headers: MutableMap<String, String>?, body: String?
    ) {
        // Always passes doCache true; that setting only affects GET.
        executeRequest(method, emitter, path, queryParams, headers, body, true)
    }
    /**
     * Issues a request and provides response to subscriber
     *
     * @param doCache     if true, do conditional get and use local copy if nothing has changed.
     */
    internal fun executeRequest(
        method: REQUEST_METHOD, emitter: ObservableEmitter<String>, path: String?,
        queryParams: MutableMap<String, String>?, headers: MutableMap<String, String>?,
        requestBody: String?, doCache: Boolean
    ) {
        ++requestCount
        CLog.v(TAG, "" + requestCount + " " + method + " " + path)
        var cacheResponse: Response? = null
        var cachedResponseBody: String? = null
        var realResponse: Response? = null
        try {
            val client = getHttpClient()
            logCacheStats(client)

            // When the cache-only call succeeds, its body is emitted right away, before any
            // network work, and kept for the later comparison.
            if (REQUEST_METHOD.GET == method && doCache) {
                val builder = requestFactory.getRequestBuilder(path, queryParams, headers)
                val ccb = CacheControl.Builder()
                // the stored copy only, never the network, even up to retries days stale
                ccb.onlyIfCached().maxStale(retries, TimeUnit.DAYS)
                builder.cacheControl(ccb.build())
                applyRequestBody(method, builder, requestBody)
                val request = builder.build()
                if (internalConfig.isFullHttpHeaderLoggingEnabled) {
                    CLog.di(TAG, "request", "Making HTTP request: " + HttpUtils.prettyPrint(
                        request, requestBody, internalConfig.isFullHttpBodyLoggingEnabled
                    ))
                }
                cacheResponse = client.newCall(request).execute()
                CLog.d(TAG, "code1=" + cacheResponse.code)
                if (cacheResponse.isSuccessful) {
                    if (!emitter.isDisposed) {
                        cachedResponseBody = cacheResponse.body!!.string()
                        if (internalConfig.isFullHttpBodyLoggingEnabled) {
                            CLog.di(TAG, "response", "Receiving HTTP response: " + HttpUtils.prettyPrint(
                                cacheResponse, cachedResponseBody
                            ))
                        }
                        emitter.onNext(cachedResponseBody)
                    } else {
                        CLog.d(TAG, "Finishing passthru processing due to subscriber disposal")
                        // A subscriber disposed before the cache body is read ends the request
                        // here, so no network call is made.
                        return
                    }
                }
            }
            try {
                val breaker = CircuitBreaker.get(internalConfig)
                // When the breaker reports its circuit closed, the request goes out. Otherwise a
                // 500 AppServerResponseException is thrown without contacting the server.
                if (breaker.isCircuitClosed) {
                    val builder = requestFactory.getRequestBuilder(path, queryParams, headers)
                    applyRequestBody(method, builder, requestBody)
                    val request = builder.build()
                    if (internalConfig.isFullHttpHeaderLoggingEnabled) {
                        CLog.di(TAG, "request", "Making HTTP request: " + HttpUtils.prettyPrint(
                            request, requestBody, internalConfig.isFullHttpBodyLoggingEnabled
                        ))
                    }
                    realResponse = client.newCall(request).execute()

                    val code = realResponse.code
                    CLog.d(TAG, "code2=$code")
                    if (code in 200..399) {
                        if (!emitter.isDisposed) {
                            val networkResponseBody = realResponse.body!!.string()
                            if (internalConfig.isFullHttpBodyLoggingEnabled) {
                                CLog.di(TAG, "response", "Receiving HTTP response: " + HttpUtils.prettyPrint(
                                    realResponse, networkResponseBody
                                ))
                            }
                            // Suppresses a repeat of the cached body. Without a cache step
                            // cachedResponseBody is null, so any network body is emitted; cached
                            // "A" and network "A" emit once, cached "A" and network "B" emit both.
                            if (networkResponseBody != cachedResponseBody) {
                                emitter.onNext(networkResponseBody)
                            } else {
                                CLog.d(TAG, "contents unchanged")
                            }
                            emitter.onComplete()
                        } else {
                            CLog.d(TAG,
                                "Finishing passthru processing due to subscriber disposal")
                        }
                    } else {
                        var e: NetworkException
                        try {
                            // Any failure here, whether a parse error or a null result failing the
                            // non-null cast, falls back to a plain NetworkException. For example,
                            // a 500 with an HTML body becomes NetworkException(500).
                            e = GsonHelper.getGson().fromJson(realResponse.body!!.string(), AppServerResponseException::class.java) as AppServerResponseException
                            e.httpCode = code
                        } catch (jsonX: Exception) {
                            e = NetworkException(code)
                        }
                        // The breaker is told of the status code on both error and success paths
                        // before returning. It is not told of IOExceptions, which skip both calls.
                        breaker.onServerRequestComplete(code)
                        throw e
                    }
                    // Reached only for codes 200 to 399, after the body was emitted or skipped.
                    breaker.onServerRequestComplete(code)
                } else {
                    CLog.v(TAG, "Could not make request because circuit is open")
                    throw AppServerResponseException(500, AppServerErrorCode.INTERNAL_ERROR,
                        AppServerErrorInfo(), "Internal Server Error", "")
                }
            } catch (ioException: IOException) {
                // A cached copy was already delivered, so the network failure is not reported.
                if (cachedResponseBody != null) {
                    Log.w(TAG, "ignoring because cache OK $ioException")
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    } else {
                        CLog.d(TAG,
                            "Finishing passthru processing due to subscriber disposal")
                    }
                } else {
                    // With no cached copy, the IOException leaves the method and the caller's
                    // subscribe lambda turns it into onError.
                    throw ioException
                }
            }
        } finally {
            // Same cleanup as synchronousRequest: close both bodies, and publish one event for the
            // network response if received, otherwise for the cache response.
            if (cacheResponse != null) {
                cacheResponse.body?.close()
            }
            if (realResponse != null) {
                synchronized(eventSubject) { eventSubject.onNext(NetworkRequestEvent(realResponse, path)) }
                realResponse.body?.close()
            } else if (cacheResponse != null) {
                synchronized(eventSubject) { eventSubject.onNext(NetworkRequestEvent(cacheResponse, path)) }
            }
        }
    }

    private fun logCacheStats(client: OkHttpClient) {
        // Logs on counts 10, 20, 30 and so on. Hit, request and network counts are the cache's own
        // running totals.
        if (++cacheTaskCount % LOG_EVERY_CACHE_TASKS == 0) {
            val cache = client.cache
            if (cache != null) {
                cache.let {
                    CLog.i(
                        TAG, (("cache taskCount=" + cacheTaskCount + " hitCount=" + cache.hitCount() + " requestCount="
                                + it.requestCount()) + " networkCount=" + cache.networkCount())
                    )
                }
            }
        }
    }

    private fun getHttpClient(): OkHttpClient {
        // Creates one static client under lock, shared by every instance. The first caller's
        // context and cacheSizeMb decide its cache.
        synchronized(PassThruRequester.lock) {
            if (PassThruRequester.httpClient == null) {
                CLog.v(TAG, "creating http client")
                try {
                    // getDir with mode 0 returns an app-private directory, creating it if it is
                    // missing.
                    val httpCacheDirectory = context.getDir(
                        "react_okhttp_cache", 0
                    )
                    // Converts megabytes to bytes in Int arithmetic; the default 10 gives
                    // 10,485,760. This holds for sizes up to 2047 MB.
                    val cacheSize = cacheSizeMb * 1024 * 1024
                    val cache = Cache(httpCacheDirectory, cacheSize.toLong())
                    // force initialization now; the cache otherwise initializes lazily.
                    cache.initialize()
                    PassThruRequester.httpClient = OkHttpClient().newBuilder().cache(cache).build()
                    CLog.v(TAG, "created http client")
                } catch (ex: Exception) {
                    // If cache setup fails, the fallback client has no cache and stays in place
                    // for the life of the process, so every cache-only GET misses.
                    PassThruRequester.httpClient = OkHttpClient()
                    CLog.e(TAG, "getHttpClient", ex)
                }

            }
            return PassThruRequester.httpClient!!
        }
    }

    /**
     * A non-null endpointOverride replaces configuration.endpoint. The two-argument constructor,
     * the one used above, passes null.
     */
    class CmtRequestBuilder(private val endpointOverride: String?,
        private val configuration: Configuration, private val secretsProvider: SecretsProvider) {

        constructor(configuration: Configuration, secretsProvider: SecretsProvider) : this(
            null, configuration, secretsProvider)

        /**
         * Splits only at the first "/?". For example, "/trips/?limit=5&page=2" becomes path
         * "trips/" with {limit=5, page=2}. A "?" without a preceding "/" stays part of the path.
         */
        private fun parsePath(path: String): PathSpec {
            var pathReal = path
            pathReal = if (pathReal.startsWith("/")) pathReal.substring(1) else pathReal
            val queryParams = HashMap<String, String>()
            val firstQuery = pathReal.indexOf("/?")
            if (firstQuery >= 0) {
                val query = pathReal.substring(firstQuery + 2)
                val queries = query.split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
                for (oneQuery in queries) {
                    // Each pair is split at "=" and only the first two parts are used, both
                    // trimmed of spaces and control characters. For example, " a = b " gives key
                    // "a" and value "b".
                    val parsedQuery = oneQuery.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
                    queryParams.put(parsedQuery[0].trim { it <= ' ' }, parsedQuery[1].trim { it <= ' ' })
                }
                pathReal = pathReal.substring(0, firstQuery + 1)
            }
            return PathSpec(pathReal, queryParams)
        }


        /**
         * builds your request including path
         *
         * @param path         to a thing, handles ?params
         * @param queryParams2 optional more params
         */
        fun getRequestBuilder(path: String?, queryParams2: Map<String, String>?, headers: Map<String, String>?): Request.Builder {
            // The path must be non-null, because the !! below throws otherwise.
            var queryParams = queryParams2
            val retval = Request.Builder()
            val urlBuilder = HttpUrl.Builder()
            val path2 = parsePath(path!!)
            if (queryParams != null) {
                (queryParams as MutableMap<String, String>).putAll(path2.queryParams)
            } else {
                queryParams = path2.queryParams
            }
            val endpoint = if (endpointOverride != null) endpointOverride else configuration.endpoint
            if (endpoint.startsWith("http://")) {
                val hostnamePort = endpoint.replace("http://", "").replace("/", "").split(":").toTypedArray()
                urlBuilder.scheme("http")
                urlBuilder.host(hostnamePort[0])
                if (hostnamePort.size > 1) {
                    urlBuilder.port(Integer.parseInt(hostnamePort[1]))
                }
            } else {
                urlBuilder.scheme("https")
                // Only the scheme is removed, so an https endpoint is expected to be a bare host
                // name with no port or path.
                urlBuilder.host(endpoint.replace("https://", ""))
            }

            // Segments are split at "/", so a trailing slash such as "trips/" yields a URL ending
            // in "/trips/".
            urlBuilder.addPathSegments(path2.path)
            for ((key, value) in queryParams!!) {
                urlBuilder.addQueryParameter(key, value)
            }
            retval.url(urlBuilder.build())
            // The default API key is added only when the caller did not supply one. The loop below
            // sets caller headers last, and header() replaces existing values, so caller headers
            // override every default of the same name.
            if (headers == null || !headers.containsKey("X-Cmt-Api-Key")) {
                retval.header("X-Cmt-Api-Key", configuration.apiKey)
            }
            retval.header("X-Cmt-Deviceid", configuration.deviceID)
            retval.header("X-Cmt-Version", configuration.appVersion + "/android/" + configuration.sdkVersion)
            retval.header("X-Cmt-Locale", Locale.getDefault().toString())
            val sessionId = secretsProvider.sessionId
            // Without a session id, the request is still built, just without that header.
            if (sessionId != null) {
                retval.header("X-Cmt-Session-id", sessionId)
            } else {
                CLog.w(TAG, "Session id is null -- Request.Builder does not include the required headers")
            }

            if (headers != null) {
                for ((key, value) in headers) {
                    retval.header(key, value)
                }
            }
            return retval
        }

    }

    /**
     * metadata around a path on the server -- generally doesn't include hostname or scheme
     */
    class PathSpec(internal val path: String, internal val queryParams: Map<String, String>)

    companion object {
        internal val TAG = "PassThru"
        private val lock = Any()
        /**
         * Holds the first instance built by get, with the context passed on that first call.
         */
        private var instance: PassThruRequester? = null
        @JvmStatic
        fun get(context: Context): PassThruRequester {
            // Uses the class object as its lock, separate from lock, which guards only httpClient.
            synchronized(PassThruRequester::class.java) {
                if (instance == null) {
                    instance = PassThruRequester(context)
                }
                return instance!!
            }
        }

        @JvmField
        val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
        @JvmField
        val TEXT_MEDIA_TYPE = "application/text; charset=utf-8".toMediaType()
        private val RETRIES = 3

        internal val CACHE_SIZE_MB = 10
        internal val LOG_EVERY_CACHE_TASKS = 10
        private var httpClient: OkHttpClient? = null
    }

}
