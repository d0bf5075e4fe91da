/*
 * Emits one DriveLinks Error with code 500 and a fixed empty-URL message, with no request made, so
 * a caller with no URL still gets exactly one result.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun getDriveLinksEmptyUrl(
    collector: FlowCollector<CommonResult<DriveLinks, AppServerResponse>>
) {
    collector.emit(
        CommonResult.Error(
            AppServerResponse().apply {
                httpCode = 500
                rawBody = "Error url is empty"
            }
        )
    )
}
