/*
 * Declares how score and discount data are fetched for an optional token; each call returns a Flow
 * of CommonResult carrying either the value type or an AppServerResponse.
 */
package com.talvario.drivewell.features.discount.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.types.groups.Score
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.Flow

interface DiscountService {

    fun getCurrentScore(
        token: String?
    ): Flow<CommonResult<Score, AppServerResponse>>

    fun getCfinDiscount(
        token: String?
    ): Flow<CommonResult<Discount, AppServerResponse>>


    fun getDiscount(
        token: String?
    ): Flow<CommonResult<Discount, AppServerResponse>>
}
