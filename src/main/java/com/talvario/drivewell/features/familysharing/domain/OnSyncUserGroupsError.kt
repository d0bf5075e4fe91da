/*
 * Catch handler for the sync path: when loading user groups fails, it completes the caller's
 * member-profile deferred with an empty list so anything awaiting it resumes.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<UserGroups, AppServerResponse>>.onSyncUserGroupsError(
    cause: Throwable,
    memberProfile: CompletableDeferred<List<MemberProfile>>
) {
    // complete returns false and changes nothing if the deferred was already completed.
    memberProfile.complete(emptyList())
}
