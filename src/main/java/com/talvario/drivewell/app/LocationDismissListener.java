/*
 * Dialog dismiss listener that forwards the dismissed dialog to
 * OnboardingLocationPermissionFragment.invokeEducationalPopupDismissed, together with the fragment
 * and analytics screen captured at construction. Both captured values are final and are passed
 * unchanged on every dismiss.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.sdk.types.AppAnalyticsScreen;

public final class LocationDismissListener implements DialogInterface.OnDismissListener {
    public final OnboardingLocationPermissionFragment fragment;
    public final AppAnalyticsScreenDw screen;

    public LocationDismissListener(OnboardingLocationPermissionFragment onboardingLocationPermissionFragment, AppAnalyticsScreenDw appAnalyticsScreenDw) {
        this.fragment = onboardingLocationPermissionFragment;
        this.screen = appAnalyticsScreenDw;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        OnboardingLocationPermissionFragment.invokeEducationalPopupDismissed(this.fragment, this.screen, dialogInterface);
    }
}
