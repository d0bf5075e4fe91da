package com.talvario.mobilesdk.core.internal

/**
 * The profile holder the DI module builds, one per call.
 */
class Profile
