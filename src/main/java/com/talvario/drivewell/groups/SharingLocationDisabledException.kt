package com.talvario.drivewell.groups

/**
 * The member stopped sharing their location with the group.
 */
class SharingLocationDisabledException : Exception("Location sharing is disabled")
