/*
 * Runs one JSON request to the app server on a background thread and turns the reply into a typed
 * AppServerResponse. The constructor picks a Gson instance and rejects missing arguments. Callers
 * may add query parameters before the task runs. doInBackground serializes the post body and
 * builds the URL, then calls executeRequest up to twice, pausing 3 seconds after an IOException.
 * onPostExecute handles a not-authorized reply, then hands the response to the bus, the callback
 * and the AppModel scheduler. All instances share one OkHttp client and one task counter held in
 * the companion object.
 */
package com.talvario.sdk

import android.content.Context
import android.os.AsyncTask

import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.internal.types.SetVehicleTagRequest
import com.talvario.sdk.types.AppServerErrorCode
import com.talvario.sdk.types.AppServerErrorCodeDeserializer
import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.types.AppServerResponseException
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.types.DateDeserializer
import com.talvario.sdk.types.DateSerializer
import com.talvario.sdk.types.FacebookIdRequest
import com.talvario.sdk.types.NetworkRequestEvent
import com.talvario.sdk.types.Profile
import com.talvario.sdk.types.ProfilePhotoRequest
import com.talvario.sdk.types.ProfileSerializer
import com.talvario.sdk.types.QueuedNetworkCallback
import com.talvario.sdk.types.TimeZoneDeserializer
import com.talvario.sdk.types.TimeZoneSerializer
import com.talvario.sdk.util.Sp
import com.talvario.sdk.util.StringUtils
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * S is the type of the request body and T the type of the parsed reply. The Gson calls use
 * postDataType and responseType, not the type parameters, so those Types must match S and T.
 */
abstract class AppServerAsyncTask<S: Any, T: AppServerResponse>(
        private val method: HttpMethod,
        private val path: String,
        private var postData: S?,
        private val postDataType: Type?,
        private val responseType: Type?,
        private val callback: QueuedNetworkCallback<T>?,
        val tag: String?,
        private val model: Model
)
    : AsyncTask<Void, Int, T>() {

    /**
     * Used to parse the body of a non-successful 4xx reply into errorResult.
     */
    private val errorResponseType = object : TypeToken<AppServerResponseException>() {}.type
    /**
     * One of the four post-data types that select the alternate Gson below.
     */
    private val setVehicleTagType = object : TypeToken<SetVehicleTagRequest>() {}.type
    private val configuration: Configuration = model.configuration

    /**
     * Created on the first addParameter call; while it is null or empty, no query string is
     * appended.
     */
    private var parameters: HashMap<String, String>? = null

    /**
     * When false, doInBackground returns an unsuccessful empty response and onPostExecute skips
     * onPostExecuteCallback.
     */
    private var active = true

    /**
     * Each instance draws a distinct id from the process-wide counter, starting at 0. The id tags
     * log lines and triggers the cache statistics on every 20th task.
     */
    @JvmField protected val taskId: Int = nextTaskId()

    private val cacheControl: CacheControl

    /**
     * Property initializers run in declaration order, so taskId is already set when these log
     * lines use it. The four listed post types get their own Gson with date, time zone, profile
     * and error-code adapters, serialized nulls and lower_case_with_underscores field names. Every
     * other type shares the model's Gson.
     */
    private val gson: Gson = if (postDataType == profileType || postDataType == profilePhotoType
            || postDataType == facebookIdType || postDataType == setVehicleTagType) {
        val builder = GsonBuilder()
        builder.registerTypeAdapter(Date::class.java, DateDeserializer())
        builder.registerTypeAdapter(Date::class.java, DateSerializer())
        builder.registerTypeAdapter(TimeZone::class.java, TimeZoneDeserializer())
        builder.registerTypeAdapter(TimeZone::class.java, TimeZoneSerializer())
        builder.registerTypeAdapter(Profile::class.java, ProfileSerializer())
        builder.registerTypeAdapter(AppServerErrorCode::class.java, AppServerErrorCodeDeserializer())
        builder.serializeNulls()
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        builder.create().also {
            CLog.v(tag, "$taskId alternate gson")
        }
    } else {
        CLog.v(tag, "$taskId standard gson")
        model.gson
    }

    enum class HttpMethod {
        GET, POST
    }

    /**
     * Creates the shared client once and guards creation with a lock on model. The client gets a
     * 10 MiB disk cache in the app-private "okhttp_cache" directory. If any step of the cache
     * setup throws, a plain client without a cache is stored instead.
     */
    private fun getHttpClient(): OkHttpClient {
        synchronized(model) {
            var client = sharedHttpClient
            if (client == null) {
                CLog.v(TAG, "$tag $taskId creating http client")
                try {
                    val cacheDirectory = model.context.getDir("okhttp_cache", Context.MODE_PRIVATE)
                    val cacheSize = 10 * 1024 * 1024 // 10 MiB
                    val cache = Cache(cacheDirectory, cacheSize.toLong())
                    cache.initialize()
                    val builder = OkHttpClient().newBuilder()
                    builder.cache(cache)
                    client = builder.build()
                    sharedHttpClient = client
                } catch (e: Exception) {
                    client = OkHttpClient()
                    sharedHttpClient = client
                    CLog.e(TAG, "getHttpClient", e)
                }

            } else if ((taskId % 20 == 0) && taskId > 0) {
                val cache = client.cache
                if (cache != null) {
                    CLog.i(TAG, "cache taskCount=" + taskId +
                            " hitCount=" + synchronized(cache) { cache.hitCount() } +
                            " requestCount=" + synchronized(cache) { cache.requestCount() } +
                            " networkCount=" + synchronized(cache) { cache.networkCount() })
                }
            }
            // Both branches above assign client, so this non-null assertion holds.
            return client!!
        }
    }

    private fun buildQueryString(): String {
        val params = parameters
        if (params == null || params.size == 0) {
            return ""
        }
        // Example: {"q": "a b"} produces "?q=a+b". The length check places "&" only between pairs.
        val sb = StringBuilder("?")
        // Keys are appended as given and values are URL-encoded, in HashMap iteration order
        // rather than insertion order.
        for ((key, value1) in params) {
            if (sb.length > 1) {
                sb.append("&")
            }
            sb.append(key + "=" + URLEncoder.encode(value1, "UTF-8"))
        }
        return sb.toString()
    }

    private fun createRequestBuilder(): Request.Builder {
        val requestBuilder = Request.Builder()
        // Only GET requests get the six-hour cache policy; POST builders keep OkHttp's defaults.
        if (method == HttpMethod.GET) {
            requestBuilder.cacheControl(cacheControl)
        }
        return requestBuilder
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

        private val TAG = "AppServerAsyncTask"
        /**
         * One client serves every task in the process, so the connection pool and disk cache are
         * shared.
         */
        private var sharedHttpClient: OkHttpClient? = null

        private val profileType = object : TypeToken<Profile>() {}.type
        private val profilePhotoType = object : TypeToken<ProfilePhotoRequest>() {}.type
        @Deprecated("")
        private val facebookIdType = object : TypeToken<FacebookIdRequest>() {}.type
        private var taskCounter = 0
        private val taskCounterLock = Any()

        // for network error, use -1 as HTTP status
        const val NETWORK_ERROR = -1

        // returns the next task id
        private fun nextTaskId(): Int {
            synchronized(taskCounterLock) {
                // Post-increment returns the current value, so the first task gets id 0.
                return taskCounter++
            }
        }
    }

    init {
        // GET requests accept cached responses up to six hours old
        val builder = CacheControl.Builder()
        builder.maxAge(21600, TimeUnit.SECONDS)
        cacheControl = builder.build()

        // This runs after the property initializers, so bad arguments throw IllegalStateException
        // from the constructor after the Gson choice has been logged.
        validateArguments()
    }

    private fun validateArguments() {
        CLog.v(TAG, "$taskId init $tag")
        if (tag == null) {
            throw IllegalStateException("Caller tag cannot be null")
        }
        // Null post data is allowed, but non-null post data without a type has no way to be
        // serialized.
        if (postData != null && postDataType == null) {
            throw IllegalStateException("Missing post data type")
        }
        if (responseType == null) {
            throw IllegalStateException("ResponseType can not be null")
        }
    }

    open fun onPreExecuteCallback() {}

    open fun onPostExecuteCallback(response: T) {}

    /**
     * Runs on the background thread before serialization.
     */
    open fun doInBackgroundStartCallback() {}

    /**
     * Receives the final response after the retry loop. The early returns for an inactive task, a
     * serialization failure or a malformed URL skip it.
     */
    open fun doInBackgroundEndCallback(response: T) {}

    /**
     * The query string is built in doInBackground, so this must be called before the task
     * executes. A repeated key overwrites the earlier value.
     */
    fun addParameter(key: String, value: String) {
        if (parameters == null) {
            parameters = HashMap()
        }
        parameters!![key] = value
    }

    /**
     * Manually sets a sequence number for the given key.
     */
    fun setSequenceNumber(key: String, value: Long) {
        // apply() writes the preference asynchronously, so the value may not be on disk when this
        // returns.
        val prefs = Sp.get()
        val editor = prefs.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    public override fun doInBackground(vararg params: Void): T {
        CLog.v(TAG, "$taskId doInBackground start isActive=$active")

        // Parsing "{}" gives every early exit a non-null T whose fields hold only what Gson fills
        // in for an empty object.
        var ret: T = gson.fromJson("{}", responseType)
        if (!active) {
            ret.isSuccess = false
            return ret
        }

        doInBackgroundStartCallback()

        // Checked again because the start hook runs between the two checks.
        if (!active) {
            ret.isSuccess = false
            return ret
        }

        var postString: String? = null
        try {
            // Only POST serializes postData; for GET, postString stays null.
            if (method == HttpMethod.POST) {
                if (postData != null) {
                    postString = gson.toJson(postData, postDataType)
                } else {
                    CLog.v(TAG, "post data is null")
                }
            }
        } catch (e: JsonParseException) {
            // On a serialization failure the empty response is returned without calling the end
            // hook.
            CLog.e(TAG, "${taskId}Could not send valid request to server")
            return ret
        } catch (e: NullPointerException) {
            CLog.e(TAG, "$taskId Received a null exception")
            return ret
        }

        val url: URL
        var tries = 2
        try {
            var urlString = configuration.endpoint + path + buildQueryString()
            // Collapses the double slash left when the endpoint ends with "/" and path starts with
            // "/". The fix only applies right after "com".
            urlString = urlString.replace("com//", "com/")
            url = URL(urlString)
        } catch (e: MalformedURLException) {
            CLog.e(TAG, "$taskId Somehow put together a malformed url: null", e)
            return ret
        }

        CLog.d(TAG, "$taskId path=" + url)

        // tries starts at 2, so the loop makes at most two attempts. Only IOException causes a
        // retry, and the 3000 ms sleep happens only between the first and second attempt. If both
        // attempts fail, ret stays the empty response.
        while (tries-- > 0) {
            try {
                ret = executeRequest(url, postString, ret)
                break
            } catch (e: IOException) {
                if (e is UnknownHostException) {
                    CLog.d(TAG, "$taskId IOException $e tag=$tag")
                } else {
                    CLog.w(TAG, "$taskId IOException $e tag=$tag")
                }

                if (tries > 0) {
                    try {
                        CLog.d(TAG, "$taskId Waiting 3000 before trying network again")
                        Thread.sleep(3000)
                    } catch (e1: Exception) {
                        CLog.w(TAG, "$taskId Exception sleeping in network wait")
                    }

                }
            }

        }

        doInBackgroundEndCallback(ret)

        CLog.v(TAG, "$taskId doInBackground end")
        return ret
    }

    /**
     * Adds the identity and session headers and sends the call synchronously. The result depends
     * on the status code. For 5xx, only a log line is written. For 200 or 4xx, the body is read.
     * Any other code, such as 201, 204 or 3xx, is logged as unexpected and leaves isSuccess as it
     * was.
     */
    private fun executeRequest(url: URL, postString: String?, responseIn: T): T {
        var response = responseIn
        val client = getHttpClient()
        val secretsProvider = UserManager.get(model.context).secretsProvider
        var okResponse: Response? = null
        try {
            CLog.v(TAG, "$taskId $url" +
                    " apiKey=" + StringUtils.getShortenedString(configuration.apiKey) +
                    " deviceId=" + StringUtils.getShortenedString(configuration.deviceID) +
                    " version=" + configuration.appVersion +
                    " userId=" + secretsProvider.userID +
                    " locale=" + Locale.getDefault().toString())

            val requestBuilder = createRequestBuilder()
            requestBuilder.url(url)

            val apiKey = configuration.apiKey
            // The API key header is skipped when the configured key is empty.
            if ("" != apiKey) {
                requestBuilder.addHeader("X-Cmt-Api-Key", apiKey)
            }

            val deviceId = configuration.deviceID
                if (deviceId != null) {
                    requestBuilder.addHeader("X-Cmt-Deviceid", deviceId)
                }

            val appVersion = configuration.appVersion
                if (appVersion != null) {
                    // The header value has the form appVersion/android/sdkVersion, for example
                    // "3.1/android/2.0".
                    requestBuilder.addHeader("X-Cmt-Version", appVersion + "/android/" + configuration.sdkVersion)
                }

            requestBuilder.addHeader("X-Cmt-Locale", Locale.getDefault().toString())
            val facebookToken = Sp.get().getString("com.talvario.drivewell.PROFILE_USER_FACEBOOK", null)
            if (facebookToken != null) {
                requestBuilder.addHeader("X-Cmt-Facebook-Token", facebookToken)
            }

            val sessionId = secretsProvider.sessionId
            if (sessionId != null) {
                requestBuilder.addHeader("X-Cmt-Session-id", sessionId)
            }

            // A body is attached only when postData is non-null. Otherwise the builder keeps its
            // default GET method.
            if (postData != null) {
                requestBuilder.method("POST", postString!!.toRequestBody(JSON_MEDIA_TYPE))
            }

            val request = requestBuilder.build()

            okResponse = client.newCall(request).execute()

            response.httpCode = okResponse.code
            CLog.v(TAG, "$taskId $url response code=" + response.httpCode + " isSuccessful=" + okResponse.isSuccessful)
            val body = okResponse.body

            val code = response.httpCode
            if (code in 500..599) {
                CLog.v(TAG, "Network error=" + response.httpCode)
            } else if (code == 200 || code in 400..499) {
                val strResponse = body!!.string()
                val contentLength = strResponse.length.toLong()

                if (okResponse.isSuccessful) {
                    BusProvider.getInstance().post(NetworkRequestEvent(okResponse, url.path))

                    // A body of at most one character counts as empty. For example, "{}" has
                    // length 2 and is parsed, while "" just marks the incoming response
                    // successful.
                    if (contentLength > 1 && responseType != null) {
                        try {
                            // Parsing produces a new object. If parsing fails, the incoming
                            // response is returned with isSuccess unchanged.
                            val aux = gson.fromJson<T>(strResponse, responseType)
                            aux.isSuccess = true
                            aux.rawBody = strResponse
                            response = aux
                            CLog.v(TAG, "$taskId $tag OK json=$strResponse")
                        } catch (e: JsonParseException) {
                            CLog.e(TAG, "$taskId Json parse failure tag=$tag body=$strResponse")
                        }

                    } else {
                        response.isSuccess = true
                        CLog.v(TAG, "$taskId $tag OK")
                    }
                } else if (contentLength > 1) {
                    try {
                        // A 4xx body is parsed into errorResult. If that parse fails, errorResult
                        // is cleared rather than left partly set.
                        response.errorResult = gson.fromJson(strResponse, errorResponseType)
                        CLog.v(TAG, "$taskId set error result=" + response.errorResult)
                    } catch (e: JsonParseException) {
                        CLog.v(TAG, "$taskId failed to parse error " + body.contentLength())
                        response.errorResult = null
                    }

                }
                // Restores the status code, because the object parsed at the success branch
                // replaced the one that received httpCode earlier.
                response.httpCode = code
            } else {
                CLog.e(TAG, "Unexpected error code " + code)
            }
        } finally {
            // The body is closed in finally, so the connection is released even if reading or
            // parsing throws.
            if (okResponse != null) {
                okResponse.body?.close()
            }
        }
        return response
    }

    /**
     * Runs on the main thread with the value doInBackground returned.
     */
    public override fun onPostExecute(response: T) {
        CLog.v(TAG, "$taskId onPostExecute $tag $response")

        // A code of 0 means no HTTP reply was recorded. It becomes NETWORK_ERROR (-1), which later
        // reports a network failure to the scheduler.
        if (response.httpCode == 0) {
            response.httpCode = NETWORK_ERROR
        }

        val context = model.context
        // Deauthorization needs three things: status 400, a currently authenticated user, and an
        // errorResult whose code is NOT_AUTHORIZED. The callback's deauthorized call happens
        // before the normal delivery below.
        if (response.httpCode == HttpURLConnection.HTTP_BAD_REQUEST
                && UserManager.get(context).isAuthenticated
                && isNotAuthorized(response)) {
            val userManager = UserManager.get(context)
            userManager.onNotAuthorizedResponse()
            CLog.i(TAG, "User deauthorized")
            if (callback != null) {
                callback.deauthorized(response)
            }
        }

        // Delivery order: the response always goes to the bus first, then to the callback, then to
        // the subclass hook if the task is active.
        BusProvider.getInstance().post(response)

        callback?.post(response)
        if (active) {
            onPostExecuteCallback(response)
        }

        val m = model
        // Only an AppModel has a scheduler to notify. The network-failure flag is true exactly
        // when httpCode is NETWORK_ERROR.
        if (m is AppModel) {
            m.taskScheduler.onTaskFinished(tag, response.httpCode == NETWORK_ERROR)
        }

        CLog.v(TAG, "$taskId onPostExecute end")
    }

    private fun isNotAuthorized(response: AppServerResponse): Boolean {
        // A response without an errorResult is treated as authorized. The check compares against
        // the enum constant by identity.
        val errorResult = response.errorResult ?: return false
        return errorResult.errorCode === AppServerErrorCode.NOT_AUTHORIZED
    }
}
