package com.talvario.drivewell.types.configuration

import com.google.gson.annotations.SerializedName

/**
 * Configuration class for bluetooth permissions settings.
 *
 * @property onboardingEnabled present bluetooth permission in the onboarding flow
 * @property lockoutsEnabled present bluetooth permission lockouts
 */
data class BluetoothPermissionsConfig(
    @SerializedName("onboarding") private var _onboardingEnabled: Boolean?,
    @SerializedName("lockouts") private var _lockoutsEnabled: Boolean?
) {
    /**
     * Unset (null) reads as false, so a missing key hides the bluetooth permission.
     */
    val onboardingEnabled: Boolean
        get() = _onboardingEnabled ?: false
    val lockoutsEnabled: Boolean
        get() = _lockoutsEnabled ?: false

    /**
     * Fills only fields that are still null from config; values already set, including false, are
     * kept. After this call neither field is null.
     */
    fun setDefaults(config: BluetoothPermissionsConfig) {
        _onboardingEnabled = _onboardingEnabled ?: config.onboardingEnabled
        _lockoutsEnabled = _lockoutsEnabled ?: config.lockoutsEnabled
    }
}
