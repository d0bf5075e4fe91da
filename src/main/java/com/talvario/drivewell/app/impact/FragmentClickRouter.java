/*
 * Sends a view click to one of four static fragment handlers according to the index given at
 * construction, casting the stored target to the type that handler takes. Only the cast checks
 * that index and target belong together, and only when the click arrives.
 */
package com.talvario.drivewell.app.impact;

import android.view.View;

import com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardFragment;
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingCardFragment;
import com.talvario.drivewell.features.hardbrakingalert.ui.AudioAlertsFragment;

public final class FragmentClickRouter implements View.OnClickListener {
    public final int index;
    public final Object target;

    public FragmentClickRouter(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ImpactDetectedFragment.onConfirmClick((ImpactDetectedFragment) this.target, view);
                return;
            case 1:
                DiscountCardFragment.showAboutDiscount((DiscountCardFragment) this.target, view);
                return;
            case 2:
                FamilySharingCardFragment.onViewFamilyClick((FamilySharingCardFragment) this.target, view);
                return;
            // Every index other than 0, 1 and 2, negatives included, lands here and expects an
            // AudioAlertsFragment as target.
            default:
                AudioAlertsFragment.onPlayAudioClick((AudioAlertsFragment) this.target, view);
                return;
        }
    }
}
