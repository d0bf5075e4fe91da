package com.talvario.drivewell.types;

import com.google.gson.annotations.SerializedName;

/**
 * Claims a reward of the chosen value with the balance the user sees.
 */
public class ClaimRewardRequest {
    @SerializedName("token")
    public final String token;
    @SerializedName("value")
    public final float value;
    @SerializedName("balance")
    public final float balance;

    public ClaimRewardRequest(String token, float value, float balance) {
        this.token = token;
        this.value = value;
        this.balance = balance;
    }

    @Override
    public String toString() {
        return "ClaimRewardRequest [token=" + token + ", value=" + value + ", balance=" + balance + "]";
    }
}
