/*
 * One RxJava Consumer class serves seven different callbacks. The kind fixed at construction
 * selects the branch, and target is the object that callback acts on, cast to the type that branch
 * expects. The emitted value is also cast per branch. If a kind is paired with the wrong target or
 * value type, the failure is a ClassCastException when the value is delivered, not when the
 * consumer is constructed.
 */
package com.talvario.drivewell.api;

import com.talvario.drivewell.app.DashboardFragment;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.InviteDriversFragment;
import com.talvario.drivewell.app.TripDetailActivity;
import com.talvario.drivewell.cards.DistractionCardManager;
import com.talvario.drivewell.types.configuration.AppConfig;
import com.talvario.drivewell.util.BehaviorManager;
import com.talvario.sdk.types.MapTrip;

import io.reactivex.functions.Consumer;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // Any kind outside 0 to 5, including negative ones, falls to the default branch and is
        // handled as a behavior-config update.
        switch (this.kind) {
            case 0:
                DrivesApiHandler.handleDriveDetailsResponseFor((DrivesApiHandler) target, (String) value);
                return;
            case 1:
                DashboardFragment.onLegacyBannerChanged((DashboardFragment) target, (Boolean) value);
                return;
            case 2:
                DwApp.onUserConfigFetchError((DwApp) target, (Throwable) value);
                return;
            case 3:
                // A failed profile fields request does not block the flow; registration continues.
                android.util.Log.e(InviteDriversFragment.TAG, " error attempting to make request to profilefields " + value);
                ((InviteDriversFragment) target).continueRegistration();
                return;
            case 4:
                ((TripDetailActivity) target).onPostExecute((MapTrip) value);
                return;
            case 5:
                DistractionCardManager.refreshOnMetricsUpdate((DistractionCardManager) target, (Boolean) value);
                return;
            default:
                BehaviorManager.applyConfig((BehaviorManager) target, (AppConfig) value);
                return;
        }
    }
}
