/*
 * Wraps a list of AppFriend entries as a Leaderboard subtype, storing the given list as is;
 * toString labels it LeaderboardResponse.
 */
package com.talvario.drivewell.types.friends;

import com.talvario.drivewell.types.Leaderboard;

import java.util.List;

public class Friends extends Leaderboard {
    public List<AppFriend> friends;

    public Friends(List<AppFriend> friends) {
        this.friends = friends;
    }

    @Override
    public String toString() {
        return "LeaderboardResponse [friends=" + friends + "]";
    }
}
