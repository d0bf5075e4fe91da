/*
 * Logs an invite-code fetch failure under a fixed tag and emits nothing, so the flow gets no error
 * result.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CommonResult<Groups, AppServerResponse>>.logInviteCodeError(e: Throwable) {
    // A null message logs as the text null.
    CLog.e("FetchFamilySharingUserUseCase -getInviteCode", e.message.toString())
}
