/*
 * Waits for another coroutine to complete the shared member profile, then emits it as a success
 * result to the given flow collector.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

suspend fun emitMemberProfileResult(
    deferredMemberProfile: CompletableDeferred<MemberProfile>,
    flowCollector: FlowCollector<CommonResult<MemberProfile, AppServerResponse>>
) {
    // Suspends until the deferred is completed; this function has no failure branch.
    val memberProfile = deferredMemberProfile.await()
    flowCollector.emit(CommonResult.Success(memberProfile))
}
