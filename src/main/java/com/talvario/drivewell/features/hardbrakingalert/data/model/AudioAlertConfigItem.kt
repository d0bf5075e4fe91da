/*
 * Holds one audio alert entry, which Gson maps from the alert_id and default_to_on keys.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.model

import com.google.gson.annotations.SerializedName

data class AudioAlertConfigItem(
    @SerializedName("alert_id")
    val alertId: String,
    @SerializedName("default_to_on")
    val defaultToOn: Boolean
)
