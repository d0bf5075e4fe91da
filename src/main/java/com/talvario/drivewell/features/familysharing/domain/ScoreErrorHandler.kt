/*
 * Receives a score fetch failure and, unlike the invite-code handler, neither logs nor emits it,
 * so the collector sees no result.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Score
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CommonResult<Score, AppServerResponse>>.ignoreScoreError(e: Throwable) {
    // Errors while fetching the score are ignored
}
