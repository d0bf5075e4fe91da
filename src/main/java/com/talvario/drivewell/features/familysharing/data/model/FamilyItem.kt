/*
 * A row of the family list; the button fields default to empty and null.
 */
package com.talvario.drivewell.features.familysharing.data.model

data class FamilyItem(
    val type: FamilyItemType,
    val profile: MemberProfile?,
    val buttonLabel: String = "",
    val buttonMode: FamilySharingButtonMode? = null
)
