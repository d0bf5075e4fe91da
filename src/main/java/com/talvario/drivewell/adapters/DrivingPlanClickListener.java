/*
 * Sends a click to the driving-plan select handler for index 0, and for any other index opens the
 * tag-link scan screen for a vehicle. The vehicle adapter builds it with index 1, a context that
 * must be a TabActivity, and the row's vehicle.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.view.View;

import com.talvario.sdk.types.Vehicle;

public final class DrivingPlanClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public DrivingPlanClickListener(int i, Object first, Object second) {
        this.caseIndex = i;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseIndex;
        Object second = this.second;
        // Depending on the branch, first is the view holder or the context, and second is the
        // selection listener or the vehicle.
        Object first = this.first;
        switch (i) {
            case 0:
                SelectDrivingPlanAdapter.DrivingPlanViewHolder.onSelectButtonClicked((SelectDrivingPlanAdapter.DrivingPlanViewHolder) first, (SelectDrivingPlanAdapter.OnDrivingPlanSelectedListener) second, view);
                return;
            default:
                VehiclesAdapter.openLinkTagScanFromBody((Context) first, (Vehicle) second, view);
                return;
        }
    }
}
