/*
 * Selects which dialog a sharing button opens: start sharing or stop sharing.
 */
package com.talvario.drivewell.features.familysharing.data.model

enum class FamilySharingButtonMode {
    LAUNCH_START_SHARING_DIALOG,
    LAUNCH_STOP_SHARING_DIALOG
}
