/*
 * Fetches the user groups for the group id in gl, then builds the member profile list, stores it
 * in FamilySharingRepo.mMemberProfile and completes memberProfile, which memberProfilesFlow
 * awaits. syncUserGroups must finish first, because results are read from
 * FamilySharingRepo.mUserGroupsObj afterwards. Profiles are sorted by app user id in descending
 * order, and the current user's profile is then moved to the front.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.util.DataCache
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.syncGroupMemberProfiles(
    useCase: FetchFamilySharingUserUseCase,
    gl: Ref.ObjectRef<Int?>,
    memberProfile: CompletableDeferred<List<MemberProfile>>,
){
    val url = "/api/v1/usergroups/?group_id=" + gl.element.toString()
    async { useCase.syncUserGroups(url, memberProfile) }.await()

    val results = FamilySharingRepo.mUserGroupsObj.value?.results
    // no groups: publish an empty list right away
    if (results != null && results.isEmpty()) {
        FamilySharingRepo.mMemberProfile.value = emptyList()
        memberProfile.complete(emptyList())
    }
    // This still runs after an empty result; the later complete call then has no effect, so the
    // deferred keeps the empty list.
    val fsProfiles = useCase.fetchFSProfiles(results)
    //place the current profile on the top
    val sp = DataCache.get().currentProfile.value?.shortUserId
    val cpIndex = Ref.ObjectRef<Int>()
    val cp = Ref.ObjectRef<MemberProfile>()
    fsProfiles.sortWith(compareByDescending<MemberProfile?> { it?.appUsersObj?.id })
    // With ids [9,5,3] and sp 5, the match is at index 1, so the list becomes [5,9,3].
    fsProfiles.forEachIndexed { index, memberProfile ->
        if (memberProfile?.appUsersObj?.id == sp) {
            cp.element =memberProfile
            cpIndex.element = index
        }
    }
    // The profile is removed at its original index before it is reinserted at 0.
    cpIndex.element?.let { fsProfiles.removeAt(it) }
    cp.element?.let { fsProfiles.add(0,it) }
    FamilySharingRepo.mMemberProfile.value = fsProfiles
    memberProfile.complete(fsProfiles)
}
