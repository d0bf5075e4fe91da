package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

/**
 * This class creates a list of MemberProfile, one per user group.
 * Each member is fetched in its own job; processing happens in parallel.
 * When all jobs are done, the continuation is resumed with the list and the elapsed time is printed.
 */
class FetchFSProfilesBlock(
    private val userGroupList: List<UserGroups.UserGroup>?,
    private val completion: CancellableContinuation<ArrayList<MemberProfile>>,
    private val memberProfileList: ArrayList<MemberProfile>,
    private val useCase: FetchFamilySharingUserUseCase
) {
    suspend operator fun invoke(ioScope: CoroutineScope) {
        // A null or empty list resumes completion with the list as given.
        if (!userGroupList.isNullOrEmpty()) {
            val startTime = System.currentTimeMillis()
            val jobList = ArrayList<Job>()

            userGroupList.forEach {
                val job = ioScope.launch {
                    FetchFSProfilesMemberJob(useCase, it, memberProfileList).invoke(this)
                }
                jobList.add(job)
            }
            // Waiting for every job first means the resumed list holds all members whose app user
            // was fetched.
            jobList.joinAll()
            // Order follows job completion; groups whose app user fetch failed are absent.
            completion.resume(memberProfileList)
            // Elapsed time covers all member jobs and is printed after resuming.
            println("executionTime fetchFSProfiles: ${System.currentTimeMillis()-startTime}")
        } else {
            completion.resume(memberProfileList)
        }
    }
}
