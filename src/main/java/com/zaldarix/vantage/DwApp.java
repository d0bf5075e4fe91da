/*
 * Application subclass that plugs the app's own service, notification helper and fragments into
 * its base class. getNewOverrideFragment matches fragment names exactly, returns its own choice
 * for five of them, and hands any other name to the base implementation.
 */
package com.zaldarix.vantage;

import android.content.Context;
import android.os.Bundle;

import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.cards.new_reward.NewRewardFragment;
import com.talvario.sdk.CLog;
import com.talvario.sdk.NotificationHelper;


public class DwApp extends com.talvario.drivewell.app.DwApp {

    @Override
    public final Class getServiceClass() {
        return DwService.class;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each call creates a new AppNotificationHelper for the given context.
     */
    @Override
    public final NotificationHelper getNotificationHelper(Context context) {
        return new AppNotificationHelper(context);
    }

    /**
     * fragmentName must not be null, because equals is called on it. The vehicles fragment is
     * given a Bundle with is_launched_from_dashboard set to false.
     */
    @Override
    public final DwFragment getNewOverrideFragment(String fragmentName) {
        if (fragmentName.equals("AddVehicleFragment")) {
            return new com.zaldarix.vantage.AddVehicleFragment();
        }
        if (fragmentName.equals("VehiclesFragment")) {
            NwfleetVehiclesFragment fragment = new NwfleetVehiclesFragment();
            CLog.v("VehiclesFragment", "VehiclesFragment newInstance");
            Bundle args = new Bundle();
            args.putBoolean("is_launched_from_dashboard", false);
            fragment.setArguments(args);
            return fragment;
        }
        if (fragmentName.equals("DashboardFragment")) {
            int defaultIndex = NwFleetDashboardFragment.DEFAULT_INDEX;
            CLog.v("DashboardFragment", "NwFleetDashboardFragment newInstance");
            return new NwFleetDashboardFragment();
        }
        if (fragmentName.equals("RewardsFragment")) {
            return NewRewardFragment.Companion.newInstance();
        }
        if (fragmentName.equals("ProfileFragment")) {
            return new NwFleetProfileFragment();
        }
        return super.getNewOverrideFragment(fragmentName);
    }
}
