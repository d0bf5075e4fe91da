package com.talvario.drivewell.features.hardbrakingalert.data.model

import g7.b_2

/**
 * Being a data class, equality compares both alertId and defaultToOn.
 */
data class AudioAlertConfigItem(
    @b_2("alert_id")
    val alertId: String,
    @b_2("default_to_on")
    val defaultToOn: Boolean
)
