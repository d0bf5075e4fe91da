/*
 * Nullable JSON-mapped switches for account deletion and for dismissing its brickwall.
 */
package com.talvario.drivewell.managers.models

import com.google.gson.annotations.SerializedName

data class AccountDeletionConfig (
    @SerializedName("enabled")
    val isAccountDeletionEnabled: Boolean? = null,

    @SerializedName("brickwall_dismissible")
    val isBrickWallDismissible: Boolean? = null
)
