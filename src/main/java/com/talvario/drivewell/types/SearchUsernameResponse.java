/*
 * Reply listing the usernames a username search matched.
 */
package com.talvario.drivewell.types;

import com.talvario.sdk.types.AppServerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The usernames found by a username search.
 */
public class SearchUsernameResponse extends AppServerResponse {
    /**
     * Starts empty, so a reply without usernames reads as an empty list.
     */
    public List<String> usernames = new ArrayList<>();

    @Override
    public String toString() {
        return "SearchUsernameResponse [usernames=" + usernames + "]";
    }
}
