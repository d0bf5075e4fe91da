/*
 * Pairs the user's hard-brake toggle with the server's toggle, which can be null.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.model

data class HardBrakePreference(
    val hardBrakeNotificationsUserEnabled: Boolean,
    val hardBrakeNotificationsServerEnabled: Boolean?
)
