/*
 * Dispatches a click to a handler on the metrics list adapter, the invite-drivers fragment or the
 * trip detail screen, chosen by the stored index. Any index other than 0 to 2 goes to the member
 * map fragment. Each branch casts the stored pair to its handler's types, so the creator must
 * match the objects to the index.
 */
package com.talvario.drivewell.adapters;

import android.view.View;

import com.talvario.drivewell.app.InviteDriversFragment;
import com.talvario.drivewell.app.TripDetailActivity;
import com.talvario.drivewell.features.familysharing.data.model.DriveObj;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberMapFragment;
import com.talvario.drivewell.managers.models.TripDateCount;
import com.talvario.sdk.types.Profile;

import com.google.android.gms.maps.GoogleMap;

public final class SelectionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public SelectionClickListener(int i, Object first, Object second) {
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
                MetricsExpandableListAdapter.onDailyLinkClicked((MetricsExpandableListAdapter) first, (TripDateCount) second, view);
                return;
            case 1:
                InviteDriversFragment.forwardContinueClick((InviteDriversFragment) first, (Profile) second, view);
                return;
            case 2:
                // The second object here is a GoogleMap, so this listener holds a reference to the
                // map for as long as the view keeps the listener.
                TripDetailActivity.onPrevIssueClick((TripDetailActivity) first, (GoogleMap) second, view);
                return;
            default:
                FSMemberMapFragment.onTransparentOverlayClick((FSMemberMapFragment) first, (DriveObj) second, view);
                return;
        }
    }
}
