/*
 * Click listener covering twelve unrelated screens, cards and widgets. The int mode, fixed at
 * construction, selects both the class that the single stored target is cast to and the static
 * handler that receives it along with the clicked view. No state is shared between branches, and
 * each branch is a single call followed by return.
 */
package com.talvario.drivewell.app;

import android.app.Dialog;
import android.view.View;

import com.talvario.drivewell.app.accountdeletion.AccountDeletionRequestFragment;
import com.talvario.drivewell.app.impact.ImpactDetectedFragment;
import com.talvario.drivewell.cards.AchievementsCardManager;
import com.talvario.drivewell.cards.StreaksCardManager;
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardFragment;
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingCardFragment;
import com.talvario.drivewell.widgets.CustomDialog;
import com.talvario.drivewell.widgets.DwWebView;

public final class LockoutClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * Callers must pass a target of the class that the mode expects. For example, mode 4 needs a
     * SummaryTripListFragment, and passing that fragment with mode 5 throws ClassCastException on
     * click.
     */
    public LockoutClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                // Mode 0 casts the target to DwWebView rather than to a fragment, even though the
                // handler is a static method of DwWebViewFragment.
                DwWebViewFragment.onForwardNavClick((DwWebView) target, view);
                return;
            case 1:
                PermissionLockoutFragment.onSettingsButtonClicked((PermissionLockoutFragment) target, view);
                return;
            case 2:
                RequestAllLocationPermissionsFragment.onCloseButtonClick((RequestAllLocationPermissionsFragment) target, view);
                return;
            case 3:
                RequestBatteryOptimizationDisableFragment.onActionBarSpacingClick((RequestBatteryOptimizationDisableFragment) target, view);
                return;
            case 4:
                SummaryTripListFragment.onNextDayClick((SummaryTripListFragment) target, view);
                return;
            case 5:
                AccountDeletionRequestFragment.onRequestDeletionClick((AccountDeletionRequestFragment) target, view);
                return;
            case 6:
                ImpactDetectedFragment.onEmergencyClick((ImpactDetectedFragment) target, view);
                return;
            case 7:
                AchievementsCardManager.openAchievements((AchievementsCardManager) target, view);
                return;
            case 8:
                StreaksCardManager.openStreaksFragment((StreaksCardManager) target, view);
                return;
            case 9:
                DiscountCardFragment.showDiscountDialog((DiscountCardFragment) target, view);
                return;
            case 10:
                FamilySharingCardFragment.onDismissClick((FamilySharingCardFragment) target, view);
                return;
            // Mode 11 and every value outside 0 to 10 reach this branch, which expects the target
            // to be a Dialog.
            default:
                CustomDialog.dismissDialogTwo((Dialog) target, view);
                return;
        }
    }
}
