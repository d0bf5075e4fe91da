/*
 * Response carrying the friend requests sent. The list starts empty rather than null, so it can be
 * iterated before anything is added.
 */
package com.talvario.drivewell.types.friends;

import com.talvario.sdk.types.AppServerResponse;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestsSentResponse extends AppServerResponse {
    public List<FriendRequestSent> requestsSent = new ArrayList<FriendRequestSent>();

    @Override
    public String toString() {
        return "FriendRequestsSentResponse [requestsSent=" + requestsSent + "]";
    }
}
