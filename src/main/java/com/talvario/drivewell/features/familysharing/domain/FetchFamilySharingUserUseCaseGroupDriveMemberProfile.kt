/*
 * Bridges a CompletableDeferred member profile into a flow: invoke suspends until the profile is
 * available, then emits it as a Success.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class FetchFamilySharingUserUseCaseGroupDriveMemberProfile(
    private val memberProfile: CompletableDeferred<MemberProfile>,
) {
    public suspend operator fun invoke(
        flowCollector: FlowCollector<CommonResult<MemberProfile, out AppServerResponse>>,
    ) {
        // Only Success is emitted here; a failed deferred makes await throw instead.
        flowCollector.emit(CommonResult.Success(data = memberProfile.await()))
    }
}
