/*
 * Builds a preregistration request either by copying identity, token, enrollment, group and policy
 * fields from a Profile through getRequest, or by setting fields through the chainable
 * with-methods. The with-methods change and return the same instance, so a chain like
 * getRequest(profile).withAccountId(id).withEmail(email) overwrites the copied values in place.
 */
package com.talvario.drivewell.types;

import com.talvario.sdk.types.Profile;

public class PreregisterRequest {
    public String regToken;
    public String zaId;
    public String username;
    public String email;

    public String accountId;
    public String facebookToken;
    public String enrollmentCode;
    public String groupId;
    public String policyNumber;
    public String policyIndex;

    public PreregisterRequest() {};

    /**
     * regData must be non-null; all ten fields are taken from it by plain assignment, and nothing
     * is validated.
     */
    public static PreregisterRequest getRequest(Profile regData) {
        PreregisterRequest r = new PreregisterRequest();
        r.zaId = regData.zaId;
        r.email = regData.email;
        r.username = regData.username;
        r.regToken = regData.regToken;
        r.accountId = regData.accountId;
        r.facebookToken = regData.facebookToken;
        r.enrollmentCode = regData.enrollmentCode;
        r.groupId = regData.groupId;

        r.policyNumber = regData.policyNumber;
        r.policyIndex = regData.policyIndex;
        return r;
    }

    /**
     * facebookToken, groupId, policyNumber and policyIndex have no with-method; set them through
     * getRequest or the public fields.
     */
    public PreregisterRequest withAccountId(String accountId){
        this.accountId = accountId;
        return this;
    }

    public PreregisterRequest withRegistrationToken(String regToken){
        this.regToken = regToken;
        return this;
    }

    public PreregisterRequest withZaId(String zaId){
        this.zaId = zaId;
        return this;
    }

    public PreregisterRequest withUsername(String username){
        this.username = username;
        return this;
    }

    public PreregisterRequest withEmail(String email){
        this.email = email;
        return this;
    }

    public PreregisterRequest withEnrollmentCode(String enrollmentCode){
        this.enrollmentCode = enrollmentCode;
        return this;
    }
}
