package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

/**
 * An answer that logs the user in: the session and the user's profile.
 */
public class LoginRegisterResponse<T extends CoreProfile> extends AppServerResponse {
    @SerializedName("user_id")
    public String userID;
    public String sessionId;
    public T profile;

    public LoginRegisterResponse() {
    }
}
