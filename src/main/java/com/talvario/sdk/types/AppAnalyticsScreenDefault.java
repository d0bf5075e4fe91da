/*
 * Gives each default screen a fixed category string through AppAnalyticsScreen, so the app's own
 * screens and these defaults are read the same way by analytics code.
 */
package com.talvario.sdk.types;

/**
 * The screens every app has; each constant carries the category string analytics record.
 */
public enum AppAnalyticsScreenDefault implements AppAnalyticsScreen {
    OVERVIEW("cmt_overview"),
    TRIPLIST("cmt_triplist"),
    TRIP_DETAILS("cmt_trip_details"),
    ACHIEVEMENTS("cmt_achievements"),
    HELP("cmt_help"),
    REWARDS("cmt_rewards"),
    SETTINGS("cmt_settings"),
    DISCOUNT("cmt_discount"),
    REGISTRATION("cmt_registration"),
    LOCATION_PERMISSION("cmt_location_permission"),
    TIPS("cmt_tips"),
    FAMILY("cmt_family"),
    STREAKS("cmt_streaks"),
    TRENDS("cmt_trends");

    /**
     * Set once per constant by the constructor and returned unchanged, e.g. TRIPLIST yields
     * "cmt_triplist".
     */
    private final String category;

    AppAnalyticsScreenDefault(String category) {
        this.category = category;
    }

    @Override
    public String getCategory() {
        return category;
    }
}
