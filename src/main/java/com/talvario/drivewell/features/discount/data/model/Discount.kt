package com.talvario.drivewell.features.discount.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Each field maps to the SerializedName key above it: "user_id" fills id and "id" fills userId. Kotlin
 * defaults are the construction time for createdDate, 0 for the ints, empty strings and null
 * elsewhere.
 */
data class Discount(
    @SerializedName("created_date")
    val createdDate: Date = Date(),
    @SerializedName("custom_discount_key")
    val customDiscountKey: String = "",
    @SerializedName("discount")
    var discount: Double? = null,
    @SerializedName("discount_date")
    var discountDate: String? = null,
    @SerializedName("discount_delta")
    var discountDelta: Double? = null,
    @SerializedName("discount_delta_unit")
    val discountDeltaUnit: String? = null,
    @SerializedName("discount_secondary")
    var discountSecondary: Double? = null,
    @SerializedName("discount_secondary_date")
    val discountSecondaryDate: Date? = null,
    @SerializedName("discount_secondary_delta")
    var discountSecondaryDelta: Double? = null,
    @SerializedName("discount_secondary_delta_unit")
    val discountSecondaryDeltaUnit: String? = null,
    @SerializedName("discount_secondary_unit")
    val discountSecondaryUnit: String? = null,
    @SerializedName("discount_unit")
    val discountUnit: String? = null,
    @SerializedName("user_id")
    var id: Int = 0,
    @SerializedName("last_modified_date")
    var lastModifiedDate: String = "",
    @SerializedName("score")
    val score: Double? = null,
    @SerializedName("score_secondary")
    val scoreSecondary: Double? = null,
    @SerializedName("tracking_ratio")
    val trackingRatio: Double? = null,
    @SerializedName("id")
    val userId: Int = 0
)
