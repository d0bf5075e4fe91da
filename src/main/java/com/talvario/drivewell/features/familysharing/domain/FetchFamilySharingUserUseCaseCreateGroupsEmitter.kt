/*
 * Suspends until the shared deferred holds a group, then emits that group wrapped in Success. If
 * the deferred completes exceptionally, await rethrows and nothing is emitted.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<CommonResult<Groups.Group, AppServerResponse>>.emitCreateGroupsResult(sharedP: Deferred<Groups.Group>) {
    emit(CommonResult.Success<Groups.Group>(sharedP.await()))

}
