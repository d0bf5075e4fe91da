/*
 * Suspends until the deferred score is completed and returns it, rethrowing any exceptional
 * completion.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.Score
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitScore(score: CompletableDeferred<Score>): Score {
    return score.await()
}
