/*
 * Decides whether the user can join or create a family group, and treats any cached member profile
 * as proof of membership. createGroup posts a default-named FAMILY group through the use case and
 * toggles the loading state exposed as mState. On success it replaces the cached groups with that
 * single group, resets the cached user groups and turns on the family card. Both methods return
 * cold flows, so nothing runs until they are collected.
 */
package com.talvario.drivewell.features.familysharing.ui.create

import androidx.lifecycle.ViewModel

import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FamilyDecisionResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class FamilyDecisionViewModel(private val fetchFSharingUseCase: FetchFamilySharingUserUseCase) :
    ViewModel() {

    private val state = MutableStateFlow<FamilySharingUiState>(FamilySharingUiState.Init)
    val mState: StateFlow<FamilySharingUiState>
        get() = state


    /**
     * Emits exactly one value: ALREADY_JOINED when one or more profiles are cached, otherwise
     * SHOW_JOIN, so an empty list counts as not joined.
     */
    fun joinGroup(): Flow<FamilyDecisionResult> {
        return flow {
            if (FamilySharingRepo.mMemberProfile.value.isNotEmpty()) {
                emit(FamilyDecisionResult.ALREADY_JOINED)
                return@flow
            } else {
                emit(FamilyDecisionResult.SHOW_JOIN)
            }
        }.flowOn(Dispatchers.IO)
    }

    private fun setLoading() {
        state.value = FamilySharingUiState.IsLoading(true)
    }

    private fun hideLoading() {
        state.value = FamilySharingUiState.IsLoading(false)
    }

    fun createGroup(mActivity: DwApp): Flow<FamilyDecisionResult> {
        return flow {
            // Returning early here means no create request is sent for someone who already has
            // profiles.
            if (FamilySharingRepo.mMemberProfile.value.isNotEmpty()) {
                emit(FamilyDecisionResult.ALREADY_JOINED)
                return@flow
            }

            val body1 = HashMap<String, String>()
            body1["group_name"] = mActivity.getString(R.string.default_new_family_name)
            body1["group_type"] = "FAMILY"
            val gsonExVar = Gson()
            // Produces a JSON object with the keys group_name and group_type, whose values are the
            // localized default name and FAMILY.
            val bodyParam1 = gsonExVar.toJson(body1).toString()
            val resultList = mutableListOf<Groups.Group>()
            val mGroups = Groups()
            fetchFSharingUseCase.createGroups("/api/v1/groups/", bodyParam1).flowOn(Dispatchers.IO)
                .onStart {
                    setLoading()
                }
                .catch {
                    // An upstream failure only clears loading and emits nothing, so the returned
                    // flow completes without a result.
                    hideLoading()
                }.collect { value ->
                    hideLoading()
                    // An Error result also emits nothing and leaves every cached value untouched.
                    when (value) {
                        is CommonResult.Error -> {

                        }

                        is CommonResult.Success -> {
                            val result = value.data
                            resultList.add(result)
                            // This overwrites the cached groups rather than adding to them:
                            // afterwards count is 1 and results holds only the new group.
                            mGroups.count = 1
                            mGroups.results = resultList
                            // Keeps the links of the cached groups when there are any; otherwise
                            // the new groups keep their default links.
                            FamilySharingRepo.mGroupObj.value?.links?.let { mGroups.links = it }
                            FamilySharingRepo.mGroupObj.value = mGroups
                            // Replaces any cached user groups with a fresh empty instance.
                            FamilySharingRepo.mUserGroupsObj.value = UserGroups()
                            FamilyUtils.setShouldShowFamilyCard(true)
                            emit(FamilyDecisionResult.CREATED)
                        }
                    }
                }

        }.flowOn(Dispatchers.IO)
    }

}
