package com.talvario.drivewell.util

import android.content.Context
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo

/**
 * Picks the wording of the permission screens from the program the user is in: "discount",
 * "mileage" or "rewards", checked in that order. Null when none of them is on, which keeps the
 * default wording.
 */
object PermissionVariantUtils {

    @JvmStatic
    fun getConfiguredVariant(context: Context): String? {
        return when {
            DiscountRepo.mDiscountConfig.value?.enable == true -> "discount"
            ConfigUtils.isMileageContentEnabled(context) -> "mileage"
            ConfigUtils.isRewardsEnabled(context) -> "rewards"
            else -> null
        }
    }
}
