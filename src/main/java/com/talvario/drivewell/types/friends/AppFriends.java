package com.talvario.drivewell.types.friends;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's friends as stored on this device, posted on the bus whenever they are loaded.
 */
public class AppFriends extends Friends {

    public AppFriends(List<AppFriend> friends) {
        super(friends != null ? friends : new ArrayList<AppFriend>());
    }

    public void add(AppFriend friend) {
        friends.add(friend);
    }

    public int size() {
        return friends.size();
    }

    @Override
    public String toString() {
        return "AppFriends [friends=" + friends + "]";
    }
}
