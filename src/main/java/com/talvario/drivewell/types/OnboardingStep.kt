/*
 * Onboarding steps, declared in order and ending with COMPLETE.
 */
package com.talvario.drivewell.types

enum class OnboardingStep {
    BLUETOOTH,
    LOCATION,
    ACTIVITY,
    NOTIFICATION,
    BATTERY_OPTIMIZATION,
    COMPLETE
}
