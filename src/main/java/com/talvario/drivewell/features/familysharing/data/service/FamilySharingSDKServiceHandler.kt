/*
 * Implements the family sharing service calls as cold Kotlin flows over the pass-through requester
 * obtained from PassThroughManager. Most methods first turn a null url into an Error carrying a
 * locally built AppServerResponse. Otherwise the flow sends one request with a fixed HTTP method
 * and compares the reply status with that method's successHttpResponseCode. A match means the body
 * is parsed with Gson into the model type and emitted as Success; a mismatch means the status and
 * body are wrapped as Error. A null reply from the requester becomes an Error with errorHttpCode
 * and a fixed message, and deleteAppGroups is the only method that changes shared state, through
 * FamilyUtils.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.LastLocation
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import com.talvario.drivewell.features.familysharing.data.model.Score
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each override returns a new flow per call, and the request is made inside the flow builder.
 * Nothing is sent until a collector starts, and every fresh collection sends the request again.
 * The requester is called in the collector's own context and no dispatcher is chosen here, so
 * collecting on the main thread runs the request there unless the caller applies flowOn.
 */
class FamilySharingSDKServiceHandler : FamliySharingSDKService {

    companion object {
        /**
         * Log tag, used only by the CLog calls in createGroups.
         */
        const val TAG = "FamilySharingSDKServiceHandler"
        /**
         * Status placed on AppServerResponse values built here, for a null url or a null reply, so
         * every failure reaches callers in one shape. By httpCode alone a caller can't tell these
         * from a real 500 sent by the server; only the rawBody text differs.
         */
        const val errorHttpCode = 500
    }

    /**
     * Reads the groups with a GET and parses them into Groups. Example: if
     * GET.successHttpResponseCode is 200 and the server answers 201, the equality check fails and
     * the caller gets an Error carrying 201 and the body, even though 201 is a 2xx status.
     */
    override fun getAppGroups(url: String?): Flow<CommonResult<Groups, AppServerResponse>> {
        // The null check runs when the method is called, not at collection, so the returned flow
        // is fixed to the error branch. An empty but non-null url is not caught here and still
        // goes to the requester.
        return if (url == null) {
            flow {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error url is empty"
                }
                emit(CommonResult.Error(response))
            }
        } else {
            flow {
                // PassThroughManager.get() is looked up each time the flow runs, not when this
                // method is called.
                val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET,
                    url, null, null, null, true
                )
                // A null reply means the requester returned no response object at all. That case
                // is kept apart from an HTTP error status and gets the locally built 500 instead.
                if (response != null) {
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                        // A fresh Gson instance is built for each reply. Gson returns null for a
                        // null or empty body, so Success may carry null. It throws
                        // JsonSyntaxException on malformed JSON, which ends the flow with that
                        // exception rather than an Error result.
                        val groupsObj = GsonBuilder().create().fromJson(
                            response.response,
                            Groups::class.java
                        )
                        emit(CommonResult.Success(groupsObj))
                    } else {
                        // Copies the status and raw body of the server reply into a new
                        // AppServerResponse, the same error type the null-url and null-reply
                        // branches emit, so callers handle all failures through one type.
                        val response = AppServerResponse().also {
                            it.httpCode = response.httpCode
                            it.rawBody = response.response
                        }
                        emit(CommonResult.Error(response))
                    }
                } else {
                    // Only the message text tells this case apart from the null-url branch; both
                    // carry errorHttpCode.
                    val response = AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error unable to fetch Groups data from server"
                    }
                    emit(CommonResult.Error(response))
                }
            }
        }
    }

    /**
     * Runs the same GET flow as getAppGroups but parses into UserGroups. A non-success status is
     * passed on with the full raw body, unlike createUserGroups and deleteAppGroups, which reduce
     * the error body.
     */
    override fun getUserGroups(url: String?): Flow<CommonResult<UserGroups, AppServerResponse>> {
        return if (url == null) {
            flow {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error url is empty"
                }
                emit(CommonResult.Error(response))
            }
        } else {
            flow {
                val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET,
                    url, null, null, null, true
                )
                if (response != null) {
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                        val userGroupsObj = GsonBuilder().create().fromJson(
                            response.response,
                            UserGroups::class.java
                        )
                        emit(CommonResult.Success(userGroupsObj))
                    } else {
                        val response = AppServerResponse().also {
                            it.httpCode = response.httpCode
                            it.rawBody = response.response
                        }
                        emit(CommonResult.Error(response))
                    }
                } else {
                    val response = AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error unable to fetch UserGroups data from server"
                    }
                    emit(CommonResult.Error(response))
                }
            }
        }
    }

    /**
     * Sends dataParams as the PUT body and reads the updated groups back. A null dataParams is
     * handed straight to the requester, so the url check is the only input check.
     */
    override fun getInviteCode(
        url: String?,
        dataParams: String?
    ): Flow<CommonResult<Groups, AppServerResponse>> {
        return if(url == null) {
            flow {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error url is empty"
                }
                emit(CommonResult.Error(response))
            }
        } else {
            flow {
                val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.PUT,
                    url, null, null, dataParams, true
                )
                if (response != null) {
                    // The code is made by updating the group, so this compares against the PUT
                    // success code to match the method sent above.
                    // If the request method changes, this check must change with it or replies
                    // will be misclassified.
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.PUT.successHttpResponseCode) {
                        // The reply is parsed as a full Groups object, the same type getAppGroups
                        // returns, rather than the single Groups.Group that createGroups returns.
                        val groupsObj = GsonBuilder().create().fromJson(
                            response.response,
                            Groups::class.java
                        )
                        emit(CommonResult.Success(groupsObj))
                    } else {
                        val response = AppServerResponse().also {
                            it.httpCode = response.httpCode
                            it.rawBody = response.response
                        }
                        emit(CommonResult.Error(response))
                    }
                } else {
                    val response = AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error unable to fetch invite code from server"
                    }
                    emit(CommonResult.Error(response))
                }
            }
        }
    }

    /**
     * Unlike the other methods, a null url is not an error. It falls back to a fixed default path,
     * so this flow always sends a request when collected.
     */
    override fun getAppUsers(url: String?): Flow<CommonResult<AppUsersObj, AppServerResponse>> {
        val apiPath = url ?: "/api/v1/appusers/me"
        return flow {
            val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                PassThruRequester.REQUEST_METHOD.GET,
                apiPath, null, null, null, true
            )
            if (response != null) {
                // Any status other than the GET success code, even another 2xx, ends in the Error
                // branch with the server's status and body.
                if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                    val appUsersObj = GsonBuilder().create().fromJson(
                        response.response,
                        AppUsersObj::class.java
                    )
                    emit(CommonResult.Success(appUsersObj))
                } else {
                    val response = AppServerResponse().also {
                        it.httpCode = response.httpCode
                        it.rawBody = response.response
                    }
                    emit(CommonResult.Error(response))
                }
            } else {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error unable to fetch AppUsers data from server"
                }
                emit(CommonResult.Error(response))
            }
        }
    }

    /**
     * Creates a group by POSTing dataParams and parses the reply as one Groups.Group. This is the
     * only method that logs. The status of every non-null reply is logged before the success
     * check, so failed creations also appear in the log.
     */
    override fun createGroups(
        url: String?,
        dataParams: String?
    ): Flow<CommonResult<Groups.Group, AppServerResponse>> {
        if(url == null) {
            return flow {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error url is empty"
                }
                emit(CommonResult.Error(response))
            }
        } else {
            return flow {
                // dataParams goes in the same argument slot used by the other PUT and POST calls.
                // The GET calls pass null there.
                val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.POST,
                    url, null, null, dataParams, true
                )
                if (response != null) {
                    CLog.i(
                        TAG,
                        "response :" + response.httpCode + " - Created new Group "
                    )
                    // Success needs POST.successHttpResponseCode exactly. Any other status goes to
                    // the Error branch with the server body unchanged.
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.POST.successHttpResponseCode) {
                        val groupObj = GsonBuilder().create().fromJson(
                            response.response,
                            Groups.Group::class.java
                        )
                        emit(CommonResult.Success(groupObj))
                    } else {
                        val response = AppServerResponse().also {
                            it.httpCode = response.httpCode
                            it.rawBody = response.response
                        }
                        emit(CommonResult.Error(response))
                    }
                } else {
                    // Logs at error level before emitting, so a missing reply shows in the log as
                    // well as in the result.
                    CLog.e(
                        TAG, "Error unable to fetch Updated UserGroup data from server "
                    )
                    val response = AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error unable to Updated UserGroup data from server"
                    }
                    emit(CommonResult.Error(response))
                }
            }
        }
    }

    /**
     * POSTs dataParams and parses the reply as one UserGroups.UserGroup. On a non-success status
     * httpCode still holds the server status, but rawBody is reduced as noted below, so callers
     * that match error strings read rawBody rather than parsing JSON.
     */
    override fun createUserGroups(
        url: String?,
        dataParams: String?
    ): Flow<CommonResult<UserGroups.UserGroup, AppServerResponse>> {
        return if(url == null) {
            return flow {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error url is empty"
                }
                emit(CommonResult.Error(response))
            }
        } else {
            flow {
                // The request is sent only when the returned flow is collected. Collecting it
                // twice POSTs twice.
                val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.POST,
                    url, null, null, dataParams, true
                )
                if (response != null) {
                    // Compared with the POST success code, matching the method sent above.
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.POST.successHttpResponseCode) {
                        val userGroupObj = GsonBuilder().create().fromJson(
                            response.response,
                            UserGroups.UserGroup::class.java
                        )
                        emit(CommonResult.Success(userGroupObj))
                    } else {
                        val response = AppServerResponse().also {
                            it.httpCode = response.httpCode
                            it.rawBody = response.response
                            // Callers match the server's error_code_str, e.g.
                            // INVALID_INVITATION_CODE, so only that value is passed on.
                            it.rawBody = errorCodeStrOrBody(response.response)
                        }
                        emit(CommonResult.Error(response))
                    }
                } else {
                    val response = AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error unable to create UserGroup on server"
                    }
                    emit(CommonResult.Error(response))
                }
            }
        }
    }

    /**
     * PUTs dataParams and returns the updated UserGroups.UserGroup, the same result type as
     * createUserGroups, so both results share one model. Error replies keep the full raw body.
     */
    override fun updateSharingProfile(
        url: String?,
        dataParams: String?
    ): Flow<CommonResult<UserGroups.UserGroup, AppServerResponse>> {
        return if(url == null) {
            flow {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error url is empty"
                }
                emit(CommonResult.Error(response))
            }
        } else {
            flow {
                val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.PUT,
                    url, null, null, dataParams, true
                )
                if (response != null) {
                    // Compared with the PUT success code because the request above is a PUT.
                    // Changing the method without changing this check would misclassify replies.
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.PUT.successHttpResponseCode) {
                        val userGroupObj = GsonBuilder().create().fromJson(
                            response.response,
                            UserGroups.UserGroup::class.java
                        )
                        emit(CommonResult.Success(userGroupObj))
                    } else {
                        val response = AppServerResponse().also {
                            it.httpCode = response.httpCode
                            it.rawBody = response.response
                        }
                        emit(CommonResult.Error(response))
                    }
                } else {
                    val response = AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error unable to update sharing profile on server"
                    }
                    emit(CommonResult.Error(response))
                }
            }
        }
    }

    /**
     * The success value is FamilyUtils.isDeleteGroupSuccess ("DELETED"), and a success also lets the
     * family card show again. An error carries the server's error_code_str, e.g. NOT_FOUND.
     */
    override fun deleteAppGroups(url: String?): Flow<CommonResult<String, AppServerResponse>> {
        return if (url == null) {
            flow {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error url is empty"
                }
                emit(CommonResult.Error(response))
            }
        } else {
            flow {
                // The DELETE sends no body. On success the reply body is never read or parsed;
                // only the FamilyUtils constant is emitted.
                val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.DELETE,
                    url, null, null, null, true
                )
                if (response != null) {
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.DELETE.successHttpResponseCode) {
                        // The flag is set before emit, so a collector reacting to Success already
                        // sees it on. No error path sets it.
                        FamilyUtils.setShouldShowFamilyCard(true)
                        emit(CommonResult.Success(FamilyUtils.isDeleteGroupSuccess))
                    } else {
                        val response = AppServerResponse().also {
                            it.httpCode = response.httpCode
                            it.rawBody = response.response
                            it.rawBody = errorCodeStrOrBody(response.response)
                        }
                        emit(CommonResult.Error(response))
                    }
                } else {
                    val response = AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error unable to delete Group on server"
                    }
                    emit(CommonResult.Error(response))
                }
            }
        }
    }

    /**
     * Plain GET read into ProfileFields. Every branch matches getAppGroups; only the model type
     * and the null-reply message differ.
     */
    override fun getProfileFields(url: String?): Flow<CommonResult<ProfileFields, AppServerResponse>> {
        return if (url == null) {
            flow {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error url is empty"
                }
                emit(CommonResult.Error(response))
            }
        } else {
            flow {
                val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET,
                    url, null, null, null, true
                )
                if (response != null) {
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                        val profileFieldsObj = GsonBuilder().create().fromJson(
                            response.response,
                            ProfileFields::class.java
                        )
                        emit(CommonResult.Success(profileFieldsObj))
                    } else {
                        val response = AppServerResponse().also {
                            it.httpCode = response.httpCode
                            it.rawBody = response.response
                        }
                        emit(CommonResult.Error(response))
                    }
                } else {
                    val response = AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error unable to fetch ProfileFields data from server"
                    }
                    emit(CommonResult.Error(response))
                }
            }
        }
    }

    /**
     * Reads score history with a GET into ScoreHistoryResponse. The url is used exactly as given
     * and checked only for null, so any query the caller needs must already be part of it.
     */
    override fun getScoreHistory(url: String?): Flow<CommonResult<ScoreHistoryResponse, AppServerResponse>> {
        return if (url == null) {
            flow {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error url is empty"
                }
                emit(CommonResult.Error(response))
            }
        } else {
            flow {
                val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET,
                    url, null, null, null, true
                )
                if (response != null) {
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                        val scoreHistoryObj = GsonBuilder().create().fromJson(
                            response.response,
                            ScoreHistoryResponse::class.java
                        )
                        emit(CommonResult.Success(scoreHistoryObj))
                    } else {
                        val response = AppServerResponse().also {
                            it.httpCode = response.httpCode
                            it.rawBody = response.response
                        }
                        emit(CommonResult.Error(response))
                    }
                } else {
                    val response = AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error unable to fetch ScoreHistory data from server"
                    }
                    emit(CommonResult.Error(response))
                }
            }
        }
    }

    /**
     * Parses into Score. Every call builds a new flow, and collecting the same flow twice sends
     * two requests, so a screen that collects again on each start fetches the score again.
     */
    override fun getCurrentScore(url: String?): Flow<CommonResult<Score, AppServerResponse>> {
        return if (url == null) {
            flow {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error url is empty"
                }
                emit(CommonResult.Error(response))
            }
        } else {
            flow {
                val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET,
                    url, null, null, null, true
                )
                if (response != null) {
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                        val scoreObj = GsonBuilder().create().fromJson(
                            response.response,
                            Score::class.java
                        )
                        emit(CommonResult.Success(scoreObj))
                    } else {
                        val response = AppServerResponse().also {
                            it.httpCode = response.httpCode
                            it.rawBody = response.response
                        }
                        emit(CommonResult.Error(response))
                    }
                } else {
                    val response = AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error unable to fetch Score data from server"
                    }
                    emit(CommonResult.Error(response))
                }
            }
        }
    }

    /**
     * Example: a null url gives one Error with httpCode 500 and rawBody naming the empty url,
     * emitted without any network call. A reply with a non-success status gives an Error with that
     * status and the server body.
     */
    override fun getDriveLinks(url: String?): Flow<CommonResult<DriveLinks, AppServerResponse>> {
        return if (url == null) {
            flow {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error url is empty"
                }
                emit(CommonResult.Error(response))
            }
        } else {
            flow {
                val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET,
                    url, null, null, null, true
                )
                if (response != null) {
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                        val driveLinksObj = GsonBuilder().create().fromJson(
                            response.response,
                            DriveLinks::class.java
                        )
                        emit(CommonResult.Success(driveLinksObj))
                    } else {
                        val response = AppServerResponse().also {
                            it.httpCode = response.httpCode
                            it.rawBody = response.response
                        }
                        emit(CommonResult.Error(response))
                    }
                } else {
                    val response = AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error unable to fetch DriveLinks data from server"
                    }
                    emit(CommonResult.Error(response))
                }
            }
        }
    }

    /**
     * Reads one DriveObj. Error replies keep the server's whole raw body, not just an error code
     * string.
     */
    override fun getDrive(url: String?): Flow<CommonResult<DriveObj, AppServerResponse>> {
        return if (url == null) {
            flow {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error url is empty"
                }
                emit(CommonResult.Error(response))
            }
        } else {
            flow {
                val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET,
                    url, null, null, null, true
                )
                if (response != null) {
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                        // A body that Gson reads as JSON null yields a null DriveObj inside
                        // Success, so callers can't assume a value after a success status.
                        val driveObj = GsonBuilder().create().fromJson(
                            response.response,
                            DriveObj::class.java
                        )
                        emit(CommonResult.Success(driveObj))
                    } else {
                        val response = AppServerResponse().also {
                            it.httpCode = response.httpCode
                            it.rawBody = response.response
                        }
                        emit(CommonResult.Error(response))
                    }
                } else {
                    val response = AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error unable to fetch Drive data from server"
                    }
                    emit(CommonResult.Error(response))
                }
            }
        }
    }

    /**
     * Reads LastLocation. Gson gives null for an empty body, so a Success here does not guarantee
     * a location object.
     */
    override fun getLocation(url: String?): Flow<CommonResult<LastLocation, AppServerResponse>> {
        return if (url == null) {
            flow {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error url is empty"
                }
                emit(CommonResult.Error(response))
            }
        } else {
            flow {
                val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET,
                    url, null, null, null, true
                )
                if (response != null) {
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                        val lastLocationObj = GsonBuilder().create().fromJson(
                            response.response,
                            LastLocation::class.java
                        )
                        emit(CommonResult.Success(lastLocationObj))
                    } else {
                        val response = AppServerResponse().also {
                            it.httpCode = response.httpCode
                            it.rawBody = response.response
                        }
                        emit(CommonResult.Error(response))
                    }
                } else {
                    val response = AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error unable to fetch LastLocation data from server"
                    }
                    emit(CommonResult.Error(response))
                }
            }
        }
    }

    /**
     * Reads FSStreaks. Like the other GET readers, the flow emits exactly one value and then
     * completes, unless parsing throws.
     */
    override fun getStreaks(url: String?): Flow<CommonResult<FSStreaks, AppServerResponse>> {
        return if (url == null) {
            flow {
                val response = AppServerResponse().also {
                    it.httpCode = errorHttpCode
                    it.rawBody = "Error url is empty"
                }
                emit(CommonResult.Error(response))
            }
        } else {
            flow {
                val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET,
                    url, null, null, null, true
                )
                if (response != null) {
                    // Uses the GET success code because the request above is a GET. A different
                    // success status from the server lands in the Error branch below.
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                        val streaksObj = GsonBuilder().create().fromJson(
                            response.response,
                            FSStreaks::class.java
                        )
                        emit(CommonResult.Success(streaksObj))
                    } else {
                        val response = AppServerResponse().also {
                            it.httpCode = response.httpCode
                            it.rawBody = response.response
                        }
                        emit(CommonResult.Error(response))
                    }
                } else {
                    val response = AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error unable to fetch Streaks data from server"
                    }
                    emit(CommonResult.Error(response))
                }
            }
        }
    }
}
