/*
 * Suspends until the shared CompletableDeferred holds DriveLinks and returns them; await rethrows
 * if the deferred fails or is cancelled.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal class FetchFamilySharingUserUseCaseGetDriveLinkAwait(
    private val driveLink: CompletableDeferred<DriveLinks>,
) {
    public suspend operator fun invoke(coroutineScope: CoroutineScope): DriveLinks {
        return driveLink.await()
    }
}
