package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * This class creates a list of MemberProfile. It launches one member job per user group
 * on the IO dispatcher and waits for all of them.
 */
class FetchProfilesBlock(
    private val userGroupList: List<UserGroups.UserGroup>?,
    private val useCase: FetchFamilySharingUserUseCase,
    private val memberProfileList: ArrayList<MemberProfile>
) {
    suspend operator fun invoke(ioScope: CoroutineScope) {
        // A null list does nothing, and an empty list launches no jobs.
        userGroupList?.let { userGroupList ->
            // one job per user group
            val jobList = userGroupList.indices.map { index ->
                ioScope.launch(useCase.ioDispatcher) {
                    // Jobs run on useCase.ioDispatcher instead of the scope's own dispatcher.
                    FetchProfilesMemberJob(useCase, userGroupList[index], memberProfileList).invoke()
                }
            }
            // Results are read from memberProfileList after this returns.
            jobList.joinAll()
        }
    }
}
