/*
 * Backs the family sharing dashboard screen. It loads member profiles through the fetch use case
 * and writes them into the shared repository flow and the family member count. It reports loading
 * and error through a single UI state flow. It also decides button visibility from client config
 * and resources. It keeps a boolean card-close flag in DataStore.
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.common.di.AppUserPreferences
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.sdk.CLog

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FamilySharingDashboardViewModel(
    @AppUserPreferences private val dataStore: DataStore<Preferences>,
    private val fetchFSharingUseCase: FetchFamilySharingUserUseCase
) : ViewModel() {
    /**
     * Starts at Init. Each fetch then moves it through IsLoading(true) and IsLoading(false), and
     * ends at Error if the flow throws.
     */
    private val state = MutableStateFlow<FamilySharingUiState>(FamilySharingUiState.Init)

    private fun hideLoading() {
        state.value = FamilySharingUiState.IsLoading(false)
    }

    private fun setLoading() {
        state.value = FamilySharingUiState.IsLoading(true)
    }

    private fun showError(message: String) {
        state.value = FamilySharingUiState.Error(message)
    }

    fun fetchFamilySharingDetails() {
        viewModelScope.launch {
            // flowOn moves the use case's upstream work to the IO dispatcher. onStart sets loading
            // before the first emission, and catch only handles exceptions thrown upstream of it.
            fetchFSharingUseCase.invoke().flowOn(Dispatchers.IO).onStart { setLoading() }.catch {
                hideLoading()
                // Runs after hideLoading, so Error is the state left behind. A null message
                // becomes the text "null".
                showError(it.message.toString())
                CLog.e("FamilySharingDashboardViewModel", it.message.toString())
            }.collect {
                hideLoading()
                // Results other than Success only clear loading and leave the member list and
                // count untouched.
                if (it is CommonResult.Success) {
                    val data = it.data
                    if (data.isNotEmpty()) {
                        if (data.size > 0) {
                            // For example, three profiles put that list into the shared flow and
                            // set familyMemberSize to 3.
                            FamilySharingRepo.mMemberProfile.value = data
                            FamilyUtils.familyMemberSize = data.size
                        }
                    } else {
                        if (data.isEmpty()) {
                            // An empty result clears the earlier members and resets the recorded
                            // family member size.
                            FamilySharingRepo.mMemberProfile.value = emptyList()
                            FamilyUtils.familyMemberSize = 0
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the repository's own mutable flow, so a write through it changes what every other
     * reader of that flow sees.
     */
    val mMemberProfileInfo: MutableStateFlow<List<MemberProfile>>
        get() = FamilySharingRepo.mMemberProfile

    val mState: StateFlow<FamilySharingUiState>
        get() = state

    /**
     * True only when the config has the key and its value is true; a missing key or a false value
     * gives false.
     */
    fun isShowCloseBtn(mActivity: DwApp): Boolean {
        val key = mActivity.getString(R.string.mobile_config_allow_dismiss_family_card)
        if (DwApplication.mClientConfigManager.hasKey(key)) {
            val isDismiss: Boolean = DwApplication.mClientConfigManager.getBoolean(key)
            if (isDismiss) {
                return true
            }
        }
        return false
    }

    fun isShowFamilyDetailsBtn(mActivity: DwApp): Boolean {
        return mActivity.resources.getBoolean(R.bool.isFamilyCardNavIconEnabled)
    }

    object FamilyPreferencesKeys {
        /**
         * Every read and write of the flag goes through this one key.
         */
        val PREF_CARD_CLOSE = booleanPreferencesKey("PREF_CARD_CLOSE")
    }

    fun readUserData(): Flow<Boolean> {
        // A read failure falls back to empty preferences; other errors are rethrown.
        return dataStore.data.catch {
            if (it is IOException) emit(
                emptyPreferences()
            ) else throw it
        }.map { preferences ->
            preferences[FamilyPreferencesKeys.PREF_CARD_CLOSE] ?: false
        }
    }

    fun saveUserData(pref: Boolean) {
        // The edit runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // the write finishes.
        viewModelScope.launch {
            dataStore.edit { preferences ->
                preferences[FamilyPreferencesKeys.PREF_CARD_CLOSE] = pref
            }
        }
    }
}
