/*
 * Feeds a flow of drive results into a CompletableDeferred, so a waiter such as the drive await
 * class resumes once a Success arrives.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class FetchFamilySharingUserUseCaseGetDriveCollector<T>(
    private val drive: CompletableDeferred<DriveObj>,
) : FlowCollector<CommonResult<DriveObj, out AppServerResponse>> {
    override suspend fun emit(value: CommonResult<DriveObj, out AppServerResponse>) {
        // Error results are dropped, and complete keeps only the first value.
        if (value is CommonResult.Success<DriveObj>) {
            drive.complete(value.data)
        }
    }
}
