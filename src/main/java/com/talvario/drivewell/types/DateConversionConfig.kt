/*
 * Nullable JSON-mapped flags for the discount effective and expiration dates, each defaulting to
 * false.
 */
package com.talvario.drivewell.types

import com.google.gson.annotations.SerializedName

class DateConversionConfig(
    @SerializedName("discount_effective_date")
    val discountEffectiveDate: Boolean? = false,
    @SerializedName("expiration_date")
    val expirationDate: Boolean? = false
)
