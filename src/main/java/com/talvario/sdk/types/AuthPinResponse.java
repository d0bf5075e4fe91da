package com.talvario.sdk.types;

/**
 * Answer of /mobile/v3/login_step2.
 */
public class AuthPinResponse<T extends CoreProfile> extends LoginRegisterResponse<T> {
    /** True when the session came from a stored login rather than from this PIN. */
    public boolean restored;

    public AuthPinResponse() {
    }

    public AuthPinResponse(String userID, String sessionId, boolean restored, T profile) {
        this.userID = userID;
        this.sessionId = sessionId;
        this.restored = restored;
        this.profile = profile;
    }
}
