/*
 * Pairs a mobile number with a text in public, mutable fields and prints both in toString.
 */
package com.talvario.drivewell.types.friends;

public class FriendMobileText {
    public String mobile;

    public String text;

    public FriendMobileText(String mobile, String text) {
        this.mobile = mobile;
        this.text = text;
    }

    @Override
    public String toString() {
        return "FriendMobileText [mobile=" + mobile + ", text=" + text + "]";
    }
}
