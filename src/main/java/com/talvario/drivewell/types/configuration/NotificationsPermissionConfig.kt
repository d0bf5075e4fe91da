package com.talvario.drivewell.types.configuration

import com.google.gson.annotations.SerializedName

/**
 * Configuration class for notifications permissions settings.
 *
 * @property onboardingEnabled present notifications permission in the onboarding flow
 * @property settingsEnabled present notifications permission in settings
 */
data class NotificationsPermissionConfig(
    @SerializedName("onboarding_screen") private var _onboardingEnabled: Boolean?,
    @SerializedName("settings_item") private var _settingsEnabled: Boolean?
) {
    /**
     * A missing "onboarding_screen" key reads as false.
     */
    val onboardingEnabled: Boolean
        get() = _onboardingEnabled ?: false
    val settingsEnabled: Boolean
        get() = _settingsEnabled ?: false

    /**
     * Fills only null fields from config; an explicit false stays false. Since config's getters
     * never return null, both fields are set afterwards.
     */
    fun setDefaults(config: NotificationsPermissionConfig) {
        _onboardingEnabled = _onboardingEnabled ?: config.onboardingEnabled
        _settingsEnabled = _settingsEnabled ?: config.settingsEnabled
    }
}
