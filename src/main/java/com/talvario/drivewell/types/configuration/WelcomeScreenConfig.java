/*
 * Maps the welcome screen's has_login_button flag; the field is boxed, so it is null when the key
 * is absent.
 */
package com.talvario.drivewell.types.configuration;

import com.google.gson.annotations.SerializedName;

public class WelcomeScreenConfig extends ConfigurableContainer {

    @SerializedName("has_login_button")
    public Boolean hasLoginButton;

    @Override
    public String toString() {
        return String.format("{has_login_button:%1$s}", hasLoginButton);
    }
}
