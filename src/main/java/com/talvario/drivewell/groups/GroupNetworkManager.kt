package com.talvario.drivewell.groups

import io.reactivex.Observer
import io.reactivex.ObservableOnSubscribe
import com.talvario.drivewell.types.LastLocation
import com.talvario.drivewell.types.groups.Drive
import com.talvario.drivewell.types.groups.DriveLink
import com.talvario.drivewell.types.groups.Selectable
import com.talvario.drivewell.types.groups.SerializableToJSON
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.PassThruRequester.REQUEST_METHOD.GET
import com.talvario.sdk.PassThruRequester.REQUEST_METHOD.POST
import com.google.gson.Gson
import io.reactivex.internal.operators.observable.ObservableCreate
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
This class is responsible for composing network requests, parsing their response
data into groups item objects, and storing them into the
[GroupDataManager].
 */
class GroupNetworkManager(
        val passThruRequester: PassThruRequester,
        val gson: Gson,
        val data: GroupDataManager) {

    val TAG = GroupNetworkManager::class.java.simpleName

    private fun checkRequestResponse(
            method: PassThruRequester.REQUEST_METHOD,
            response: PassThruRequester.SynchronousResponse?): PassThruRequester.SynchronousResponse {

        // A null response maps to code -1. A response with any code other than the method's own
        // success code throws, with the body as the message.
        if (response == null) {
            throw GroupException(
                    GroupNetworkManager.UNDEFINED_SYNCHRONOUS_RESPONSE_CODE,
                    GroupNetworkManager.UNDEFINED_SYNCHRONOUS_RESPONSE_MESSAGE
            )
        } else if (response.httpCode != method.successHttpResponseCode) {
            throw GroupException(response.httpCode, response.response)
        }

        return response
    }

    fun <T : Selectable> createObject(objType: BaseDataEndpoint, templateObject: T): T {
        val objBodyData = templateObject.toJSONString()
        val sr = checkRequestResponse(
                POST,
                passThruRequester.synchronousRequest(
                        POST,
                        objType.baseUrl,
                        null,
                        null,
                        objBodyData,
                        true))
        val selectable = gson.fromJson<Selectable>(sr.response, objType.itemType)
        // The created object is stored under its self url, so a created object must always carry
        // one.
        data.setValue(selectable.selfUrl.illegalIfNull("self url can't be null if successfully created object"), selectable)
        return selectable as T
    }

    /**
     * Synchronous version of [getLinkedGroupObject] with a cache lifetime equal to [DEFAULT_NETWORK_CACHE_LIFETIME_MS].
     */
    fun <T : SerializableToJSON> getLinkedGroupObject(linkUrl: String, expectedType: Type): T {
        return getLinkedGroupObject(linkUrl, expectedType, DEFAULT_NETWORK_CACHE_LIFETIME_MS, System.currentTimeMillis())
    }

    /**
     * Same as [getLinkedGroupObject] with an additional useCache argument. Versions
     * with fewer arguments set useCache = true.
     *
     * @param linkUrl
     * The networking rest url that points to a group type we want.
     * @param useCache
     * Whether or not the call should run a cached URI request.
     */
    fun <T : SerializableToJSON> getLinkedGroupObject(
            linkUrl: String,
            expectedType: Type,
            useCache: Boolean): T =
        getLinkedGroupObject(
                linkUrl,
                expectedType,
                DEFAULT_NETWORK_CACHE_LIFETIME_MS,
                System.currentTimeMillis(),
                useCache
        )

    /**
     * Synchronous getting of a group object.
     * @throws GroupException if the request fails.
     * @param linkUrl the self link url of a group object
     * @param expectedType the expected type of the object
     * @param cacheLifetimeMs how long the object should remain in cache before a network request should be made.
     */
    fun <T : SerializableToJSON> getLinkedGroupObject(
            linkUrl: String,
            expectedType: Type,
            cacheLifetimeMs: Long,
            curTimeMs: Long): T =
        getLinkedGroupObject(linkUrl, expectedType, cacheLifetimeMs, curTimeMs, true)

    /**
     * See [getLinkedGroupObject] for details. This extended version lets you
     * pass a [curTimeMs] argument to control whether the cache link is expired
     * based on a given timestamp, and a [useCache] flag for the request.
     */
    fun <T : SerializableToJSON> getLinkedGroupObject(
            linkUrl: String,
            expectedType: Type,
            cacheLifetimeMs: Long,
            curTimeMs: Long,
            useCache: Boolean
    ): T {

        // Links matching NO_CACHE_REGEX get a zero lifetime, so the stored copy is never fresh and
        // the request always goes to the network; other links use the caller's lifetime.
        val value =
                if (NO_CACHE_REGEX.matches(linkUrl)) {
                    FRESH_NETWORK_CACHE_LIFESPAN
                } else {
                    cacheLifetimeMs
                }

        // See if we've got the value already from a previous call
        // that is being held in memory, and is still fresh.
        val freshValue = data.getValue<SerializableToJSON>(linkUrl, value, curTimeMs)
        if (freshValue != null) {
            return freshValue as T
        }

        val sr = passThruRequester.synchronousRequest(
                GET,
                linkUrl,
                null,
                if (useCache) { null } else { NO_CACHE_PARAMS.toMutableMap() },
                null,
                useCache
        )

        // Check for 403 before the generic response check. Last-location and drive types get their
        // own sharing exceptions, and the stored copy is dropped first. Any other type with a 403
        // falls through and fails as a plain GroupException.
        if (sr?.httpCode == SHARING_DISABLED_HTTP_STATUS_CODE) {
            data.clearCache(linkUrl)
            if (expectedType == LastLocation::class.java) {
                throw SharingLocationDisabledException()
            } else if (expectedType == DriveLink.RESULTSEGMENT_TYPE) {
                throw SharingDrivesDisabledException()
            } else if (expectedType == Drive.SERIALIZABLE_TYPE) {
                throw SharingDrivesDisabledException()
            }
        }

        // A null response from the request ends up here as a GroupException with code -1.
        val checkedSR = checkRequestResponse(GET, sr)

        // We have our response. Parse to our expected type, put it in the data manager and return.
        val deserializedResponse = gson.fromJson<SerializableToJSON>(checkedSR.response, expectedType)

        // Stamped with curTimeMs, so a caller-supplied time also decides when this entry expires.
        return data.setValue(linkUrl, deserializedResponse, curTimeMs) as T
    }

    /**
     * Asynchronous version of [getLinkedGroupObject].
     */
    fun <T : SerializableToJSON> getLinkedGroupObject(
            linkUrl: String,
            expectedType: Type,
            resultObserver: Observer<T>) {

        // Always uses the default lifetime and cache. The work runs on the background scheduler
        // and results arrive on the main thread. Failures reach the observer through onError
        // rather than being thrown.
        ObservableCreate<T>(ObservableOnSubscribe {
            try {
                it.onNext(getLinkedGroupObject<T>(linkUrl, expectedType))
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver)
    }

    companion object {

        /** Default cache lifetime: 30 minutes. */
        @JvmField
        var DEFAULT_NETWORK_CACHE_LIFETIME_MS = TimeUnit.SECONDS.toMillis(60 * 30)

        var FRESH_NETWORK_CACHE_LIFESPAN: Long = TimeUnit.SECONDS.toMillis(0)

        /**
         * Urls matching this regex are always treated as expired in the in-memory cache,
         * so they are always fetched from the server.
         */
        var NO_CACHE_URL_REGEX = ".*api/v1/usergroups.*"
            set(value) {
                field = value
                // Recompile whenever the pattern string changes, so the two properties always stay
                // in step. NO_CACHE_REGEX can only change through this setter.
                NO_CACHE_REGEX = Regex(value)
            }
        /**
         * Must be declared after NO_CACHE_URL_REGEX. The initializer of that property sets the
         * field directly without running its setter, so this is the only place the first regex
         * gets compiled.
         */
        var NO_CACHE_REGEX = Regex(NO_CACHE_URL_REGEX)
            private set
        @JvmStatic
        val NO_CACHE_PARAMS: Map<String, String> = mapOf(
                "cache-control" to "max-age=1")

        /** Default duration for which to consider location fresh. 1 minute. */
        val DEFAULT_LAST_MEMBER_LOCATION_CACHE_LIFETIME_MS = TimeUnit.MINUTES.toMillis(1)

        const val SHARING_DISABLED_HTTP_STATUS_CODE = 403

        val UNDEFINED_SYNCHRONOUS_RESPONSE_CODE = -1
        val UNDEFINED_SYNCHRONOUS_RESPONSE_MESSAGE = "Undefined network response"

    }

}
