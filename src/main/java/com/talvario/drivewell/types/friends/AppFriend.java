/*
 * Holds one friend's details, score, rank and badges in final fields set once by the constructor,
 * and Friends collects a list of these.
 */
package com.talvario.drivewell.types.friends;

import com.talvario.drivewell.types.Badge;
import com.talvario.sdk.types.Gender;

import java.util.List;

public class AppFriend {
    public final int friendId;
    public final String name;
    public final String email;
    public final float score;
    public final int rank;
    public final Gender gender;
    public final String photoUrl;
    public final String ehash;
    /**
     * The list reference is stored as given, so the final field fixes which list is held but not
     * its contents.
     */
    public final List<Badge> badges;

    public AppFriend(int friendId, String name, String email, float score, int rank, Gender gender, String photoUrl, String ehash, List<Badge> badges) {
        this.friendId = friendId;
        this.name = name;
        this.email = email;
        this.score = score;
        this.rank = rank;
        this.gender = gender;
        this.photoUrl = photoUrl;
        this.ehash = ehash;
        this.badges = badges;
    }

    @Override
    public String toString() {
        // Prints every field, including email and ehash, with string fields in single quotes, so a
        // null string shows as 'null'.
        return "AppFriend{" +
                "friendId=" + friendId +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", score=" + score +
                ", rank=" + rank +
                ", gender=" + gender +
                ", photoUrl='" + photoUrl + '\'' +
                ", ehash='" + ehash + '\'' +
                ", badges=" + badges +
                '}';
    }
}
