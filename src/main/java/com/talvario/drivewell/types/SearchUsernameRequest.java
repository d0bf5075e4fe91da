package com.talvario.drivewell.types;

/**
 * Asks for the usernames that start with the text typed.
 */
public class SearchUsernameRequest {
    public final String username;

    public SearchUsernameRequest(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "SearchUsernameRequest [username=" + username + "]";
    }
}
