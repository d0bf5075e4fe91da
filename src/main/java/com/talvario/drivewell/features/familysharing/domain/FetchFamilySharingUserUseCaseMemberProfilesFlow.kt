package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun memberProfilesFlow(
    memberProfile: CompletableDeferred<List<MemberProfile>>,
): Flow<CommonResult<List<MemberProfile>, AppServerResponse>> = flow {
    // Suspends until the deferred is completed, e.g. by syncGroupMemberProfiles, then emits
    // exactly one Success.
    emit(CommonResult.Success(memberProfile.await()))
}
