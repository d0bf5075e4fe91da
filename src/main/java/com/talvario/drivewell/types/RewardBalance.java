/*
 * Holds a reward balance response whose three fields may arrive absent and stay null; the getters
 * turn null into 0.0f, false or 0, while toString prints the raw values, null included, alongside
 * the inherited httpCode and rawBody.
 */
package com.talvario.drivewell.types;

import com.talvario.drivewell.types.v2.AppServerResponseV2;

import com.google.gson.annotations.SerializedName;

public class RewardBalance extends AppServerResponseV2 {

    public Float balance = null;
    @SerializedName("ever_eligible")
    public Boolean everEligible = null;
    @SerializedName("num_rewards_claimed")
    public Integer numRewardsClaimed;

    public float getBalance() {
        return balance != null ? balance : 0.0f;
    }

    public boolean getEverEligibleValue() {
        return everEligible != null ? everEligible : false;
    }

    /**
     * Returns Integer but never null, since a missing count becomes 0.
     */
    public Integer getNumRewardsClaimed() {
        return numRewardsClaimed != null ? numRewardsClaimed : 0;
    }

    @Override
    public String toString() {
        return String.format("{\"balance\": %s, \"ever_eligible\": %s, " +
                        "\"num_rewards_claimed\": %s, \"httpCode\":%s, \"rawBody\":%s}",
                balance, everEligible, numRewardsClaimed, httpCode, rawBody);
    }
}
