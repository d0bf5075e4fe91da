/*
 * Response carrying the friend requests received. The list starts empty rather than null, so it
 * can be iterated before anything is added.
 */
package com.talvario.drivewell.types.friends;

import com.talvario.sdk.types.AppServerResponse;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestsResponse extends AppServerResponse {
    public List<FriendRequest> requestsReceived = new ArrayList<FriendRequest>();

    @Override
    public String toString() {
        return "FriendRequestsResponse [requestsReceived=" + requestsReceived
                + "]";
    }
}
