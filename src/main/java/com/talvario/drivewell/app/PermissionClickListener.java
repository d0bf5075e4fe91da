/*
 * Click listener that forwards the clicked view to
 * OnboardingLocationPermissionFragment.invokeEducationalPopupYesClicked, together with the
 * fragment, analytics screen and dialog captured at construction. The same three objects go out on
 * every click, because the fields are final and nothing here replaces them.
 */
package com.talvario.drivewell.app;

import android.app.Dialog;
import android.view.View;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.sdk.types.AppAnalyticsScreen;

public final class PermissionClickListener implements View.OnClickListener {
    public final OnboardingLocationPermissionFragment fragment;
    public final AppAnalyticsScreenDw analyticsScreen;
    public final Dialog dialog;

    public PermissionClickListener(OnboardingLocationPermissionFragment onboardingLocationPermissionFragment, AppAnalyticsScreenDw appAnalyticsScreenDw, Dialog dialog) {
        this.fragment = onboardingLocationPermissionFragment;
        this.analyticsScreen = appAnalyticsScreenDw;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OnboardingLocationPermissionFragment.invokeEducationalPopupYesClicked(this.fragment, this.analyticsScreen, this.dialog, view);
    }
}
