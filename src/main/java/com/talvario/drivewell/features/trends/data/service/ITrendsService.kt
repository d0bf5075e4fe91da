package com.talvario.drivewell.features.trends.data.service

import com.talvario.drivewell.app.ServerResponse
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse

/**
 * The user's score history over the last 14 days, the last 91 days, or cumulated over a year.
 */
interface ITrendsService {
    suspend fun getScoreHistory(shortUserId: Long): ServerResponse<ScoreHistoryResponse>

    suspend fun getNinetyOneScoreHistory(shortUserId: Long): ServerResponse<ScoreHistoryResponse>

    suspend fun getCumulativeScoreHistory(shortUserId: Long): ServerResponse<ScoreHistoryResponse>
}
