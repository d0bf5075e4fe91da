/*
 * Routes a view click to one of several static click handlers on different screens and card
 * managers, chosen by an integer fixed at construction. One listener class serves many unrelated
 * buttons: whoever creates it passes the handler index and the object that handler expects.
 * onClick then casts that object to the matching type and calls the handler with the clicked view.
 */
package com.talvario.drivewell.app.impact;

import android.view.View;

import com.talvario.drivewell.cards.CrashAssistCardManager;
import com.talvario.drivewell.cards.EmbeddedLearningCardManager;
import com.talvario.drivewell.cards.TrendsCardManager;
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardFragment;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsAdapter;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberMapFragment;
import com.talvario.drivewell.widgets.ProfilePhotoHandler;

import kotlin.jvm.functions.Function1;

public final class CardClickRouter implements View.OnClickListener {
    public final int index;
    public final Object target;

    /**
     * Whoever constructs this must pair index and target correctly; a target of the wrong type for
     * its index is only caught by the cast in onClick, as a ClassCastException when the click
     * happens.
     */
    public CardClickRouter(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ImpactDetectedFragment.onDeclineClick((ImpactDetectedFragment) this.target, view);
                return;
            case 1:
                CrashAssistCardManager.onLearnMoreClicked((CrashAssistCardManager) this.target, view);
                return;
            case 2:
                EmbeddedLearningCardManager.onDismissClick((EmbeddedLearningCardManager) this.target, view);
                return;
            case 3:
                TrendsCardManager.openTrendsFragment((TrendsCardManager) this.target, view);
                return;
            case 4:
                DiscountCardFragment.openAboutDiscountFromCard((DiscountCardFragment) this.target, view);
                return;
            case 5:
                FamilySharingDetailsAdapter.onItemClick((FamilySharingDetailsAdapter) this.target, view);
                return;
            case 6:
                FSMemberMapFragment.onInteractiveCloseClick((FSMemberMapFragment) this.target, view);
                return;
            // Any index outside 0 to 6, including negative values, goes to the profile photo
            // handler, with target cast to Function1.
            default:
                ProfilePhotoHandler.onProfilePhotoClicked((Function1) this.target, view);
                return;
        }
    }
}
