package com.talvario.sdk;

/**
 * The app's choices for the model's optional behaviour.
 */
public class ModelConfig {
    private boolean sharingWithFbAutoFriendsDefault = false;
    private boolean sendUsersInitialLocation = false;

    /** Whether Facebook friends are added automatically when the user never chose. */
    public boolean getSharingWithFbAutoFriendsDefault() {
        return sharingWithFbAutoFriendsDefault;
    }

    public ModelConfig setSharingWithFbAutoFriendsDefault(boolean value) {
        sharingWithFbAutoFriendsDefault = value;
        return this;
    }

    /** Whether the user's first known location is sent to the server once. */
    public boolean isSendUsersInitialLocation() {
        return sendUsersInitialLocation;
    }

    public ModelConfig setSendUsersInitialLocation(boolean value) {
        sendUsersInitialLocation = value;
        return this;
    }
}
