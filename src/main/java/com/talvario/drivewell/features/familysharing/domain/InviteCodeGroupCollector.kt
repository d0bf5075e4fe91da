/*
 * Bridges a result flow into a deferred Groups: a success completes it and other results are
 * dropped.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

class InviteCodeGroupCollector(private val groupData: CompletableDeferred<Groups>): FlowCollector<CommonResult<Groups, AppServerResponse>>{
    override suspend fun emit(value: CommonResult<Groups, AppServerResponse>) {
        // complete succeeds only once, so later successes are ignored; with no success, waiters
        // stay suspended.
        when(value) {
            is CommonResult.Success -> groupData.complete(value.data)
            else -> {}
        }
    }
}
