/*
 * Dismiss listener that hands the dismissed dialog to
 * RequestAllLocationPermissionsFragment.onEducationalDismiss, together with the fragment and
 * analytics screen fixed at construction. It keeps no dialog reference of its own because the
 * dismissed DialogInterface arrives as the callback argument.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.sdk.types.AppAnalyticsScreen;

public final class AllLocationPermissionDismissHandler implements DialogInterface.OnDismissListener {
    public final RequestAllLocationPermissionsFragment fragment;
    public final AppAnalyticsScreen screen;

    public AllLocationPermissionDismissHandler(RequestAllLocationPermissionsFragment requestAllLocationPermissionsFragment, AppAnalyticsScreenDw appAnalyticsScreenDw) {
        this.fragment = requestAllLocationPermissionsFragment;
        this.screen = appAnalyticsScreenDw;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        RequestAllLocationPermissionsFragment.onEducationalDismiss(this.fragment, this.screen, dialogInterface);
    }
}
