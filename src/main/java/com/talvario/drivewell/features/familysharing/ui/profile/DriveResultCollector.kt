/*
 * Forwards each string result a flow emits to the fragment's updateWithResult, paired with the
 * drive the collector was built with.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import kotlinx.coroutines.flow.FlowCollector

private class DriveResultCollector(
    private val receiver: FSMemberMapFragment,
    private val drive: DriveObj
) : FlowCollector<CommonResult<String, String>> {
    override suspend fun emit(value: CommonResult<String, String>) {
        // The drive is fixed at construction, so every emission reuses it.
        receiver.updateWithResult(value, drive)
    }
}
