/*
 * Waits for another coroutine to complete the member profile deferred, then emits that profile as
 * a success.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<MemberProfile, AppServerResponse>>.emitFamilySharingScoreHistory(
    memberProfile: CompletableDeferred<MemberProfile>
) {
    // If the deferred completes exceptionally, await rethrows and nothing is emitted.
    emit(CommonResult.Success(memberProfile.await()))
}
