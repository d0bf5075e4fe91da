package com.talvario.drivewell.features.familysharing.ui.profile

import com.talvario.drivewell.features.familysharing.data.model.DriveObj

/**
 * Told when a trip row of a member's trip list was tapped.
 */
interface ClickListener {
    fun onRecyclerViewItemClick(driveObj: List<DriveObj>, adapterPosition: Int)
}
