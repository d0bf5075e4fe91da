/*
 * Builds a cold flow that suspends on each collection until sharedP is completed, then emits that
 * group once as a Success. If sharedP never completes, collection never ends.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun updateShareProfileResultFlow(
    sharedP: CompletableDeferred<UserGroups.UserGroup>,
): Flow<CommonResult<UserGroups.UserGroup, AppServerResponse>> = flow {
    emit(CommonResult.Success(sharedP.await()))
}
