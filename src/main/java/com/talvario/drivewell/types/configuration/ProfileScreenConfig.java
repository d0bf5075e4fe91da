/*
 * Maps the show_badges flag for the profile screen. The boxed field stays null when the key is
 * absent, and toString then prints null.
 */
package com.talvario.drivewell.types.configuration;

import com.google.gson.annotations.SerializedName;

public class ProfileScreenConfig extends ConfigurableContainer {

    @SerializedName("show_badges")
    Boolean showBadges;

    @Override
    public String toString() {
        return String.format("{show_badges:%1$s}", showBadges);
    }
}
