/*
 * Loads the details of one family-sharing member, picked by index in the shared
 * FamilySharingRepo.mMemberProfile list. Each fetch reads the profile at that index, collects a
 * use-case flow on Dispatchers.IO, writes the returned piece (streaks, drive links, drive, score
 * history) back into that shared entry and publishes the whole returned profile through
 * mMemberProfileDetails. Loading and error updates go to one state flow, so each update replaces
 * the one before it. Drive details take two chained requests: links first, then the drive itself.
 * The class also converts streaks into the Streaks model and builds a vehicle display-name map
 * from the cached vehicles.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.sdk.CLog
import com.talvario.sdk.VehicleDb
import com.talvario.sdk.types.Vehicle

import java.util.HashMap

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

class FSDetailedViewModel(private val fetchFSharingUseCase: FetchFamilySharingUserUseCase) :
    ViewModel() {

    /**
     * A single slot shared by every request: IsLoading(true), IsLoading(false) and Error overwrite
     * one another. For example, a failing fetch calls hideLoading then showError, which leaves
     * Error as the value.
     */
    private val state =
        MutableStateFlow<FamilySharingUiState>(FamilySharingUiState.Init)
    /**
     * Holds the profile returned by whichever fetch succeeded last, starting from an empty
     * MemberProfile.
     */
    private val _mMemberProfileDetails = MutableStateFlow(MemberProfile())

    val mMemberProfileDetails: MutableStateFlow<MemberProfile>
        get() = _mMemberProfileDetails
    val mState: StateFlow<FamilySharingUiState>
        get() = state

    private fun hideLoading() {
        state.value = FamilySharingUiState.IsLoading(false)
    }

    private fun setLoading() {
        state.value = FamilySharingUiState.IsLoading(true)
    }

    private fun showError(error: String) {
        state.value = FamilySharingUiState.Error(error)
    }


    /**
     * The profile is read before the coroutine starts, so the index must lie inside the list. No
     * loading state is set on start, but each emitted result sets IsLoading(false).
     */
    fun getFamilySharingStreaks(selectedMemberProfileIndex: Int) {
        val memberProfile =
            FamilySharingRepo.mMemberProfile.value[selectedMemberProfileIndex]
        viewModelScope.launch {
            // If the list holds null at this index, the coroutine ends with no request and no
            // state change.
            memberProfile?.let {
                fetchFSharingUseCase.getFamilySharingStreaks(it)
                    .flowOn(Dispatchers.IO)
                    .catch { error ->
                        hideLoading()
                        // The state ends as Error after being briefly not-loading. A null message
                        // becomes the text "null" through toString.
                        showError(error.message.toString())
                        CLog.e(
                            "FSDetailedViewModel - getFamilySharingStreaks",
                            error.message.toString()
                        )
                    }
                    .collect { result ->
                        hideLoading()
                        when (result) {

                            is CommonResult.Success -> {
                                // Only the streaks field of the shared entry is replaced, while
                                // the details flow receives the whole returned profile.
                                FamilySharingRepo.mMemberProfile.value[selectedMemberProfileIndex]?.streaks =
                                    result.data.streaks
                                _mMemberProfileDetails.update {
                                    result.data
                                }
                            }

                            else -> { /* do nothing */
                            }
                        }

                    }
            }
        }
    }


    /**
     * First step of a two-request chain. It runs only when the shared list is non-null and
     * non-empty, and the index must still be inside it.
     */
    fun getFSMemberDriveDetailed(selectedMemberProfileIndex: Int) {
        if (FamilySharingRepo.mMemberProfile.value.isNullOrEmpty().not()) {
            val memberProfile =
                FamilySharingRepo.mMemberProfile.value[selectedMemberProfileIndex]

            viewModelScope.launch {
                memberProfile?.let {
                    fetchFSharingUseCase.getFamilySharingMemberGroupDriveLinks(it)
                        .flowOn(Dispatchers.IO)
                        .onStart {
                            // Set when collection starts and kept through the second request until
                            // getDriveDetails clears it.
                            setLoading()
                        }
                        .catch { error ->
                            showError(error.message.toString())
                            CLog.e(
                                "FSDetailedViewModel",
                                error.message.toString()
                            )
                        }
                        .collect { result ->
                            when (result) {
                                is CommonResult.Success -> {
                                    FamilySharingRepo.mMemberProfile.value[selectedMemberProfileIndex]?.driveLinks =
                                        result.data.driveLinks
                                    // The drive request reuses the profile read before launch, and
                                    // the loading flag set in onStart is cleared by
                                    // getDriveDetails, or below for any other result.
                                    getDriveDetails(memberProfile, selectedMemberProfileIndex)
                                }

                                else -> {
                                    // A non-success result ends the chain here, so no drive
                                    // request is made.
                                    hideLoading()
                                }
                            }

                        }
                }
            }
        }
    }

    /**
     * Starts its own coroutine in viewModelScope, so it runs apart from the links collection that
     * called it. The parameter named it is shadowed by the let below.
     */
    private fun getDriveDetails(it: MemberProfile?, selectedMemberProfileIndex: Int) {
        viewModelScope.launch {
            it?.let {
                fetchFSharingUseCase.getFamilySharingMemberGroupDrive(it)
                    .flowOn(Dispatchers.IO)
                    .catch { error ->
                        hideLoading()
                        // As in the other fetches, the state ends as Error, which replaces the
                        // loading flag set by the links step.
                        showError(error.message.toString())
                        CLog.e(
                            "FSDetailedViewModel",
                            error.message.toString()
                        )
                    }
                    .collect { result ->
                        hideLoading()
                        when (result) {

                            is CommonResult.Success -> {
                                // Only driveObj is copied into the shared entry; the driveLinks
                                // stored by the first step stay as they were.
                                FamilySharingRepo.mMemberProfile.value[selectedMemberProfileIndex]?.driveObj =
                                    result.data.driveObj
                                _mMemberProfileDetails.update {
                                    result.data
                                }
                            }

                            else -> { /* do nothing */
                            }
                        }
                    }
            }
        }
    }


    /**
     * queryParams goes to the score-history use case unchanged. As with streaks, no loading state
     * is set on start.
     */
    fun getFamilySharingTrends(selectedMemberProfileIndex: Int, queryParams: String) {
        val memberProfile =
            FamilySharingRepo.mMemberProfile.value[selectedMemberProfileIndex]
        viewModelScope.launch {
            memberProfile?.let {
                fetchFSharingUseCase.getFamilySharingScoreHistory(it, queryParams)
                    .flowOn(Dispatchers.IO)
                    .catch { error ->
                        hideLoading()
                        showError(error.message.toString())
                        CLog.e("FSDetailedViewModel - getFamilySharingTrends", error.message.toString())
                    }
                    .collect { result ->
                        hideLoading()

                        when (result) {

                            is CommonResult.Success -> {

                                // Only scoreHistory is replaced in the shared entry.
                                FamilySharingRepo.mMemberProfile.value[selectedMemberProfileIndex]?.scoreHistory =
                                    result.data.scoreHistory
                                _mMemberProfileDetails.update {
                                    result.data
                                }
                            }

                            else -> { /* do nothing */
                            }
                        }
                    }
            }
        }
    }

    /**
     * Builds one Streaks.Streak for each of the five categories whose value is non-null. For
     * example, if only brake and speeding are set, it returns two streaks, BRAKING and SPEEDING.
     * Their order follows HashMap key iteration, not the order of the put calls.
     */
    fun convertLegacyStreakFormat(streaks: FSStreaks): List<Streaks.Streak> {
        val convertStreaks: MutableList<Streaks.Streak> = mutableListOf()

        // Declared nullable but always given a HashMap, so each safe call below runs.
        val newStreak: MutableMap<Streaks.Handle, FSStreaks.Streak.StreakValue>? = HashMap()
        streaks.streak.accel?.let { newStreak?.put(Streaks.Handle.ACCELERATION, it) }
        streaks.streak.brake?.let { newStreak?.put(Streaks.Handle.BRAKING, it) }
        streaks.streak.turn?.let { newStreak?.put(Streaks.Handle.CORNERING, it) }
        streaks.streak.distraction?.let { newStreak?.put(Streaks.Handle.DISTRACTION, it) }
        streaks.streak.speeding?.let { newStreak?.put(Streaks.Handle.SPEEDING, it) }

        // Each key came from a non-null value, so sValue is non-null on every pass.
        for (key in newStreak?.keys.orEmpty()) {
            val sValue: FSStreaks.Streak.StreakValue? = newStreak?.get(key)
            val streak = Streaks.Streak()
            streak.handle = key
            streak.best = getBestOldFormat(sValue)
            streak.current = getCurrentOldFormat(sValue)
            convertStreaks.add(streak)
        }

        return convertStreaks
    }

    /**
     * Distance, duration and tripCount are asserted non-null with !!, so a missing one throws
     * NullPointerException. startTs is copied and may stay null.
     */
    private fun getCurrentOldFormat(sValue: FSStreaks.Streak.StreakValue?): Streaks.Current {
        val current = Streaks.Current()
        current.distance = sValue?.current?.distance!!
        current.duration = sValue?.current?.duration!!
        current.startTs = sValue?.current?.startTs
        current.tripCount = sValue?.current?.tripCount!!
        return current
    }

    /**
     * The same rule as the current copy: distance, duration and tripCount must be present, while
     * endTs and startTs may be null.
     */
    private fun getBestOldFormat(sValue: FSStreaks.Streak.StreakValue?): Streaks.Best {
        val best = Streaks.Best()
        best.distance = sValue?.best?.distance!!
        best.duration = sValue?.best?.duration!!
        best.endTs = sValue?.best?.endTs
        best.startTs = sValue?.best?.startTs
        best.tripCount = sValue?.best?.tripCount!!
        return best
    }

    /**
     * Maps each cached vehicle's shortVehicleId to a display name. An empty cache is logged and
     * yields an empty map. If two vehicles share a shortVehicleId, the later one in the list wins.
     */
    fun getVehicleInfo(mActivity: DwApp): HashMap<Long, String> {
        val vehicles: List<Vehicle> = VehicleDb.get(mActivity).cachedVehicles
        val vehicleNickHashMap = HashMap<Long, String>()
        if (vehicles.isEmpty()) {
            CLog.i("TAG", "Unable to get vehicles for family trips")
        } else {
            for (vehicle in vehicles) {
                val nickname = getVehicleName(vehicle, mActivity)
                if (nickname != null) {
                    vehicleNickHashMap[vehicle.shortVehicleId] = nickname
                }
            }
        }
        return vehicleNickHashMap
    }

    private fun getVehicleName(
        vehicle: Vehicle,
        application: DwApp
    ): String {
        // Precedence: non-empty nickname, then make plus model joined by a space, or make alone,
        // then model alone, then registration with every "|" removed, then tag MAC address, then
        // the unknown-vehicle string. For example, with an empty nickname, make "A" and an empty
        // model, the result is "A".
        val nickname = if (vehicle.nickname != null && !vehicle.nickname
                .isEmpty()
        ) {
            vehicle.nickname
        } else if (vehicle.make != null && !vehicle.make
                .isEmpty()
        ) {
            if (vehicle.model != null && !vehicle.model.isEmpty()) {
                vehicle.make + " " + vehicle.model
            } else {
                vehicle.make
            }
        } else if (vehicle.model != null && !vehicle.model.isEmpty()) {
            vehicle.model
        } else if (vehicle.registration != null) {
            // Chosen whenever registration is non-null, even if it is empty or becomes empty once
            // "|" is stripped.
            vehicle.registration.replace("|", "")
        } else if (vehicle.tagMacAddress == null || vehicle.tagMacAddress
                .isEmpty()
        ) {
            // Reached only when no name field is usable and the tag MAC address is null or empty.
            application.getString(R.string.vehicle_nickname_unknown)
        } else {
            vehicle.tagMacAddress
        }
        return nickname
    }
}
