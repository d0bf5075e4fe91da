/*
 * Gson reply with the user's badges and star balance; the badge-claim reply reuses this shape.
 */
package com.talvario.drivewell.types;

import com.talvario.sdk.types.AppServerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's badges and star balance.
 */
public class BadgesResponse extends AppServerResponse {
    /**
     * Starts empty, so a reply lacking badges reads as empty, not null.
     */
    public List<Badge> badges = new ArrayList<>();
    public float balance;

    @Override
    public String toString() {
        return "BadgesResponse [badges=" + badges + ", balance=" + balance + "] " + super.toString();
    }
}
