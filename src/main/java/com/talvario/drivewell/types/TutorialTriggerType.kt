package com.talvario.drivewell.types

import com.google.gson.annotations.SerializedName

/**
 * Each constant is tied to the key string in its SerializedName annotation, not to its own name.
 */
enum class TutorialTriggerType {

    @SerializedName("app_opens_since_registration")
    APP_OPEN_COUNT,

    @SerializedName("app_opens_since_upgrade")
    APP_OPEN_SINCE_UPGRADE_COUNT,

    @SerializedName("app_opens_since_config")
    APP_OPEN_SINCE_TUTORIAL_CONFIG_COUNT
}
