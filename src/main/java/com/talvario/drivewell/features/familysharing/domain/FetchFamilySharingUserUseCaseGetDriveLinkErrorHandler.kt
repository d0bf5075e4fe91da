/*
 * Catch handler for the drive link flow: unlike the drive handler, it emits no Error result, so
 * the collector gets nothing for the failure.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal class FetchFamilySharingUserUseCaseGetDriveLinkErrorHandler {
    // Errors from the flow are ignored.
    public suspend operator fun FlowCollector<in CommonResult<DriveLinks, out AppServerResponse>>.invoke(
        cause: Throwable,
    ) {
    }
}
