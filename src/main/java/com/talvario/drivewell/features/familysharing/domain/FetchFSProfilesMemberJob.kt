package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Processes one user group member: fetches its app user, then runs the profile and score jobs
 * in parallel and adds the resulting profile to the list.
 * Returns null if the app user could not be fetched.
 */
class FetchFSProfilesMemberJob(
    private val useCase: FetchFamilySharingUserUseCase,
    private val userGroup: UserGroups.UserGroup,
    private val memberProfileList: ArrayList<MemberProfile>
){
    /**
     * Returns null when the app user fetch fails; otherwise the result of adding to the list.
     */
    suspend operator fun invoke(ioScope: CoroutineScope): Boolean? {
        val memberObj = MemberProfile()

        val appUserObj = useCase.getAppUsers(userGroup.links.user) ?: return null
        memberObj.appUsersObj = appUserObj

        // Both jobs fill the same memberObj, so joinAll must finish before it is added.
        listOf(ioScope.launch {
            useCase.fetchProfileJob(appUserObj, memberObj, userGroup)
        }, ioScope.launch {
            useCase.fetchScoreJob(appUserObj, memberObj)
        }).joinAll()

        // Profiles are added in completion order, not group order.
        return synchronized(memberProfileList) { memberProfileList.add(memberObj) }
    }
}
