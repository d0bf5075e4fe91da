package com.talvario.drivewell.features.trends.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.app.ServerResponse
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse
import com.talvario.drivewell.util.TrendsUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.google.gson.GsonBuilder

/**
 * Reads the score history from `/api/v1/appusers/{id}/score/history/` with the query of the
 * period asked for. The request is synchronous, so it blocks the caller's dispatcher.
 */
class TrendsService : ITrendsService {

    override suspend fun getScoreHistory(shortUserId: Long) =
        fetch(shortUserId, TrendsUtils.SCORE_HISTORY_QUERY_PARAMS)

    override suspend fun getNinetyOneScoreHistory(shortUserId: Long) =
        fetch(shortUserId, TrendsUtils.NINETY_ONE_DAY_SCORE_HISTORY_QUERY_PARAMS)

    override suspend fun getCumulativeScoreHistory(shortUserId: Long) =
        fetch(shortUserId, TrendsUtils.CUMULATIVE_SCORE_HISTORY_QUERY_PARAMS)

    private fun fetch(shortUserId: Long, queryParams: String): ServerResponse<ScoreHistoryResponse> {
        val httpResponse: PassThruRequester.SynchronousResponse? = PassThroughManager.get().getPassThruRequester()
            .synchronousRequest(PassThruRequester.REQUEST_METHOD.GET,
                TrendsUtils.getScoreHistoryUri(shortUserId, queryParams), null, null, null, true)
        if (httpResponse == null) {
            CLog.e(TAG, "Error unable to fetch score history from server")
            return ServerResponse.Error(500, "Error unable to fetch score history from server")
        }
        // Only 200 counts as success; any other code is passed on as an error with its body.
        if (httpResponse.httpCode != 200) {
            return ServerResponse.Error(httpResponse.httpCode, httpResponse.response)
        }
        val dataModel = GsonBuilder().create().fromJson(httpResponse.response, ScoreHistoryResponse::class.java)
        return ServerResponse.Success(dataModel)
    }

    companion object {
        private val TAG = TrendsService::class.java.simpleName
    }
}
