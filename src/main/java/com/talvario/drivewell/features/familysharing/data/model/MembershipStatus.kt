package com.talvario.drivewell.features.familysharing.data.model

/// Status of user for the group.
enum class MembershipStatus {
    /**
     * DEFAULT is what MemberProfile's empty constructor assigns.
     */
    ADMIN, MEMBER, INVITE_PENDING, JOIN_PENDING, DEFAULT
}
