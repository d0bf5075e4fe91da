/*
 * Bridges a result flow into a deferred ProfileFields: the first success completes it, while
 * errors and any other results are dropped.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

class ProfileFieldCollector(private val profileFields: CompletableDeferred<ProfileFields>) : FlowCollector<CommonResult<ProfileFields, AppServerResponse>> {
    override suspend fun emit(value: CommonResult<ProfileFields, AppServerResponse>) {
        // Later successes don't replace the value; if none arrives, any awaiter, such as
        // awaitProfileFields, stays suspended.
        when (value) {
            is CommonResult.Success -> profileFields.complete(value.data)
            else -> {}
        }
    }
}
