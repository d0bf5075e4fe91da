/*
 * Collects drive link results and completes the shared CompletableDeferred with the first Success
 * payload, which lets the matching await class return.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class FetchFamilySharingUserUseCaseGetDriveLinkCollector<T>(
    private val driveLink: CompletableDeferred<DriveLinks>,
) : FlowCollector<CommonResult<DriveLinks, out AppServerResponse>> {
    override suspend fun emit(value: CommonResult<DriveLinks, out AppServerResponse>) {
        // Error results leave the deferred untouched, and any Success after the first is ignored.
        if (value is CommonResult.Success<DriveLinks>) {
            driveLink.complete(value.data)
        }
    }
}
