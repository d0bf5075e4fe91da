/*
 * Receives a score-history fetch failure and neither logs nor emits it, so the score-history
 * result flow gets nothing for that failure.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CommonResult<ScoreHistoryResponse, AppServerResponse>>.ignoreScoreHistoryError(e: Throwable) {
    // Errors while fetching the score history are ignored
}
