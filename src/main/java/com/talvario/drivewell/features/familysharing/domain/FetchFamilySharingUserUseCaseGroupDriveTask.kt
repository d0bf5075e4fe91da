/*
 * Fetches one drive by URL through the use case and appends it to the caller's shared list when it
 * passes the filter.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import kotlinx.coroutines.CoroutineScope

internal class FetchFamilySharingUserUseCaseGroupDriveTask(
    private val useCase: FetchFamilySharingUserUseCase,
    private val driveUrl: String,
    private val driveList: MutableList<DriveObj>,
) {
    public suspend operator fun invoke(coroutineScope: CoroutineScope) {
        useCase.getDrive(driveUrl)
            ?.also { driveObj: DriveObj ->
                if (driveObj.start != null && !driveObj.hide) {
                    driveList.add(driveObj)
                }
            }
    }
}
