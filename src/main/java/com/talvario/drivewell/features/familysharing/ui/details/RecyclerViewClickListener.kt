/*
 * Callbacks for member rows: a click or a delete, each with its MemberProfile and position, plus a
 * request to open the sharing dialog.
 */
package com.talvario.drivewell.features.familysharing.ui.details

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile

interface RecyclerViewClickListener {
    fun onRecyclerViewItemClick(member: MemberProfile, position: Int)
    fun onRecyclerViewItemDelete(member: MemberProfile, position: Int)
    fun launchSharingDialog()
}
