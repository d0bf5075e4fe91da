package com.talvario.sdk.types;

import java.util.Date;

/**
 * The user's profile as the SDK keeps it (the body of /mobile/v3/get_profile, and the profile of
 * the login and register answers). JSON names are the field names.
 */
public class CoreProfile extends AppServerResponse {
    public long shortUserId;
    public String email;
    public String firstName;
    public String accountId;
    public String regToken;
    public Date registrationDate;
    public Boolean tagUser;
    /** When the user's trial or policy ends; null for none. */
    public Date expirationDate;
    /** When recording may start; null for at once. */
    public Date startRecordingDate;

    public CoreProfile() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{shortUserId=" + shortUserId + ", email=" + email + ", accountId=" + accountId
                + ", tagUser=" + tagUser + ", registrationDate=" + registrationDate + ", expirationDate=" + expirationDate
                + ", startRecordingDate=" + startRecordingDate + ", httpCode=" + httpCode + ", isSuccess=" + isSuccess + "}";
    }
}
