/*
 * Suspends until the deferred score history is completed, then returns its value or rethrows the
 * failure it completed with.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import kotlinx.coroutines.Deferred

internal suspend fun awaitScoreHistory(scoreList: Deferred<ScoreHistoryResponse>): ScoreHistoryResponse =
    scoreList.await()
