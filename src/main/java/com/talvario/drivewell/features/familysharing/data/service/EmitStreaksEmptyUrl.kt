/*
 * Emits a locally built streaks Error with HTTP code 500 and a fixed message, so collectors see a
 * failure when no URL is available and no request is made.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun emitStreaksEmptyUrl(collector: FlowCollector<CommonResult<FSStreaks, AppServerResponse>>) {
    collector.emit(
        CommonResult.Error(
            rawRespose = AppServerResponse().apply {
                httpCode = 500
                rawBody = "Error url is empty"
            },
        )
    )
}
