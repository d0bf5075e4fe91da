/*
 * Models a leaderboard response as a list of categories, each pairing an optional total count, the
 * current user's own rank and a list of top users. TopUser extends UserRank, so a category's
 * userRank and each entry of topUsers share rank, name, score, state and distance. The nested
 * types implement Serializable, while the outer class takes its response behaviour from
 * AppServerResponse.
 */
package com.talvario.drivewell.types;

import com.talvario.sdk.types.AppServerResponse;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class Leaderboard extends AppServerResponse {
    public List<Category> categories;

    public static class Category implements Serializable {
        public String title;
        public String description;
        public String navLabel;
        public Boolean displayCount;
        public Boolean displayStateColumn;
        public Boolean displayInviteFriends;
        public Boolean hideUserExpansion;
        public Integer count;
        public UserRank userRank;
        public List<TopUser> topUsers;

        /**
         * Sets only title, count, userRank and topUsers; description, navLabel and every display
         * or hide flag stay null until assigned.
         */
        public Category(String title, Integer count, UserRank userRank, List<TopUser> topUsers) {
            this.title = title;
            this.count = count;
            this.userRank = userRank;
            this.topUsers = topUsers;
        }
    }

    public static class UserRank implements Serializable {
        public Integer rank;
        public String name;
        public Float score;
        public String state;
        public Float distance;
        public String description;

        /**
         * Leaves every field null; the other constructor fills all but description.
         */
        public UserRank() {}

        public UserRank(Integer rank, String name, Float score, Float distance, String state){
            this.rank = rank;
            this.name = name;
            this.score = score;
            this.distance = distance;
            this.state = state;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Compares exact runtime classes, so a UserRank never equals a TopUser even when all
            // compared fields match.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            UserRank userRank = (UserRank) object;

            // Each field is compared null-safely: two nulls match, a null against a value does
            // not. Only rank, name, score and distance take part; state and description are
            // ignored.
            if (rank != null ? !rank.equals(userRank.rank) : userRank.rank != null) {
                return false;
            }
            if (name != null ? !name.equals(userRank.name) : userRank.name != null) {
                return false;
            }
            if (score != null ? !score.equals(userRank.score) : userRank.score != null) {
                return false;
            }
            return distance != null ? distance.equals(userRank.distance) : userRank.distance == null;
        }

        @Override
        public int hashCode() {
            // Combines rank, name and score with a multiplier of 31; leaving distance out still
            // agrees with equals, since equal objects share these three. Example: rank null, name
            // "A", score null gives 0, then 31*0+65=65, then 31*65+0=2015.
            int result = rank != null ? rank.hashCode() : 0;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (score != null ? score.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "UserRank{" +
                    "rank='" + rank + '\'' +
                    ", name='" + name + '\'' +
                    ", score='" + score + '\'' +
                    ", state='" + state + '\'' +
                    ", distance='" + distance + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }

    /**
     * Inherits equals and hashCode, so photoUrl, team, badges, isYou and friendId never affect
     * equality between two TopUser objects.
     */
    public static class TopUser extends UserRank {
        public String photoUrl;
        public String team;
        public List<Badge> badges;
        public Boolean isYou;
        public int friendId;

        /**
         * Leaves team, badges, isYou and description unset; friendId is a primitive int, so it is
         * never null.
         */
        public TopUser(Integer rank, String name, Float score, Float distance, String state,String photoUrl,int friendId){
           super(rank,name,score,distance,state);
           this.photoUrl = photoUrl;
           this.friendId = friendId;
        }

        @Override
        public String toString() {
            // Prints the UserRank label and fields, followed by friend_id.
            return "UserRank{" +
                    "rank='" + rank + '\'' +
                    ", name='" + name + '\'' +
                    ", score='" + score + '\'' +
                    ", state='" + state + '\'' +
                    ", distance='" + distance + '\'' +
                    ", description='" + description + '\'' +
                    ", friend_id =" + friendId + '\'' +
                    '}';
        }
    }
}
