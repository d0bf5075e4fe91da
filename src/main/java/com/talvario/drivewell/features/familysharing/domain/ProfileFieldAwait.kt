/*
 * Suspends until the deferred profile fields are completed and returns them, rethrowing any
 * exceptional completion.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitProfileFields(profileFields: CompletableDeferred<ProfileFields>): ProfileFields {
    return profileFields.await()
}
