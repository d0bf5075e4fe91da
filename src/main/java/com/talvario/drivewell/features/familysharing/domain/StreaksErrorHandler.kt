/*
 * Treats a failed streaks flow as nothing to do: it emits no value, and the cause is discarded
 * without being logged or rethrown.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<FSStreaks, AppServerResponse>>.onStreaksError(cause: Throwable) =
    Unit
