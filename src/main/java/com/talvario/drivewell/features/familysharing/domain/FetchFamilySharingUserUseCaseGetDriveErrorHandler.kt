package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * The cause is emitted as an Error result with status 500 and its message as the body, so
 * downstream sees the failure rather than no value at all.
 */
internal class FetchFamilySharingUserUseCaseGetDriveErrorHandler {
    public suspend operator fun FlowCollector<in CommonResult<DriveObj, out AppServerResponse>>.invoke(
        cause: Throwable,
    ) {
        val appServerResponse = AppServerResponse()
        appServerResponse.httpCode = 500
        // A throwable with no message yields the text "null" as the body, not an empty string.
        appServerResponse.rawBody = cause.message.toString()
        emit(CommonResult.Error(appServerResponse))
    }
}
