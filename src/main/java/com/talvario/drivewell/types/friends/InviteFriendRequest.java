/*
 * Builds the recipient list for an invite, either from a given list or from a single Invitee. The
 * static factories are the only way to create an Invitee outside this class, and each sets one way
 * of reaching the person while leaving the rest null.
 */
package com.talvario.drivewell.types.friends;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendRequest {

    public List<Invitee> to;

    public InviteFriendRequest(ArrayList<Invitee> to) {
        this.to = to;
    }

    public InviteFriendRequest(Invitee mInvitee) {
        to = new ArrayList<>();
        to.add(mInvitee);
    }

    public static Invitee getInviteeByEmail(String name, String email) {
        return new Invitee(name, email, null, null);
    }

    public static Invitee getInviteeByPhone(String name, String mobile) {
        return new Invitee(name, null, mobile, null);
    }

    public static Invitee getInviteeByUsername(String userName) {
        return new Invitee(null, null, null, userName);
    }

    /**
     * Both getters read only the first invitee and throw if the list is empty; e.g. a request made
     * from one email invitee gives that email and a null mobile.
     */
    public String getEmail() {
        return to.get(0).email;
    }

    public String getMobile() {
        return to.get(0).mobile;
    }

    public static class Invitee {
        public final String name;
        public final String email;
        public final String mobile;
        public final String username;

        private Invitee(String name, String email, String mobile, String username) {
            this.email = email;
            this.mobile = mobile;
            this.name = name;
            this.username = username;
        }
    }
}
