/*
 * Gson reply carrying the user's rewards balance.
 */
package com.talvario.drivewell.types;

import com.talvario.sdk.types.AppServerResponse;

/**
 * The user's rewards balance.
 */
public class GetRewardsBalanceResponse extends AppServerResponse {
    /**
     * Starts at zero, so a reply without a balance reads as 0.
     */
    public Float balance = 0f;

    @Override
    public String toString() {
        return "GetRewardsBalanceResponse [balance=" + balance + "] " + super.toString();
    }
}
