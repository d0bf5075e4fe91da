/*
 * Loads family-sharing groups, their members, and each member's location, drives, scores and
 * streaks through the SDK service, and stores results in FamilySharingRepo's cached values. Most
 * public methods start their work at once in a new scope on the IO dispatcher. They return a flow
 * that only awaits a CompletableDeferred, so the request runs whether or not the flow is
 * collected, and a collector gets one value. The private get* helpers turn each service flow into
 * one nullable value, bounded by a four-second wait. syncFamilySharing reads the groups and user
 * groups that invoke() caches, and without them it reports an error.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.app.configuration.SharedPreferencesConfigProvider
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.LastLocation
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import com.talvario.drivewell.features.familysharing.data.model.Score
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.types.AppServerResponse
import java.util.Calendar
import java.util.Collections
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class FetchFamilySharingUserUseCase(internal val familySharingService: FamliySharingSDKService) {
    /**
     * Every new scope and every parallel drive task runs on this dispatcher, so network waits stay
     * off the caller's thread.
     */
    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Fetches members one after another, so the result keeps the order of userGroupsResults. A
     * null list yields an empty result. A member whose app user can't be fetched is left out; one
     * whose profile fields or score can't be fetched keeps the placeholder values.
     */
    internal suspend fun fetchFSProfiles(userGroupsResults: List<UserGroups.UserGroup>?): ArrayList<MemberProfile> {
        val memberProfiles = ArrayList<MemberProfile>()
        val deferred = CompletableDeferred<ArrayList<MemberProfile>>()

        // The scope is new rather than a child of the caller, so cancelling the caller doesn't
        // stop the loop; the caller only suspends on the deferred until every member has been
        // handled. Members run in sequence in this one coroutine, so the shared list is never
        // added to from two threads.
        CoroutineScope(ioDispatcher).launch {
            userGroupsResults?.forEach { ug ->
                FetchProfilesMemberJob(this@FetchFamilySharingUserUseCase, ug, memberProfiles).invoke()
            }
            deferred.complete(memberProfiles)
        }

        return deferred.await()
    }

    private suspend fun fetchProfiles(groupMembers: List<UserGroups.UserGroup>): ArrayList<MemberProfile> {
        val memberProfiles = ArrayList<MemberProfile>()
        // coroutineScope returns only after every launched member job finishes, so the list is
        // complete on return, but in completion order rather than input order.
        coroutineScope {
            groupMembers.forEach { ug ->
                launch {
                    // ArrayList is not thread-safe, and the launches may add from several IO
                    // threads at once; the member job adds under the list's lock.
                    FetchProfilesMemberJob(this@FetchFamilySharingUserUseCase, ug, memberProfiles).invoke()
                }
            }
        }

        return memberProfiles
    }

    /**
     * Starts the location refresh at once; the returned flow hands the same deferred to
     * emitFamilySharingUserLoc.
     */
    fun getFamilySharingUserLoc(): Flow<CommonResult<List<MemberProfile>, AppServerResponse>> {
        val memberProfiles = CompletableDeferred<List<MemberProfile>>()
        CoroutineScope(ioDispatcher).launch {
            // Updates the cached profiles in place, so the repo's list sees the new locations.
            // A failed lookup keeps the previous lastLocation.
            measureUserLocations(this, memberProfiles)
        }
        return flow {
            emitFamilySharingUserLoc(memberProfiles)
        }
    }

    /**
     * Collects the whole service flow first; the first Success completes the deferred and any
     * later one is ignored. catch swallows upstream exceptions, so a failed request just leaves
     * the deferred open. The wait below then ends after timeoutMillSecs with null, so a failure
     * costs the full four seconds. The other get* helpers below follow the same steps for their
     * own types.
     */
    internal suspend fun getAppUsers(url: String): AppUsersObj? {
        val deferred = CompletableDeferred<AppUsersObj>()
        familySharingService.getAppUsers(url).catch { }.collect { result ->
            if (result is CommonResult.Success) deferred.complete(result.data)
        }
        return withTimeoutOrNull(timeoutMillSecs) {
            deferred.await()
        }
    }

    internal suspend fun getUsersLocation(url: String): LastLocation? {
        val deferred = CompletableDeferred<LastLocation>()
        familySharingService.getLocation(url).catch { }.collect { result ->
            if (result is CommonResult.Success) deferred.complete(result.data)
        }
        return withTimeoutOrNull(timeoutMillSecs) {
            deferred.await()
        }
    }

    internal suspend fun getProfileField(url: String): ProfileFields? {
        val deferred = CompletableDeferred<ProfileFields>()
        familySharingService.getProfileFields(url).catch { }.collect { result ->
            if (result is CommonResult.Success) deferred.complete(result.data)
        }
        return withTimeoutOrNull(timeoutMillSecs) {
            deferred.await()
        }
    }

    internal suspend fun getDrive(url: String): DriveObj? {
        val deferred = CompletableDeferred<DriveObj>()
        familySharingService.getDrive(url).catch { }.collect { result ->
            if (result is CommonResult.Success) deferred.complete(result.data)
        }
        return withTimeoutOrNull(timeoutMillSecs) {
            deferred.await()
        }
    }

    internal suspend fun getDriveLink(url: String): DriveLinks? {
        val deferred = CompletableDeferred<DriveLinks>()
        familySharingService.getDriveLinks(url).catch { }.collect { result ->
            if (result is CommonResult.Success) deferred.complete(result.data)
        }
        return withTimeoutOrNull(timeoutMillSecs) {
            deferred.await()
        }
    }

    internal suspend fun getScoreHistory(url: String): ScoreHistoryResponse? {
        val deferred = CompletableDeferred<ScoreHistoryResponse>()
        familySharingService.getScoreHistory(url).catch { }.collect { result ->
            if (result is CommonResult.Success) deferred.complete(result.data)
        }
        return withTimeoutOrNull(timeoutMillSecs) {
            deferred.await()
        }
    }

    internal suspend fun getScore(url: String): Score? {
        val deferred = CompletableDeferred<Score>()
        familySharingService.getCurrentScore(url).catch { }.collect { result ->
            if (result is CommonResult.Success) deferred.complete(result.data)
        }
        return withTimeoutOrNull(timeoutMillSecs) {
            deferred.await()
        }
    }

    internal suspend fun getStreaks(url: String): FSStreaks? {
        val deferred = CompletableDeferred<FSStreaks>()
        familySharingService.getStreaks(url).catch { }.collect { result ->
            if (result is CommonResult.Success) deferred.complete(result.data)
        }
        return withTimeoutOrNull(timeoutMillSecs) {
            deferred.await()
        }
    }

    /**
     * Builds the query for one member's drives, limited to those starting from the date
     * Utils.getStartDate gives for the configured number of days to keep. With no profile or app
     * user, the id is interpolated as the text null.
     */
    internal fun getDriveLinkUrls(profile: MemberProfile?): String {
        val startDate = Utils.getStartDate(SharedPreferencesConfigProvider.getNumDaysToKeepDrives())
        return "/api/v1/drives/?user_id=${profile?.appUsersObj?.id}&ordering=-drive_start&hide=false&trip_start_lb=$startDate"
    }

    /**
     * Counts days as 24-hour blocks, so with 30 days to keep the calendar moves back 720 hours
     * from now.
     */
    private fun getEarliestAllowedStartTime(): Date {
        val cal = Calendar.getInstance()
        cal.add(Calendar.HOUR_OF_DAY, SharedPreferencesConfigProvider.getNumDaysToKeepDrives() * -24)
        return cal.time
    }

    /**
     * Example: no location link and app user id 42 give /api/v1/appusers/42/location.
     */
    internal fun getLocationUrls(profile: MemberProfile?): String {
        var url = profile?.appUsersObj?.links?.location ?: ""
        // Falls back to the app user's location endpoint when no link is given
        if (url.isEmpty()) {
            url = "/api/v1/appusers/${profile?.appUsersObj?.id}/location"
        }
        return url
    }

    /**
     * Takes the group id from the first cached group, or from the first cached user group when
     * that id is missing or 0. Example: no groups and user groups starting with groupId 9 sync
     * group 9. If both give null or 0, no sync starts and the flow emits one Error with code 500.
     */
    fun syncFamilySharing(): Flow<CommonResult<List<MemberProfile>, AppServerResponse>> {
        val memberProfiles = CompletableDeferred<List<MemberProfile>>()
        val groupObj = FamilySharingRepo.mGroupObj.value?.results
        val userGroupsResults = FamilySharingRepo.mUserGroupsObj.value?.results
        var groupId : Int? = null
        if(!groupObj.isNullOrEmpty()){
            groupId = groupObj.firstOrNull()?.id
        }
        if(groupId ==null || groupId ==0) {
            if (!userGroupsResults.isNullOrEmpty() ) {
                groupId = userGroupsResults.firstOrNull()?.groupId
            }
        }
        if(groupId !=null && groupId != 0) {
            // The chosen id is handed to syncGroupMemberProfiles in a mutable holder rather than
            // as a plain value.
            val groupRef = Ref.ObjectRef<Int?>().also { it.element = groupId }
            CoroutineScope(ioDispatcher).launch {
                syncGroupMemberProfiles(this@FetchFamilySharingUserUseCase, groupRef, memberProfiles)
            }
            // The sync completes the same deferred that this flow awaits.
            return memberProfilesFlow(memberProfiles)
        }
        val response = AppServerResponse()
        response.httpCode = 500
        response.rawBody = "MemberList is empty"
        return flow {
            emit(CommonResult.Error(response))
        }
    }

    fun getInviteCode(urls: String, dataParams: String): Flow<Groups> {
        val groupData = CompletableDeferred<Groups>()
        CoroutineScope(ioDispatcher).launch {
            // The returned flow emits only after a Success. Without one, it fails, so its
            // collector learns of the failure.
            familySharingService.getInviteCode(urls, dataParams).catch { }.collect { result ->
                if (result is CommonResult.Success) groupData.complete(result.data)
            }
            // completeExceptionally has no effect once a Success has completed the deferred, so
            // this only fails the flow when collection ended without one.
            groupData.completeExceptionally(IllegalStateException("No invitation code from server"))
        }
        return flow {
            emit(groupData.await())
        }
    }

    /**
     * driveLinks and driveLinkPagination are mutable state that fetchMemberDriveLinks fills across
     * pages; each call gets its own pair.
     */
    fun getFamilySharingMemberGroupDriveLinks(profile: MemberProfile): Flow<CommonResult<MemberProfile, AppServerResponse>> {
        val memberProfile = CompletableDeferred<MemberProfile>()
        val driveLinks = ArrayList<DriveLinks.DriveLink>()
        val driveLinkPagination = Ref.ObjectRef<DriveLinks.Links?>()

        CoroutineScope(ioDispatcher).launch {
            // Follows the pagination links until the last page
            fetchMemberDriveLinks(this, this@FetchFamilySharingUserUseCase, profile, memberProfile, driveLinks, driveLinkPagination)
        }
        return flow {
            // The emit waits until fetchMemberDriveLinks completes the deferred.
            emit(CommonResult.Success(memberProfile.await()))
        }
    }

    fun getFamilySharingScoreHistory(profile: MemberProfile, queryParams : String): Flow<CommonResult<MemberProfile, AppServerResponse>> {
        val memberProfile = CompletableDeferred<MemberProfile>()
        CoroutineScope(ioDispatcher).launch {
            // Existing scoreHistory is kept when the fetch fails or times out.
            fetchScoreHistory(this, this@FetchFamilySharingUserUseCase, profile, queryParams, memberProfile)
        }
        return flow {
            emit(CommonResult.Success(memberProfile.await()))
        }
    }

    fun getFamilySharingStreaks(profile: MemberProfile): Flow<CommonResult<MemberProfile, AppServerResponse>> {
        val memberProfile = CompletableDeferred<MemberProfile>()
        CoroutineScope(ioDispatcher).launch {
            measureFamilySharingStreaks(this, profile, memberProfile)
        }
        return flow {
            emit(CommonResult.Success(memberProfile.await()))
        }
    }

    fun getFamilySharingMemberGroupDrive(profile: MemberProfile): Flow<CommonResult<MemberProfile, AppServerResponse>> {
        val memberProfile = CompletableDeferred<MemberProfile>()
        // Synchronized because the async tasks below add drives from several IO threads at once.
        val driveList = Collections.synchronizedList(ArrayList<DriveObj>())
        CoroutineScope(ioDispatcher).launch {
            getEarliestAllowedStartTime()
            val executionTime = measureTimeMillis {
                val results = profile.driveLinks.results
                // One task per drive link, all started before any is awaited, so the detail
                // requests overlap. awaitAll waits for each task and rethrows the first failure.
                // With no links, driveObj becomes an empty list.
                results.indices.map { index ->
                    val detail = results[index].links.detail
                    async(ioDispatcher) {
                        FetchFamilySharingUserUseCaseGroupDriveTask(this@FetchFamilySharingUserUseCase, detail, driveList).invoke(this)
                    }
                }.awaitAll()
                // Completion order is arbitrary, so drives are re-sorted newest first by
                // their start time.
                driveList.sortWith(FetchFamilySharingUserUseCaseGroupDriveComparator<DriveObj>())
                // The profile passed in is changed in place, and that same object is the value
                // emitted.
                profile.driveObj = driveList
                memberProfile.complete(profile)
            }
            println("executionTime getFamilySharingMemberGroupDrive: $executionTime")
        }
        return flow {
            emit(CommonResult.Success(memberProfile.await()))
        }
    }

    /**
     * Refreshes the member list: groups first, then each group's user groups and profiles, then
     * the list goes into FamilySharingRepo.mMemberProfile.
     */
    fun invoke(): Flow<CommonResult<List<MemberProfile>, AppServerResponse>> {
        val memberProfile = CompletableDeferred<List<MemberProfile>>()
        CoroutineScope(ioDispatcher).launch {
            val executionTime = measureTimeMillis {
                val getGroup = async {
                    // A failed request leaves the previously cached groups in place.
                    fetchGroups()
                }
                // Awaited at once, so the groups are in the repo before they are read below.
                getGroup.await()
                val results = FamilySharingRepo.mGroupObj.value?.results
                // With no groups, the flow gets an empty list and mMemberProfile is left as it
                // was.
                if (results.isNullOrEmpty()) {
                    memberProfile.complete(emptyList())
                } else {
                    // Groups are handled one after another. The deferred keeps only the first
                    // group's list, so the flow emits that list, while each later group still
                    // overwrites mMemberProfile.
                    for (group in results) {
                        val url = "/api/v1/usergroups/?group_id=${group.id}"
                        val getUserGroups = async {
                            // A failed request leaves mUserGroupsObj as it was, so the profiles
                            // below then come from the previously cached user groups.
                            familySharingService.getUserGroups(url).catch { }.collect { result ->
                                if (result is CommonResult.Success) FamilySharingRepo.mUserGroupsObj.value = result.data
                            }
                        }
                        getUserGroups.await()
                        val list = fetchFSProfiles(FamilySharingRepo.mUserGroupsObj.value?.results)
                        val currentUserId = DataCache.get().currentProfile.value?.shortUserId
                        // Sorted by app user id, highest first, before the current user is lifted
                        // out.
                        list.sortWith(compareByDescending { it.appUsersObj.id })

                        // Moves the current user's profile to the top of the list
                        var index: Int? = null
                        var ownProfile: MemberProfile? = null
                        // With several matches, the last one wins. Example: ids [7, 5, 3] and
                        // current id 5 give index 1, and the list becomes [5, 7, 3]. With no
                        // match, the sorted order stays.
                        list.forEachIndexed { i, item ->
                            if (item.appUsersObj.id == currentUserId) {
                                index = i
                                ownProfile = item
                            }
                        }
                        index?.let { list.removeAt(it) }
                        ownProfile?.let { list.add(0, it) }

                        FamilySharingRepo.mMemberProfile.value = list
                        memberProfile.complete(list)
                    }
                }
            }
            println("executionTime invoke(): $executionTime")
        }
        return flow {
            emit(CommonResult.Success(memberProfile.await()))
        }
    }

    /**
     * The first result the service emits, Success or Error, completes the deferred. If the flow
     * ends or fails with none, the fallback Error carries an empty AppServerResponse.
     */
    suspend fun createGroups(urls : String, data: String): Flow<CommonResult<Groups.Group, AppServerResponse>> {
        val sharedP = CompletableDeferred<CommonResult<Groups.Group, AppServerResponse>>()
        CoroutineScope(ioDispatcher).launch {
            val executionTime = measureTimeMillis {
                familySharingService.createGroups(urls, data).catch { }.collect { result ->
                    sharedP.complete(result)
                }
                // No effect when a result has already completed the deferred.
                sharedP.complete(CommonResult.Error(AppServerResponse()))
            }
            println("executionTime createGroups: $executionTime")
        }
        return flow {
            emit(sharedP.await())
        }
    }

    /**
     * Unlike the methods above, nothing runs until the flow is collected. Each service result is
     * passed through, and upstream exceptions end the flow silently.
     */
    suspend fun createUserGroups(urls : String, data: String): Flow<CommonResult<UserGroups.UserGroup, AppServerResponse>> {
        return flow {
            familySharingService.createUserGroups(urls, data).catch { }.collect {
                emit(it)
            }
        }
    }

    /**
     * Same first-result-or-empty-Error scheme as createGroups, here for updating a sharing
     * profile.
     */
    suspend fun updateShareProfile(urls: String, data: String): Flow<CommonResult<UserGroups.UserGroup, AppServerResponse>> {
        val sharedP = CompletableDeferred<CommonResult<UserGroups.UserGroup, AppServerResponse>>()
        CoroutineScope(ioDispatcher).launch {
            val executionTime = measureTimeMillis {
                familySharingService.updateSharingProfile(urls, data).catch { }.collect { result ->
                    sharedP.complete(result)
                }
                sharedP.complete(CommonResult.Error(AppServerResponse()))
            }
            println("executionTime updateShareProfile: $executionTime")
        }
        return flow {
            emit(sharedP.await())
        }
    }

    /**
     * Cold like createUserGroups. The measured time spans the whole collection, including the
     * collector's handling of each value, since emit suspends until the collector is done with it.
     */
    fun deleteGroups(urls: String): Flow<CommonResult<String, AppServerResponse>> = flow {
        val executionTime = measureTimeMillis {
            familySharingService.deleteAppGroups(urls).catch { }.collect {
                emit(it)
            }
        }
        println("executionTime deleteGroups: $executionTime")
    }

    companion object {
        /**
         * Upper bound, in milliseconds, on each get* helper's wait for its result.
         */
        private const val timeoutMillSecs = 4000L
    }
}
