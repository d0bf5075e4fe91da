/*
 * Handles a tap on a whole row: index 0 opens the vehicle detail screen, and any other index goes
 * to the member profile handler. The two branches read the stored objects in opposite order.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.view.View;

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile;
import com.talvario.drivewell.features.familysharing.ui.invite.FSInvitationDialogFragment;
import com.talvario.sdk.types.Vehicle;

public final class VehicleCellClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public VehicleCellClickListener(int i, Object first, Object second) {
        this.caseIndex = i;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseIndex;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                // VehiclesAdapter builds this with (0, vehicle, context), so in this branch first
                // is the vehicle and second is the context.
                VehiclesAdapter.openVehicleDetail((Context) second, (Vehicle) first, view);
                return;
            default:
                FSInvitationDialogFragment.onMemberProfileClick((FSInvitationDialogFragment) first, (MemberProfile) second, view);
                return;
        }
    }
}
