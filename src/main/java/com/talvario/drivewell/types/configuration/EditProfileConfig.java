package com.talvario.drivewell.types.configuration;

/**
 * The edit-profile screen's part of the client configuration.
 */
public class EditProfileConfig extends ConfigurableContainer {

    @Override
    public String toString() {
        return "{}";
    }
}
