/*
 * Holds shared discount state as two MutableStateFlows that start at null, so collectors get the
 * latest value as soon as any caller writes one.
 */
package com.talvario.drivewell.features.discount.domain.repo

import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.features.discount.data.model.DiscountConfig
import kotlinx.coroutines.flow.MutableStateFlow

object DiscountRepo {
    val mDiscountObj = MutableStateFlow<Discount?>(null)
    var mDiscountConfig = MutableStateFlow<DiscountConfig?>(null)
}
