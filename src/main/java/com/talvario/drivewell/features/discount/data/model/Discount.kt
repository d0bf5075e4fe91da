package com.talvario.drivewell.features.discount.data.model

import g7.b_2
import java.util.Date

/**
 * Each field maps to the b_2 key above it: "user_id" fills id and "id" fills userId. Kotlin
 * defaults are the construction time for createdDate, 0 for the ints, empty strings and null
 * elsewhere.
 */
data class Discount(
    @b_2("created_date")
    val createdDate: Date = Date(),
    @b_2("custom_discount_key")
    val customDiscountKey: String = "",
    @b_2("discount")
    var discount: Double? = null,
    @b_2("discount_date")
    var discountDate: String? = null,
    @b_2("discount_delta")
    var discountDelta: Double? = null,
    @b_2("discount_delta_unit")
    val discountDeltaUnit: String? = null,
    @b_2("discount_secondary")
    var discountSecondary: Double? = null,
    @b_2("discount_secondary_date")
    val discountSecondaryDate: Date? = null,
    @b_2("discount_secondary_delta")
    var discountSecondaryDelta: Double? = null,
    @b_2("discount_secondary_delta_unit")
    val discountSecondaryDeltaUnit: String? = null,
    @b_2("discount_secondary_unit")
    val discountSecondaryUnit: String? = null,
    @b_2("discount_unit")
    val discountUnit: String? = null,
    @b_2("user_id")
    var id: Int = 0,
    @b_2("last_modified_date")
    var lastModifiedDate: String = "",
    @b_2("score")
    val score: Double? = null,
    @b_2("score_secondary")
    val scoreSecondary: Double? = null,
    @b_2("tracking_ratio")
    val trackingRatio: Double? = null,
    @b_2("id")
    val userId: Int = 0
)
