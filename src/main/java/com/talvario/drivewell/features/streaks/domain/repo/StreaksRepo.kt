/*
 * Shares the latest Streaks process-wide through one state flow, null until something sets it.
 */
package com.talvario.drivewell.features.streaks.domain.repo

import com.talvario.drivewell.features.streaks.data.model.Streaks

import kotlinx.coroutines.flow.MutableStateFlow

object StreaksRepo {
    val mStreaks = MutableStateFlow<Streaks?>(null)
}
