/*
 * Maps a click to one of five static handlers by the index chosen when the listener was built, so
 * one listener class serves buttons on several screens. The target is stored untyped and cast
 * inside onClick, so an index paired with the wrong target fails with ClassCastException at click
 * time.
 */
package com.talvario.drivewell.app.impact;

import android.view.View;

import com.talvario.drivewell.cards.CrashAssistCardManager;
import com.talvario.drivewell.cards.TrendsCardManager;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberMapFragment;
import com.talvario.drivewell.widgets.ProfilePhotoHandler;

import kotlin.jvm.functions.Function1;

public final class ResponseClickRouter implements View.OnClickListener {
    public final int index;
    public final Object target;

    /**
     * Both fields are final, so an instance calls the same handler with the same target for its
     * whole life.
     */
    public ResponseClickRouter(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ImpactDetectedResponseFragment.onGotItClick((ImpactDetectedResponseFragment) this.target, view);
                return;
            case 1:
                CrashAssistCardManager.onSettingsClicked((CrashAssistCardManager) this.target, view);
                return;
            case 2:
                TrendsCardManager.showNoTrendsMessage((TrendsCardManager) this.target, view);
                return;
            case 3:
                FSMemberMapFragment.onPreviousTripClick((FSMemberMapFragment) this.target, view);
                return;
            // Any index outside 0 to 3 goes to the profile photo edit handler, with target cast to
            // Function1.
            default:
                ProfilePhotoHandler.onEditPhotoClicked((Function1) this.target, view);
                return;
        }
    }
}
