/*
 * Turns the cached family group in FamilySharingRepo.mGroupObj into flows for the invite screen.
 * getInviteCode either emits the stored invitation code or falls back to getInviteCodeFromService,
 * which posts to the group's self link, stores the answered group back into mGroupObj and re-reads
 * it through getInviteCode. FamilyUtils.isInviteCodeAPICalled is shared state that stops that
 * request from starting again while set. acceptInvitations and rejectInvitations change a member's
 * group link and, on success, set the family-card flag and sync before emitting "Success".
 */
package com.talvario.drivewell.features.familysharing.ui.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.MembershipStatus
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.Date

class FamilyInviteNewMembersViewModel(private val fetchFSharingUseCase: FetchFamilySharingUserUseCase) : ViewModel() {

    /**
     * Emits the code of the group the server answers, so the screen collecting getInviteCode gets
     * the code it asked for.
     */
    private fun getInviteCodeFromService(): Flow<String?> = flow {
        val getGroup = FamilySharingRepo.mGroupObj.value
        // With no cached group or no self link, nothing is emitted and the flow completes empty.
        val url: String? = getGroup?.results?.firstOrNull()?.links?.self

        if (url != null) {
            // The flag is set before the request starts, so later calls skip it; it is cleared
            // only when the request fails.
            if (!FamilyUtils.isInviteCodeAPICalled) {
                FamilyUtils.isInviteCodeAPICalled = true

                val map: MutableMap<String, Any> = HashMap()
                // The !! makes a missing groupName throw here, after the flag has already been
                // set.
                map["group_name"] = getGroup?.results?.firstOrNull()?.groupName!!
                map["group_type"] = "FAMILY"
                map["make_invitation_code"] = true

                val specificString = Gson().toJson(map).toString()

                fetchFSharingUseCase.getInviteCode(
                    url, specificString
                ).catch {
                    // The error goes on to the screen, and a later visit may ask again.
                    FamilyUtils.isInviteCodeAPICalled = false
                    throw it
                }.collect { result ->
                    result?.let {
                        FamilySharingRepo.mGroupObj.value =
                            it
                        // Re-reading the stored group can lead back to getInviteCodeFromService,
                        // but the flag is still true, so no second request starts and that inner
                        // flow emits nothing.
                        emitAll(getInviteCode())
                    }
                }
            }
        }
    }

    /**
     * Sends membership MEMBER with location and trip sharing both on to the profile's group link.
     * Exceptions are emitted as their message text instead of being thrown. Results other than
     * Success emit nothing.
     */
    fun acceptInvitations(profile: MemberProfile): Flow<String> = flow {
            val map: MutableMap<String, Any?> = HashMap()
            map["membership_status"] = MembershipStatus.MEMBER
            map["allow_sharing_location_data"] = true
            map["allow_sharing_trip_data"] = true

            val string = Gson().toJson(map).toString()

            fetchFSharingUseCase.updateShareProfile(
                profile.userGroups.links.self, string
            ).flowOn(Dispatchers.IO).catch { e ->
                CLog.e("FamilyInviteNewMembersViewModel -sharingProfile", "${e.message}")
                emit("${e.message}")
            }.collect {
                when (it) {
                    is CommonResult.Success -> {
                        // The card flag is set and syncFamilySharing returns before "Success"
                        // reaches the collector.
                        FamilyUtils.setShouldShowFamilyCard(true)
                        fetchFSharingUseCase.syncFamilySharing()
                        emit("Success")
                    }
                    else -> {}
                }
            }

    }

    /**
     * An admin gets the cached code only while it is unexpired and has uses left. For example, an
     * expiry in the future with 2 uses left emits the code, while 0 uses left or a past expiry
     * goes to the server. A non-admin with a code gets nothing.
     */
    fun getInviteCode(): Flow<String?> = flow {
        val getGroup = FamilySharingRepo.mGroupObj.value
        val inviteCode: String? = getGroup?.results?.firstOrNull()?.invitationCode
        val createdUserId: Long? = getGroup?.results?.firstOrNull()?.createUserId
        val uniqueGroupName: String? = getGroup?.results?.firstOrNull()?.uniqueGroupName

        if (inviteCode != null) {
            val inviteCodeExpiryDate: Date? =
                getGroup?.results?.firstOrNull()?.invitationCodeExpirationDate
            val inviteCodeUsageCountLeft: Int? =
                getGroup?.results?.firstOrNull()?.invitationCodeUsageCountLeft

            if (FamilyUtils.isFamilyAdmin(FamilySharingRepo.mMemberProfile.value)) {
                // The !! throws when a code exists but its expiry date or usage count is missing.
                if (inviteCodeExpiryDate?.time!! >= System.currentTimeMillis()) {
                    if (inviteCodeUsageCountLeft!! >= 1) emit(inviteCode)
                    else emitAll(getInviteCodeFromService())
                } else emitAll(getInviteCodeFromService())
            }

        } else {
            // Without a code, a request is made only for a group that has a creator id but no
            // uniqueGroupName. Any other group emits nothing.
            if (createdUserId != null && uniqueGroupName == null) emitAll(getInviteCodeFromService())
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Deletes the member's group link. Success follows the same steps as acceptance, and an Error
     * emits the server's raw body. Any other result or exception emits "ERROR ".
     */
    fun rejectInvitations(profile: MemberProfile): Flow<String> = flow {
        val url = profile.userGroups.links.self

        CLog.e("FamilyInviteNewMembersViewModel -reject Invitations urls", url)

        fetchFSharingUseCase.deleteGroups(url)
            .flowOn(Dispatchers.IO).catch { emit("ERROR ") }.collect {
                when (it) {
                    is CommonResult.Success -> {
                        FamilyUtils.setShouldShowFamilyCard(true)
                        fetchFSharingUseCase.syncFamilySharing()
                        emit("Success")
                    }
                    is CommonResult.Error->{
                        // The cast throws ClassCastException if rawRespose is not an
                        // AppServerResponse.
                        val body = (it.rawRespose as AppServerResponse).rawBody
                        emit(body)
                    }

                    else -> emit("ERROR ")
                }
            }
    }

    fun getFamilyGroup(): Flow<Groups.Group?> = flow {
        // Reads the cache once, so this emits null when there are no groups and does not follow
        // later updates to mGroupObj.
        val group: Groups.Group? = FamilySharingRepo.mGroupObj.value?.results?.firstOrNull()
        emit(group)
    }.flowOn(Dispatchers.IO)
}
