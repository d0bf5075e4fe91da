package com.talvario.drivewell.types;

/**
 * The reply to claiming badges: the badges after the claim.
 */
public class ClaimBadgeResponse extends BadgesResponse {
}
