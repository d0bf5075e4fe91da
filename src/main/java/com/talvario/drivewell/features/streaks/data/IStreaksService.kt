/*
 * Declares how streak data is fetched from a link, as a flow of either parsed streaks or a
 * server-response error.
 */
package com.talvario.drivewell.features.streaks.data

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.sdk.types.AppServerResponse

import kotlinx.coroutines.flow.Flow

interface IStreaksService {
    fun getStreaks(links: String?): Flow<CommonResult<Streaks, AppServerResponse>>
}
