/*
 * Routes a consumed value to one of four fragment handlers keyed by kind, passing the bound
 * fragment and value each cast to what that handler takes. The target is typed as androidx
 * Fragment, wider than the DwFragment bound by the other fragment consumers.
 */
package com.talvario.drivewell.app;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.app.impact.ImpactDetectedFragment;
import com.talvario.drivewell.cards.SelectDrivingPlanFragment;
import com.talvario.drivewell.types.configuration.DashboardConfig;

import java.util.List;

import io.reactivex.functions.Consumer;

/** Result consumer shared by several fragments; {@code kind} selects the handler. */
public final class FragmentResultConsumer2 implements Consumer<Object> {
    public final int kind;
    public final Fragment target;

    public FragmentResultConsumer2(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Fragment fragment = this.target;
        // Kind 0 takes a DashboardConfig, 1 a Throwable, 2 a String for the location text, and any
        // other kind a raw List; the List cast does not check element types.
        switch (kind) {
            case 0:
                DashboardFragment.applyDashboardConfig((DashboardFragment) fragment, (DashboardConfig) value);
                return;
            case 1:
                MobileConfigErrorScreenFragment.forwardFetchError((MobileConfigErrorScreenFragment) fragment, (Throwable) value);
                return;
            case 2:
                ImpactDetectedFragment.updateLocationText((ImpactDetectedFragment) fragment, (String) value);
                return;
            default:
                SelectDrivingPlanFragment.cachePlans((SelectDrivingPlanFragment) fragment, (List) value);
                return;
        }
    }
}
