/*
 * Suspends the caller until the shared CompletableDeferred receives a DriveObj, then returns it;
 * await rethrows if the deferred fails or is cancelled.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal class FetchFamilySharingUserUseCaseGetDriveAwait(
    private val drive: CompletableDeferred<DriveObj>,
) {
    public suspend operator fun invoke(coroutineScope: CoroutineScope): DriveObj {
        return drive.await()
    }
}
