/*
 * Bundles a vehicle and its link state with click actions that call the given UI interface, each
 * passing this spec back to it.
 */
package com.talvario.drivewell.types

import com.talvario.drivewell.managers.VehiclesUIInterface
import com.talvario.sdk.types.Vehicle

class VehicleItemSpec(val vehicle: Vehicle, val linkState: VehicleLinkState, val ui:VehiclesUIInterface) {
    var onItemLinkListener: Runnable = Runnable { ui.gotoVehicleDetails(this) }
    /**
     * LINKED_ASSOC gets no list link action; the detail variant below is always set.
     */
    var onLinkButtonClickListener: Runnable? =
        if (linkState == VehicleLinkState.LINKED_ASSOC) null else Runnable { ui.gotoLinking(this) }
    val onLinkButtonClickListenerVehicleDetail: Runnable = Runnable { ui.gotoLinking(this) }
    var onLinkedButtonLabel: String? = ui.getLinkButtonLabel(linkState)
}
