package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles errors of the app users flow by ignoring them; nothing is emitted.
 */
class GetAppUsersErrorHandler {
    /**
     * The throwable is discarded and nothing is emitted, so collectors receive no result for the
     * failure.
     */
    suspend operator fun invoke(
            emitResult: FlowCollector<CommonResult<AppUsersObj, AppServerResponse>>,
            throwable: Throwable
    ) {

    }
}
