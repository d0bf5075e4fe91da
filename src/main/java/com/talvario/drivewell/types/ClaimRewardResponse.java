package com.talvario.drivewell.types;

import com.talvario.sdk.types.AppServerResponse;

/**
 * The reply to a reward claim: the balance left after it.
 */
public class ClaimRewardResponse extends AppServerResponse {
    public float balance;

    @Override
    public String toString() {
        return "ClaimRewardResponse [balance=" + balance + "] " + super.toString();
    }
}
