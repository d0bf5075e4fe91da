/*
 * Logs a failure in map-data generation under the fragment's tag, and emits nothing to the
 * collector.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.sdk.CLog
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<CommonResult<String, String>>.logDriveError(e: Throwable) {
    CLog.e("FSMemberMapFragment", "Unable to generate map data", e)
}
