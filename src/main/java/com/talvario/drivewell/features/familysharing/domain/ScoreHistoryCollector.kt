/*
 * Passes a flow of score-history results into a deferred value. A successful result completes the
 * deferred, and any other result is dropped, so the deferred stays pending until a success
 * arrives.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class ScoreHistoryCollector(
    private val scoreList: CompletableDeferred<ScoreHistoryResponse>,
) : FlowCollector<CommonResult<ScoreHistoryResponse, AppServerResponse>> {
    override suspend fun emit(result: CommonResult<ScoreHistoryResponse, AppServerResponse>) {
        // complete has no effect once the deferred is done, so only the first success is kept.
        if (result is CommonResult.Success) scoreList.complete(result.data)
    }
}
