/*
 * Receives a profile-fields fetch failure and neither logs nor emits it, so the collector sees no
 * result for that failure.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CommonResult<ProfileFields, AppServerResponse>>.ignoreProfileFieldError(e: Throwable) {
    // Errors while fetching profile fields are ignored
}
