/*
 * Declares the family-sharing server calls. Each takes a nullable URL, and write calls also take a
 * nullable params string. Each returns a Flow of CommonResult that carries either a parsed model
 * or an AppServerResponse describing the failure. The top-level helpers in this package emit into
 * flows of these result types and log under TAG_.
 */
package com.talvario.drivewell.features.familysharing.data.service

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
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.Flow

/**
 * Log tag used by fetchUserGroups and sendSharingProfileUpdate; as a file-level const it is
 * visible across the package without an import.
 */
const val TAG_ = "FamilySharingSDKServiceHandler"

/**
 * Implementations decide how a null URL is treated; emitEmptyUrlError can report it for the calls
 * that yield a single UserGroup.
 */
interface FamliySharingSDKService {
    fun getAppGroups(url: String?): Flow<CommonResult<Groups, AppServerResponse>>

    fun getInviteCode(
        url: String?, params: String?
    ): Flow<CommonResult<Groups, AppServerResponse>>

    fun createGroups(
        url: String?, params: String?
    ): Flow<CommonResult<Groups.Group, AppServerResponse>>

    /**
     * Success here carries a plain String rather than a parsed model.
     */
    fun deleteAppGroups(url: String?): Flow<CommonResult<String, AppServerResponse>>

    fun getProfileFields(url: String?): Flow<CommonResult<ProfileFields, AppServerResponse>>

    fun getAppUsers(url: String?): Flow<CommonResult<AppUsersObj, AppServerResponse>>

    /**
     * This and createUserGroups share the collector type that sendSharingProfileUpdate and
     * emitEmptyUrlError emit into.
     */
    fun updateSharingProfile(
        url: String?, params: String?
    ): Flow<CommonResult<UserGroups.UserGroup, AppServerResponse>>

    /**
     * Matches the collector type that fetchUserGroups emits into.
     */
    fun getUserGroups(url: String?): Flow<CommonResult<UserGroups, AppServerResponse>>

    fun createUserGroups(
        url: String?, params: String?
    ): Flow<CommonResult<UserGroups.UserGroup, AppServerResponse>>

    fun getCurrentScore(url: String?): Flow<CommonResult<Score, AppServerResponse>>

    fun getScoreHistory(url: String?): Flow<CommonResult<ScoreHistoryResponse, AppServerResponse>>

    fun getLocation(url: String?): Flow<CommonResult<LastLocation, AppServerResponse>>

    fun getStreaks(url: String?): Flow<CommonResult<FSStreaks, AppServerResponse>>

    fun getDriveLinks(url: String?): Flow<CommonResult<DriveLinks, AppServerResponse>>

    fun getDrive(url: String?): Flow<CommonResult<DriveObj, AppServerResponse>>
}
