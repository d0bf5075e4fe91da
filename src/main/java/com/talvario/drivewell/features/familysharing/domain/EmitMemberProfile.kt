/*
 * Finishes a member-profile result flow by waiting on profile data produced elsewhere and emitting
 * it as the success case.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit [CommonResult.Success] [List]<[MemberProfile]> from deferred data.
 */
internal suspend fun FlowCollector<CommonResult<List<MemberProfile>, AppServerResponse>>
        .emitMemberProfile(memberProfile: Deferred<List<MemberProfile>>){
    // This suspends until the deferred completes; if it completes exceptionally, await rethrows
    // and nothing is emitted.
    emit(CommonResult.Success(memberProfile.await()))
}
