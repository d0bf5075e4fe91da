/*
 * Combines linked or unlinked with associated, unassociated or NA.
 */
package com.talvario.drivewell.types

enum class VehicleLinkState {
    UNLINKED_UNASSOC,
    LINKED_ASSOC,
    LINKED_UNASSOC,
    UNLINKED_ASSOC,
    UNLINKED_NA,
    LINKED_NA
}
