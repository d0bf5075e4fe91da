/*
 * Loads streak data as soon as the view model is created and exposes it through two flows: a UI
 * state flow and a streak details flow. The fetch runs upstream on the IO dispatcher. Loading is
 * shown when collection starts and cleared on each emission or on failure. Successful data goes
 * both to the shared StreaksRepo.mStreaks flow and to this view model's details flow.
 */
package com.talvario.drivewell.features.streaks.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.drivewell.features.streaks.domain.FetchStreaksUseCase
import com.talvario.drivewell.features.streaks.domain.repo.StreaksRepo
import com.talvario.sdk.CLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class StreaksViewModel(private val fetchStreaksUseCase: FetchStreaksUseCase) : ViewModel() {

    private val state = MutableStateFlow<StreaksUiState>(StreaksUiState.Init)
    private val _mStreaksDetails = MutableStateFlow(Streaks())

    init {
        // Each call launches a new collection in viewModelScope, so calling getStreaks again runs
        // a second fetch alongside any earlier one.
        getStreaks()
    }

    sealed class StreaksUiState {
        object Init : StreaksUiState()
        data class IsLoading(val isLoading: Boolean) : StreaksUiState()
        data class Error(val message: String) : StreaksUiState()
    }

    fun getStreaks() {
        viewModelScope.launch {
            fetchStreaksUseCase().flowOn(Dispatchers.IO)
                .onStart { setLoading() }
                .catch { e ->
                    hideLoading()
                    showError(e.message.toString())
                    CLog.e("FSDetailedViewModel - getFamilySharingStreaks", e.message.toString())
                }
                .collect {
                    hideLoading()
                    // Only Success changes data. Any other result leaves both data flows as they
                    // were, with the state left at IsLoading(false) and no error shown.
                    when (it) {
                        is CommonResult.Success -> {
                            StreaksRepo.mStreaks.value = it.data
                            _mStreaksDetails.value = it.data
                        }
                        else -> {}
                    }
                }
        }
    }

    fun getMState(): StateFlow<StreaksUiState> = state

    /**
     * Returns the mutable flow itself, so callers can write to it as well as read it.
     */
    fun getMStreaksDetails(): MutableStateFlow<Streaks> = _mStreaksDetails

    private fun hideLoading() {
        state.value = StreaksUiState.IsLoading(false)
    }

    private fun setLoading() {
        state.value = StreaksUiState.IsLoading(true)
    }

    private fun showError(s: String) {
        state.value = StreaksUiState.Error(s)
    }
}
