/*
 * Passes a flow of last-location results into a deferred value. Only a success completes it, and
 * any other result leaves it pending.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.LastLocation
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class UsersLocationCollector(
    private val usersLocation: CompletableDeferred<LastLocation>
) : FlowCollector<CommonResult<LastLocation, AppServerResponse>> {
    override suspend fun emit(result: CommonResult<LastLocation, AppServerResponse>) {
        // complete does nothing once the deferred is done, so later successes are discarded and
        // the first is kept.
        if (result is CommonResult.Success) usersLocation.complete(result.data)
    }
}
