/*
 * Stores a received profile and, from its tagUser flag, switches the active drive detector between
 * TAG and PHONE_ONLY. Both steps in set run under a lock on this instance so concurrent calls
 * don't interleave. A null flag or an external detector type leaves the detector unchanged.
 */
package com.talvario.sdk.internal.profile

import com.talvario.sdk.CoreProfileDataStore
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.types.CoreProfile
import com.talvario.sdk.types.DriveDetectorType

class ProfileSetter(
    private val coreProfileDataStore: CoreProfileDataStore,
    private val config: Configuration
) {

    fun set(profile: CoreProfile) {
        synchronized(this) {
            coreProfileDataStore.set(profile)
            changeDriveDetectorIfNecessary(profile.tagUser)
        }
    }

    /**
     * This is public and takes no lock, so direct calls bypass the lock that set holds.
     */
    fun changeDriveDetectorIfNecessary(tagUser: Boolean?) {
        if (tagUser == null) return

        val currentDetector = config.activeDriveDetector
        // An external detector choice takes precedence over the profile's tag flag.
        if (currentDetector == DriveDetectorType.EXTERNAL_WITH_TAG ||
            currentDetector == DriveDetectorType.EXTERNAL_ONLY) {
            return
        }

        // activeDriveDetector keeps the last selected active drive detector type and not using DriveDetectorType.NONE
        if (tagUser) {
            config.activeDriveDetector = DriveDetectorType.TAG
        } else {
            config.activeDriveDetector = DriveDetectorType.PHONE_ONLY
        }

    }
}
