/*
 * A single click-listener class sends a click to one of four handlers chosen by kind, and casts
 * target to the type that handler expects. Kind 0 simulates a crash on a CrashAssistCardManager, 1
 * opens plan selection, and 2 runs family creation. Any other kind runs the next-trip handler of
 * FSMemberMapFragment. A target of the wrong type fails only at click time.
 */
package com.talvario.drivewell.cards;

import android.view.View;

import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberMapFragment;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CrashAssistCardManager.onSimulateCrashClicked((CrashAssistCardManager) obj, view);
                return;
            case 1:
                ((UpdateDrivingPlanCardManager) obj).openSelectPlanFragment(view);
                return;
            case 2:
                FamilyDecisionFragment.onCreateClicked((FamilyDecisionFragment) obj, view);
                return;
            // Catches every kind other than 0 to 2, for example 3 or -1.
            default:
                FSMemberMapFragment.onNextTripClick((FSMemberMapFragment) obj, view);
                return;
        }
    }
}
