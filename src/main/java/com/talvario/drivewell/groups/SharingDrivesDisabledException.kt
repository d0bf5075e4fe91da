package com.talvario.drivewell.groups

/**
 * The member stopped sharing their drives with the group.
 */
class SharingDrivesDisabledException : Exception("Trip sharing is disabled")
