package com.talvario.drivewell.types;

/**
 * The features the branding config can switch, each under its own sub key.
 */
public enum BrandingFeatures {
    BRANDING("branding"),
    AVATAR_RENDERING("avatar_rendering"),
    STAR_BALANCE("star_balance");

    private final String featureName;

    BrandingFeatures(String featureName) {
        this.featureName = featureName;
    }

    public String getFeatureName() {
        return featureName;
    }
}
