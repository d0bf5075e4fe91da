/*
 * Holds a trends screen's state as a StateFlow that moves from Loading to a sorted score-history
 * list, NoData or Error. fetchScoreHistoryData picks one of three service calls, posts a
 * successful result to DataCache and stores both the plain and cumulative lists sorted by
 * trendsOrder. A collector started at construction republishes the stored list that matches the
 * cumulative flag each time setCumulativeState changes it, unless a fetch is loading. The fetch
 * coroutine and that collector share the two lists.
 */
package com.talvario.drivewell.features.trends.domain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.app.ServerResponse
import com.talvario.drivewell.features.trends.data.service.ITrendsService
import com.talvario.drivewell.types.ScoreHistory
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.TrendsUtils
import com.talvario.drivewell.util.TrendsUtils.Companion.sortScoreHistories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrendsViewModel(private val trendsService : ITrendsService) : ViewModel() {

    /**
     * Both lists stay empty until a successful fetch with available data, and the collector
     * publishes them as they stand.
     */
    var scoreHistory = listOf<ScoreHistory>()
    var cumulativeScoreHistory = listOf<ScoreHistory>()

    private val _stateFlow = MutableStateFlow<TrendsState>(TrendsState.Loading)
    val stateFlow: StateFlow<TrendsState> get() = _stateFlow

    sealed class TrendsState{
        object Loading : TrendsState()

        object NoData : TrendsState()

        // Never equal, so the state flow emits every new instance
        data class ScoreLoaded(val scoreHistory: List<ScoreHistory>) : TrendsState(){
            override fun equals(other: Any?) = false
        }

        /**
         * Like ScoreLoaded, equals is false, so a repeated error with an equal exception still
         * reaches collectors.
         */
        data class Error(val e : Exception? = null) : TrendsState(){
            override fun equals(other: Any?) = false

        }
    }

    /**
     * This flag picks both the list the collector republishes and the service call
     * fetchScoreHistoryData makes.
     */
    private val _cumulativeStateFlow = MutableStateFlow(false)
    val cumulativeStateFlow: StateFlow<Boolean> get() = _cumulativeStateFlow



    init {
        collectCumulativeStateFlow()
    }


    fun setCumulativeState(value : Boolean){
        _cumulativeStateFlow.value = value
    }

    private fun collectCumulativeStateFlow() {
        viewModelScope.launch(Dispatchers.IO) {
            // StateFlow replays its current value on collect; nothing is published while a fetch
            // is loading. Each later toggle republishes a stored list without a new
            // request.
            cumulativeStateFlow.collect{ isCumulative ->
                if (_stateFlow.value is TrendsState.Loading) return@collect
                _stateFlow.value = TrendsState.ScoreLoaded(if(isCumulative)
                    this@TrendsViewModel.cumulativeScoreHistory else scoreHistory)

            }
        }
    }

    /**
     * Returns the launched Job so callers can wait for or cancel the fetch.
     */
    fun fetchScoreHistoryData(shortUserId: Long,  trendsOrder : List<String>?,
                              show91DaysTrends : Boolean
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Loading makes the collector ignore toggles until this fetch ends in another state.
            _stateFlow.value = TrendsState.Loading
            try {
                // The cumulative flag takes priority over show91DaysTrends; for example, false and
                // true calls getNinetyOneScoreHistory, and false and false calls getScoreHistory.
                val response =  if(_cumulativeStateFlow.value) trendsService.getCumulativeScoreHistory(shortUserId)
                else if(show91DaysTrends) trendsService.getNinetyOneScoreHistory(shortUserId)
                else trendsService.getScoreHistory(shortUserId)

                withContext(Dispatchers.Default) {
                    when (response) {
                        is ServerResponse.Success -> {
                            // Availability is judged from the plain scoreHistory in either mode;
                            // without it the state becomes NoData.
                            if (TrendsUtils.isTrendsDataAvailable(
                                    response.data.scoreHistory)) {
                                DataCache.get().post(response.data)

                                // The list for the current mode is published first, and the other
                                // is still stored so a later toggle can show it without a new
                                // request.
                                if(_cumulativeStateFlow.value){
                                    cumulativeScoreHistory = response.data.cumulativeScoreHistory.sortScoreHistories(trendsOrder)
                                    _stateFlow.value = TrendsState.ScoreLoaded(cumulativeScoreHistory)
                                    scoreHistory = response.data.scoreHistory.sortScoreHistories(trendsOrder)

                                }else{
                                    scoreHistory = response.data.scoreHistory.sortScoreHistories(trendsOrder)
                                    _stateFlow.value = TrendsState.ScoreLoaded(scoreHistory)
                                    cumulativeScoreHistory = response.data.cumulativeScoreHistory.sortScoreHistories(trendsOrder)

                                }

                            }else _stateFlow.value = TrendsState.NoData
                        }
                        else -> {
                            // Any non-success response also becomes NoData rather than Error.
                            _stateFlow.value = TrendsState.NoData
                        }
                    }

                }
            } catch (e : Exception) {
                // An exception from the service call or from sorting surfaces as Error carrying
                // that exception.
                withContext(Dispatchers.Default){
                    _stateFlow.value = TrendsState.Error(e)
                }
            }
        }
    }

}
