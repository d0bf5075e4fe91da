/*
 * Emits the member profile as a success once its deferred is completed; fetchStreaksForMember
 * completes such a deferred after attaching streaks.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<MemberProfile, AppServerResponse>>.emitFamilySharingStreaks(
    memberProfileLiveList: CompletableDeferred<MemberProfile>
) {
    // Suspends the collector until that completion.
    emit(CommonResult.Success(memberProfileLiveList.await()))
}
