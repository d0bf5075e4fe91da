/*
 * Decides whether to call the discount use case and, when it does, drives the loading and error
 * state of the dashboard discount card. fetchDiscountDetails runs the first fetch unconditionally
 * and afterwards asks getDiscountSyncNow, then collects the use case flow, moving mState through
 * IsLoading and Error. Successful data goes to the shared DiscountRepo.mDiscountObj, exposed here
 * as mDiscount. Sync times, flags and cached data live in DiscountUtils and are rewritten on each
 * result, so every later fetch decision depends on them.
 */
package com.talvario.drivewell.features.discount.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.sdk.CLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Duration

class DiscountCardViewModel(private val discountUserUseCase: DiscountUserUseCase) : ViewModel() {

    /**
     * Starts as Init; only the three setters below replace it, and mState exposes it read-only.
     */
    private val state = MutableStateFlow<DiscountUiState>(DiscountUiState.Init)
    val mState: StateFlow<DiscountUiState>
        get() = state

    fun hideLoading() {
        state.value = DiscountUiState.IsLoading(false)
    }

    fun setLoading() {
        state.value = DiscountUiState.IsLoading(true)
    }

    fun showError(errMessage :String) {
        state.value = DiscountUiState.Error(errMessage)
    }

    /**
     * Reads through to the repository's flow, so all observers share one discount value that this
     * ViewModel does not own.
     */
    val mDiscount: MutableStateFlow<Discount?>
        get() = DiscountRepo.mDiscountObj


     /**
      * Checks in order and returns true on the first match. The first match is a last success
      * older than the update interval, which also enables stale mode. The next is a pending error
      * whose retry wait has passed, which clears the error flag. The last is stale mode with cache
      * older than the interval, which refetches only once staleRetryMins have passed since
      * success. E.g. interval 60, stale retry 15, success 30 minutes ago, cache modified 90
      * minutes ago with stale mode on gives true.
      */
     private fun getDiscountSyncNow(app: DwApp): Boolean {
         // Get App Open Discount Sync Minute and  condition
         val updateIntervalMins = (DiscountUtils.getUpdateIntervalMins(app))
         val minutesSinceSuccess =
                 Duration(DiscountUtils.discountLastSync, DateTime()).standardMinutes

         // Get Re-try Minute and Error Discount Sync Minute and  condition
         val errorRetryMins = (DiscountUtils.getErrorRetryMins(app))
         val minutesErrorSinceSuccess =
                 Duration(DiscountUtils.discountErrorSync, DateTime()).standardMinutes

         //Get Stale cache data
         var minutesStaleCacheData: Long = 0
         // An empty date leaves staleness at zero, so the stale branch cannot match.
         if (DiscountUtils.cacheDiscountData.lastModifiedDate != "") {
             val lastModified = DiscountUtils.cacheDiscountData.lastModifiedDate
             val updatedDate = DateTime.parse(lastModified)
             minutesStaleCacheData = Duration(updatedDate, DateTime()).standardMinutes
         }
         // Get Stale Retry Minute
         val staleRetryMins = DiscountUtils.getStaleRetryMins(app)

         if (minutesSinceSuccess > updateIntervalMins) {
             DiscountUtils.isStaleEnable = true
             return true
         } else if (DiscountUtils.isErrorDiscount && minutesErrorSinceSuccess > errorRetryMins) {
             DiscountUtils.isErrorDiscount = false
             return true
         } else if (DiscountUtils.isStaleEnable && minutesStaleCacheData > updateIntervalMins) {
             DiscountUtils.isStaleEnable = true
            return minutesSinceSuccess > staleRetryMins
         } else if (minutesStaleCacheData < updateIntervalMins) {
             DiscountUtils.isStaleEnable = false
         }
         return false
    }

    /**
     * getDiscountSyncNow is evaluated only after a successful sync, so its flag updates never
     * happen before one.
     */
    fun fetchDiscountDetails(mActivity: DwApp) {
        //If successfully fetched before, skip the new fetch
        if (DiscountUtils.discountAppOpenSync && !getDiscountSyncNow(mActivity)) {
            CLog.e("DiscountCardViewModel", "Skip the discount API call")
        } else {
            viewModelScope.launch {
               // Upstream failures reach catch, which hides loading and publishes the message as
               // Error state.
               discountUserUseCase.invoke()
                   .onStart { this@DiscountCardViewModel.setLoading() }
                   .catch {cause: Throwable ->
                       this@DiscountCardViewModel.hideLoading()
                       this@DiscountCardViewModel.showError(cause.message.toString())
                       CLog.e("DiscountCardViewModel" , cause.message.toString() )
                   }
                   .collect { response2X ->
                       this@DiscountCardViewModel.hideLoading()
                       // Set for every emitted result, successful or not.
                       DiscountUtils.discountFetchHappened = true
                       if (response2X is CommonResult.Success) {
                           DiscountRepo.mDiscountObj.value = response2X.data
                           DiscountUtils.discountAppOpenSync = true
                           // Restarts the interval clock and replaces the cache used for
                           // staleness.
                           DiscountUtils.discountLastSync = DateTime()
                           DiscountUtils.cacheDiscountData = response2X.data
                       }else if (response2X is CommonResult.Error) {
                           DiscountUtils.isErrorDiscount = true
                           // The error retry wait is measured from this time.
                           DiscountUtils.discountErrorSync = DateTime()
                           CLog.e("DiscountCardViewModel", "error :" + response2X.rawRespose)
                       } else
                           CLog.e("DiscountCardViewModel", "Response is null")
                   }
            }
        }
    }
}
