/*
 * Dashboard fragment that returns a new NewRewardsCardManager on each call for its reward cards;
 * DEFAULT_INDEX is fixed at zero.
 */
package com.zaldarix.vantage;

import com.talvario.drivewell.app.DashboardFragment;
import com.talvario.drivewell.cards.DashboardCardManager;
import com.talvario.drivewell.cards.new_reward.NewRewardsCardManager;

public class NwFleetDashboardFragment extends DashboardFragment {
    public static final int DEFAULT_INDEX = 0;


    @Override
    public final DashboardCardManager getRewardCardManager() {
        return new NewRewardsCardManager();
    }
}
