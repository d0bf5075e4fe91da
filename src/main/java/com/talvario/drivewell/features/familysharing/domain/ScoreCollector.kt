/*
 * Bridges a result flow into a deferred Score: a success completes it, while errors and any other
 * results are dropped.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Score
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

class ScoreCollector(private val score: CompletableDeferred<Score>): FlowCollector<CommonResult<Score, AppServerResponse>>{
    override suspend fun emit(value: CommonResult<Score, AppServerResponse>) {
        // Only the first success sets the score; without one, an awaiter such as awaitScore stays
        // suspended.
        when(value){
            is CommonResult.Success -> score.complete(value.data)
            else ->{}
        }
    }
}
