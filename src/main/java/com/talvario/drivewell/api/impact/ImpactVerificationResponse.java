/*
 * Gson payload for the verification PATCH, serialized with the keys user_verified and
 * user_verified_datetime.
 */
package com.talvario.drivewell.api.impact;

import com.google.gson.annotations.SerializedName;

public class ImpactVerificationResponse {
    @SerializedName(value = "user_verified")
    private boolean verified;
    @SerializedName(value = "user_verified_datetime")
    private String verificationDateTime;

    public ImpactVerificationResponse(boolean verified, String verificationDateTime) {
        this.verified = verified;
        this.verificationDateTime = verificationDateTime;
    }
}
