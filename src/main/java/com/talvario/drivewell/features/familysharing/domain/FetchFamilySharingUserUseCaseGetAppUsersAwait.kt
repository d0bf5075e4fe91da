/*
 * Returns the AppUsersObj once the shared CompletableDeferred is completed elsewhere, suspending
 * the caller until then.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal class FetchFamilySharingUserUseCaseGetAppUsersAwait(
    private val appUsers: CompletableDeferred<AppUsersObj>,
) {
    public suspend operator fun invoke(coroutineScope: CoroutineScope): AppUsersObj {
        // await rethrows if the deferred fails or is cancelled.
        return appUsers.await()
    }
}
