/*
 * Serves as a shared click listener for nine unrelated screens: the selector fixed at construction
 * picks which static click method receives the target and the clicked view. Values 0 through 7
 * each map to one method, from DOBField's picker to the family-join fragment, and every other
 * value goes to CustomDialog, with the target treated as a Dialog.
 */
package com.talvario.drivewell.app.registrationFields;

import android.app.Dialog;
import android.view.View;

import com.talvario.drivewell.cards.DistractionCardManager;
import com.talvario.drivewell.cards.LeaderboardCardManager;
import com.talvario.drivewell.cards.StreaksCardManager;
import com.talvario.drivewell.cards.deeplink_card.DeepLinkCardManager;
import com.talvario.drivewell.features.discount.ui.common.DiscountDialog;
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingCardFragment;
import com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinByCodeFragment;
import com.talvario.drivewell.widgets.CustomDialog;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    /**
     * Takes the selector first and the target second, the reverse of the focus listeners in this
     * package; the target is kept as an Object and is cast only when a click arrives.
     */
    public MultiTargetClickListener(int i, Object obj) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.selector;
        Object obj = this.target;
        switch (i) {
            case 0:
                DOBField.showPickerDialog((DOBField) obj, view);
                return;
            case 1:
                DistractionCardManager.openSummaryFromCard((DistractionCardManager) obj, view);
                return;
            case 2:
                LeaderboardCardManager.showLeaderboardFragment((LeaderboardCardManager) obj, view);
                return;
            case 3:
                StreaksCardManager.openStreaksFragment((StreaksCardManager) obj, view);
                return;
            case 4:
                DeepLinkCardManager.onCardClicked((DeepLinkCardManager) obj, view);
                return;
            case 5:
                DiscountDialog.onButtonClicked((DiscountDialog) obj, view);
                return;
            case 6:
                FamilySharingCardFragment.onViewClicked((FamilySharingCardFragment) obj, view);
                return;
            case 7:
                FamilyJoinByCodeFragment.onViewClicked((FamilyJoinByCodeFragment) obj, view);
                return;
            // Any selector outside 0 to 7, for example 8, ends up here, so the target must then be
            // a Dialog.
            default:
                CustomDialog.onDialogViewClicked((Dialog) obj, view);
                return;
        }
    }
}
