/*
 * Tracks a discount screen's state through two flows: a UI state flow that moves from Init to
 * loading, error or idle, and a separate risk score flow. getCurrentScore collects the use case's
 * score flow on IO and marks loading when collection starts. A success result stores the score, an
 * error result shows a toast, and a thrown exception becomes an Error state. Risk categories and
 * the enabled flag are read straight from DiscountRepo's config, which falls back to an empty list
 * and false while it is null.
 */
package com.talvario.drivewell.features.discount.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.DiscountConfig
import com.talvario.drivewell.types.groups.Score
import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountUiState
import com.talvario.sdk.CLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AboutDiscountViewModel(private val discountUserUseCase: DiscountUserUseCase) : ViewModel() {

    /**
     * Each helper below replaces the whole value, so the loading and error states never coexist.
     */
    private val _state = MutableStateFlow<DiscountUiState>(DiscountUiState.Init)
    val mState: StateFlow<DiscountUiState> get() = _state

    private fun setLoading() {
        _state.value = DiscountUiState.IsLoading(true)
    }

    private fun hideLoading() {
        _state.value = DiscountUiState.IsLoading(false)
    }

    private fun showError(message: String) {
        _state.value = DiscountUiState.Error(message)
    }

    private val _discountRiskScore = MutableStateFlow(Score())
    val mDiscountRiskScore: MutableStateFlow<Score> get() = _discountRiskScore

    /**
     * Api Call used to get the current score.
     */
    fun getCurrentScore(mActivity: DwApp) {
        // Runs in viewModelScope, so collection is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            discountUserUseCase.getCurrentScore()
                .flowOn(Dispatchers.IO)
                .onStart {
                    setLoading()
                }
                .catch {
                    // Loading is cleared first, so the state the screen is left with is the Error.
                    hideLoading()
                    showError(it.message.toString())
                    CLog.e(TAG, it.message.toString())
                }
                .collect {
                    // After a result arrives the state stays IsLoading(false); an error result is
                    // reported only by a toast, never as an Error state.
                    hideLoading()
                    when (it) {
                        is CommonResult.Success -> {
                            _discountRiskScore.value = it.data
                        }

                        is CommonResult.Error -> {
                            hideLoading()
                            mActivity.toast(TAG,
                                mActivity.resources.getString(R.string.family_error_generic_system), 1)
                        }
                    }
                }
        }
    }

    fun getRiskCatagory(): List<DiscountConfig.DiscountRiskCategoryConfig> {
        // Reads the config's current snapshot, so categories loaded later are not picked up until
        // this is called again.
        return DiscountRepo.mDiscountConfig.value?.discountRiskCategories ?: listOf()
    }

    fun isEnabledDiscount(): Boolean {
        return DiscountRepo.mDiscountConfig.value?.enable ?: false
    }

    companion object {
        private const val TAG = "AboutDiscountViewModel"
    }
}
