/*
 * Same fields and value equality as UserSummary, under the endpoint's answer type.
 */
package com.talvario.sdk.types;

/**
 * Answer of /mobile/v3/get_user_summary.
 */
public class UserSummaryResponse extends UserSummary {
    public UserSummaryResponse() {
    }
}
