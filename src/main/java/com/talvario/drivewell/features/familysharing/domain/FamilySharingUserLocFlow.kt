/*
 * Suspends the collecting flow until a deferred list of member profiles is completed, then emits
 * that list as a success result.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CommonResult<List<MemberProfile>, AppServerResponse>>.emitFamilySharingUserLoc(
    memberProfile: CompletableDeferred<List<MemberProfile>>
) {
    // Await the member profiles and emit them as a success result
    val profiles = memberProfile.await()
    emit(CommonResult.Success(profiles))
}
