/*
 * Joins the signed-in user to a family group with an invitation code and reports the outcome as a
 * cold flow of FamilyDecisionResult values. joinGroup checks the shared member state in
 * FamilySharingRepo, then reads the user id from the current profile in DataCache and sends a JSON
 * body through the use case. On success it writes a one-entry UserGroups and an empty Groups back
 * into FamilySharingRepo before emitting JOINED. Failures emit ERROR and may leave the raw server
 * body in errorResponse for the caller to read afterwards.
 */
package com.talvario.drivewell.features.familysharing.ui.join

import androidx.lifecycle.ViewModel
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FamilyDecisionResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.talvario.sdk.types.CoreProfile
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class FamilyJoinViewModel(private val fetchFSharingUseCase: FetchFamilySharingUserUseCase) : ViewModel() {
    /**
     * Holds the raw body of the last error response. It is only set on CommonResult.Error and is
     * never cleared by a later success.
     */
    var errorResponse: String? = null

    fun joinGroup(code: String): Flow<FamilyDecisionResult> {
        return flow {
            // A non-empty member profile list means the user already belongs to a family, so the
            // flow ends without any network call.
            if (FamilySharingRepo.mMemberProfile.value.isNotEmpty()) {
                emit(FamilyDecisionResult.ALREADY_JOINED)
                return@flow
            }
            val body = HashMap<String, Any>()
            val userGroups = mutableListOf<UserGroups.UserGroup>()
            val finalOutput = UserGroups()
            // A null current profile gives a null userId, which takes the SHOW_JOIN branch below.
            val coreProfile = DataCache.get().currentProfile.value as CoreProfile?
            val userId = coreProfile?.shortUserId
            // Without a user id no request is sent, and the caller is told to keep showing the
            // join screen.
            userId?: let {
                CLog.e("FamilyJoinViewModel", "Unable to find user id from group")
                emit(FamilyDecisionResult.SHOW_JOIN)
                return@flow
            }
            body["user_id"] = userId!!
            body["invitation_code"] = code
            // The body serializes to a map such as {"user_id": <shortUserId>, "invitation_code":
            // "ABC123"}.
            val json = Gson().toJson(body)
            fetchFSharingUseCase.createUserGroups("/api/v1/usergroups/", json).flowOn(Dispatchers.IO).onStart {
                //API Call initiated.
            }.catch { throwable ->
                //Error Occurred
                CLog.e("FamilyJoinViewModel", "Unable to Join Group ${throwable.message}")
                // The catch block only sees exceptions from upstream of it, and it reports them
                // through the outer flow as ERROR.
                this@flow.emit(FamilyDecisionResult.ERROR)
            }.collect { userResult ->
                when (userResult) {
                    is CommonResult.Success -> {
                        // Wraps the single created group in a list-shaped UserGroups with count 1,
                        // so readers of mUserGroupsObj see the same shape as a list response.
                        userGroups.add(userResult.data)
                        finalOutput.count = 1
                        finalOutput.results = userGroups
                        finalOutput.links.self = userGroups.last().links.self
                        FamilySharingRepo.mUserGroupsObj.value = finalOutput
                        // The group object is replaced with an empty Groups instance after a
                        // successful join.
                        FamilySharingRepo.mGroupObj.value = Groups()
                        FamilyUtils.setShouldShowFamilyCard(true)
                        emit(FamilyDecisionResult.JOINED)
                    }
                    is CommonResult.Error -> {
                        CLog.e("FamilyJoinViewModel", " Unable to Join Group ${userResult.rawRespose.rawBody}")
                        errorResponse = userResult.rawRespose.rawBody

                        // A duplicate invitation triggers a refresh of the family sharing data
                        // through the use case, but ERROR is still emitted.
                        if (errorResponse == "DUPLICATE_INVITATION") {
                            // Already invited: refresh the family sharing data
                            fetchFSharingUseCase.invoke()
                        }
                        emit(FamilyDecisionResult.ERROR)
                    }
                }
            }
        }.flowOn(Dispatchers.IO)
    }

}
