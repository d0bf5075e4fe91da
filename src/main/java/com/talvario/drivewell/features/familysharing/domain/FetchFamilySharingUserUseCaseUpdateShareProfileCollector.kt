/*
 * Completes sharedP with the group from a Success result, which lets updateShareProfileResultFlow
 * emit it. Any other result is dropped and leaves sharedP incomplete, so callers awaiting it keep
 * suspending.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred

internal fun collectUpdateShareProfileResult(
    it: CommonResult<UserGroups.UserGroup, AppServerResponse>,
    sharedP: CompletableDeferred<UserGroups.UserGroup>
) {
    when (it) {
        is CommonResult.Success -> {
            sharedP.complete(it.data)
        }
        else -> {}
    }
}
