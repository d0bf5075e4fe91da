/*
 * Suspends until the deferred Groups is completed, then emits it unwrapped; an exceptional
 * completion rethrows from await instead.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.Groups
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Groups>.emitInviteCode(
    groupData: CompletableDeferred<Groups>
) {
    val groups = groupData.await()
    emit(groups)
}
