/*
 * Lets a member-profile result flow report a failed server call as its error case, using the
 * shared result type.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit [CommonResult.Error] from [AppServerResponse]
 */
internal suspend fun FlowCollector<CommonResult<List<MemberProfile>, AppServerResponse>>
.emitFamilySharingError(response: AppServerResponse){
    // The response becomes the error payload without any change.
    emit(CommonResult.Error(response))
}
