/*
 * Bridges a flow of app-user results into a suspended caller: a Success result resumes the
 * continuation with its data, and any other result is ignored.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.resume

class GetAppUsersCollector<T>(
        private val appUsers: CancellableContinuation<AppUsersObj>,
): FlowCollector<CommonResult<AppUsersObj, AppServerResponse>> {
    override suspend fun emit(result: CommonResult<AppUsersObj, AppServerResponse>) {
        // A non-success result leaves the continuation suspended until something else resumes or
        // cancels it.
        if (result is CommonResult.Success) {
            val appUsersObj = result.data
            appUsers.resume(appUsersObj)
        }
    }
}
