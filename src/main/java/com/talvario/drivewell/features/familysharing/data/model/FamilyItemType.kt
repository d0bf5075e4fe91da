/*
 * Tells which kind of row a FamilyItem is: member data or a sharing button.
 */
package com.talvario.drivewell.features.familysharing.data.model

enum class FamilyItemType {
    USER_DATA,
    SHARING_BUTTON
}
