/*
 * Passes streaks results from a flow into a deferred value. Non-success results are ignored and
 * leave the deferred pending.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class StreaksCollector(private val streak: CompletableDeferred<FSStreaks>) : FlowCollector<CommonResult<FSStreaks, AppServerResponse>> {
    override suspend fun emit(result: CommonResult<FSStreaks, AppServerResponse>) {
        // Once completed, later complete calls return false, so only the first success counts.
        if (result is CommonResult.Success) streak.complete(result.data)
    }
}
