package com.talvario.drivewell.types.v2;

import java.util.List;

/**
 * The user's rewards balance with the reward brands it can be spent on.
 */
public class GetRewardsBalanceV2Response extends AppServerResponseV2 {
    public float balance;
    public List<GetRewardsSpecV2Response.Brand> brands;

    @Override
    public String toString() {
        return "GetRewardsBalanceV2Response [balance=" + balance + ", brands=" + brands + "] " + super.toString();
    }
}
