package com.talvario.drivewell.types

import serialization.FieldKey

/**
 * Each constant is tied to the key string in its FieldKey annotation, not to its own name.
 */
enum class TutorialTriggerType {

    @FieldKey("app_opens_since_registration")
    APP_OPEN_COUNT,

    @FieldKey("app_opens_since_upgrade")
    APP_OPEN_SINCE_UPGRADE_COUNT,

    @FieldKey("app_opens_since_config")
    APP_OPEN_SINCE_TUTORIAL_CONFIG_COUNT
}
