/*
 * Bridges a flow of create-group results to a CompletableDeferred. The deferred is completed with
 * the group from a Success result. Any other result leaves the deferred incomplete, so code
 * awaiting it stays suspended.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

class FetchFamilySharingUserUseCaseCreateGroupsCollector(private val sharedP: CompletableDeferred<Groups.Group>): FlowCollector<CommonResult<Groups.Group, AppServerResponse>> {
    override suspend fun emit(value: CommonResult<Groups.Group, AppServerResponse>) {
        if (value is CommonResult.Success<Groups.Group>) {
            // Completing an already completed deferred has no effect, so only the first Success
            // result counts.
            sharedP.complete(value.data)
        }
    }
}
