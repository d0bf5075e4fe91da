/*
 * Gson maps the JSON keys enabled and hours onto these nullable, mutable fields.
 */
package com.talvario.drivewell.app.configuration

import com.google.gson.annotations.SerializedName

data class TripLabelingTimeLimitConfig(
    @SerializedName("enabled")
    var enabled: Boolean?,
    @SerializedName("hours")
    var hours: Int?,
)
