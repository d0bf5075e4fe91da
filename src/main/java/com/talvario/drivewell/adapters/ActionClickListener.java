/*
 * Routes a view click to one of five handlers picked by an integer fixed at construction. It
 * passes the two stored objects, cast to the types that handler expects, along with the clicked
 * view. Whoever builds it must pair each index with objects of matching types, because a mismatch
 * only shows up as a ClassCastException when the click happens. Any index other than 0 to 3 falls
 * through to the family-invite share handler.
 */
package com.talvario.drivewell.adapters;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.talvario.drivewell.app.AcknowledgementDialog;
import com.talvario.drivewell.app.VehicleDetailFragment;
import com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersFragment;
import com.talvario.drivewell.managers.MetricType;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and is never changed after construction.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public ActionClickListener(int i, Object first, Object second) {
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
                MetricsExpandableListAdapter.onMetricInfoClicked((MetricsExpandableListAdapter) first, (MetricType) second, view);
                return;
            case 1:
                AcknowledgementDialog.onOkClicked((AlertDialog) first, (AcknowledgementDialog) second, view);
                return;
            case 2:
                ((Button) first).setEnabled(((CheckBox) second).isChecked());
                return;
            case 3:
                VehicleDetailFragment.onVehicleInfoClicked((VehicleDetailFragment) first, (String) second, view);
                return;
            default:
                FamilyInviteNewMembersFragment.onInviteCodeShareClick((FamilyInviteNewMembersFragment) first, (String) second, view);
                return;
        }
    }
}
