package com.talvario.drivewell.groups

/**
 * The member stopped sharing their drives with the group.
 */
class SharingDrivesDisabledException : RuntimeException("Trip sharing is disabled")
