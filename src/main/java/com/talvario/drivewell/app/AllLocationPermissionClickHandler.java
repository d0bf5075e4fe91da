/*
 * Click listener that forwards the clicked view to
 * RequestAllLocationPermissionsFragment.onEducationalNoClick, together with the fragment,
 * analytics screen and dialog captured at construction.
 */
package com.talvario.drivewell.app;

import android.app.Dialog;
import android.view.View;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.sdk.types.AppAnalyticsScreen;

public final class AllLocationPermissionClickHandler implements View.OnClickListener {
    public final RequestAllLocationPermissionsFragment fragment;
    public final AppAnalyticsScreen screen;
    public final Dialog dialog;

    /**
     * The screen parameter is typed as AppAnalyticsScreenDw but is stored through the wider
     * AppAnalyticsScreen field, so later code sees only the base type.
     */
    public AllLocationPermissionClickHandler(RequestAllLocationPermissionsFragment requestAllLocationPermissionsFragment, AppAnalyticsScreenDw appAnalyticsScreenDw, Dialog dialog) {
        this.fragment = requestAllLocationPermissionsFragment;
        this.screen = appAnalyticsScreenDw;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppAnalyticsScreen appAnalyticsScreen = this.screen;
        Dialog dialog = this.dialog;
        RequestAllLocationPermissionsFragment.onEducationalNoClick(this.fragment, appAnalyticsScreen, dialog, view);
    }
}
