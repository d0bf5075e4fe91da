/*
 * Forwards a click to one of four handlers picked by the stored index, casting the two stored
 * objects to that handler's parameter types. The vehicle list uses index 1 for its link button,
 * which opens the tag-link scan screen. Indexes other than 0 to 2 reach the family-sharing member
 * invite handler. The casts run only at click time, so a wrong pairing fails on click rather than
 * when the listener is built.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.view.View;

import com.talvario.drivewell.app.TripDetailActivity;
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile;
import com.talvario.drivewell.features.familysharing.ui.invite.FSInvitationDialogFragment;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.Vehicle;

public final class ItemClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public ItemClickListener(int i, Object first, Object second) {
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
                // Here the item comes first and the adapter second, matching the parameter order
                // of handleItemClick.
                CrashAssistAdapter.handleItemClick((CrashAssistItem) first, (CrashAssistAdapter) second, view);
                return;
            case 1:
                VehiclesAdapter.openLinkTagScan((Context) first, (Vehicle) second, view);
                return;
            case 2:
                TripDetailActivity.onTripClassificationClick((TripDetailActivity) first, (ProcessedTripSummary) second, view);
                return;
            default:
                FSInvitationDialogFragment.onMemberInviteClick((FSInvitationDialogFragment) first, (MemberProfile) second, view);
                return;
        }
    }
}
