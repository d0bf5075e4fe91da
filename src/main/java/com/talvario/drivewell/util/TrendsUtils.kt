package com.talvario.drivewell.util

import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.types.DateScore
import com.talvario.drivewell.types.ScoreHistory
import com.talvario.drivewell.types.groups.Score
import java.util.Date

class TrendsUtils {
    companion object {
        const val SCORE_HISTORY_QUERY_PARAMS = "?page_size=P14D&max_age=P14D"
        const val NINETY_ONE_DAY_SCORE_HISTORY_QUERY_PARAMS = "?page_size=P91D&max_age=P91D"
        const val CUMULATIVE_SCORE_HISTORY_QUERY_PARAMS = "?page_size=P1Y&max_age=P1Y"
        const val SCORE_HISTORY_FILTER_DAYS = 14
        const val NINETY_ONE_DAYS_SCORE_HISTORY_FILTER_DAYS = 91
        const val CUMULATIVE_SCORE_HISTORY_FILTER_DAYS = -1

        /**
         * The query string follows a trailing slash, e.g.
         * "/api/v1/appusers/42/score/history/?page_size=P14D&max_age=P14D".
         */
        fun getScoreHistoryUri(appUserId: Long, queryParams: String) =
            "/api/v1/appusers/$appUserId/score/history/$queryParams"

        /**
         * Converts [Score] list to [ScoreHistory] list
         *
         * @receiver list of [Score] objects
         * @return [ScoreHistory] list (list of [DateScore] objects grouped per handle)
         */
        fun List<Score>.convertToLegacyScoreHistory(
            isCumulativeMetricEnabled: Boolean
        ): List<ScoreHistory> {
            // Keyed by handle name, so all scores for a handle collect into one ScoreHistory. The
            // returned order follows the HashMap, not the input, so callers that need an order
            // must sort.
            val scoreHistoryMap = HashMap<String, ScoreHistory>()
            forEach { score ->
                val dataMap =
                    if (isCumulativeMetricEnabled) score.cumulativeDataMap else score.dataMap
                dataMap.keys.forEach { handle ->
                    dataMap[handle]?.let {
                        val tripCount = score.trips
                        // Scores with a null or zero trip count are skipped entirely for every
                        // handle.
                        if (tripCount != null && tripCount.toInt() > 0) {
                            val scoreHistory = getScoreHistoryForHandle(scoreHistoryMap, handle)
                            scoreHistory?.data?.add(
                                score.date?.let { date -> getNewDateScoreInstance(it, date) }
                            )
                        }
                    }
                }
            }
            return ArrayList(scoreHistoryMap.values)
        }

        /**
         * Get the [ScoreHistory] for the given [ScoreHistory.Handle] from ScoreHistoryMap
         * @param scoreHistoryMap that will contain all returned {@link ScoreHistory} items.
         * @param handle the [ScoreHistory.Handle] to get {@link ScoreHistory} for.
         * @return the [ScoreHistory] from scoreHistoryMap for the given [ScoreHistory.Handle]
         */
        private fun getScoreHistoryForHandle(
            scoreHistoryMap: HashMap<String, ScoreHistory>,
            handle: ScoreHistory.Handle
        ): ScoreHistory {
            // The new instance is put into the map before it is returned, so later scores for the
            // same handle reuse it.
            return scoreHistoryMap[handle.name] ?: (getNewScoreHistoryInstance(handle)
                .apply { scoreHistoryMap[handle.name] = this })
        }

        /**
         * function to check if the 91 days trends are enabled in the config
         */
        fun show91DaysTrends(mActivity: DwApp): Boolean {
            return ConfigUtils.isConfigEnabled(
                mActivity,
                mActivity.resources.getString(R.string.mobile_config_key_display_91day_trends),
                R.bool.show91DaysTrends
            )
        }

        /**
         * function to check if trends data is available or not
         */
        fun isTrendsDataAvailable(scoreHistories: List<ScoreHistory>): Boolean {
            // This needs at least two histories but inspects only the first. It returns true only
            // when that history has three or more entries and its first two dates fall within
            // SCORE_HISTORY_FILTER_DAYS.
            if (scoreHistories.size > 1) {
                scoreHistories[0].data?.let {
                    for (i in it.indices) {
                        if (i == 2) {
                            return true
                        }
                        if (!Utils.isDateWithinGivenRange(it[i].date, SCORE_HISTORY_FILTER_DAYS)) {
                            return false
                        }
                    }
                }
            }

            return false

        }
        /**
         * Creates a new, empty {@link ScoreHistory} instance.
         *
         * @param handle the {@link ScoreHistory.Handle} to set
         * @return the newly created {@link ScoreHistory} object
         */
        private fun getNewScoreHistoryInstance(handle: ScoreHistory.Handle): ScoreHistory {
            val scoreHistory = ScoreHistory()
            scoreHistory.handle = handle
            scoreHistory.data = ArrayList()
            return scoreHistory
        }


        /**
         * Generates a {@link DateScore} object.
         *
         * @param dateScore the Double object to set the score from
         * @param date      the Date object to set the date from
         * @return the newly created {@link DateScore} object
         */
        private fun getNewDateScoreInstance(dateScore: Double, date: Date): DateScore {
            val newDateScore = DateScore()
            newDateScore.score = dateScore
            newDateScore.date = date
            return newDateScore
        }


        /**
         * Sorts list of {@link ScoreHistory} objects.
         *
         * @receiver the List<ScoreHistory> to be sorted
         * @param userSelectedTrendsHandles holds list of the metrics that the user has
         * selected, for e.g. ["OVERALL", "DISTRACTION"]
         * @return the sorted list of {@link ScoreHistory} objects
         */
        fun List<ScoreHistory>.sortScoreHistories(userSelectedTrendsHandles: List<String>?): List<ScoreHistory> {
            // A null or empty selection returns the receiver unchanged. Otherwise histories that
            // were not selected are dropped, and the order follows the selection.
            userSelectedTrendsHandles?.run {
                if (this.isNotEmpty()) {
                    return mutableListOf<ScoreHistory>().let {
                        for (selectedHandle in this) {
                            for (scoreHistory in this@sortScoreHistories) {
                                // The selected name is mapped through Utils.getTrendsHandle and
                                // compared ignoring case. Only the first matching history is taken
                                // per selected handle.
                                if (scoreHistory.handle.name.equals(Utils.getTrendsHandle(selectedHandle), true)) {
                                    if (scoreHistory.handle === ScoreHistory.Handle.OVERALL) {
                                        // the OVERALL always goes before the rest of the items
                                        it.add(0, scoreHistory)
                                    } else {
                                        it.add(scoreHistory)
                                    }
                                    break
                                }
                            }
                        }
                        it
                    }
                }
            }
            return this
        }
    }
}
